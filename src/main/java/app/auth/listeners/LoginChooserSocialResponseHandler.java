/*
 * Handles the server reply to a social login started from the chooser, in three branches by
 * status. The progress dialog is dismissed first in every branch. Status 1 stores the token, user
 * model, provider and logged-in flag in prefs, then opens Home and clears the task. Status 2 hands
 * the same sign-in data to socialRegister. Any other status, or a request failure, signs out of
 * the provider and shows the message.
 */
package app.auth.listeners;

import android.app.Dialog;
import android.content.Intent;

import com.galrirex.app.activities.Home;
import com.galrirex.app.activities.auth.LoginChooser;
import com.galrirex.app.models.ResponseModels.LogRegResponseModel;
import com.galrirex.app.models.SocialSignInDataModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;
import app.json.JsonParser;

public final class LoginChooserSocialResponseHandler
        implements VolleyHelper.OnResponseHelper {

    public final LoginChooser activity;
    public final Dialog progressDialog;
    public final SocialSignInDataModel signInData;

    public LoginChooserSocialResponseHandler(LoginChooser loginChooser, Dialog dialog, SocialSignInDataModel userData) {
        activity = loginChooser;
        progressDialog = dialog;
        signInData = userData;
    }

    @Override
    public final void onFailure(String errorMessage) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        LoginChooser.signOutProvider(activity, signInData.getProvider());
        Constants.showToastShort(activity, errorMessage);
    }

    @Override
    public final void onSuccess(String response) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        final LogRegResponseModel parsedResponse = JsonParser.fromJson(LogRegResponseModel.class, response);
        // Status 1 means logged in and status 2 means the social account is not yet registered;
        // each other value is treated as an error.
        boolean isSuccess = parsedResponse.getStatus() == 1;
        boolean notRegistered = parsedResponse.getStatus() == 2;

        SocialSignInDataModel signInData = this.signInData;
        LoginChooser loginActivity = activity;

        if (isSuccess) {
            Constants.getPrefs().setAuthToken(parsedResponse.getPayload().getAuthToken());
            Constants.getPrefs().setUserModel(parsedResponse.getPayload().getUserModel());
            Constants.getPrefs().setLoginProvider(signInData.getProvider());
            Constants.getPrefs().setLoggedIn(true);

            // Retargets the chooser's own intent, with its extras, at Home; finishAffinity then
            // closes the login screens below it.
            Intent homeIntent = loginActivity.getIntent().setClass(loginActivity, Home.class);
            loginActivity.startActivity(homeIntent);
            loginActivity.finishAffinity();
            return;
        }

        if (notRegistered) {
            int flags = LoginChooser.DEFAULT_FLAG;
            // The provider session is kept here so the registration can use the same sign-in data.
            loginActivity.socialRegister(signInData);
            return;
        }

        // Signs out first, so the user does not stay signed in to the provider when the app login
        // was refused.
        LoginChooser.signOutProvider(loginActivity, signInData.getProvider());
        Constants.showToastShort(loginActivity, parsedResponse.getMsg());
    }
}
