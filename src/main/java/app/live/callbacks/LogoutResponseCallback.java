/*
 * Finishes a logout whatever the server replies. On success or failure it closes the progress
 * dialog, signs out of Google or Facebook by the stored login provider, and clears stored prefs.
 * It also logs out of private chat, finishes the task's activities and opens the login chooser.
 * Success also parses the reply, closes the wait dialog and shows the server message as a toast.
 */
package app.live.callbacks;

import android.app.Dialog;
import android.content.Intent;

import com.galrirex.app.activities.Home;
import com.galrirex.app.activities.auth.LoginChooser;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.AgoraPrivateChatHelper;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.FacebookLoginHelper;
import com.galrirex.app.utils.GoogleSignInHelper;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonHelper;

public final class LogoutResponseCallback implements VolleyHelper.OnResponseHelper {
    public final Home home;
    public final Dialog progressDialog;
    public final Dialog waitDialog;

    public LogoutResponseCallback(Home home, Dialog progressDialog, Dialog waitDialog) {
        this.home = home;
        this.progressDialog = progressDialog;
        this.waitDialog = waitDialog;
    }

    @Override
    public void onFailure(String error) {
        Home home = this.home;
        // A dialog is dismissed only while home is not finishing and the dialog is showing, so a
        // dying activity or a closed dialog is left alone.
        if (!home.isFinishing() && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        if (Constants.getPrefs().getLoginProvider().equals("GOOGLE")) {
            new GoogleSignInHelper(home, null).signOut();
        }
        if (Constants.getPrefs().getLoginProvider().equals("FACEBOOK")) {
            new FacebookLoginHelper(home, null).logout();
        }
        // The provider is read before clearPrefs so that the matching sign-out runs first.
        Constants.getPrefs().clearPrefs();
        AgoraPrivateChatHelper.logout();
        // finishAffinity finishes Home and the activities below it with the same affinity, so back
        // from the login chooser does not return to them.
        home.finishAffinity();
        home.startActivity(new Intent(home, LoginChooser.class));
    }

    @Override
    public void onSuccess(String response) {
        Home home = this.home;
        if (!home.isFinishing() && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        SimpleResponseModel res =
            (SimpleResponseModel) JsonHelper.fromJson(SimpleResponseModel.class, response);
        if (!home.isFinishing() && this.waitDialog.isShowing()) {
            this.waitDialog.dismiss();
        }
        Constants.showToastShort(home, res.getMsg());
        if (Constants.getPrefs().getLoginProvider().equals("GOOGLE")) {
            new GoogleSignInHelper(home, null).signOut();
        }
        if (Constants.getPrefs().getLoginProvider().equals("FACEBOOK")) {
            new FacebookLoginHelper(home, null).logout();
        }
        Constants.getPrefs().clearPrefs();
        // Also log out of the private chat.
        AgoraPrivateChatHelper.logout();
        home.finishAffinity();
        home.startActivity(new Intent(home, LoginChooser.class));
    }
}
