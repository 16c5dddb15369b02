/*
 * Handles the server reply to a ban request built by RoomMembersFragment.banUser. On status 1 it
 * dismisses the picker dialog, removes the banned user from the fragment's members list and
 * adapter, and broadcasts ACTION_USER_BANNED with the user id and the duration string. The
 * server's message is toasted whatever the status.
 */
package app.room;

import android.content.Intent;

import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.models.RoomMemberModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.util.DispatchRunnable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** Parses the server's status; on success removes the user from the list. */
public final class BanUserResponseHandler implements VolleyHelper.OnResponseHelper {
    public final RoomMembersFragment fragment;
    public final BottomSheetDialog dialog;
    public final int userId;
    public final String reason;

    public BanUserResponseHandler(RoomMembersFragment fragment, BottomSheetDialog dialog, int userId, String reason) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.userId = userId;
        this.reason = reason;
    }

    @Override
    public void onFailure(String response) {
        // Transport failures show the raw response text as a short toast and leave the list and
        // dialog untouched.
        Constants.showToastShort(fragment.context, response);
    }

    @Override
    public void onSuccess(String response) {
        SimpleResponseModel model = (SimpleResponseModel) JsonHelper.fromJson(SimpleResponseModel.class, response);
        // Any status other than 1 skips the dismissal and the list update but still reaches the
        // toast below.
        if (model.getStatus() == 1) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            for (RoomMemberModel mem : fragment.members) {
                if (userId == mem.getUserId()) {
                    int index = fragment.members.indexOf(mem);
                    // The slot is overwritten with a blank model, then the adapter is notified of
                    // the removal at that index, and only after that is the element taken out of
                    // the list.
                    fragment.members.set(index, new RoomMemberModel());
                    fragment.adapter.notifyItemRemoved(index);
                    fragment.members.remove(index);
                    LocalBroadcastManager.getInstance(fragment.context)
                            .sendBroadcast(new Intent("ACTION_USER_BANNED")
                                    .putExtra("userId", userId)
                                    .putExtra("status", reason));
                    // the list was changed, so iterating further would fail
                    break;
                }
            }
            // requireActivity throws once the fragment is detached; the catch swallows that so the
            // toast below still shows.
            try {
                fragment.requireActivity().runOnUiThread(new DispatchRunnable(this, 25));
            } catch (Exception ignored) { }
        }
        Constants.showToastShort(fragment.context, model.getMsg());
    }
}
