/*
 * Shows store lucky IDs in a two-column grid loaded page by page, with pull-to-refresh and an
 * empty view. loadLuckyIds requests currentPage, and LuckyIdListCallback merges the result into
 * items and calls updateEmptyView. Tapping an item opens LuckyIdLeaseFragment as a child sheet. A
 * purchase made there broadcasts LUCKY_ID_PURCHASED, which updateReceiver hears while the view
 * exists.
 */
package app.leaderboard;

import app.host.HostActivity;
import app.recycler.ScrollListener;
import app.adapters.LuckyIdAdapter;
import app.adapters.LuckyIdListener;
import app.network.RequestFactory;
import app.receivers.MessageReceiver;
import app.chat.MultiCallback;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.galrirex.app.R;
import com.galrirex.app.models.LuckyIdItemModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import java.util.ArrayList;

public class LuckyIdListFragment extends Fragment implements LuckyIdListener {

    public HostActivity host;
    public Context context;
    public View rootView;
    public SwipeRefreshLayout refreshLayout;
    public TextView emptyView;
    public RecyclerView recyclerView;

    /**
     * Final and shared with the adapter. The callback clears or appends to it in place.
     */
    public final ArrayList<LuckyIdItemModel> items = new ArrayList<>();
    public LuckyIdAdapter adapter;
    public GridLayoutManager layoutManager;
    /**
     * currentPage is the next page to fetch. The callback overwrites both values from the response
     * and then increments currentPage.
     */
    public int currentPage = 1, lastPage = 1;

    public final MessageReceiver updateReceiver = new MessageReceiver(this, 12);

    public LuckyIdListFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast requires the hosting activity to be a HostActivity; any other host makes attach
        // throw ClassCastException.
        host = (HostActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is kept after the first inflate, so setup and the first load run only once per
        // instance. The receiver is registered each time, as onDestroyView unregisters it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_lucky_id_list, container, false);
            refreshLayout = rootView.findViewById(R.id.refreshLayout);
            emptyView = rootView.findViewById(R.id.id_empty_panel);
            recyclerView = rootView.findViewById(R.id.recyclerView);

            recyclerView.setLayoutManager(layoutManager = new GridLayoutManager(requireContext(), 2));
            recyclerView.setAdapter(adapter = new LuckyIdAdapter(items, this));
            recyclerView.addOnScrollListener(new ScrollListener(this,25));
            refreshLayout.setOnRefreshListener(new MultiCallback(this, 7));

            loadLuckyIds();
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(updateReceiver,
                new IntentFilter("LUCKY_ID_PURCHASED"));
        return rootView;
    }

    @Override
    public void showDetails(int position, LuckyIdItemModel model) {
        // A position of -1 is ignored. The model is passed as a Serializable in the arguments
        // under the key model.
        if (position > -1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", model);
            LuckyIdLeaseFragment fragment = new LuckyIdLeaseFragment();
            fragment.setArguments(bundle);
            fragment.show(getChildFragmentManager(), "LuckyIdDetailsBottomSheetFragment");
        }
    }

    public final void loadLuckyIds() {
        Dialog progressDialog = Constants.getProgressDialog(context);
        // The dialog is shown only when neither the host's progress nor the swipe spinner is
        // visible, so a pull-to-refresh never shows two indicators. It is still passed to the
        // callback, which dismisses it only if it is showing.
        if (!host.isProgressShowing() && !refreshLayout.isRefreshing()) {
            progressDialog.show();
        }
        RequestFactory.builderWithDataString(context, Request.Method.GET, null)
                .setUrl(APIs.getStoreLuckyIdListUrl(currentPage))
                .setResponseHelper(new LuckyIdListCallback(this, progressDialog))
                .execute();
    }

    public static void updateEmptyView(LuckyIdListFragment fragment) {
        // Shows the empty view only when items is empty.
        fragment.emptyView.setVisibility(fragment.items.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(updateReceiver);
        super.onDestroyView();
    }
}
