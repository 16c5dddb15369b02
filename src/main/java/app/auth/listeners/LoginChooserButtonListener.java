/*
 * Routes a tap on the login chooser screen by the index given at construction. 0 and 1 open the
 * terms and policy screens, 2 opens the phone Login screen for a result, 3 starts Google sign-in,
 * and any other index starts Facebook login. Each social tap builds a new helper in the chooser's
 * field and gives it a chooser-side result listener. That listener turns the provider's account
 * into sign-in data for the chooser's social login.
 */
package app.auth.listeners;

import android.content.Intent;
import android.view.View;

import com.galrirex.app.activities.Policy;
import com.galrirex.app.activities.Terms;
import com.galrirex.app.activities.auth.Login;
import com.galrirex.app.activities.auth.LoginChooser;
import com.galrirex.app.utils.FacebookLoginHelper;
import com.galrirex.app.utils.GoogleSignInHelper;

public final class LoginChooserButtonListener implements View.OnClickListener {

    public final int buttonId;
    public final LoginChooser activity;

    public LoginChooserButtonListener(LoginChooser activity, int id) {
        this.buttonId = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final LoginChooser chooser = activity;
        
        switch (this.buttonId) {
            case 0: {
                int fl = LoginChooser.DEFAULT_FLAG;
                chooser.startActivity(new Intent(chooser, Terms.class));
                break;
            }
            case 1: {
                int fl = LoginChooser.DEFAULT_FLAG;
                chooser.startActivity(new Intent(chooser, Policy.class));
                break;
            }
            case 2: {
                int fl = LoginChooser.DEFAULT_FLAG;
                // Request code 1101 identifies Login's result when it returns to the chooser;
                // PhoneLoginResponseHandler sets RESULT_OK on success.
                chooser.startActivityForResult(new Intent(chooser, Login.class), 1101);
                break;
            }
            case 3: {
                int fl = LoginChooser.DEFAULT_FLAG;
                chooser.googleSignInHelper = new GoogleSignInHelper(chooser, null);
                chooser.googleSignInHelper.startSignInFlow(new LoginChooserGoogleResultListener(chooser));
                break;
            }
            // This is the default branch rather than case 4, so any index above 3 starts Facebook
            // login.
            default: {
                int fl = LoginChooser.DEFAULT_FLAG;
                chooser.facebookLoginHelper = new FacebookLoginHelper(chooser, null);
                chooser.facebookLoginHelper.startLoginFlow(new LoginChooserFacebookResultListener(chooser));
                break;
            }
        }
    }
}
