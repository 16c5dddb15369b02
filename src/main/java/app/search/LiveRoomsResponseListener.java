/*
 * Appends one page of room search results to RoomsFragment's list and keeps its page counters,
 * spinner and empty view in step.
 */
package app.search;

import android.view.View;

import app.json.JsonParser;
import com.galrirex.app.models.ResponseModels.LiveRoomsResponseModel;
import com.galrirex.app.utils.VolleyHelper;

public final class LiveRoomsResponseListener implements VolleyHelper.OnResponseHelper {

    public final RoomsFragment owner;

    public LiveRoomsResponseListener(RoomsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        LiveRoomsResponseModel liveRoomsResponseModel = (LiveRoomsResponseModel) JsonParser.parse(LiveRoomsResponseModel.class, response);
        if (liveRoomsResponseModel.getStatus() == 1) {
            // The fragment's page becomes the page the server reports. Page 1 means a fresh search
            // or refresh, so the old rows are announced as removed, using the size before
            // clearing, and then dropped.
            owner.page = liveRoomsResponseModel.getPayload().getRoomData().getCurrentPage();
            owner.lastPage = liveRoomsResponseModel.getPayload().getRoomData().getLastPage();
            if (owner.page == 1) {
                owner.adapter.notifyItemRangeRemoved(0, owner.items.size());
                owner.items.clear();
            }
            int start = owner.items.size();
            owner.items.addAll(liveRoomsResponseModel.getPayload().getRoomData().getRoomList());
            int end = owner.items.size();
            // For example, 10 rows plus a 10-room page 2 give the insert range (10, 10), and page
            // then becomes 3 for the next request.
            owner.adapter.notifyItemRangeInserted(start, end - start);
            owner.page++;
        }
        // Runs for any status, and on failure too, so the spinner always stops and the empty view
        // shows only when there are no rows.
        owner.refreshLayout.setRefreshing(false);
        owner.emptyView.setVisibility(owner.items.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFailure(String error) {
        owner.refreshLayout.setRefreshing(false);
        owner.emptyView.setVisibility(owner.items.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
