/*
 * Turns a Facebook login result on the chooser screen into sign-in data and passes it to
 * LoginChooser.socialLogin. A failure only shows the provider's message as a toast.
 */
package app.auth.listeners;

import android.content.Context;

import com.galrirex.app.activities.auth.LoginChooser;
import com.galrirex.app.models.SocialSignInDataModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.FacebookLoginHelper;

public final class LoginChooserFacebookResultListener implements FacebookLoginHelper.OnFacebookLoginResultHelper {
    public final LoginChooser activity;

    public LoginChooserFacebookResultListener(LoginChooser loginChooser) {
        activity = loginChooser;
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
        // The response handlers later use this provider string to store the login provider and to
        // sign out of the right service.
        signInData.setProvider("FACEBOOK");

        LoginChooser.socialLogin(activity, signInData);
    }
}
