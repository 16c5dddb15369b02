/*
 * Handles the reply to the reset-password request. Each callback dismisses the progress dialog if
 * it is showing. Failure toasts the error text. Success parses a status and message, toasts the
 * message, and closes the screen with RESULT_OK only for status 1.
 */
package app.auth.listeners;

import android.app.Activity;
import android.app.Dialog;

import com.galrirex.app.activities.auth.ResetPassword;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonHelper;

public final class ResetPasswordResponseHelper implements VolleyHelper.OnResponseHelper {
    
    public final ResetPassword activity;
    public final Dialog progressDialog;
    
    public ResetPasswordResponseHelper(final ResetPassword activity, final Dialog progressDialog) {
        
        this.activity = activity;
        this.progressDialog = progressDialog;
        
    }
    
    @Override
    public final void onFailure(final String error) {
        
        final Dialog dialog = progressDialog;
        
        if(dialog.isShowing()){
            dialog.dismiss();
        }
        
        Constants.showToastShort(activity, error);
        
    }
    
    @Override
    public final void onSuccess(final String response) {
        
        final Dialog dialog = progressDialog;
        
        if(dialog.isShowing()){
            dialog.dismiss();
        }
        
        final SimpleResponseModel model = (SimpleResponseModel) JsonHelper.parse(SimpleResponseModel.class, response);
        
        final int status = model.getStatus();
        final ResetPassword activity = this.activity;
    
        // The message is shown before the status check, so it appears for both outcomes.
        Constants.showToastShort(activity, model.getMsg());
        
        if (status == 1) {
    
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            
        }
        
    }
    
}
