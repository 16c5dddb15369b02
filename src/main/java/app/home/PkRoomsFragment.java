/*
 * Shows PK rooms as a two-column grid loaded page by page from the PK room list endpoint. The view
 * is inflated by hand into a MentionDialogBinding that holds the root refresh layout, the empty
 * text and the list, and every later step reaches those views through that binding.
 * PkRoomsResponseHandler fills the shared rooms list and page counters and ends through
 * finishLoading. PkRefreshHandler reloads from page 1, PkRoomJoinReceiver rebinds rows on local
 * broadcasts, and a room click posts a ban check answered by PkJoinCheckHandler.
 */
package app.home;

import static app.network.RequestFactory.build;

import app.adapters.RoomClickListener;
import app.adapters.RoomListAdapter;
import app.databinding.MentionDialogBinding;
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

public class PkRoomsFragment extends Fragment implements RoomClickListener {
    public static final int DEFAULT_CODE = 0;

    /**
     * Null until the first onCreateView; loadRooms and finishLoading dereference it, so neither
     * may run before the view is built.
     */
    public MentionDialogBinding binding;

    public Context context;
    public HostActivity callbacks;

    public final ArrayList<RoomModel> rooms = new ArrayList<>();

    public RoomListAdapter adapter;

    public GridLayoutManager layoutManager;

    /**
     * Next page to request and the server's last page; the response handler overwrites currentPage
     * and adds one.
     */
    public int currentPage = 1, lastPage = 1;

    public boolean loading = false;

    /**
     * Registered at construction, before the fragment is created, as the result API requires;
     * results go to PkRefreshHandler.
     */
    public final ActivityResultLauncher launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new PkRefreshHandler(this)
    );

    public final IntentFilter filter = new IntentFilter();
    public final PkRoomJoinReceiver statusReceiver = new PkRoomJoinReceiver(this);

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.callbacks = (HostActivity) context;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the two actions PkRoomJoinReceiver acts on are listened for; the filter must be
        // filled before onCreateView registers it.
        filter.addAction("ACTION_USER_FOLLOW_STATUS_UPDATED");
        filter.addAction("ROOM_JOIN_REQUEST_STATUS");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // binding also serves as the built-once flag: setup, the first load and the registration
        // run once per instance, and later calls return the same root.
        if (binding == null) {
            // Inflated with no parent, using the fragment's own inflater rather than the one
            // passed in.
            View view = getLayoutInflater().inflate(2131558579, null, false);
            // missingId tracks which lookup failed. It starts as the empty text's id and moves to
            // rv_rooms only once the text is found, so a missing text reports the text's name and
            // a missing list reports rv_rooms.
            int missingId = 2131362630;
            TextView emptyText = (TextView) view.findViewById(2131362630);
            RecyclerView roomList = null;
            if (emptyText != null) {
                missingId = R.id.rv_rooms;
                roomList = (RecyclerView) view.findViewById(R.id.rv_rooms);
            }
            // A null roomList covers both failures, since the list is looked up only when the text
            // exists.
            if (roomList == null) {
                // Report the first required child view that could not be found
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // The layout's root view is itself the refresh layout, and it is passed to the binding
            // as both root and swipeRefresh.
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) view;
            binding = new MentionDialogBinding(swipeRefresh, emptyText, roomList, swipeRefresh, 22);

            adapter = new RoomListAdapter(rooms, this, requireActivity());
            roomList.setAdapter(adapter);

            layoutManager = new GridLayoutManager(requireContext(), 2);
            ((RecyclerView) binding.roomList).setLayoutManager(layoutManager);

            ((RecyclerView) binding.roomList).addOnScrollListener(new ScrollListener(this, 19));

            ((SwipeRefreshLayout) binding.swipeRefresh).setOnRefreshListener(new PkRefreshHandler(this));

            // Runs after the binding is assigned, since loadRooms reaches the spinner through it.
            loadRooms();

            LocalBroadcastManager.getInstance(context).registerReceiver(statusReceiver, filter);
        }

        SwipeRefreshLayout root;
        // Both cases take binding.root, so the same refresh layout is returned whichever variant
        // the binding holds.
        switch (binding.variant) {
            case 21:
                root = (SwipeRefreshLayout) binding.root;
                break;
            default:
                root = (SwipeRefreshLayout) binding.root;
                break;
        }
        return root;
    }

    @Override
    public final void onDestroy() {
        // Pairs with the registration done on the first onCreateView.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(statusReceiver);
        super.onDestroy();
    }

    public final void loadRooms() {
        loading = true;
        ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(true);

        // Asks for page currentPage with no body; a new PkRoomsResponseHandler takes the reply.
        build(context, DEFAULT_CODE, null)
                .setUrl(APIs.getPkRoomListUrl(currentPage))
                .setResponseHelper(new PkRoomsResponseHandler(this))
                .execute();
    }

    /**
     * Shared end step for both success and failure replies: stops the spinner, shows the empty
     * text only while rooms is empty, and clears loading.
     */
    public static void finishLoading(PkRoomsFragment fragment) {

        ((SwipeRefreshLayout) fragment.binding.swipeRefresh).setRefreshing(false);
        ((TextView) fragment.binding.emptyText).setVisibility(!fragment.rooms.isEmpty() ? View.GONE : View.VISIBLE);
        fragment.loading = false;
    }

    @Override
    public final void onRoomClick(int position, RoomModel model) {
        // Negative positions such as -1 are skipped.
        if (position > -1) {

            // Ids go in unquoted: room 42 and user 7 give {"roomId": 42, "userId": 7}.
            String checkPayload = "{\"roomId\": " + model.getRoom().getRoomId() + ", \"userId\": " + Constants.getPrefs().getUserModel().getId() + "}";
            // Sent with code 1; PkJoinCheckHandler gets the reply together with the clicked room.
            build(context, 1, checkPayload)
                    .setUrl(APIs.getCheckIfRoomUserBanned())
                    .setResponseHelper(new PkJoinCheckHandler(this, model))
                    .execute();
        }
    }
}
