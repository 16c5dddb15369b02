/*
 * Receives the result of a request made for a RegistrationOtp screen and holds that screen's
 * progress dialog. Both callbacks first close the dialog. Failure then shows the error text, while
 * success parses the body into a login response model. A status of 1 stores the user and token in
 * shared preferences, records a phone login, and closes the screen with RESULT_OK; any other
 * status only shows the server message.
 */
package app.auth.listeners;

import android.app.Activity;
import android.app.Dialog;

import com.galrirex.app.activities.auth.RegistrationOtp;
import com.galrirex.app.models.ResponseModels.LogRegResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonHelper;

public final class OtpVerifyResponseHelper implements VolleyHelper.OnResponseHelper {
    
    public final RegistrationOtp activity;
    public final Dialog dialog;
    
    public OtpVerifyResponseHelper(final RegistrationOtp activity, final Dialog progressDialog) {
        
        this.activity = activity;
        this.dialog = progressDialog;
        
    }
    
    @Override
    public final void onFailure(final String error) {
        
        // The dialog is touched only while the activity is not finishing, but the toast is shown
        // either way.
        if (!activity.isFinishing()) {

            final Dialog dialog = this.dialog;
        
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            
        }
        
        Constants.showToastShort(activity, error);
        
    }
    
    @Override
    public final void onSuccess(final String response) {
    
        final RegistrationOtp activity = this.activity;
        
        if (!activity.isFinishing()) {

            final Dialog dialog = this.dialog;
            
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            
        }
        
        // The cast and the getStatus call assume the parse returns a non-null model of this class.
        final LogRegResponseModel model = (LogRegResponseModel) JsonHelper.parse(LogRegResponseModel.class, response);
        
        if (model.getStatus() == 1) {
    
            // The user is set on the activity first, so the same object is both kept there and
            // saved to preferences.
            activity.userModel = model.getPayload().getUserModel();
            
            Constants.getPrefs().setAuthToken(model.getPayload().getAuthToken());
            Constants.getPrefs().setUserModel(activity.userModel);
            Constants.getPrefs().setLoginProvider("PHONE");
            Constants.getPrefs().setLoggedIn(true);
            
            Constants.showToastShort(activity, model.getMsg() );
            
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            
        } else {
            
            Constants.showToastShort(activity, model.getMsg() );
            
        }
        
    }
    
}
