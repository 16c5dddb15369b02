/*
 * Routes the clicks of many screens' views through one listener, whose kind is chosen at
 * construction. Kinds 10 to 15 close their activity. Kind 16 validates the contact data collected
 * by EmailPhoneCollector and returns it. Kind 29 validates the change-password form and posts it.
 * Any other kind does nothing. The target must have the type its kind casts to, or the click
 * throws ClassCastException.
 */
package app.auth.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Patterns;
import android.view.View;

import com.android.volley.Request;
import com.galrirex.app.R;
import com.galrirex.app.activities.auth.EmailPhoneCollector;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import org.json.JSONObject;

import app.leaderboard.InputFormFragment;
import app.leaderboard.ResetFormResponse;
import app.util.ConversionUtils;

/**
 * The click dispatcher that the shrunk code named com.google.android.material.datepicker.l_2
 * (R8's merged lambdas, no material class): `new ViewClickDispatcher(target, kind)`, with the
 * kinds the screens create. 10 to 15 are the back and close icons of IapProducts,
 * LiveRoomsOfFollowings, OfflineAgents, Policy, PrivateChatImageViewer and Terms; 16 is
 * EmailPhoneCollector's proceed button; 28 is a view of HomeFragment's page; 29 is the submit
 * button of the change-password form (InputFormFragment). Other owners' kinds (19 to 26, in
 * app/room) may join here.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // All six closing kinds share one path: the target is an Activity, and the click only
            // finishes it.
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                ((Activity) target).finish();
                break;
            case 16:
                proceed((EmailPhoneCollector) target);
                break;
            case 29:
                changePassword((InputFormFragment) target);
                break;
            default:
                // 28: nothing in the code names what HomeFragment's view opens.
                break;
        }
    }

    /**
     * The contacts still unverified must be filled in (a valid phone, a valid email); the model
     * then goes back to the caller as the "model" extra with RESULT_OK (request 1102/2021).
     */
    private static void proceed(EmailPhoneCollector collector) {
        // A null Editable becomes an empty string and surrounding spaces are trimmed, so " 5551234
        // " is checked as "5551234".
        String phone = collector.phoneNumberInput.getText() == null ? "" : collector.phoneNumberInput.getText().toString().trim();
        String email = collector.emailInput.getText() == null ? "" : collector.emailInput.getText().toString().trim();
        // The phone is checked only when the model marks it unverified (any value other than 1). A
        // failure sets the layout error and returns before anything is stored in the model.
        if (collector.socialSignInDataModel.getIsPhoneVerified() != 1 && !Patterns.PHONE.matcher(phone).matches()) {
            collector.phoneNumberLayout.setError(collector.getString(R.string.please_enter_a_valid_phone));
            return;
        }
        // The same flag decides whether the typed phone and the picker's code with its plus sign
        // replace the model's values; a verified phone is kept as it is.
        if (collector.socialSignInDataModel.getIsPhoneVerified() != 1) {
            collector.socialSignInDataModel.setPhone(phone);
            collector.socialSignInDataModel.setIsdCode(collector.countryCodePicker.getSelectedCountryCodeWithPlus());
        }
        // The email follows the same rule after the phone check, so each click shows an error on
        // at most one field, the first that fails.
        if (collector.socialSignInDataModel.getIsEmailVerified() != 1) {
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                collector.emailLayout.setError(collector.getString(R.string.please_enter_a_valid_email));
                return;
            }
            collector.socialSignInDataModel.setEmail(email);
        }
        // The model is returned only after every check passes; setResult has to run before finish
        // for the calling screen to receive it.
        collector.setResult(Activity.RESULT_OK, new Intent().putExtra("model", collector.socialSignInDataModel));
        collector.finish();
    }

    /**
     * Current, new and confirmed password: each must be filled, the new one at least 6
     * characters and the same twice; then changePassword is posted and ResetFormResponse shows
     * the server's answer.
     */
    private static void changePassword(InputFormFragment form) {
        // Passwords are not trimmed, so spaces count toward the length and toward the match.
        String current = form.firstInput.getText() == null ? "" : form.firstInput.getText().toString();
        String fresh = form.secondInput.getText() == null ? "" : form.secondInput.getText().toString();
        String confirm = form.thirdInput.getText() == null ? "" : form.thirdInput.getText().toString();
        if (current.isEmpty()) {
            form.firstLayout.setError(form.getString(R.string.password_required));
            return;
        }
        // Only the new password's length is checked. For example, "abc12" (5 characters) fails and
        // "abc123" passes.
        if (fresh.length() < 6) {
            form.secondLayout.setError(form.getString(R.string.password_length_error));
            return;
        }
        // The confirmation is compared after the length check, so a short password reports the
        // length error even when the two entries differ.
        if (!fresh.equals(confirm)) {
            form.thirdLayout.setError(form.getString(R.string.passwords_do_not_match));
            return;
        }
        Dialog dialog = Constants.getProgressDialog(form.context);
        // The progress dialog is shown only while the host is not finishing, but the request below
        // is sent either way.
        if (!form.listener.isFinishing()) {
            dialog.show();
        }
        // JSONObject.quote escapes quotes and backslashes and adds the surrounding quotes, so a
        // password such as a"b still yields valid JSON.
        String data = "{\"oldPassword\":" + JSONObject.quote(current) + ",\"newPassword\":" + JSONObject.quote(fresh)
                + ",\"confirmPassword\":" + JSONObject.quote(confirm) + "}";
        // The same dialog is handed to ResetFormResponse; this method never dismisses it itself.
        ConversionUtils.builderWithDataString(form.context, Request.Method.POST, data)
                .setUrl(APIs.getChangePasswordUrl())
                .setResponseHelper(new ResetFormResponse(form, dialog))
                .execute();
    }
}
