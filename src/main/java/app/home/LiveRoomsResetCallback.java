package app.home;

import refresh.ActionCallback;
import app.result.ActivityResult;
import app.result.ActivityResultListener;

public final class LiveRoomsResetCallback implements ActionCallback, ActivityResultListener {
    public final LiveRoomsFragment owner;

    public LiveRoomsResetCallback(LiveRoomsFragment liveRoomsFragment) {
        this.owner = liveRoomsFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = LiveRoomsFragment.DEFAULT_FLAG;
        LiveRoomsFragment liveRoomsFragment = owner;
        liveRoomsFragment.getClass();
        // -1 is Activity.RESULT_OK. Any other result leaves the list as it is.
        if (((ActivityResult) obj).resultCode == -1) {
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
