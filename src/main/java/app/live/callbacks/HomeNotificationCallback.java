/*
 * Serves Home as three callbacks. A denied notification permission leads to one of two explanation
 * dialogs. A successful FCM token task has its token saved to preferences and sent to the server.
 * A failed task is logged under the review flow and shown as a toast.
 */
package app.live.callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.galrirex.app.activities.Home;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;
import androidx.activity.result.ActivityResultCallback;

/**
 * Handles the notification permission result, the FCM token upload and review flow failures.
 */
public final class HomeNotificationCallback implements ActivityResultCallback, OnFailureListener, OnCompleteListener {
    public final Home home;

    public HomeNotificationCallback(Home home) {
        this.home = home;
    }

    @Override
    public void onActivityResult(Object o) {
        boolean isGranted = (boolean) o;
        if (!isGranted) {
            // A true rationale means the system prompt can still be shown, so the dialog offers to
            // ask again (HomeDialogCallback mode 1). False right after a denial means the prompt
            // will not appear again, so the dialog points to app settings (mode 2).
            if (home.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                // The dialog is skipped while Home is finishing, so no window is shown for an
                // activity that is closing.
                if (!home.isFinishing()) {
                    Constants.getDoubleActionDialog(home,
                            "We need Post Notification permission to show you important notifications from your friends and followers and about special events, alerts etc. Do you want to grant permission?",
                            "Not now",
                            "Grant Permission",
                            new HomeDialogCallback(home, 1)).show();
                }
            } else {
                if (!home.isFinishing()) {
                    Constants.getDoubleActionDialog(home,
                            "We need Post Notification permission. Looks like you didn't allow when we requested previously. Now you need to grant permission from the Application Information. Do you want to proceed?",
                            "Not now",
                            "Open Settings",
                            new HomeDialogCallback(home, 2)).show();
                }
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            String token = (String) task.getResult();
            Constants.getPrefs().setFcmToken(token);
            // The token is placed straight into a JSON literal: token abc gives
            // {"deviceType":"ANDROID","deviceToken":"abc"}. The server reply is passed to
            // EmptyResponseCallback.
            String tokenJsonBody = "{\"deviceType\":\"ANDROID\",\"deviceToken\":\"" + token + "\"}";
            VolleyHelper.builder(home).setMethod(1).setDataString(tokenJsonBody).setUrl(APIs.getUpdateFcmTokenUrl()).setResponseHelper(new EmptyResponseCallback()).execute();
        }
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("Home", "showRateUsDialog:  review flow unsuccessful. error => " + e.getLocalizedMessage());
        Constants.showToastShort(home, e.getLocalizedMessage());
    }
}
