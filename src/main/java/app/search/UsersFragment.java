/*
 * Shows people search results in a list, one page at a time. onCreate registers a receiver for
 * SEARCH_INITIATED broadcasts and onDestroy removes it. search posts the query for the current
 * page, and UsersResponseListener appends each page to items and advances page. The widgets and
 * adapter are built on the first onCreateView and reused afterwards.
 */
package app.search;

import app.adapters.MultiTypeAdapter2;
import app.adapters.RoomHost;
import app.chat.MultiCallback;
import app.host.HostActivity;
import app.privatechat.ChatScrollListener;
import app.receivers.MessageReceiver;
import app.recycler.ItemAnimator;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galrirex.app.R;
import com.galrirex.app.utils.APIs;

import java.net.URLEncoder;
import java.util.ArrayList;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class UsersFragment extends Fragment implements RoomHost {

    public HostActivity host;
    public Context context;
    public View rootView;


    public final IntentFilter searchFilter = new IntentFilter();
    /**
     * Backing list shared with the adapter; UsersResponseListener changes it and then notifies the
     * adapter.
     */
    public final ArrayList items = new ArrayList<>();

    public TextView emptyView;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public MultiTypeAdapter2 adapter;


    public int page = 1;
    public int lastPage = 1;
    public String searchText = "";

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast throws ClassCastException unless the activity is a HostActivity.
        host = (HostActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchFilter.addAction("SEARCH_INITIATED");
        // searchReceiver comes from a field initializer, which runs during construction, so it
        // exists before this registration even though it is declared last.
        LocalBroadcastManager.getInstance(context).registerReceiver(searchReceiver, searchFilter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached view means the scroll and refresh listeners and the adapter are attached
        // once, not on every view recreation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_users, container, false);
            recyclerView = rootView.findViewById(R.id.recyclerView);
            refreshLayout = rootView.findViewById(R.id.refreshLayout);
            emptyView = rootView.findViewById(R.id.empty_view);
            recyclerView.setItemAnimator(new ItemAnimator());
            layoutManager = new LinearLayoutManager(requireContext());
            recyclerView.setLayoutManager(layoutManager);
            adapter = new MultiTypeAdapter2(items, this, requireActivity(), 9);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new ChatScrollListener(this, 1));
            refreshLayout.setOnRefreshListener(new MultiCallback(this, 18));
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(searchReceiver);
        super.onDestroy();
    }

    public void search(String text) {
        // refreshLayout is assigned in onCreateView, so search must not run before it.
        refreshLayout.setRefreshing(true);
        // Encoding the text stops quotes or spaces from breaking the hand-built JSON; for example,
        // "a b" becomes "a+b". The URL uses the current page, which UsersResponseListener moves to
        // the next page after each success.
        String body = "{\"searchKey\" : \"" + URLEncoder.encode(text) + "\"}";
        ConversionUtils.builderWithDataString(context, 1, body).setUrl(APIs.getSearchPeopleUrl(page)).setResponseHelper(new UsersResponseListener(this)).execute();
    }

    public final MessageReceiver searchReceiver = new MessageReceiver(this, 17);
}
