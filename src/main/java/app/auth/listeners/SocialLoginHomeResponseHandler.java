/*
 * Handles the server reply to a social login started from the Login screen, on a path with no
 * fallback to registration. Both outcomes dismiss the dialog first. Status 1 stores the token,
 * user model, provider and logged-in flag in prefs, then opens Home and clears the task. Any other
 * status, or a request failure, signs out of the social provider and shows the message.
 */
package app.auth.listeners;

import android.app.Dialog;
import android.content.Intent;

import com.galrirex.app.activities.Home;
import com.galrirex.app.activities.auth.Login;
import com.galrirex.app.models.ResponseModels.LogRegResponseModel;
import com.galrirex.app.models.SocialSignInDataModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;
import app.json.JsonParser;

public final class SocialLoginHomeResponseHandler
        implements VolleyHelper.OnResponseHelper {

    public final Login parent;
    public final Dialog dialog;
    public final SocialSignInDataModel signInData;

    public SocialLoginHomeResponseHandler(Login loginActivity, Dialog dialog, SocialSignInDataModel signInData) {
        this.parent = loginActivity;
        this.dialog = dialog;
        this.signInData = signInData;
    }

    @Override
    public final void onFailure(String throwable) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        final Login nexus = parent;
        // Ends the provider session so the user does not stay signed in to Google or Facebook
        // after the app login failed.
        Login.signOutSocial(nexus, signInData.getProvider());
        Constants.showToastShort(nexus, throwable);
    }

    @Override
    public final void onSuccess(String result) {
        if (dialog.isShowing()) dialog.dismiss();

        final LogRegResponseModel response = JsonParser.fromJson(LogRegResponseModel.class, result);

        final SocialSignInDataModel userInfo = signInData;

        final Login dashboard = parent;

        // Only status 1 counts as success; status 2 gets no special handling here, unlike in
        // SocialLoginResponseHandler.
        if (response.getStatus() == 1) {
            Constants.getPrefs().setAuthToken(response.getPayload().getAuthToken());
            Constants.getPrefs().setUserModel(response.getPayload().getUserModel());
            Constants.getPrefs().setLoginProvider(userInfo.getProvider());
            Constants.getPrefs().setLoggedIn(true);

            Intent intent = dashboard.getIntent();
            // Retargets the Login activity's own intent, with its extras, at Home.
            intent = intent.setClass(dashboard, Home.class);
            dashboard.startActivity(intent);
            // finishAffinity closes this activity and those below it in the task, so Back does not
            // return to login.
            dashboard.finishAffinity();
            return;
        }

        Login.signOutSocial(dashboard, userInfo.getProvider());
        Constants.showToastShort(dashboard, response.getMsg());
    }
}
