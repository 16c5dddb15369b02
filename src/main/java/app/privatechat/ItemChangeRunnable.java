/*
 * Posted to the main looper by ConversationListFragment's message callbacks to redraw one
 * conversation row at a position saved when it was created.
 */
package app.privatechat;

public final class ItemChangeRunnable implements Runnable {
    public final int kind;
    public final ConversationListFragment owner;
    public final int position;

    public ItemChangeRunnable(ConversationListFragment conversationListFragment, int position, int kind) {
        this.kind = kind;
        this.owner = conversationListFragment;
        this.position = position;
    }

    @Override
    public final void run() {
        int intValue = this.position;
        ConversationListFragment self = this.owner;
        // The kind records which event asked for the redraw, and every branch makes the same
        // notifyItemChanged call.
        switch (kind) {
            case 0:
                self.adapter.notifyItemChanged(intValue);
                return;
            case 1:
                self.adapter.notifyItemChanged(intValue);
                return;
            case 2:
                self.adapter.notifyItemChanged(intValue);
                return;
            default:
                self.adapter.notifyItemChanged(intValue);
                return;
        }
    }
}
