/*
 * Shows a two-column grid of rooms loaded page by page. loadRooms requests currentPage,
 * LiveRoomsResponseHandler fills rooms and advances the page, and LiveRoomsResetCallback restarts
 * from page 1 on pull-to-refresh or a RESULT_OK return from a launched room. Tapping a room either
 * asks the server whether the user may join, with RoomPasswordResponseHandler choosing between
 * opening the room and asking for a password, or shows an offline error and opens the publisher's
 * profile. While the fragment lives, RoomJoinReceiver drops rooms named in join-status or
 * follow-status broadcasts.
 */
package app.home;

import app.host.HostActivity;
import app.recycler.ItemAnimator;
import app.recycler.ScrollListener;
import app.adapters.RoomClickListener;
import app.adapters.RoomListAdapter;
import app.json.JsonParser;
import app.profile.OtherProfileFragment;
import app.util.ConversionUtils;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galrirex.app.models.RoomModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import androidx.activity.result.ActivityResultLauncher;

import java.util.ArrayList;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.activity.result.contract.ActivityResultContracts;

public class LiveRoomsFragment extends Fragment implements RoomClickListener {
    public static final int DEFAULT_FLAG = 0;
    public Context context;
    /**
     * This is the page the next loadRooms asks for. It starts at 1, the handler sets it to the
     * server's page plus one, and the reset callback puts it back to 1.
     */
    public int currentPage = 1;
    public GridLayoutManager layoutManager;
    public TextView emptyView;
    public HostActivity host;
    public SwipeRefreshLayout refreshLayout;
    public View rootView;
    public RoomListAdapter adapter;
    public RecyclerView recyclerView;
    public final ArrayList<RoomModel> rooms = new ArrayList<>();
    public int lastPage = 1;
    /**
     * This is true from the start of loadRooms until either handler callback runs, so it marks a
     * request in flight.
     */
    public boolean loading = false;
    /**
     * RoomJoinReceiver acts only on the follow-status and join-status actions, so a
     * LIVE_ROOM_CLOSED broadcast reaches it and is ignored.
     */
    public final IntentFilter filter = new IntentFilter();
    public final RoomJoinReceiver receiver = new RoomJoinReceiver(this);

    /**
     * registerForActivityResult must be called before the fragment is created, which this field
     * initializer satisfies. Results go to LiveRoomsResetCallback.
     */
    public final ActivityResultLauncher launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new LiveRoomsResetCallback(this));

    @Override
    public final void onAttach(Context c) {
        super.onAttach(c);
        this.context = c;
        this.host = (HostActivity) c;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs once, so later calls return the cached view without another load or another
        // receiver registration.
        if (rootView == null) {
            rootView = inflater.inflate(2131558555, container, false);

            filter.addAction("LIVE_ROOM_CLOSED");
            filter.addAction("ACTION_USER_FOLLOW_STATUS_UPDATED");
            filter.addAction("ROOM_JOIN_REQUEST_STATUS");

            refreshLayout = rootView.findViewById(2131362986);
            recyclerView = rootView.findViewById(2131362794);
            emptyView = rootView.findViewById(2131362634);

            recyclerView.setItemAnimator(new ItemAnimator());
            adapter = new RoomListAdapter(rooms, this, requireActivity());
            recyclerView.setAdapter(adapter);
            // Two spans place two rooms in each row.
            layoutManager = new GridLayoutManager(requireContext(), 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addOnScrollListener(new ScrollListener(this, 16));

            refreshLayout.setOnRefreshListener(new LiveRoomsResetCallback(this));

            // The first load asks for page 1, the initial value of currentPage.
            loadRooms();

            LocalBroadcastManager.getInstance(context)
                    .registerReceiver(this.receiver, filter);
        }
        return rootView;
    }

    @Override
    public final void onDestroy() {
        // This undoes the registration made in onCreateView.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public final void onRoomClick(int position, RoomModel model) {
        // Positions below zero, such as RecyclerView.NO_POSITION (-1), are ignored.
        if (position > -1) {

            // Ask the server whether the user may join before opening the room
            if (!JsonParser.hasChannelName(model, "")
                    && !JsonParser.isScheduled(model, "DATE")) {
                // The request body is JSON built by hand from the numeric room and user ids, for
                // example {"roomId": 12, "userId": 7}.
                ConversionUtils
                        .builderWithDataString(context, 1, "{\"roomId\": " + model.getRoom().getRoomId() + ", " +
                                "\"userId\": " + Constants.getPrefs().getUserModel().getId() + "}")
                        .setUrl(APIs.getCheckIfRoomUserBanned())
                        .setResponseHelper(new RoomPasswordResponseHandler(this, model))
                        .execute();
            } else {
                // When the channel-name or schedule check decides the room cannot be joined, the
                // user sees an offline error and the publisher's profile opens instead.
                host.showError("User is offline now");
                Fragment fragment = new OtherProfileFragment();
                Bundle args = new Bundle();
                // OtherProfileFragment reads a UserModel; the publisher's user id is what its profile request needs.
                UserModel publisher = new UserModel();
                publisher.setId(model.getPublisher().getUserId());
                args.putSerializable("model", publisher);
                fragment.setArguments(args);
                host.addFragment(fragment, "OTHER_PROFILE_FRAG");
            }

        }
    }

    /**
     * The request is marked in flight and the spinner is shown before sending, and
     * LiveRoomsResponseHandler clears both. With currentPage 3, the followings-rooms URL is built
     * for page 3.
     */
    public final void loadRooms() {
        loading = true;
        refreshLayout.setRefreshing(true);

        ConversionUtils
                .builderWithDataString(context, 0, null)
                .setUrl(APIs.getFollowingsRoomsUrlMain(currentPage))
                .setResponseHelper(new LiveRoomsResponseHandler(this))
                .execute();
    }
}
