/*
 * Handles the server reply to accepting a join request, for the row position confirmed in
 * JoinRequestActionHandler. On status 1 it closes the confirm dialog, drops that row from the
 * sheet's request list and sends the guest a chat command carrying its uid and an RTC token. Every
 * reply, success or failure, ends by refreshing the sheet's guest count.
 */
package app.room;

import app.live.callbacks.ChatResultCallback;
import android.app.Dialog;

import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.AgoraChatHelper;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonHelper;

public final class AcceptJoinRequestHandler implements VolleyHelper.OnResponseHelper {
    public final JoinRequestsSheet fragment;
    public final Dialog progressDialog;
    public final Dialog dialog;
    public final int position;

    public AcceptJoinRequestHandler(JoinRequestsSheet fragment, Dialog progressDialog, Dialog dialog, int position) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void onSuccess(String str) {
        // The progress dialog closes before parsing, so it never stays up whatever the status
        // turns out to be.
        if (progressDialog.isShowing()) progressDialog.dismiss();
        SimpleResponseModel response = (SimpleResponseModel) JsonHelper.parse(SimpleResponseModel.class, str);
        if (response.getStatus() == 1) {
            dialog.dismiss();
            int guestUid = 0;
            // The position was captured when the dialog opened and the list may have shrunk since,
            // so a stale index skips both the removal and the chat message.
            boolean inRange = position > -1 && position < fragment.requests.size();
            if (inRange) {
                // The uid is read before the row is removed, because afterwards this position
                // points at the next request.
                guestUid = fragment.requests.get(position).getUserDetails().getUniqueId();
                fragment.requestsAdapter.notifyItemRemoved(position);
                fragment.requests.remove(position);
                // The rows below move up: rebound, so their buttons act on their new positions.
                fragment.requestsAdapter.notifyItemRangeChanged(position, fragment.requests.size() - position);
            }
            if (inRange && AgoraChatHelper.isReady()) {
                // The payload joins uid and token with a bar; for example, uid 1234 and token abc
                // give "1234|abc".
                AgoraChatHelper.sendCommandMsgToUser(
                        String.valueOf(fragment.roomId),
                        fragment.chatRoomId,
                        String.valueOf(guestUid),
                        "ROOM_COMMAND_JOIN_VIDEO_ROOM_REQUEST_ACCEPTED",
                        String.valueOf(guestUid) + "|" + response.getPayload().getRtcToken(),
                        new ChatResultCallback(this, 29)
                );
            }
        } else {
            Constants.showToastShort(fragment.context, response.getMsg());
        }
        fragment.updateGuestCount();
    }

    @Override
    public final void onFailure(String str) {
        if (progressDialog.isShowing()) progressDialog.dismiss();
        fragment.updateGuestCount();
    }
}
