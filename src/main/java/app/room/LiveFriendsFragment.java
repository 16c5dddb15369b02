/*
 * Shows a paged list of live friends inside a parent TabbedBottomSheet. onCreateView inflates the
 * layout once and checks each required child view. It then attaches the adapter, the scroll
 * listener and pull-to-refresh, and starts loadFriends. loadFriends shows the progress layout and
 * requests the current page, passing a LiveFriendsCallback that holds this fragment. finishRefresh
 * stops the refresh spinner, shows the empty text when the list is empty, and hides progress.
 * showProgressBar dereferences binding, so binding must exist before any load runs.
 */
package app.room;

import app.adapters.ListItemMarker;
import app.adapters.MultiTypeAdapter2;
import app.bridge.DispatchingCallback;
import app.format.ItemRoomAdminBinding;
import app.recycler.ScrollListener;
import app.util.ConversionUtils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galrirex.app.applicationClass.ApplicationClass;
import com.galrirex.app.utils.APIs;

import java.util.ArrayList;

public class LiveFriendsFragment extends Fragment implements ListItemMarker {
    public Context context;
    public ItemRoomAdminBinding binding;
    public final ArrayList friends = new ArrayList();
    public LinearLayoutManager layoutManager;
    public int page = 1, startPage = 1;
    public TabbedBottomSheet host;
    public MultiTypeAdapter2 friendsAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Yields null without a parent fragment; a parent of another type throws
        // ClassCastException.
        host = (TabbedBottomSheet) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding is kept after the first call, so a recreated view returns the same root
        // instead of inflating again.
        if (binding == null){
        View view = inflater.inflate(2131558558, null, false);
        // missingId is moved to each ID before its lookup, so the exception names the first view
        // that was not found.
        int missingId = 2131362630;
        TextView noDataText = (TextView) view.findViewById(2131362630);
        if (noDataText != null) {
            missingId = 2131362765;
            ProgressBar progressBar = (ProgressBar) view.findViewById(2131362765);
            if (progressBar != null) {
                missingId = 2131362767;
                LinearLayout progressLayout = (LinearLayout) view.findViewById(2131362767);
                if (progressLayout != null) {
                    missingId = 2131362869;
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(2131362869);
                    if (recyclerView != null) {
                        // The inflated root is itself the refresh layout, so it is passed both as
                        // root and as refresh view.
                        SwipeRefreshLayout root = (SwipeRefreshLayout) view;
                        binding = new ItemRoomAdminBinding(root, noDataText, progressBar, progressLayout, recyclerView, root, 6);

                        layoutManager = new LinearLayoutManager(requireContext());
                        recyclerView.setLayoutManager(layoutManager);
                        friendsAdapter = new MultiTypeAdapter2(friends, this, requireActivity(), 7);
                        ((RecyclerView) binding.recyclerView).setAdapter(friendsAdapter);
                        ((RecyclerView) binding.recyclerView).addOnScrollListener(new ScrollListener(this,10));

                        ((SwipeRefreshLayout) binding.refreshLayout).setOnRefreshListener(new DispatchingCallback(this, 26));

                        // Runs only after binding is assigned, because showProgressBar reads
                        // binding.progressLayout.
                        loadFriends(true);

                        return binding.getRoot();
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }else {
            return binding.getRoot();
        }
    }

    public static final int NONE = 0;

    public final void loadFriends(boolean refresh) {
        if (refresh) {
            // A refresh sends both page counters back to 1, so the request asks for the first
            // page.
            startPage = page = 1;
        }

        showProgressBar(true);
        // Uses the context saved in onAttach.
        ConversionUtils.builderWithDataString(context, NONE, null)
                .setUrl(APIs.getLiveFriendsListUrl(page))
                .setResponseHelper(new LiveFriendsCallback(LiveFriendsFragment.this))
                .execute();
    }

    public static void finishRefresh(LiveFriendsFragment fragment) {
        ((SwipeRefreshLayout) fragment.binding.refreshLayout).setRefreshing(false);
        ((TextView) fragment.binding.noDataText).setVisibility(fragment.friends.size() > 0 ? View.GONE : View.VISIBLE);
        fragment.showProgressBar(false);
    }

    public final void showProgressBar(boolean show) {
        ((LinearLayout) binding.progressLayout).setVisibility(show ? View.VISIBLE : View.GONE);
        // Logs, for example, showProgressBartrue, since the boolean is appended with no separator.
        logDebug("showProgressBar" + show);
        logDebug("b.progressLL.getVisibility()" + ((LinearLayout) binding.progressLayout).getVisibility());
    }

    // Stack frame 3 is the caller of this method
    public static void logDebug(String value) {
        // Logs only in debug mode, and then at error level.
        if (ApplicationClass.debugMode) {
            Log.e("LiveFriendsPK", "ClassName: " + Thread.currentThread().getStackTrace()[3].getClassName()
                    + ", Method: " + Thread.currentThread().getStackTrace()[3].getMethodName()
                    + ", Line Number: " + Thread.currentThread().getStackTrace()[3].getLineNumber() + "\n" + value);
        }
    }
}
