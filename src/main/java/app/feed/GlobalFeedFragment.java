/*
 * Keeps one view tree and one post list for the fragment's whole life and loads posts a page at a
 * time into a three-column grid. The list object is shared with the adapter and the response
 * handler. Loading happens on first view creation, on scrolling to the bottom, and on
 * pull-to-refresh. The refresh spinner doubles as the flag that a request is in flight.
 */
package app.feed;

import app.adapters.ItemActionCallback;
import app.adapters.SquarePostAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.galrirex.app.R;
import com.galrirex.app.models.PostModel;
import com.galrirex.app.models.ReportReasonModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import app.host.HostActivity;
import app.posts.AddPostFragment;
import app.network.RequestFactory;

import java.util.ArrayList;

/**
 * Global-feed tab of HomeTabsFragment: every user's posts as a paged grid of squares
 * (SquarePostAdapter, whose clicks PostActionClickListener2 sends back here) with
 * pull-to-refresh. GlobalPostsResponseHandler fills the list, GlobalFeedListener refreshes it and
 * keeps the report-reason selection, and MultiActionClickListener sends the report. Its new-post
 * button opens AddPostFragment.
 */
public class GlobalFeedFragment extends Fragment implements ItemActionCallback {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Set in onAttach; attaching to an activity that is not a HostActivity throws
     * ClassCastException there.
     */
    public HostActivity hostActivity;
    public Context context;
    public View rootView;
    public LinearLayout emptyView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public SquarePostAdapter adapter;

    /** Shared with the adapter and the response handler, so it is only changed in place. */
    public final ArrayList<PostModel> posts = new ArrayList<>();
    public final ArrayList<ReportReasonModel> reportReasons = new ArrayList<>();

    /** The next page to request; the response handler moves it on and a refresh resets it. */
    public int currentPage = 1;
    /**
     * Compared with currentPage before each scroll load. With lastPage 3, once currentPage reaches
     * 4 the check 4 <= 3 fails and no more pages are requested.
     */
    public int lastPage = 1;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        hostActivity = (HostActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once. When the fragment's view is recreated, the same tree is
        // returned, so the grid, its adapter and the loaded posts survive, and no new first load
        // starts.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_global_feed, container, false);
            swipeRefreshLayout = rootView.findViewById(R.id.swipeLayout);
            emptyView = rootView.findViewById(R.id.llEmptyView);
            recyclerView = rootView.findViewById(R.id.rvGenericList);
            adapter = new SquarePostAdapter(posts, this, requireActivity());
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            // The next page loads when the grid can scroll no further down.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                    // dy > 0 limits loading to downward scrolls. The isRefreshing check keeps a
                    // second request from starting while one is in flight, since loadGlobalPosts
                    // turns the spinner on.
                    if (dy > 0 && !view.canScrollVertically(1) && currentPage <= lastPage
                            && !swipeRefreshLayout.isRefreshing()) {
                        loadGlobalPosts();
                    }
                }
            });
            swipeRefreshLayout.setOnRefreshListener(new GlobalFeedListener(this));
            // The new-post button opens the post editor (AddPostFragment), which nothing else opens.
            rootView.findViewById(R.id.addPostButton).setOnClickListener(v -> hostActivity.loadFragment(new AddPostFragment(), Constants.ADD_POST));
            loadGlobalPosts();
        }
        return rootView;
    }

    /** Requests page currentPage of all posts; the response handler stops the spinner. */
    public final void loadGlobalPosts() {
        // Turned on before the request so the scroll listener sees a load in progress at once.
        swipeRefreshLayout.setRefreshing(true);
        // The URL takes currentPage at call time, so each call asks for whichever page the field
        // holds then.
        RequestFactory.builderWithDataString(context, Request.Method.GET, null)
                .setUrl(APIs.getAllPostListUrl(currentPage))
                .setResponseHelper(new GlobalPostsResponseHandler(this))
                .execute();
    }
}
