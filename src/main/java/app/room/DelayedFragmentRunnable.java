/*
 * A deferred refresh of one row in PrivateChatFragment: running it calls notifyItemChanged on the
 * stored index. Every kind value, including values outside 0 to 2, takes that same action, so kind
 * does not change the outcome.
 */
package app.room;

public final class DelayedFragmentRunnable implements Runnable {
    public final int kind;
    public final PrivateChatFragment fragment;
    public final int index;

    public DelayedFragmentRunnable(PrivateChatFragment fragment, int index, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void run() {
        int kind = this.kind;
        int index = this.index;
        PrivateChatFragment subject = fragment;
        switch (kind) {
            case 0:
                // index is fixed when the task is built. If rows are added or removed before it
                // runs, the index may point to another row or lie out of range.
                subject.adapter.notifyItemChanged(index);
                break;
            case 1:
                subject.adapter.notifyItemChanged(index);
                break;
            case 2:
                subject.adapter.notifyItemChanged(index);
                break;
            default:
                subject.adapter.notifyItemChanged(index);
                break;
        }
    }
}
