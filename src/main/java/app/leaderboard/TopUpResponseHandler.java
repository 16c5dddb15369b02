/*
 * Handles the server's reply to a transaction update. On both outcomes the progress dialog is
 * closed first and a toast shows the message. Only a reply with status 1 for a transaction whose
 * local status is SUCCESS triggers a profile refresh.
 */
package app.leaderboard;

import android.app.Dialog;

import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;

/**
 * The reply to updateTransaction after the UPI app returned (MultiCallback, the Top-up screen's
 * UPI launcher): the server's message is shown, and a SUCCESS that the server accepted refreshes
 * the profile so the new coin balance shows.
 */
public final class TopUpResponseHandler implements VolleyHelper.OnResponseHelper {
    public final ProfileFragment fragment;
    public final Dialog progressDialog;
    public final String status;

    public TopUpResponseHandler(ProfileFragment fragment, Dialog progressDialog, String status) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
        this.status = status;
    }

    @Override
    public void onFailure(String message) {
        // The isShowing check avoids dismissing a dialog that something else has already closed.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Constants.showToastShort(fragment.context, message);
    }

    @Override
    public void onSuccess(String response) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        SimpleResponseModel model = (SimpleResponseModel) JsonParser.fromJson(SimpleResponseModel.class, response);
        Constants.showToastShort(fragment.context, model.getMsg());
        // Both conditions must hold. Status 1 with a local FAILURE shows the message without a
        // refresh, and status 0 with SUCCESS does the same. The literal is placed first so a null
        // status gives false instead of throwing.
        if (model.getStatus() == 1 && "SUCCESS".equals(status)) {
            fragment.refreshProfileInfo();
        }
    }
}
