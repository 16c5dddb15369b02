/*
 * Resets paging to page 1 and reloads the PK room list on swipe refresh, and whenever an activity
 * started through the fragment's launcher returns RESULT_OK.
 */
package app.home;

import static android.app.Activity.RESULT_OK;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class PkRefreshHandler implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {
    public final PkRoomsFragment owner;

    public PkRefreshHandler(PkRoomsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object obj) {
        final ActivityResult result = (ActivityResult) obj;
        if (result.getResultCode() == RESULT_OK) {
            // Both counters go back to 1, so loadRooms requests the first page and the response
            // handler clears the old rows when the server reports page 1.
            owner.currentPage = owner.lastPage = 1;
            owner.loadRooms();
        }
    }

    @Override
    public final void onRefresh() {
        owner.currentPage = owner.lastPage = 1;
        owner.loadRooms();
    }
}
