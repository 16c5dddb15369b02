/*
 * Handles the result of a Play Core update check. When an update is available and the immediate
 * type is allowed, it starts the full-screen immediate update flow on the given activity, with
 * request code 1111, so the result comes back to that activity's onActivityResult. In every other
 * case it does nothing. kind is stored but not consulted here.
 */
package listeners;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Receives the update info that Home.checkForAppUpdate asks Play Core for (kind 3). When an
 * update is available and may be installed at once, the immediate update flow starts for result
 * with request code 1111, which Home.onActivityResult handles (RESULT_OK restarts at Splash,
 * RESULT_CANCELED checks again).
 */
public final class UpdateInfoListener implements OnSuccessListener<AppUpdateInfo> {
    public final int kind;
    public final Activity activity;
    public final AppUpdateManager updateManager;

    public UpdateInfoListener(int kind, Activity activity, AppUpdateManager updateManager) {
        this.kind = kind;
        this.activity = activity;
        this.updateManager = updateManager;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        // Updates that allow only the flexible type, and every other availability state, are
        // ignored.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                // If the flow cannot be started, the exception is only logged and the app carries
                // on without updating.
                updateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, 1111);
            } catch (IntentSender.SendIntentException exception) {
                Log.e("Home", "checkForAppUpdate: " + exception.getLocalizedMessage());
            }
        }
    }
}
