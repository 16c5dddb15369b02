/*
 * Handles the server reply to the phone-and-password login posted by LoginButtonListener. Both
 * outcomes first dismiss the dialog that the listener showed. On status 1 it stores the token,
 * user model, a fixed "PHONE" provider and the logged-in flag in prefs. It then shows the server
 * message and finishes Login with RESULT_OK. Other statuses and request failures only show a
 * toast.
 */
package app.auth.listeners;

import android.app.Activity;
import android.app.Dialog;

import app.json.JsonParser;
import com.galrirex.app.activities.auth.Login;
import com.galrirex.app.models.ResponseModels.LogRegResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

public final class PhoneLoginResponseHandler implements VolleyHelper.OnResponseHelper {
    public final Login activity;
    public final Dialog progressDialog;

    public PhoneLoginResponseHandler(Login loginActivity, Dialog dialog) {
        activity = loginActivity;
        progressDialog = dialog;
    }

    @Override
    public final void onFailure(String errorMessage) {
        final Dialog progressHandle = progressDialog;
        if (progressHandle.isShowing()) {
            progressHandle.dismiss();
        }

        Constants.showToastShort(activity, errorMessage);
    }

    @Override
    public final void onSuccess(String responseBody) {
        final Dialog progressHandle = progressDialog;
        if (progressHandle.isShowing()) {
            progressHandle.dismiss();
        }

        final LogRegResponseModel parsedResponse =
                JsonParser.fromJson(LogRegResponseModel.class, responseBody);

        boolean success = parsedResponse.getStatus() == 1;
        Login loginActivity = activity;

        if (success) {
            Constants.getPrefs().setAuthToken(parsedResponse.getPayload().getAuthToken());
            Constants.getPrefs().setUserModel(parsedResponse.getPayload().getUserModel());
            // The provider is the fixed string "PHONE", while the social handlers take it from the
            // sign-in data.
            Constants.getPrefs().setLoginProvider("PHONE");
            Constants.getPrefs().setLoggedIn(true);

            Constants.showToastShort(loginActivity, parsedResponse.getMsg());
            // RESULT_OK goes back to whichever screen started Login for a result, such as the
            // chooser with request code 1101; this handler does not open Home itself.
            loginActivity.setResult(Activity.RESULT_OK);
            loginActivity.finish();
            return;
        }

        // On any other status the screen stays open with its fields, so the user can correct them
        // and try again.
        Constants.showToastShort(loginActivity, parsedResponse.getMsg());
    }
}
