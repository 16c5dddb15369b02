/*
 * Handles one page of LiveRoomsFragment's room list, writing straight into its rooms, adapter and
 * paging fields. With status 1 it stores the server's current and last page, clears the list for
 * page 1 or appends otherwise, and moves currentPage one past the loaded page so the next
 * loadRooms requests the following page. Every outcome stops the spinner, shows the empty view
 * only when rooms is empty, and sets loading back to false.
 */
package app.home;

import com.galrirex.app.models.ResponseModels.LiveRoomsResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.adapters.RoomListAdapter;
import app.json.JsonParser;

import java.util.ArrayList;

public final class LiveRoomsResponseHandler implements VolleyHelper.OnResponseHelper {
    public final LiveRoomsFragment owner;

    public LiveRoomsResponseHandler(LiveRoomsFragment liveRoomsFragment) {
        this.owner = liveRoomsFragment;
    }

    @Override
    public final void onFailure(String str) {
        LiveRoomsFragment liveRoomsFragment = this.owner;
        liveRoomsFragment.refreshLayout.setRefreshing(false);
        // A failure keeps any rooms already shown, and the host activity displays the error text.
        liveRoomsFragment.emptyView.setVisibility(liveRoomsFragment.rooms.size() > 0 ? 8 : 0);
        liveRoomsFragment.loading = false;
        liveRoomsFragment.host.showError(str);
    }

    @Override
    public final void onSuccess(String str) {
        LiveRoomsResponseModel liveRoomsResponseModel = (LiveRoomsResponseModel) JsonParser.fromJson(LiveRoomsResponseModel.class, str);
        int status = liveRoomsResponseModel.getStatus();
        LiveRoomsFragment liveRoomsFragment = this.owner;
        if (status == 1) {
            liveRoomsFragment.currentPage = liveRoomsResponseModel.getPayload().getRoomData().getCurrentPage();
            liveRoomsFragment.lastPage = liveRoomsResponseModel.getPayload().getRoomData().getLastPage();
            ArrayList arrayList = liveRoomsFragment.rooms;
            // The first page replaces everything shown so far
            if (liveRoomsFragment.currentPage == 1) {
                RoomListAdapter roomListAdapter = liveRoomsFragment.adapter;
                roomListAdapter.notifyItemRangeRemoved(0, arrayList.size());
                arrayList.clear();
            }
            // The insert position is the size after any clear. For example, 20 kept rooms plus 10
            // new ones give inserted(20, 10), while a page-1 reply with 10 rooms gives inserted(0,
            // 10).
            int size = arrayList.size();
            arrayList.addAll(liveRoomsResponseModel.getPayload().getRoomData().getRoomList());
            liveRoomsFragment.adapter.notifyItemRangeInserted(size, arrayList.size() - size);
            // After the server reports page 2, currentPage becomes 3, which loadRooms puts in the
            // next URL.
            liveRoomsFragment.currentPage++;
        } else {
            // Any other status shows the server's message and leaves rooms and the page fields
            // unchanged.
            Constants.showToastShort(liveRoomsFragment.context, liveRoomsResponseModel.getMsg());
        }
        liveRoomsFragment.refreshLayout.setRefreshing(false);
        liveRoomsFragment.emptyView.setVisibility(liveRoomsFragment.rooms.size() > 0 ? 8 : 0);
        liveRoomsFragment.loading = false;
    }
}
