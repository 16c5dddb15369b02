/*
 * Handles the server reply to an action on one join request shown in JoinRequestsSheet. Both
 * outcomes close the loading dialog and refresh the guest count. Only a reply with status 1 also
 * closes the confirm dialog and removes the row at the stored position from the sheet's request
 * list and adapter. When the chat helper is ready, that case also sends the
 * ROOM_COMMAND_JOIN_VIDEO_ROOM_REQUEST_REJECTED command to that user.
 */
package app.room;

import android.annotation.SuppressLint;
import android.app.Dialog;

import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.AgoraChatHelper;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;
import app.json.SvgaActionHandler;

public final class JoinRequestCallback implements VolleyHelper.OnResponseHelper {
    public final JoinRequestsSheet fragment;
    public final Dialog loadingDialog, confirmDialog;
    /**
     * Adapter index of the request this reply is for; it is checked against the current list size
     * before use.
     */
    public final int position;

    public JoinRequestCallback(JoinRequestsSheet fragment, Dialog loadingDialog, Dialog confirmDialog, int position) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
        this.confirmDialog = confirmDialog;
        this.position = position;
    }

    @Override
    public void onFailure(String message) {
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
        fragment.updateGuestCount();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSuccess(String message) {
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
        SimpleResponseModel responseModel = JsonParser.parse(SimpleResponseModel.class, message);
        switch (responseModel.getStatus()) {
            case 1: {
                confirmDialog.dismiss();
                Integer userUniqueId = null;
                // A position of -1, or one at or past the end, skips removal and leaves
                // userUniqueId null, so no chat command is sent; for example, position 3 with two
                // requests removes nothing.
                if (position > -1 && position < fragment.requests.size()) {
                    userUniqueId = fragment.requests.get(position).getUserDetails().getUniqueId();
                    fragment.requestsAdapter.notifyItemRemoved(position);
                    fragment.requests.remove(position);
                }
                fragment.binding.editor.setText(fragment.context.getString(2131952438, fragment.requests.size()));
                if (userUniqueId != null && AgoraChatHelper.isReady()) {
                    AgoraChatHelper.sendCommandMsgToUser(String.valueOf(fragment.roomId), fragment.chatRoomId, String.valueOf(userUniqueId), "ROOM_COMMAND_JOIN_VIDEO_ROOM_REQUEST_REJECTED", String.valueOf(userUniqueId), new SvgaActionHandler(this, 0));
                }
            }
            case 0:
            default:
                break;
        }
        fragment.updateGuestCount();
    }
}
