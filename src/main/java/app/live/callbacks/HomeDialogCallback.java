/*
 * Reacts to the two buttons of confirm dialogs shown from Home, and the action number picks which
 * dialog it is. Cancel always just dismisses. Confirm does one of four things: 0 opens the agent
 * search fragment, 1 requests the notification permission, and 2 opens the app's settings page.
 * Any other value logs out by posting to the logout URL while a progress dialog is shown, and
 * passes both dialogs to LogoutResponseCallback.
 */
package app.live.callbacks;

import android.app.Dialog;
import android.os.Build;

import com.android.volley.Request;
import com.galrirex.app.activities.Home;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.dialogs.DialogActionCallback;
import app.leaderboard.AgentSearchFragment;

public final class HomeDialogCallback implements DialogActionCallback {

    public final int action;
    public final Home home;

    public HomeDialogCallback(Home home, int action) {
        this.action = action;
        this.home = home;
    }

    @Override
    public final void onCancel(Dialog dialog) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }

    @Override
    public final void onConfirm(Dialog dialog) {
        switch (action) {
            case 0:
                dialog.dismiss();
                home.openFragment(new AgentSearchFragment(), "Request to go live");
                break;
            case 1:
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions
                // skip the request and just close the dialog.
                if (Build.VERSION.SDK_INT >= 33) {
                    home.activityLauncher.launch("android.permission.POST_NOTIFICATIONS");
                }
                dialog.dismiss();
                break;
            case 2:
                Constants.openAppInfoSettings(home);
                dialog.dismiss();
                break;
            default:
                Dialog progressDialog = Constants.getProgressDialog(home);
                // Not shown while Home is finishing, because showing a dialog on a finishing
                // activity can fail. The request is still sent either way.
                if (!home.isFinishing()) {
                    progressDialog.show();
                }
                VolleyHelper.builder(home)
                        .setMethod(Request.Method.POST)
                        .setDataString(null)
                        .setUrl(APIs.getLogoutUrl())
                        .setResponseHelper(new LogoutResponseCallback(home, progressDialog, dialog))
                        .execute();
                break;
        }
    }
}
