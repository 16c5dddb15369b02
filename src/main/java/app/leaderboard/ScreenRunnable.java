/*
 * Runnable that passes a stored position to the private chat screen's messageAdapter by calling
 * its e method; both modes make the same call, so the mode does not change what run does.
 */
package app.leaderboard;

public final class ScreenRunnable implements Runnable {
    public final int mode;
    public final PrivateChatFragment screen;
    /**
     * Set from the second constructor argument, while the mode comes from the third.
     */
    public final int position;

    public ScreenRunnable(PrivateChatFragment screen, int n, int n2) {
        this.mode = n2;
        this.screen = screen;
        this.position = n;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int position = this.position;
        PrivateChatFragment screen = this.screen;
        switch (mode) {
            case 0:
                screen.messageAdapter.e(position);
                return;
            default:
                screen.messageAdapter.e(position);
                return;
        }
    }
}
