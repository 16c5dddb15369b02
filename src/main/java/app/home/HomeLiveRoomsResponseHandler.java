/*
 * Handles one page of the room list requested by GlobalRoomsFragment, writing straight into its
 * rooms, adapter and paging fields. With status 1 it stores the server's current and last page,
 * clears the list for page 1 or appends otherwise, and then moves currentPage one past the loaded
 * page. Every outcome ends by stopping the refresh spinner, showing the empty view only when rooms
 * is empty, and setting loading back to false.
 */
package app.home;

import com.galrirex.app.models.ResponseModels.LiveRoomsResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.adapters.RoomListAdapter;
import app.json.JsonParser;

import java.util.ArrayList;

public final class HomeLiveRoomsResponseHandler implements VolleyHelper.OnResponseHelper {
    public final GlobalRoomsFragment owner;

    public HomeLiveRoomsResponseHandler(GlobalRoomsFragment globalRoomsFragment) {
        this.owner = globalRoomsFragment;
    }

    @Override
    public final void onFailure(String str) {
        GlobalRoomsFragment globalRoomsFragment = this.owner;
        globalRoomsFragment.swipeRefresh.setRefreshing(false);
        // A failure keeps any rooms already shown, and the error text goes to the fragment's
        // callbacks.
        globalRoomsFragment.emptyView.setVisibility(globalRoomsFragment.rooms.size() > 0 ? 8 : 0);
        globalRoomsFragment.loading = false;
        globalRoomsFragment.callbacks.showError(str);
    }

    @Override
    public final void onSuccess(String str) {
        LiveRoomsResponseModel liveRoomsResponseModel = (LiveRoomsResponseModel) JsonParser.fromJson(LiveRoomsResponseModel.class, str);
        int status = liveRoomsResponseModel.getStatus();
        GlobalRoomsFragment globalRoomsFragment = this.owner;
        if (status == 1) {
            globalRoomsFragment.currentPage = liveRoomsResponseModel.getPayload().getRoomData().getCurrentPage();
            globalRoomsFragment.lastPage = liveRoomsResponseModel.getPayload().getRoomData().getLastPage();
            ArrayList arrayList = globalRoomsFragment.rooms;
            // The first page replaces everything shown so far
            if (globalRoomsFragment.currentPage == 1) {
                RoomListAdapter roomListAdapter = globalRoomsFragment.adapter;
                roomListAdapter.notifyItemRangeRemoved(0, arrayList.size());
                arrayList.clear();
            }
            // The insert position is the size after any clear. For example, 20 kept rooms plus 10
            // new ones give inserted(20, 10), while a page-1 reply with 10 rooms gives inserted(0,
            // 10).
            int size = arrayList.size();
            arrayList.addAll(liveRoomsResponseModel.getPayload().getRoomData().getRoomList());
            globalRoomsFragment.adapter.notifyItemRangeInserted(size, arrayList.size() - size);
            // After the server reports page 2, currentPage becomes 3, the next page number.
            globalRoomsFragment.currentPage++;
        } else {
            // Any other status shows the server's message and leaves rooms and the page fields
            // unchanged.
            Constants.showToastShort(globalRoomsFragment.context, liveRoomsResponseModel.getMsg());
        }
        globalRoomsFragment.swipeRefresh.setRefreshing(false);
        globalRoomsFragment.emptyView.setVisibility(globalRoomsFragment.rooms.size() > 0 ? 8 : 0);
        globalRoomsFragment.loading = false;
    }
}
