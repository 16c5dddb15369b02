/*
 * Runnable for Home: mode 0 closes the navigation drawer, and any other mode clears Home's
 * exitPressed flag.
 */
package app.live.callbacks;

import com.galrirex.app.activities.Home;

/**
 * Delayed task for various operations.
 */
public final class HomeDelayedTask implements Runnable {
    public final int mode;
    public final Home home;

    public HomeDelayedTask(Home home, int mode) {
        this.mode = mode;
        this.home = home;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                home.drawerLayout.closeDrawer(home.drawerContent);
                break;
            default:
                home.exitPressed = false;
                break;
        }
    }
}
