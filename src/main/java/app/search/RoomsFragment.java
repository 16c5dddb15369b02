/*
 * Shows live room search results in a two-column grid, one page at a time, with the same flow as
 * the other search tabs. A SEARCH_INITIATED receiver is registered in onCreate and removed in
 * onDestroy. search posts the query for the current page, and LiveRoomsResponseListener fills
 * items. The fragment also owns the activity result launcher that JoinRoomResponseListener uses to
 * open a joined room, and that result goes to SvgaActionHandler.
 */
package app.search;

import app.adapters.RoomSearchListener;
import app.adapters.SearchRoomsAdapter;
import app.chat.MultiCallback;
import app.host.HostActivity;
import app.json.SvgaActionHandler;
import app.privatechat.ChatScrollListener;
import app.receivers.MessageReceiver;
import app.recycler.ItemAnimator;
import androidx.activity.result.ActivityResultLauncher;
import app.util.ConversionUtils;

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
import com.galrirex.app.utils.APIs;

import java.net.URLEncoder;
import java.util.ArrayList;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.activity.result.contract.ActivityResultContracts;

public class RoomsFragment extends Fragment implements RoomSearchListener {

    public Context context;
    public View rootView;
    /**
     * Read by JoinRoomResponseListener.
     */
    public static final int DEFAULT_INDEX = 0;

    public final IntentFilter searchFilter = new IntentFilter();
    public final ArrayList items = new ArrayList<>();

    public TextView emptyView;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public SearchRoomsAdapter adapter;

    public int page = 1;
    public int lastPage = 1;
    public String searchText = "";

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast throws ClassCastException unless the activity is a HostActivity, and the
        // reference is not kept.
        HostActivity host = (HostActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchFilter.addAction("SEARCH_INITIATED");
        // searchReceiver is created by its field initializer before onCreate, so it is ready here;
        // onDestroy unregisters it.
        LocalBroadcastManager.getInstance(context).registerReceiver(searchReceiver, searchFilter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built only once; later calls return the same tree, so the listeners and adapter are not
        // attached twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_rooms, container, false);
            recyclerView = rootView.findViewById(R.id.recyclerView);
            refreshLayout = rootView.findViewById(R.id.refreshLayout);
            emptyView = rootView.findViewById(R.id.empty_view);
            recyclerView.setItemAnimator(new ItemAnimator());
            // Two spans, so rooms appear two per row.
            layoutManager = new GridLayoutManager(requireContext(), 2);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new SearchRoomsAdapter(items, this, requireActivity());
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new ChatScrollListener(this, 3));
            refreshLayout.setOnRefreshListener(new MultiCallback(this, 20));
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(searchReceiver);
        super.onDestroy();
    }

    public void search(String text) {
        // Requires onCreateView to have run so that refreshLayout exists.
        refreshLayout.setRefreshing(true);
        // URL-encoding keeps quotes and spaces from breaking the hand-built JSON; for example, "a
        // b" is sent as "a+b". The URL carries the current page.
        String body = "{\"searchKey\" : \"" + URLEncoder.encode(text) + "\"}";
        ConversionUtils.builderWithDataString(context, 1, body).setUrl(APIs.getSearchRoomsUrl(page)).setResponseHelper(new LiveRoomsResponseListener(this)).execute();
    }

    public final MessageReceiver searchReceiver = new MessageReceiver(this, 19);
    /**
     * Registered during construction, because androidx requires launchers to be registered before
     * the fragment is created; this lets JoinRoomResponseListener launch with it later.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SvgaActionHandler(this, 10));

}
