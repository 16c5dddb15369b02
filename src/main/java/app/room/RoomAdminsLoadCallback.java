/*
 * Applies the room-admin list response to RoomAdminsDialogFragment. On status 1 with a non-empty
 * list it replaces every row. An empty list keeps the current rows, and an error status keeps them
 * as well and toasts the message. Every path, including a network failure, ends in
 * updateRefreshState so the spinner stops.
 */
package app.room;

import com.galrirex.app.models.ResponseModels.RoomAdminListResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;

public final class RoomAdminsLoadCallback implements VolleyHelper.OnResponseHelper {
    public final RoomAdminsDialogFragment fragment;

    public RoomAdminsLoadCallback(RoomAdminsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String err) {
        RoomAdminsDialogFragment.updateRefreshState(fragment);
        Constants.showToastShort(fragment.context, err);
    }

    @Override
    public void onSuccess(String response) {
        RoomAdminListResponseModel adminsRes = (RoomAdminListResponseModel) JsonParser.parse(RoomAdminListResponseModel.class, response);
        Constants.logData("RoomAdminsBs", "res===>" + response);

        RoomAdminsDialogFragment roomFragment = fragment;
        if (adminsRes.getStatus() == 1) {
            // An empty list from the server leaves the shown rows as they are, so this path never
            // clears the list.
            if (adminsRes.getPayload().getRoomAdminList().size() > 0) {
                // The removal is announced before clear and the insertion after addAll; for
                // example, 3 old and 5 new rows give a removal of rows 0 to 2, then an insertion
                // of rows 0 to 4.
                roomFragment.adapter.notifyRangeRemoved(0, roomFragment.admins.size());
                roomFragment.admins.clear();
                roomFragment.admins.addAll(adminsRes.getPayload().getRoomAdminList());
                roomFragment.adapter.notifyRangeInserted(0, roomFragment.admins.size());
            }
        } else {
            Constants.showToastShort(roomFragment.context, adminsRes.getMsg());
        }

        RoomAdminsDialogFragment.updateRefreshState(roomFragment);
    }
}
