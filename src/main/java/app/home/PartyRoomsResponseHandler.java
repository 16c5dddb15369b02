/*
 * Applies one page of the party room list reply to PartyRoomsFragment. A status of 1 replaces the
 * list when the server reports page 1, appends otherwise, and then advances currentPage; any other
 * status shows the server message. Success, error status and network failure all end by stopping
 * the spinner, showing the empty view only when no rooms are held, and clearing loading.
 */
package app.home;

import app.json.JsonParser;

import com.galrirex.app.models.ResponseModels.LiveRoomsResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

public final class PartyRoomsResponseHandler implements VolleyHelper.OnResponseHelper {
    public final PartyRoomsFragment owner;

    public PartyRoomsResponseHandler(PartyRoomsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(String str) {
        final PartyRoomsFragment partyRoomsFragment = owner;
        partyRoomsFragment.swipeRefresh.setRefreshing(false);
        // 8 is View.GONE and 0 is View.VISIBLE, so the empty view shows only when the list is
        // empty.
        partyRoomsFragment.emptyView.setVisibility(partyRoomsFragment.rooms.size() > 0 ? 8 : 0);
        partyRoomsFragment.loading = false;

        partyRoomsFragment.callbacks.showMessage(str);
    }

    @Override
    public final void onSuccess(String str) {
        final LiveRoomsResponseModel model = (LiveRoomsResponseModel) JsonParser.fromJson(LiveRoomsResponseModel.class, str);
        final PartyRoomsFragment partyRoomsFragment = owner;

        if (model.getStatus() == 1) {

            partyRoomsFragment.currentPage = model.getPayload().getRoomData().getCurrentPage();
            partyRoomsFragment.lastPage = model.getPayload().getRoomData().getLastPage();

            if (partyRoomsFragment.currentPage == 1) {
                // Removal is announced before clearing, while the old size is still known; a
                // refresh from page 1 thus replaces the rows rather than appending to them.
                partyRoomsFragment.adapter.notifyItemRangeRemoved(0, partyRoomsFragment.rooms.size());
                partyRoomsFragment.rooms.clear();
            }

            final int lastIndex = partyRoomsFragment.rooms.size();
            partyRoomsFragment.rooms.addAll(model.getPayload().getRoomData().getRoomList());

            // Example: with 10 rooms held and 8 arriving, lastIndex is 10 and items 10 to 17 are
            // announced.
            partyRoomsFragment.adapter.notifyItemRangeInserted(lastIndex, partyRoomsFragment.rooms.size() - lastIndex);

            // If the server says page 2, the next loadRooms asks for page 3.
            partyRoomsFragment.currentPage++;
        } else {

            Constants.showToastShort(partyRoomsFragment.context, model.getMsg());
        }

        partyRoomsFragment.swipeRefresh.setRefreshing(false);
        partyRoomsFragment.emptyView.setVisibility(partyRoomsFragment.rooms.size() > 0 ? 8 : 0);
        partyRoomsFragment.loading = false;
    }
}
