/*
 * Lists live rooms of followed users in a two-column grid, page by page, with pull-to-refresh and
 * an empty panel. loadRooms requests the current page, and RoomsLoadCallback fills the shared
 * rooms list and then calls finishLoading. Tapping a room sends a server check handled by
 * RoomBannedCheckCallback, which opens the room through activityLauncher. RoomJoinRequestReceiver
 * refreshes single rows when local broadcasts arrive; it is registered once in onCreateView and
 * unregistered in onDestroy.
 */
package app.leaderboard;

import app.json.SvgaActionHandler;
import app.recycler.ScrollListener;
import app.adapters.RoomClickListener;
import app.adapters.RoomListAdapter;
import app.databinding.MentionDialogBinding;
import app.network.RequestFactory;
import app.chat.MultiCallback;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import java.util.ArrayList;

public class LiveRoomsOfFollowingsFragment extends Fragment implements RoomClickListener {


    public Context context;
    public MentionDialogBinding viewBinding;


    public String roomType = "";
    /**
     * Final and handed to the adapter. RoomsLoadCallback clears or appends to it and
     * RoomJoinRequestReceiver reads it, so the list object is never replaced.
     */
    public final ArrayList<RoomModel> rooms;
    public RoomListAdapter roomsAdapter;
    public GridLayoutManager roomsLayoutManager;
    /**
     * currentPage is the next page to request. RoomsLoadCallback sets both values from the
     * response and then advances currentPage by one.
     */
    public int currentPage = 1, lastPage = 1;
    /**
     * True from loadRooms until finishLoading runs after either a response or a failure.
     */
    public boolean loading = false;

    public final IntentFilter updateFilter = new IntentFilter();
    public final RoomJoinRequestReceiver updateReceiver = new RoomJoinRequestReceiver(this);

    public final static int initialTab = 0;


    public LiveRoomsOfFollowingsFragment() {
        rooms = new ArrayList<>();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // roomType stays empty when there are no arguments. If the arguments lack the key it
        // becomes null, and either value goes into the rooms URL.
        if (getArguments() != null) {
            roomType = getArguments().getString("roomType");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // viewBinding is kept, so the layout, filter actions, receiver registration and first load
        // are set up once per instance. Later calls return the same root.
        if (viewBinding == null) {
            // Bind the inflated layout, failing like a generated view binding when a view is missing
            View view = inflater.inflate(2131558561, null, false);
            View emptyPanel = view.findViewById(2131362626);
            if (emptyPanel == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362626)));
            }
            ImageView emptyIcon = (ImageView) emptyPanel.findViewById(2131362627);
            if (emptyIcon == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(emptyPanel.getResources().getResourceName(2131362627)));
            }
            LinearLayout emptyLayout = (LinearLayout) emptyPanel;
            TextView emptyText = (TextView) emptyPanel.findViewById(2131362629);
            if (emptyText == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(emptyPanel.getResources().getResourceName(2131362629)));
            }
            // Inner binding for the empty panel. The panel layout fills both the root and second
            // slots, and finishLoading reads the second slot back as a LinearLayout.
            MentionDialogBinding emptyBinding = new MentionDialogBinding(emptyLayout, emptyIcon, emptyLayout, emptyText, 24);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(2131362869);
            if (recyclerView == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362869)));
            }
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view;
            // Outer binding: first holds the empty-panel binding, second the grid and third the
            // refresh layout. This matches the casts below and in finishLoading.
            viewBinding = new MentionDialogBinding(refreshLayout, emptyBinding, recyclerView, refreshLayout, 21);

            // The receiver is registered for all three actions, but it acts only on the
            // follow-status and join-request ones.
            updateFilter.addAction("LIVE_ROOM_CLOSED");
            updateFilter.addAction("ACTION_USER_FOLLOW_STATUS_UPDATED");
            updateFilter.addAction("ROOM_JOIN_REQUEST_STATUS");

            ((RecyclerView) viewBinding.second).setAdapter(roomsAdapter = new RoomListAdapter(rooms, this, requireActivity()));
            ((RecyclerView) viewBinding.second).setLayoutManager(roomsLayoutManager = new GridLayoutManager(requireContext(), 2));
            ((RecyclerView) viewBinding.second).addOnScrollListener(new ScrollListener(this, 24));

            ((SwipeRefreshLayout) viewBinding.third).setOnRefreshListener(new MultiCallback(this, 6));
            // The first page is requested only after the adapter exists, because the callback
            // notifies it.
            loadRooms();
            LocalBroadcastManager.getInstance(context).registerReceiver(updateReceiver, updateFilter);
        }
        return (SwipeRefreshLayout) viewBinding.root;
    }

    @Override
    public void onRoomClick(int position, RoomModel room) {

        // A position of -1 is ignored. The body is built by string concatenation, so the room id
        // and user id appear as raw JSON values.
        if (position > -1) {
            String requestPayload = "{\"roomId\": " + room.getRoom().getRoomId() + ", \"userId\": " + Constants.getPrefs().getUserModel().getId() + "}";
            RequestFactory.builderWithDataString(context, Request.Method.POST, requestPayload)
                    .setUrl(APIs.getCheckIfRoomUserBanned())
                    .setResponseHelper(new RoomBannedCheckCallback(this, room))
                    .execute();
        }
    }

    public final void loadRooms() {
        // Set before the request so the flag and the spinner stay on until finishLoading.
        loading = true;
        ((SwipeRefreshLayout) viewBinding.third).setRefreshing(true);
        RequestFactory.builderWithDataString(context, Request.Method.GET, null)
                .setUrl(APIs.getFollowingsRoomsUrl(roomType, currentPage))
                .setResponseHelper(new RoomsLoadCallback(this))
                .execute();
    }


    /**
     * Called from both callback paths. It shows the empty panel only when rooms is still empty.
     */
    public static void finishLoading(LiveRoomsOfFollowingsFragment fragment) {
        ((SwipeRefreshLayout) fragment.viewBinding.third).setRefreshing(false);
        ((LinearLayout) ((MentionDialogBinding) fragment.viewBinding.first).second).setVisibility(fragment.rooms.size() > 0 ? View.GONE : View.VISIBLE);
        fragment.loading = false;
    }

    @Override
    public void onDestroy() {
        // Matches the single registration made in onCreateView.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(updateReceiver);
        super.onDestroy();
    }


    /**
     * Registered by a field initializer, before the fragment is created, as
     * registerForActivityResult requires. RoomBannedCheckCallback launches the room through it.
     */
    public final ActivityResultLauncher<Intent> activityLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SvgaActionHandler(this, 5));

}
