/*
 * Shows the global room list as a two-column grid, loading it one page at a time from the room
 * list endpoint with type GLOBAL. Swipe refresh and activity results go to HomeResetCallback, and
 * list replies go to HomeLiveRoomsResponseHandler; both are handed this fragment and so share its
 * rooms list, adapter, page counters and loading flag. A room click either opens the publisher's
 * profile or posts a ban check whose reply goes to HomeRoomPasswordResponseHandler with the
 * clicked room. A local broadcast receiver is registered with the view and unregistered in
 * onDestroy.
 */
package app.home;

import static app.network.RequestFactory.build;

import app.adapters.RoomClickListener;
import app.adapters.RoomListAdapter;
import app.json.JsonParser;
import app.profile.OtherProfileFragment;
import app.host.HostActivity;
import app.recycler.ItemAnimator;
import app.recycler.ScrollListener;
import androidx.activity.result.ActivityResultLauncher;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galrirex.app.R;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import java.util.ArrayList;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.activity.result.contract.ActivityResultContracts;

public class GlobalRoomsFragment extends Fragment implements RoomClickListener {
    public static final int DEFAULT_CODE = 0;

    public Context context;
    public HostActivity callbacks;

    /**
     * Backing list the adapter is built on. Keeping it final means the adapter and every handler
     * holding this fragment share one instance, so each change to it must be followed by the
     * matching adapter notify call.
     */
    public final ArrayList<RoomModel> rooms = new ArrayList<>();
    public RoomListAdapter adapter;
    public GridLayoutManager layoutManager;

    public View rootView;

    public RecyclerView roomList;
    public SwipeRefreshLayout swipeRefresh;
    public TextView emptyView;

    /**
     * Next page to request and the last page reported; both start at 1, so the first load asks for
     * page 1.
     */
    public int currentPage = 1, lastPage = 1;

    public boolean loading = false;


    /**
     * Registered in a field initializer so registration happens while the fragment is constructed,
     * before it is created, as the result API requires; results go to a HomeResetCallback holding
     * this fragment.
     */
    public final ActivityResultLauncher launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new HomeResetCallback(this));

    public final IntentFilter filter = new IntentFilter();
    public final HomeRoomJoinReceiver statusReceiver = new HomeRoomJoinReceiver(this);

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // Throws ClassCastException if the hosting activity is not a HostActivity; showMessage and
        // openFragment are later called through this reference.
        this.callbacks = (HostActivity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // rootView is kept, so when the view is created again the same view, adapter, list
        // contents and receiver are reused, and this setup, the first load and the registration
        // run only once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_follow_feeds, container, false);

            filter.addAction("LIVE_ROOM_CLOSED");
            filter.addAction("ACTION_USER_FOLLOW_STATUS_UPDATED");
            filter.addAction("ROOM_JOIN_REQUEST_STATUS");

            swipeRefresh = rootView.findViewById(R.id.swipe_refresh_layout);
            roomList = rootView.findViewById(R.id.rv_rooms);
            emptyView = rootView.findViewById(R.id.fl_empty_view);

            roomList.setItemAnimator(new ItemAnimator());
            adapter = new RoomListAdapter(rooms, this, requireActivity());
            roomList.setAdapter(adapter);

            layoutManager = new GridLayoutManager(requireContext(), 2);
            roomList.setLayoutManager(layoutManager);

            roomList.addOnScrollListener(new ScrollListener(this, 17));

            swipeRefresh.setOnRefreshListener(new HomeResetCallback(this));

            // Must come after swipeRefresh is assigned, since loadRooms turns on its spinner.
            loadRooms();

            // Paired with the unregister in onDestroy.
            LocalBroadcastManager.getInstance(context).registerReceiver(statusReceiver, filter);
        }

        return rootView;
    }

    @Override
    public final void onDestroy() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(statusReceiver);
        super.onDestroy();
    }

    public final void loadRooms() {
        // Marks a request as in flight before it is sent.
        loading = true;

        swipeRefresh.setRefreshing(true);

        // Requests page currentPage of the GLOBAL list with code DEFAULT_CODE and no body; the
        // reply goes to a HomeLiveRoomsResponseHandler holding this fragment.
        build(context, DEFAULT_CODE, null)
                .setUrl(APIs.getRoomList("GLOBAL", currentPage))
                .setResponseHelper(new HomeLiveRoomsResponseHandler(this))
                .execute();

    }

    @Override
    public final void onRoomClick(int position, RoomModel model) {
        // Negative positions, such as -1, are ignored.
        if (position > -1) {
            // Rooms that cannot be joined open the publisher's profile instead
            if (JsonParser.hasChannelName(model, "") || JsonParser.matchesType(model, "DATE")) {
                callbacks.showMessage("User is offline now");
                Fragment otherProfileFragment = new OtherProfileFragment();
                Bundle bundle = new Bundle();
                // OtherProfileFragment reads a UserModel; the publisher's user id is what its profile request needs.
                UserModel publisher = new UserModel();
                publisher.setId(model.getPublisher().getUserId());
                bundle.putSerializable("model", publisher);
                otherProfileFragment.setArguments(bundle);
                callbacks.openFragment(otherProfileFragment, "OTHER_PROFILE_FRAG");
                // Returning here skips the ban check below.
                return;
            }

            // Room and user ids go into the JSON unquoted; for room 42 and user 7 the body is
            // {"roomId": 42, "userId": 7}.
            String checkPayload = "{\"roomId\": " + model.getRoom().getRoomId() + ", \"userId\": " + Constants.getPrefs().getUserModel().getId() + "}";

            // Sent with code 1 and the JSON body; HomeRoomPasswordResponseHandler receives the
            // clicked model along with the reply.
            build(context, 1, checkPayload)
                    .setUrl(APIs.getCheckIfRoomUserBanned())
                    .setResponseHelper(new HomeRoomPasswordResponseHandler(this, model))
                    .execute();
        }
    }
}
