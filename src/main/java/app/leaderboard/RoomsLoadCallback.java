/*
 * Receives a page of followed users' live rooms and merges it into LiveRoomsOfFollowingsFragment.
 * It calls finishLoading after both success and failure.
 */
package app.leaderboard;

import com.galrirex.app.models.ResponseModels.LiveRoomsResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;

public final class RoomsLoadCallback implements VolleyHelper.OnResponseHelper {
    public final LiveRoomsOfFollowingsFragment fragment;

    public RoomsLoadCallback(LiveRoomsOfFollowingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        LiveRoomsResponseModel responseModel = (LiveRoomsResponseModel) JsonParser.fromJson(LiveRoomsResponseModel.class, response);
        if (responseModel.getStatus() == 1) {
            fragment.currentPage = responseModel.getPayload().getRoomData().getCurrentPage();
            fragment.lastPage = responseModel.getPayload().getRoomData().getLastPage();

            // Page 1 replaces the list. prevSize is read after the clear, so it is 0 in that case,
            // and the inserted count is the new size minus prevSize.
            if (fragment.currentPage == 1) {
                fragment.roomsAdapter.notifyItemRangeRemoved(0, fragment.rooms.size());
                fragment.rooms.clear();
            }

            int prevSize = fragment.rooms.size();
            fragment.rooms.addAll(responseModel.getPayload().getRoomData().getRoomList());
            fragment.roomsAdapter.notifyItemRangeInserted(prevSize, fragment.rooms.size() - prevSize);

            // currentPage now names the next page; for example, a page 2 response leaves it at 3.
            fragment.currentPage++;
        } else {
            Constants.showToastShort(fragment.context, responseModel.getMsg());
        }
        LiveRoomsOfFollowingsFragment.finishLoading(fragment);
    }

    @Override
    public void onFailure(String errorMsg) {
        LiveRoomsOfFollowingsFragment.finishLoading(fragment);
        Constants.showToastShort(fragment.context, errorMsg);
    }
}
