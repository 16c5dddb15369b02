/*
 * Applies one page of the PK room list reply to PkRoomsFragment. Status 1 replaces the rows when
 * the server reports page 1, appends them otherwise, and advances currentPage, while any other
 * status toasts the server message. Every path, network failure included, ends in finishLoading.
 */
package app.home;

import app.json.JsonParser;

import com.galrirex.app.models.ResponseModels.LiveRoomsResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

public final class PkRoomsResponseHandler implements VolleyHelper.OnResponseHelper {
    public final PkRoomsFragment owner;

    public PkRoomsResponseHandler(PkRoomsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(String str) {
        final PkRoomsFragment pkRoomsFragment = owner;
        PkRoomsFragment.finishLoading(owner);
        pkRoomsFragment.callbacks.showMessage(str);
    }

    @Override
    public final void onSuccess(String str) {
        final LiveRoomsResponseModel model = (LiveRoomsResponseModel) JsonParser.fromJson(LiveRoomsResponseModel.class, str);
        final PkRoomsFragment pkRoomsFragment = owner;

        if (model.getStatus() == 1) {

            pkRoomsFragment.currentPage = model.getPayload().getRoomData().getCurrentPage();
            pkRoomsFragment.lastPage = model.getPayload().getRoomData().getLastPage();

            // Removal is announced before the clear so the adapter is told the old count; for
            // example, 12 rows give notifyItemRangeRemoved(0, 12).
            if (pkRoomsFragment.currentPage == 1) {
                pkRoomsFragment.adapter.notifyItemRangeRemoved(0, pkRoomsFragment.rooms.size());
                pkRoomsFragment.rooms.clear();
            }

            final int lastIndex = pkRoomsFragment.rooms.size();
            pkRoomsFragment.rooms.addAll(model.getPayload().getRoomData().getRoomList());

            Constants.logData("PK", model.getPayload().getRoomData().getRoomList().toString());

            // With 12 rows before and 6 new, this announces 6 items starting at index 12.
            pkRoomsFragment.adapter.notifyItemRangeInserted(lastIndex, pkRoomsFragment.rooms.size() - lastIndex);

            // A server page of 3 becomes 4 for the next loadRooms.
            pkRoomsFragment.currentPage++;
        } else {

            Constants.showToastShort(pkRoomsFragment.context, model.getMsg());
        }

        PkRoomsFragment.finishLoading(pkRoomsFragment);
    }
}
