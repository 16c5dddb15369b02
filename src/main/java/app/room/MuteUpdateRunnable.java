/*
 * Rebinds one member row through the sheet held in the callback's MemberUpdateHolder.
 */
package app.room;

/**
 * Redraws the member row whose chat-muted flag MuteStatusCallback just changed (kind 2), on the
 * UI thread.
 */
public final class MuteUpdateRunnable implements Runnable {
    public final MuteStatusCallback callback;
    public final int position;
    public final int kind;

    public MuteUpdateRunnable(MuteStatusCallback callback, int position, int kind) {
        this.callback = callback;
        this.position = position;
        this.kind = kind;
    }

    /**
     * The holder keeps the fragment as an Object, so it is cast to RoomMembersFragment;
     * notifyItemChanged then rebinds only the row at position.
     */
    @Override
    public void run() {
        ((RoomMembersFragment) callback.holder.fragment).adapter.notifyItemChanged(position);
    }
}
