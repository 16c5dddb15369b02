/*
 * Redraws one message row in PrivateChatFragment's adapter at a position saved when the runnable
 * is created, so the redraw can be posted to the main looper.
 */
package app.privatechat;

public final class MessageItemChangeRunnable implements Runnable {
    public final int kind;
    public final PrivateChatFragment owner;
    public final int position;

    public MessageItemChangeRunnable(PrivateChatFragment privateChatFragment, int position, int kind) {
        this.kind = kind;
        this.owner = privateChatFragment;
        this.position = position;
    }

    @Override
    public final void run() {
        int i = this.position;
        PrivateChatFragment self = this.owner;
        // Both kinds lead to the same notifyItemChanged call.
        switch (this.kind) {
            case 0:
                self.adapter.notifyItemChanged(i);
                return;
            default:
                self.adapter.notifyItemChanged(i);
                return;
        }
    }
}
