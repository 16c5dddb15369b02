/*
 * Shows the party room list as a two-column grid, fed page by page from the room list endpoint
 * with type PARTY. PartyRoomsResponseHandler writes each page into the shared rooms list and page
 * counters. PartyRefreshHandler resets to page 1 on swipe refresh or on a successful activity
 * result, and PartyRoomJoinReceiver rebinds rows on local broadcasts. A room click posts a ban
 * check, whose reply PartyJoinCheckHandler turns into a password dialog or a LiveRoom launch.
 */
package app.home;

import static app.network.RequestFactory.build;

import app.adapters.RoomClickListener;
import app.adapters.RoomListAdapter;
import app.host.HostActivity;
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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galrirex.app.R;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import java.util.ArrayList;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.activity.result.contract.ActivityResultContracts;

public class PartyRoomsFragment extends Fragment implements RoomClickListener {
    public static final int DEFAULT_CODE = 0;

    public View rootView;

    public Context context;
    public HostActivity callbacks;

    /**
     * Shared with the adapter, PartyRoomsResponseHandler and PartyRoomJoinReceiver, which read and
     * change it directly.
     */
    public final ArrayList<RoomModel> rooms = new ArrayList<>();
    public RoomListAdapter adapter;
    public RecyclerView roomList;
    public GridLayoutManager layoutManager;
    public SwipeRefreshLayout swipeRefresh;
    public TextView emptyView;

    /**
     * currentPage is the next page to request; the response handler overwrites it with the
     * server's page and adds one.
     */
    public int currentPage = 1, lastPage = 1;

    /**
     * True from loadRooms until the response handler's success or failure path clears it.
     */
    public boolean loading = false;

    /**
     * Registered in a field initializer so it is in place before the fragment is created, as the
     * result API requires.
     */
    public final ActivityResultLauncher launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new PartyRefreshHandler(this)
    );

public final PartyRoomJoinReceiver statusReceiver =new PartyRoomJoinReceiver (this);

    /**
     * Its actions are added in onCreate, which runs before onCreateView registers the receiver
     * with this filter.
     */
    public final IntentFilter filter = new IntentFilter();

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.callbacks = (HostActivity) context;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filter.addAction("LIVE_ROOM_CLOSED");
        filter.addAction("ACTION_USER_FOLLOW_STATUS_UPDATED");
        filter.addAction("ROOM_JOIN_REQUEST_STATUS");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreation, so setup, the first load and the receiver
        // registration run once per fragment instance, and the list survives returning to this
        // fragment.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_azure_feeds, container, false);

            swipeRefresh = rootView.findViewById(R.id.swipe_refresh_layout);
            roomList = rootView.findViewById(R.id.rv_rooms);
            emptyView = rootView.findViewById(2131362633);

            adapter = new RoomListAdapter(rooms, this, requireActivity());
            roomList.setAdapter(adapter);

            layoutManager = new GridLayoutManager(requireContext(), 2);
            roomList.setLayoutManager(layoutManager);

            roomList.addOnScrollListener(new ScrollListener(this, 18));

            swipeRefresh.setOnRefreshListener(new PartyRefreshHandler(this));

            // Called after swipeRefresh is assigned, since loadRooms starts its spinner.
            loadRooms();

            LocalBroadcastManager.getInstance(context).registerReceiver(statusReceiver, filter);
        }

        return rootView;
    }

    @Override
    public final void onDestroy() {
        // Matches the registration made on the first onCreateView.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(statusReceiver);
        super.onDestroy();
    }

    public final void loadRooms() {
        swipeRefresh.setRefreshing(true);
        loading = true;

        // Asks for page currentPage of the PARTY list with no body; each reply, success or
        // failure, is handled by a new PartyRoomsResponseHandler.
        build(context, DEFAULT_CODE, null)
                .setUrl(APIs.getRoomList("PARTY", currentPage))
                .setResponseHelper(new PartyRoomsResponseHandler(this))
                .execute();
    }

    @Override
    public final void onRoomClick(int position, RoomModel model) {
        // Skips negative positions such as -1.
        if (position > -1) {

            // Ids are inserted unquoted, so room 42 and user 7 give {"roomId": 42, "userId": 7}.
            String checkPayload = "{\"roomId\": " + model.getRoom().getRoomId() + ", \"userId\": " + Constants.getPrefs().getUserModel().getId() + "}";
            // Posted with code 1; the reply and the clicked room go to PartyJoinCheckHandler.
            build(context, 1, checkPayload)
                    .setUrl(APIs.getCheckIfRoomUserBanned())
                    .setResponseHelper(new PartyJoinCheckHandler(this, model))
                    .execute();
        }
    }
}
