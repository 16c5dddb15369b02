/*
 * Asks the server to lift a user's ban in BannedUsersFragment's room. It builds a JSON body from
 * the room id and the user's id, then passes the dialog and the list position on to
 * UnbanResponseCallback.
 */
package app.room;

import android.app.Dialog;
import android.view.View;

import com.galrirex.app.models.ResponseModels.BannedUsersResponseModel;
import com.galrirex.app.utils.APIs;

import app.network.RequestFactory;

public final class UnbanClickListener implements View.OnClickListener {
    public final BannedUsersFragment fragment;
    public final Dialog dialog;
    public final int position;
    public final BannedUsersResponseModel.BanUserModel user;

    public UnbanClickListener(BannedUsersFragment fragment, Dialog dialog, int position, BannedUsersResponseModel.BanUserModel user) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        int defaultIndex = BannedUsersFragment.DEFAULT_INDEX;
        BannedUsersFragment banListFragment = fragment;

        // The ids are joined in unquoted; for example, ids 5 and 9 give {"roomId" : 5, "userId" :
        // 9}.
        String body = "{\"roomId\" : " + banListFragment.room.getRoom().getRoomId() + ", \"userId\" : " + user.getUserId() + "}";
        // The callback gets the list position captured when the listener was built, so the row to
        // drop is found by index, not by id.
        RequestFactory.builderWithDataString(banListFragment.context, 1, body)
                .setUrl(APIs.getUnBanRoomUserUrl())
                .setResponseHelper(new UnbanResponseCallback(banListFragment, dialog, position))
                .execute();
    }
}
