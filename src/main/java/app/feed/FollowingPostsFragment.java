/*
 * Shows posts from followed users in a pull-to-refresh list, loaded one page at a time.
 * onCreateView builds the views once and wires a FollowingAdapter over posts, a ScrollListener and
 * a FollowingFeedListener. It then starts the first load and registers the profile-update
 * receiver. loadFollowingPosts requests the page held in currentPage, and
 * FollowingPostsResponseHandler writes the paging fields back, edits posts and notifies the
 * adapter. The public fields are the state these helper classes share with the fragment. onAttach
 * has to run before onCreateView, because context is used for the request and for the receiver.
 */
package app.feed;

import app.adapters.FollowingActionListener;
import app.adapters.FollowingAdapter;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.galrirex.app.R;
import com.galrirex.app.models.PostModel;
import com.galrirex.app.models.ReportReasonModel;
import com.galrirex.app.utils.APIs;

import app.host.HostActivity;

import app.network.RequestFactory;

import app.receivers.MessageReceiver;

import app.recycler.ListItemAnimator;
import app.recycler.ScrollListener;

import java.util.ArrayList;

public class FollowingPostsFragment extends Fragment implements FollowingActionListener {

    public HostActivity hostCallbacks;
    public Context context;
    public View rootView;
    public LinearLayout emptyView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public FollowingAdapter adapter;
    public LinearLayoutManager layoutManager;

    /**
     * The adapter holds this list, and the handlers change it in place and then send matching
     * notify calls.
     */
    public final ArrayList<PostModel> posts = new ArrayList<>();
    /**
     * Starts empty in the constructor; FollowingFeedListener changes the selection flags on its
     * entries.
     */
    public final ArrayList<ReportReasonModel> reportReasons;

    /**
     * Next page to request: the response handler copies the server's page number here and then
     * adds one, so after page 1 loads it holds 2.
     */
    public int currentPage = 1;
    /**
     * Last page number as reported by the latest successful response.
     */
    public int lastPage = 1;
    public static final int DEFAULT_POSITION = 0;

    /**
     * MessageReceiver kind 7 loads the feed again from page 1. Like Followings' receiver it listens
     * for PROFILE_DATA_UPDATED (sent once a follow or unfollow has refreshed the profile), from
     * the first view until the fragment goes.
     */
    public final MessageReceiver profileUpdateReceiver = new MessageReceiver(this, 7);

    public FollowingPostsFragment() {
        reportReasons = new ArrayList<>();
        new MessageReceiver(this, 7);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // Throws ClassCastException unless the hosting activity is a HostActivity.
        hostCallbacks = (HostActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept when the view is recreated, so setup, the first load and the receiver
        // registration each run once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_generic_swipe_list, container, false);
            swipeRefreshLayout = rootView.findViewById(R.id.swipeLayout);
            emptyView = rootView.findViewById(R.id.llEmptyView);
            recyclerView = rootView.findViewById(R.id.rvGenericList);
            recyclerView.setItemAnimator(new ListItemAnimator());
            adapter = new FollowingAdapter(posts, this, requireActivity());
            recyclerView.setAdapter(adapter);
            layoutManager = new LinearLayoutManager(requireContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addOnScrollListener(new ScrollListener(this, 13));
            swipeRefreshLayout.setOnRefreshListener(new FollowingFeedListener(this));
            loadFollowingPosts();
            // The matching unregister is in onDestroy rather than onDestroyView, because the
            // registration happens only once.
            LocalBroadcastManager.getInstance(context).registerReceiver(profileUpdateReceiver, new IntentFilter("PROFILE_DATA_UPDATED"));
        }
        return rootView;
    }

    public final void loadFollowingPosts() {
        // Both response callbacks turn the spinner off again.
        swipeRefreshLayout.setRefreshing(true);
        // The URL is built from currentPage, so callers set that field first; a refresh sets it to
        // 1.
        String url = APIs.getFollowingUserPostsUrl(currentPage);

        RequestFactory.builderWithDataString(context, Request.Method.GET, null)
                .setUrl(url)
                .setResponseHelper(new FollowingPostsResponseHandler(this))
                .execute();
    }

    @Override
    public void onDestroy() {
        // Uses the context stored in onAttach.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(profileUpdateReceiver);
        super.onDestroy();
    }
}
