/*
 * Handles the server's answer to a remove-admin request. On status 1 it closes the dialog and
 * drops the first admin entry whose user id matches, sending the adapter a removal notice. It then
 * broadcasts ACTION_REMOVE_ROOM_ADMIN with that id and updates the refresh spinner and empty text.
 * The server's message is toasted for every status, while a network failure only toasts the error.
 */
package app.room;

import android.app.Dialog;
import android.content.Intent;

import com.galrirex.app.models.ResponseModels.RoomAdminListResponseModel;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class RemoveAdminResponseCallback implements VolleyHelper.OnResponseHelper {
    public final RoomAdminsDialogFragment fragment;
    public final Dialog dialog;
    public final int userId;

    public RemoveAdminResponseCallback(RoomAdminsDialogFragment fragment, Dialog dialog, int userId) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.userId = userId;
    }

    @Override
    public void onFailure(String err) {
        Constants.showToastShort(fragment.context, err);
    }

    @Override
    public void onSuccess(String response) {
        SimpleResponseModel resModel = (SimpleResponseModel) JsonParser.parse(SimpleResponseModel.class, response);

        RoomAdminsDialogFragment roomFragment = fragment;
        if (resModel.getStatus() == 1) {
            Dialog dialog = this.dialog;
            // The dialog is dismissed only if it is still showing, so a dialog the user already
            // closed causes no error.
            if (dialog.isShowing())
                dialog.dismiss();

            // The admin is matched by user id, not by the row that was clicked, so the right entry
            // is found even after the list has shifted.
            for (RoomAdminListResponseModel.RoomAdminModel admin : roomFragment.admins) {
                if (userId == admin.getUserId()) {
                    int adminIndex = roomFragment.admins.indexOf(admin);
                    roomFragment.admins.set(adminIndex, new RoomAdminListResponseModel.RoomAdminModel());
                    // The removal notice is sent while the index still refers to that entry, and
                    // the element is removed right after.
                    roomFragment.adapter.notifyItemRemoved(adminIndex);
                    roomFragment.admins.remove(adminIndex);

                    // LocalBroadcastManager delivers only within this app's process; receivers
                    // read the removed id from the userId extra.
                    LocalBroadcastManager.getInstance(roomFragment.context).sendBroadcast(
                            new Intent("ACTION_REMOVE_ROOM_ADMIN").putExtra("userId", userId)
                    );
                    // the list was modified, so iteration must stop here
                    break;
                }
            }
            // Runs whether or not an entry matched, so the empty text reflects the final list.
            RoomAdminsDialogFragment.updateRefreshState(roomFragment);
        }
        Constants.showToastShort(roomFragment.context, resModel.getMsg());
    }
}
