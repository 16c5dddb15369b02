/*
 * Turns a Google sign-in result on the chooser screen into sign-in data and passes it to
 * LoginChooser.socialLogin. A failure only shows the provider's message as a toast.
 */
package app.auth.listeners;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.galrirex.app.activities.auth.LoginChooser;
import com.galrirex.app.models.SocialSignInDataModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.GoogleSignInHelper;

public final class LoginChooserGoogleResultListener implements GoogleSignInHelper.OnGoogleSignInResultHelper {
    public final LoginChooser activity;

    public LoginChooserGoogleResultListener(LoginChooser loginChooser) {
        activity = loginChooser;
    }

    @Override
    public final void onFailure(Context context, String message) {
        Constants.showToastShort(context, message);
    }

    @Override
    public final void onSuccess(GoogleSignInAccount account) {
        final SocialSignInDataModel signInData = new SocialSignInDataModel();

        signInData.setName(account.getDisplayName());
        // A missing email is stored as "NA", the same marker the Facebook path tests for.
        signInData.setEmail(account.getEmail() != null ? account.getEmail() : "NA");
        signInData.setSocialId(account.getId());
        // A missing photo URL is also stored as "NA" rather than null.
        signInData.setProfilePic(account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : "NA");
        // Uses the same null test as the email, so an account without an email gives 0 and one
        // with an email gives 1.
        signInData.setIsEmailVerified(account.getEmail() != null ? 1 : 0);
        signInData.setIsPhoneVerified(0);
        signInData.setProvider("GOOGLE");

        LoginChooser.socialLogin(activity, signInData);
    }
}
