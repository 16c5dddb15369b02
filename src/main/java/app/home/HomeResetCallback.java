/*
 * Restarts GlobalRoomsFragment's room list from page 1, both on pull-to-refresh and when an
 * activity started for a result returns RESULT_OK (-1). Resetting both page fields before
 * loadRooms makes the new request begin a fresh list.
 */
package app.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class HomeResetCallback implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {
    public final GlobalRoomsFragment owner;

    public HomeResetCallback(GlobalRoomsFragment globalRoomsFragment) {
        this.owner = globalRoomsFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = GlobalRoomsFragment.DEFAULT_CODE;
        GlobalRoomsFragment globalRoomsFragment = owner;
        globalRoomsFragment.getClass();
        // Canceled and any other result codes leave the list as it is.
        if (((ActivityResult) obj).getResultCode() == -1) {
            globalRoomsFragment.lastPage = 1;
            globalRoomsFragment.currentPage = 1;
            globalRoomsFragment.loadRooms();
        }
    }

    @Override
    public final void onRefresh() {
        GlobalRoomsFragment globalRoomsFragment = this.owner;
        globalRoomsFragment.currentPage = 1;
        globalRoomsFragment.lastPage = 1;
        globalRoomsFragment.loadRooms();
    }
}
