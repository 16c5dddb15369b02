/*
 * Shows post search results in a list, one page at a time. A local broadcast receiver, registered
 * in onCreate and removed in onDestroy, reacts to search broadcasts. search posts the query for
 * the current page, and PostsResponseListener fills items and advances page. The view tree,
 * adapter and listeners are built once and reused, and the fragment also serves as the adapter's
 * PostActionListener.
 */
package app.search;

import app.adapters.PostActionListener;
import app.adapters.PostsAdapter;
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

public class PostsFragment extends Fragment implements PostActionListener {

    public HostActivity host;
    public Context context;
    public View rootView;

    /**
     * Listens only for the SEARCH_INITIATED action added in onCreate.
     */
    public final IntentFilter searchFilter = new IntentFilter();
    /**
     * Shared with the adapter and changed by the response listeners, which notify the adapter
     * after each change.
     */
    public final ArrayList items = new ArrayList<>();

    public TextView emptyView;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public PostsAdapter adapter;

    public int page = 1;
    public int lastPage = 1;
    public String searchText = "";

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // Fails with ClassCastException unless the hosting activity is a HostActivity;
        // LikeResponseListener reports messages through this reference.
        host = (HostActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchFilter.addAction("SEARCH_INITIATED");
        // searchReceiver is set by a field initializer, so it already exists here even though it
        // is declared further down. onDestroy unregisters it, matching this call.
        LocalBroadcastManager.getInstance(context).registerReceiver(searchReceiver, searchFilter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept from the first call, so a recreated view reuses the same widgets, adapter and
        // scroll and refresh listeners instead of adding duplicates.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_posts, container, false);
            recyclerView = rootView.findViewById(R.id.recyclerView);
            refreshLayout = rootView.findViewById(R.id.refreshLayout);
            emptyView = rootView.findViewById(R.id.empty_view);
            recyclerView.setItemAnimator(new ItemAnimator());
            layoutManager = new LinearLayoutManager(requireContext());
            recyclerView.setLayoutManager(layoutManager);
            adapter = new PostsAdapter(items, this, requireActivity());
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new ChatScrollListener(this, 2));
            refreshLayout.setOnRefreshListener(new MultiCallback(this, 19));
        }
        return rootView;
    }

    public final MessageReceiver searchReceiver = new MessageReceiver(this, 18);

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(searchReceiver);
        super.onDestroy();
    }

    public void search(String text) {
        // Needs onCreateView to have run, since refreshLayout is set there.
        refreshLayout.setRefreshing(true);
        // The text is URL-encoded before it goes into the JSON string, so quotes and spaces cannot
        // break it; for example, "a b" becomes "a+b". The request asks for the current page field.
        String body = "{\"searchKey\" : \"" + URLEncoder.encode(text) + "\"}";
        ConversionUtils.builderWithDataString(context, 1, body).setUrl(APIs.getSearchPostsUrl(page)).setResponseHelper(new PostsResponseListener(this)).execute();
    }
}
