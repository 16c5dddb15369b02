/*
 * Handles the unban response for BannedUsersFragment. On status 1 it closes the dialog if it is
 * still open and removes the row at the stored position. The server's message is toasted whatever
 * the status, and both success and failure end by updating the empty view.
 */
package app.room;

import android.app.Dialog;

import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;

public final class UnbanResponseCallback implements VolleyHelper.OnResponseHelper {
    public final BannedUsersFragment fragment;
    public final Dialog dialog;
    public final int position;

    public UnbanResponseCallback(BannedUsersFragment fragment, Dialog dialog, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onFailure(String err) {
        Constants.showToastShort(fragment.context, err);
        BannedUsersFragment.updateEmptyView(fragment);
    }

    @Override
    public void onSuccess(String response) {
        SimpleResponseModel resModel = (SimpleResponseModel) JsonParser.parse(SimpleResponseModel.class, response);

        BannedUsersFragment banListFragment = fragment;
        if (resModel.getStatus() == 1) {
            Dialog dialog = this.dialog;
            // Dismissed only while still showing, so a dialog that was already closed causes no
            // error.
            if (dialog.isShowing())
                dialog.dismiss();

            // position must still point at the unbanned user when the response arrives; if the
            // list has shrunk below it, remove throws IndexOutOfBoundsException.
            banListFragment.adapter.notifyItemRemoved(position);
            banListFragment.bannedUsers.remove(position);
        }
        Constants.showToastShort(banListFragment.context, resModel.getMsg());

        BannedUsersFragment.updateEmptyView(banListFragment);
    }
}
