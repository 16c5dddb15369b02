/*
 * Handles the reply to the InputFormFragment submit request, first dismissing the progress dialog
 * in both callbacks. A status of 1 empties all three fields, moves focus to the first and, if the
 * host is active, shows a one-button dialog. Other statuses and request failures show the error
 * text through the host.
 */
package app.leaderboard;

import android.app.Dialog;

import app.json.JsonParser;
import app.callbacks.DialogCallback;

import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

public final class ResetFormResponse implements VolleyHelper.OnResponseHelper {
    public final InputFormFragment form;
    public final Dialog progressDialog;

    public ResetFormResponse(InputFormFragment inputFormFragment, Dialog dialog) {
        this.form = inputFormFragment;
        this.progressDialog = dialog;
    }

    @Override
    public final void onFailure(String string) {
        Dialog dialog = this.progressDialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        this.form.listener.showError(string);
    }

    @Override
    public final void onSuccess(String string) {
        Dialog dialog = this.progressDialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        SimpleResponseModel simpleResponseModel = (SimpleResponseModel) JsonParser.fromJson(SimpleResponseModel.class, string);
        if (simpleResponseModel.getStatus() == 1) {
            this.form.firstInput.setText(null);
            this.form.secondInput.setText(null);
            this.form.thirdInput.setText(null);
            this.form.firstInput.requestFocus();
            // The fields are cleared even when the host is inactive; only the dialog is skipped.
            if (!this.form.listener.isInactive()) {
                Constants.getSingleActionDialog(this.form.context, 2131952235, 2131952252, new DialogCallback(13)).show();
            }
        } else {
            this.form.listener.showError(simpleResponseModel.getMsg());
        }
    }
}
