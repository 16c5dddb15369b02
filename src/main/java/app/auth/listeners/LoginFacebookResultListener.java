/*
 * Turns a Facebook login result on the Login screen into sign-in data and passes it to
 * Login.startSocialLogin. A failure only shows the provider's message as a toast.
 */
package app.auth.listeners;

import android.content.Context;

import com.galrirex.app.activities.auth.Login;
import com.galrirex.app.models.SocialSignInDataModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.FacebookLoginHelper;

public final class LoginFacebookResultListener implements FacebookLoginHelper.OnFacebookLoginResultHelper {
    public final Login activity;

    public LoginFacebookResultListener(Login loginActivity) {
        activity = loginActivity;
    }

    @Override
    public final void onFailure(Context context, String message) {
        Constants.showToastShort(context, message);
    }

    @Override
    public final void onSuccess(FacebookLoginHelper.FbUser fbUser) {
        final SocialSignInDataModel signInData = new SocialSignInDataModel();
        signInData.setName(fbUser.getName());
        signInData.setEmail(fbUser.getEmail());
        signInData.setSocialId(fbUser.getId());
        // Requests the "large" picture size for the profile photo URL.
        signInData.setProfilePic(fbUser.getPhotoUrl("large"));
        // The email counts as verified only when it is not the "NA" marker: a real address gives 1
        // and "NA" gives 0.
        signInData.setIsEmailVerified(!fbUser.getEmail().equals("NA") ? 1 : 0);
        signInData.setIsPhoneVerified(0);
        signInData.setProvider("FACEBOOK");

        Login.startSocialLogin(activity, signInData);
    }
}
