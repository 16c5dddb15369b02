/*
 * Handles the reply to the game-list request in the live room. It dismisses the optional progress
 * dialog, and on success replaces the room's allSubscribers list with the returned games. Whatever
 * the outcome, it then shows an ItemListFragment built from that list under the GAMES tag. A
 * failed reply therefore still opens the fragment with whatever the list already held.
 */
package app.live.callbacks;

import android.app.Dialog;
import android.os.Bundle;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.BaishunGameListRM;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonHelper;
import app.room.ItemListFragment;

public final class LiveRoomGameListResponse implements VolleyHelper.OnResponseHelper {
    public final LiveRoom liveRoom;
    public final Dialog dialog;

    public LiveRoomGameListResponse(LiveRoom liveRoom, Dialog dialog) {
        this.liveRoom = liveRoom;
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(String str) {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        Constants.showToastShort(this.liveRoom.context, str);
    }

    @Override
    public final void onSuccess(String str) {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        final BaishunGameListRM baishunGameListRM = (BaishunGameListRM) JsonHelper.fromJson(BaishunGameListRM.class, str);
        // This reply signals success with code 0, not with a status of 1 as the other replies in
        // this package do.
        if (baishunGameListRM.getCode() == 0) {
            LiveRoom liveRoom = this.liveRoom;
            // Clearing before addAll replaces the list rather than appending to earlier results.
            liveRoom.allSubscribers.clear();
            liveRoom.allSubscribers.addAll(baishunGameListRM.getData());
        } else {
            Constants.showToastShort(this.liveRoom.context, baishunGameListRM.getMsg());
        }
        final LiveRoom liveRoom2 = this.liveRoom;
        liveRoom2.isFirstResume = false;
        Constants.logData("LiveRoom", "uniqueID==>" + Constants.getPrefs().getUserModel().getUniqueId());
        final ItemListFragment itemListFragment = new ItemListFragment();
        Bundle bundle = new Bundle();
        // The fragment receives the room's list through its arguments bundle under the key "list".
        bundle.putSerializable("list", liveRoom2.allSubscribers);
        itemListFragment.setArguments(bundle);
        itemListFragment.show(liveRoom2.getSupportFragmentManager(), Constants.GAMES);
    }
}
