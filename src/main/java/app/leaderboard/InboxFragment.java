/*
 * Shows the inbox as a swipe-to-refresh list backed by inboxItems through a MultiTypeAdapter built
 * with this fragment and the number 2. Refresh gestures go to a MultiCallback and scrolling goes
 * to a ScrollListener, each built with this fragment and a number. The view, adapter and listeners
 * are set up once, and refreshInbox fills the first items. The toolbar is set to type 4 with the
 * messages title and an empty subtitle each time the view is returned.
 */
package app.leaderboard;

import android.content.Context;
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
import com.galrirex.app.models.InboxModel;

import java.util.ArrayList;

import app.adapters.MultiTypeAdapter;
import adapters.MultiTypeHost;
import app.chat.MultiCallback;
import app.host.HostActivity;
import app.recycler.ScrollListener;

public class InboxFragment extends Fragment implements MultiTypeHost {
    public View rootView;
    public HostActivity activityListener;
    public final ArrayList<InboxModel> inboxItems = new ArrayList<>();
    public SwipeRefreshLayout refreshLayout;
    public MultiTypeAdapter inboxAdapter;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public int currentPage = 1;

    /**
     * Stops the refresh spinner, then appends 25 new InboxModel entries without clearing the list
     * and redraws the whole list. Each call grows the list by 25, so two calls leave 50 items. The
     * empty view is judged on the size after the append.
     */
    public void refreshInbox() {
        refreshLayout.setRefreshing(false);
        for (int i = 0; i < 25; i++)
            inboxItems.add(new InboxModel());
        inboxAdapter.notifyDataSetChanged();
        emptyView.setVisibility(inboxItems.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a HostActivity.
        this.activityListener = (HostActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup and the first refreshInbox run only when no view is saved; later calls reuse
        // rootView with its list intact.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.inbox_view_layout, container, false);
            refreshLayout = rootView.findViewById(R.id.swipeRefresh);
            emptyView = rootView.findViewById(R.id.emptyView);

            recyclerView = rootView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(requireContext()));
            recyclerView.setAdapter(inboxAdapter = new MultiTypeAdapter(inboxItems, this, 2));
            recyclerView.addOnScrollListener(new ScrollListener(this, 23));

            refreshLayout.setOnRefreshListener(new MultiCallback(this, 4));
            refreshInbox();
        }
        // Runs on every onCreateView, including when the saved view is reused, so the toolbar is
        // reset each time the page is shown.
        activityListener.setToolbarType(4);
        activityListener.setToolbarSubtitle("");
        activityListener.setToolbarTitle(R.string.messages);
        return rootView;
    }
}
