/*
 * Handles the server reply to a social login started from the chooser, on a path with no fallback
 * to registration. Both outcomes dismiss the progress dialog first. Status 1 stores the auth
 * token, user model, provider and logged-in flag in prefs, then opens Home and clears the task.
 * Any other status, or a request failure, signs out of the provider and shows the message.
 */
package app.auth.listeners;

import android.app.Dialog;

import com.galrirex.app.activities.Home;
import com.galrirex.app.activities.auth.LoginChooser;
import com.galrirex.app.models.ResponseModels.LogRegResponseModel;
import com.galrirex.app.models.SocialSignInDataModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;
import app.json.JsonParser;

public final class LoginChooserSocialHomeResponseHandler
        implements VolleyHelper.OnResponseHelper {

    public final LoginChooser activity;
    public final Dialog progressDialog;
    public final SocialSignInDataModel signInData;

    public LoginChooserSocialHomeResponseHandler(LoginChooser loginChooser, Dialog dialog, SocialSignInDataModel signInData) {
        this.activity = loginChooser;
        this.progressDialog = dialog;
        this.signInData = signInData;
    }

    @Override
    public final void onFailure(String errorMessage) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Ends the provider session so the user does not stay signed in to Google or Facebook
        // after the app login failed.
        LoginChooser.signOutProvider(activity, signInData.getProvider());
        Constants.showToastShort(activity, errorMessage);
    }

    @Override
    public final void onSuccess(String responseData) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        final LogRegResponseModel responseModel =
                JsonParser.fromJson(LogRegResponseModel.class, responseData);

        final SocialSignInDataModel storedData = signInData;
        final LoginChooser homeActivity = activity;

        // Only status 1 counts as success; status 2 gets no special handling here and goes to the
        // sign-out branch.
        if (responseModel.getStatus() == 1) {
            Constants.getPrefs().setAuthToken(responseModel.getPayload().getAuthToken());
            Constants.getPrefs().setUserModel(responseModel.getPayload().getUserModel());
            Constants.getPrefs().setLoginProvider(storedData.getProvider());
            Constants.getPrefs().setLoggedIn(true);

            // Reuses the chooser's own intent, with its extras, and retargets it at Home.
            homeActivity.startActivity(
                    homeActivity.getIntent().setClass(homeActivity, Home.class)
            );
            // finishAffinity closes this activity and those below it in the task, so Back does not
            // return to the login screens.
            homeActivity.finishAffinity();
        } else {
            LoginChooser.signOutProvider(homeActivity, storedData.getProvider());
            Constants.showToastShort(homeActivity, responseModel.getMsg());
        }
    }
}
