/*
 * Shows a paged fraud list in a swipe-to-refresh RecyclerView inside a HostActivity. The view is
 * built once and kept in rootView. Building it wires the adapter over the shared items list, a
 * scroll listener and a refresh listener, then requests the page held in page. Each request goes
 * to FraudListResponseCallback together with the progress dialog it may have shown.
 */
package app.leaderboard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.host.HostActivity;
import app.recycler.ListItemAnimator;
import app.recycler.ScrollListener;
import app.adapters.FraudListView;
import app.adapters.MultiTypeAdapter2;
import com.galrirex.app.R;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;
import app.chat.MultiCallback;
import app.util.ConversionUtils;

import java.util.ArrayList;

public class FraudListFragment extends Fragment implements FraudListView {
    public View rootView;
    public HostActivity host;
    public Context context;
    public SwipeRefreshLayout refreshLayout;
    public TextView emptyView;
    public RecyclerView recyclerView;
    public MultiTypeAdapter2 adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Shared by reference with MultiTypeAdapter2, so the adapter shows whatever is later added to
     * or removed from this list.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Page number sent with the next request; starts at 1.
     */
    public int page = 1;
    public int lastPage = 1;

    public final void loadFraudList() {
        Dialog dialog = Constants.getProgressDialog(this.context);
        // The dialog is not shown while the host already shows progress or the swipe spinner is
        // running, so one load never shows two indicators.
        if (!this.host.isProgressVisible() && !this.refreshLayout.isRefreshing()) {
            dialog.show();
        }
        ConversionUtils.builderWithDataString(this.context, 0, null).setUrl(APIs.getFraudListUrl(this.page)).setResponseHelper(new FraudListResponseCallback(this, dialog)).execute();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Throws ClassCastException if the fragment is attached to an activity that is not a
        // HostActivity.
        this.host = (HostActivity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Reusing rootView keeps the list and its scroll position when the view is recreated, and
        // avoids requesting the first page again.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_fraud_list, viewGroup, false);
            this.refreshLayout = this.rootView.findViewById(R.id.swipe_refresh_layout);
            this.emptyView = this.rootView.findViewById(R.id.tv_empty_view);
            TextView textView = this.rootView.findViewById(R.id.tv_caption);
            this.recyclerView = this.rootView.findViewById(R.id.UAMShowList);
            this.recyclerView.setItemAnimator(new ListItemAnimator());
            this.layoutManager = new LinearLayoutManager(requireContext());
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.adapter = new MultiTypeAdapter2(this.items, (FraudListView) this, this.requireActivity(), 5);
            this.recyclerView.setAdapter(this.adapter);
            this.recyclerView.addOnScrollListener(new ScrollListener(this, 21));
            this.refreshLayout.setOnRefreshListener(new MultiCallback(this, 2));
            this.loadFraudList();
        }
        // The toolbar calls sit outside the rootView check, so the host's toolbar is reset every
        // time this view is returned, including on reuse.
        this.host.setToolbarMode(4);
        this.host.setToolbarTitleText("");
        this.host.setToolbarTitleRes(R.string.show);
        return this.rootView;
    }
}
