/*
 * Handles the reply to the registration send-code request. Both callbacks dismiss the progress
 * dialog. Failure toasts the error text. Success parses the reply and, on status 1, builds a
 * UserModel from the stored form values and opens RegistrationOtp for a result, passing that model
 * and the password as extras. The server message is toasted for every parsed reply, whatever its
 * status.
 */
package app.auth.listeners;

import android.app.Dialog;
import android.content.Intent;

import com.galrirex.app.activities.auth.Register;
import com.galrirex.app.activities.auth.RegistrationOtp;
import com.galrirex.app.models.ResponseModels.RegSendOtpResModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonHelper;

import java.net.URLEncoder;

public final class RegisterOtpResponseHelper implements VolleyHelper.OnResponseHelper {
    public final Register activity;
    public final Dialog progressDialog;
    public final String isdCode;
    public final String phoneNumber;
    public final String email;
    public final String password;
    public final String name;
    
    /**
     * The parameter order is name, isdCode, phoneNumber, email, password, which differs from the
     * order in which the fields are declared, so callers must follow this order.
     */
    public RegisterOtpResponseHelper(final Register activity, final Dialog progressDialog, final String name,
            final String isdCode, final String phoneNumber, final String email, final String password) {
        
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.name = name;
        this.isdCode = isdCode;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.password = password;
        
    }
    
    @Override
    public final void onFailure(final String error) {
        
        final Dialog dialog = progressDialog;
    
        // The dialog is dismissed without checking whether the activity is finishing, unlike the
        // OTP verify helper.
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
        
        final RegSendOtpResModel model = (RegSendOtpResModel) JsonHelper.parse(RegSendOtpResModel.class, response);
        
        final int status = model.getStatus();
        final Register activity = this.activity;
        
        if (status == 1) {
    
            final UserModel userModel = new UserModel();
            // The raw name is URL-encoded here, so "Ann Lee" is stored as "Ann+Lee" in both the
            // name and the display name.
            userModel.setName(URLEncoder.encode(name));
            userModel.setDisplayName(URLEncoder.encode(name));
            userModel.setIsdCode(isdCode);
            userModel.setPhoneNumber(phoneNumber);
            userModel.setEmail(email);
            
            // Request code 1212 tags this launch so the result can be matched when it returns to
            // the Register activity; the password travels as a string extra.
            activity.startActivityForResult(new Intent(activity, RegistrationOtp.class).putExtra("userModel", userModel).putExtra("password", password), 1212);
     
        }
    
        Constants.showToastShort(activity, model.getMsg());
        
    }
    
}
