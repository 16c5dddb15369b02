/*
 * Asks the server to remove one user's admin role in the fragment's room. It builds a JSON body
 * from the room id and the admin's user id, then sends it with a callback that receives the
 * fragment, the dialog and that user id.
 */
package app.room;

import android.app.Dialog;
import android.view.View;

import com.galrirex.app.models.ResponseModels.RoomAdminListResponseModel;
import com.galrirex.app.utils.APIs;

import app.network.RequestFactory;

public final class RemoveAdminClickListener implements View.OnClickListener {
    public final RoomAdminsDialogFragment fragment;
    public final Dialog dialog;
    public final RoomAdminListResponseModel.RoomAdminModel admin;

    public RemoveAdminClickListener(RoomAdminsDialogFragment fragment, Dialog dialog, int position, RoomAdminListResponseModel.RoomAdminModel admin) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.admin = admin;
    }

    @Override
    public void onClick(View v) {
        int userId = admin.getUserId();

        RoomAdminsDialogFragment roomFragment = fragment;
        // The JSON is built by hand with both ids unquoted; for example, ids 12 and 34 give
        // {"roomId": 12, "userId": 34}.
        String body = "{\"roomId\": " + roomFragment.room.getRoom().getRoomId() + ", \"userId\": " + userId + "}";

        // The callback receives the user id rather than a list position, so it can still find the
        // admin after the list has changed.
        RequestFactory.builderWithDataString(roomFragment.context, 1, body)
                .setUrl(APIs.removeRoomAdmin())
                .setResponseHelper(new RemoveAdminResponseCallback(roomFragment, dialog, userId))
                .execute();
    }
}
