/*
 * Handles a levels request for LevelsFragment, carrying the position given at construction. Both
 * outcomes first dismiss the dialog if it is still showing. Failure refreshes the level UI for
 * that position and passes the error text to the fragment's hostCallback. Success parses the JSON;
 * on status 1 it replaces the fragment's levels list, notifies the adapter and then refreshes the
 * level UI for the position.
 */
package app.leaderboard;

import android.app.Dialog;

import com.galrirex.app.models.ResponseModels.LevelsResponseModel;
import com.galrirex.app.utils.VolleyHelper;

import java.util.ArrayList;

import app.json.JsonParser;
import app.recycler.FaqAdapterUpdater;

public final class LevelsResponseHandler implements VolleyHelper.OnResponseHelper {

    public final LevelsFragment levelsFragment;

    public final Dialog dialog;

    public final int position;

    public LevelsResponseHandler(LevelsFragment levelsFragment, Dialog dialog, int i) {
        this.levelsFragment = levelsFragment;
        this.dialog = dialog;
        this.position = i;
    }

    @Override
    public final void onFailure(String str) {
        Dialog dialog = this.dialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        LevelsFragment levelsFragment = this.levelsFragment;
        LevelsFragment.updateLevelUi(levelsFragment, this.position);
        levelsFragment.hostCallback.showMessage(str);
    }

    @Override
    public final void onSuccess(String str) {
        Dialog dialog = this.dialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        LevelsResponseModel levelsResponseModel = (LevelsResponseModel) JsonParser.fromJson(LevelsResponseModel.class, str);
        int status = levelsResponseModel.getStatus();
        LevelsFragment levelsFragment = this.levelsFragment;
        // A non-1 status shows the message and returns without calling updateLevelUi, unlike the
        // failure path.
        if (status != 1) {
            levelsFragment.hostCallback.showMessage(levelsResponseModel.getMsg());
            return;
        }
        FaqAdapterUpdater faqAdapterUpdater = levelsFragment.levelAdapter;
        ArrayList arrayList = levelsFragment.levels;
        // Removal is reported for the old size before clearing and insertion for the new size
        // after filling, so the adapter's counts match the list at each step.
        faqAdapterUpdater.notifyRangeRemoved(0, arrayList.size());
        arrayList.clear();
        arrayList.addAll(levelsResponseModel.getPayload().getLevelList());
        levelsFragment.levelAdapter.notifyRangeInserted(0, arrayList.size());
        LevelsFragment.updateLevelUi(levelsFragment, this.position);
    }
}
