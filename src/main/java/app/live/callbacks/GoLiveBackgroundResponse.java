/*
 * Handles the server reply to a paged request for backgrounds on the go-live screen. It stops the
 * pull-to-refresh spinner and parses the JSON with Gson. It then appends the page to the
 * activity's shared backgrounds list and tells the adapter which rows changed. It also keeps the
 * room model's chosen background in step with the list by marking one item selected and loading
 * its image. The activity's backgroundCategory field receives the server's current page and is
 * left one past it, ready for the next request.
 */
package app.live.callbacks;

import com.google.gson.Gson;
import com.galrirex.app.activities.GoLive;
import com.galrirex.app.models.BackgroundModel;
import com.galrirex.app.models.ResponseModels.BackgroundResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import java.util.ArrayList;

public final class GoLiveBackgroundResponse implements VolleyHelper.OnResponseHelper {
    public final GoLive activity;

    public GoLiveBackgroundResponse(GoLive goLive) {
        this.activity = goLive;
    }

    @Override
    public final void onFailure(String str) {
        GoLive goLive = this.activity;
        goLive.swipeRefresh.setRefreshing(false);
        Constants.showToastShort(goLive, str);
        // Shows the empty-state text (0 is View.VISIBLE) only when nothing was loaded before the
        // failure; otherwise it hides the text with View.GONE (8).
        goLive.infoText.setVisibility(goLive.backgrounds.size() <= 0 ? 0 : 8);
    }

    @Override
    public final void onSuccess(String str) {
        GoLive goLive = this.activity;
        goLive.swipeRefresh.setRefreshing(false);
        BackgroundResponseModel backgroundResponseModel = (BackgroundResponseModel) new Gson().fromJson(str, BackgroundResponseModel.class);
        ArrayList arrayList = goLive.backgrounds;
        if (backgroundResponseModel.getStatus() == 1) {
            // The server's current page is stored in backgroundCategory and bumped by one at the
            // end, so after page 2 arrives the field holds 3.
            goLive.backgroundCategory = backgroundResponseModel.getPayload().getBackgrounds().getCurrentPage();
            goLive.lastPage = backgroundResponseModel.getPayload().getBackgrounds().getLastPage();
            // Page 1 means a fresh load. The old rows are reported as removed before the list is
            // cleared, so the removal range still uses the old size.
            if (goLive.backgroundCategory == 1) {
                goLive.backgroundAdapter.notifyItemRangeRemoved(0, arrayList.size());
                arrayList.clear();
            }
            // size and previousSize are taken around addAll so that the insert notification covers
            // exactly the new rows. For example, 10 existing rows plus 5 new ones give
            // notifyItemRangeInserted(10, 5).
            int size = backgroundResponseModel.getPayload().getBackgrounds().getBackgroundList().size();
            int previousSize = arrayList.size();
            arrayList.addAll(backgroundResponseModel.getPayload().getBackgrounds().getBackgroundList());
            // When the room model already holds an id other than -1, the whole list is searched
            // for it. A match is reselected; with no match, the first item becomes the selection.
            // With -1, the first item is picked, and only on page 1.
            if (goLive.roomCreationModel.getBackgroundId() != -1) {
                int selectedIndex = -1;
                int index = 0;
                while (true) {
                    if (index >= arrayList.size()) {
                        break;
                    } else if (goLive.roomCreationModel.getBackgroundId() == ((BackgroundModel) arrayList.get(index)).getId()) {
                        selectedIndex = index;
                        break;
                    } else {
                        index++;
                    }
                }
                if (selectedIndex > -1) {
                    ((BackgroundModel) arrayList.get(selectedIndex)).setSelected(true);
                    goLive.loadBackgroundImage(selectedIndex);
                    goLive.roomCreationModel.setBackgroundId(((BackgroundModel) arrayList.get(selectedIndex)).getId());
                } else if (arrayList.size() > 0) {
                    ((BackgroundModel) arrayList.get(0)).setSelected(true);
                    goLive.roomCreationModel.setBackgroundId(((BackgroundModel) arrayList.get(0)).getId());
                    goLive.loadBackgroundImage(0);
                }
            } else if (goLive.backgroundCategory == 1 && arrayList.size() > 0) {
                ((BackgroundModel) arrayList.get(0)).setSelected(true);
                goLive.roomCreationModel.setBackgroundId(((BackgroundModel) arrayList.get(0)).getId());
                goLive.loadBackgroundImage(0);
            }
            goLive.backgroundAdapter.notifyItemRangeInserted(previousSize, size);
            goLive.backgroundCategory++;
        } else {
            Constants.showToastShort(goLive, backgroundResponseModel.getMsg());
        }
        // Recomputed after the update, so the empty-state text shows only if the list is still
        // empty.
        goLive.infoText.setVisibility(arrayList.size() <= 0 ? 0 : 8);
    }
}
