/*
 * Processes the reply to a join-call status change for JoinRequestsSheet. With status 1 it stores
 * on the sheet whether joining is now enabled, broadcasts JOIN_CALL_STATUS_UPDATED locally with
 * that flag, and refreshes the sheet. Any other status only shows the server message. On failure
 * it refreshes the sheet and shows the error, leaving isJoiningEnabled unchanged.
 */
package app.room;

import android.content.Intent;

import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class JoinCallStatusResponseHelper implements VolleyHelper.OnResponseHelper {
    public final JoinRequestsSheet fragment;

    public JoinCallStatusResponseHelper(final JoinRequestsSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final String response) {
        final SimpleResponseModel responseModel = (SimpleResponseModel) JsonParser.fromJson(SimpleResponseModel.class, response);
        if (responseModel.getStatus() == 1) {
            // Only a canJoinCallStatus of exactly 1 counts as enabled; 0 or any other value
            // disables joining.
            fragment.isJoiningEnabled = responseModel.getPayload().getCanJoinCallStatus() == 1;

            // The flag is set on the sheet before the broadcast and the refresh, so both carry the
            // new value.
            LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(new Intent("JOIN_CALL_STATUS_UPDATED").putExtra("isJoiningEnabled", fragment.isJoiningEnabled));
            fragment.refreshUi();
        } else {
            Constants.showToastShort(fragment.context, responseModel.getMsg());
        }
    }

    @Override
    public void onFailure(final String errorMessage) {
        fragment.refreshUi();
        Constants.showToastShort(fragment.context, errorMessage);
    }
}
