/*
 * Handles the server reply to a social login started from the Login screen, in three branches by
 * status. The progress dialog is dismissed first in every branch. Status 1 stores the token, user
 * model, provider and logged-in flag in prefs, then opens Home and clears the task. Status 2
 * passes the same sign-in data to registerSocial. Any other status, or a request failure, signs
 * out of the provider and shows the message.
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

public final class SocialLoginResponseHandler
        implements VolleyHelper.OnResponseHelper {

    public final Login activity;
    public final Dialog progressDialog;
    public final SocialSignInDataModel signInData;

    public SocialLoginResponseHandler(Login loginActivity, Dialog dialog, SocialSignInDataModel userData) {
        activity = loginActivity;
        progressDialog = dialog;
        signInData = userData;
    }

    @Override
    public final void onFailure(String errorMsg) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Login.signOutSocial(activity, signInData.getProvider());
        Constants.showToastShort(activity, errorMsg);
    }

    @Override
    public final void onSuccess(String response) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        final LogRegResponseModel parsed = JsonParser.fromJson(LogRegResponseModel.class, response);
        // Status 1 means logged in and status 2 means the social account is not registered yet;
        // each other value is treated as an error.
        boolean isSuccess = parsed.getStatus() == 1;
        boolean isNotFound = parsed.getStatus() == 2;

        SocialSignInDataModel data = signInData;
        Login loginActivity = activity;

        if (isSuccess) {
            Constants.getPrefs().setAuthToken(parsed.getPayload().getAuthToken());
            Constants.getPrefs().setUserModel(parsed.getPayload().getUserModel());
            Constants.getPrefs().setLoginProvider(data.getProvider());
            Constants.getPrefs().setLoggedIn(true);

            // Retargets the Login activity's own intent, with its extras, at Home; finishAffinity
            // then closes the login screens below it.
            Intent homeIntent = loginActivity.getIntent().setClass(loginActivity, Home.class);
            loginActivity.startActivity(homeIntent);
            loginActivity.finishAffinity();
            return;
        }

        if (isNotFound) {
            int i = Login.NONE;
            // The provider session is kept here so the registration can use the same sign-in data.
            loginActivity.registerSocial(data);
            return;
        }

        // Signs out first, so the user does not stay signed in to the provider when the app login
        // was refused.
        Login.signOutSocial(loginActivity, data.getProvider());
        Constants.showToastShort(loginActivity, parsed.getMsg());
    }
}
