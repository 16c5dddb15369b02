/*
 * Routes the keyboard's action key to the main button of one screen, chosen by mode: 0 is the Home
 * search, 1 ForgotPasswordOtp, 2 Login, 3 Register, 4 RegistrationOtp, and any other value
 * ResetPassword. Home reacts only to the search action and the auth screens only to done. The
 * button is triggered through performClick, so its own click logic does the work.
 */
package app.live.callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.galrirex.app.activities.Home;
import com.galrirex.app.activities.auth.ForgotPasswordOtp;
import com.galrirex.app.activities.auth.Login;
import com.galrirex.app.activities.auth.Register;
import com.galrirex.app.activities.auth.RegistrationOtp;
import com.galrirex.app.activities.auth.ResetPassword;

/**
 * Editor action handler for the search field and the auth screens.
 */
public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int mode;
    /**
     * On each action the host is cast to the screen type that mode names, so mode and host must
     * match or the cast throws ClassCastException.
     */
    public final app.base.EditorHost host;

    public EditorActionHandler(app.base.EditorHost host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (mode) {
            case 0:
                Home home = (Home) host;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    home.searchButton.performClick();
                }
                break;
            case 1:
                ForgotPasswordOtp otp = (ForgotPasswordOtp) host;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    otp.verifyButton.performClick();
                }
                break;
            case 2:
                Login login = (Login) host;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    login.loginButton.performClick();
                }
                break;
            case 3:
                Register register = (Register) host;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    register.registerButton.performClick();
                }
                break;
            case 4:
                RegistrationOtp registrationOtp = (RegistrationOtp) host;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    registrationOtp.verifyButton.performClick();
                }
                break;
            default:
                ResetPassword resetPassword = (ResetPassword) host;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    resetPassword.resetButton.performClick();
                }
                break;
        }
        // Returning false reports the action as not handled, so the editor's default handling
        // still runs after the click.
        return false;
    }
}
