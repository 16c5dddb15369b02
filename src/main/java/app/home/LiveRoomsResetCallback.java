/*
 * Restarts LiveRoomsFragment's room list from page 1, both on pull-to-refresh and when the room
 * activity started through its launcher returns RESULT_OK (-1). Because loadRooms requests
 * currentPage, the next request fetches page 1, and LiveRoomsResponseHandler then clears the list
 * before adding it.
 */
package app.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class LiveRoomsResetCallback implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {
    public final LiveRoomsFragment owner;

    public LiveRoomsResetCallback(LiveRoomsFragment liveRoomsFragment) {
        this.owner = liveRoomsFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = LiveRoomsFragment.DEFAULT_FLAG;
        LiveRoomsFragment liveRoomsFragment = owner;
        liveRoomsFragment.getClass();
        // Canceled and any other result codes leave the list untouched.
        if (((ActivityResult) obj).getResultCode() == -1) {
            liveRoomsFragment.lastPage = 1;
            liveRoomsFragment.currentPage = 1;
            liveRoomsFragment.loadRooms();
        }
    }

    @Override
    public final void onRefresh() {
        LiveRoomsFragment liveRoomsFragment = this.owner;
        liveRoomsFragment.currentPage = 1;
        liveRoomsFragment.lastPage = 1;
        liveRoomsFragment.loadRooms();
    }
}
