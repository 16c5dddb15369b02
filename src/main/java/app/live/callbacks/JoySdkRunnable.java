/*
 * Carries one of two UI actions for the game activity. Mode 0 acts as a back press. Any other mode
 * launches OfflineAgents through the activity's result launcher.
 */
package app.live.callbacks;

import android.content.Intent;

import com.galrirex.app.activities.JoySdkGameActivity;
import com.galrirex.app.activities.OfflineAgents;

public final class JoySdkRunnable implements Runnable {
    public final JoySdkGameActivity activity;
    public final int mode;

    public JoySdkRunnable(JoySdkGameActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0 -> this.activity.onBackPressed();
            default -> {
                JoySdkGameActivity activity = this.activity;
                // Open the recharge screen only once while a result is pending.
                if (!activity.waitingForResult) {
                    Intent intent = new Intent(activity, OfflineAgents.class);
                    activity.resultLauncher.launch(intent);
                    // Nothing in this class resets the flag, so further recharge requests do
                    // nothing until other code sets it back to false.
                    activity.waitingForResult = true;
                }
            }
        }
    }
}
