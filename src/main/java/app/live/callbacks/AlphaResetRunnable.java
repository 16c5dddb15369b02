/*
 * Hides the PK countdown label of the holder's room by setting its alpha to zero. The action code
 * picks one of two handlers, and both do the same thing.
 */
package app.live.callbacks;

public final class AlphaResetRunnable implements Runnable {
    public final int action;
    public final LiveRoomResponseHelper holder;

    public AlphaResetRunnable(LiveRoomResponseHelper holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void run() {
        // Action 0 goes to the conclude-PK handler, and any other value goes to the user-offline
        // handler.
        switch (action) {
            case 0:
                onConcludePkTaskCompleted();
                break;
            default:
                onUserOfflineTaskCompleted();
                break;
        }
    }

    private void onConcludePkTaskCompleted() {
        holder.room.binding.pkCountdownText.setAlpha(0f);
    }

    private void onUserOfflineTaskCompleted() {
        holder.room.binding.pkCountdownText.setAlpha(0f);
    }
}
