/*
 * Shows the coins this user has spent as a pull-to-refresh RecyclerView, with a blocking progress
 * dialog while a load runs. onAttach stores the context and casts it to HostActivity, so the host
 * activity must be a HostActivity or attaching throws ClassCastException. onCreateView builds the
 * view once and keeps it in rootView, and only that first build starts loadHistory. loadHistory
 * sends a request to the coins-spent history URL, and SpentHistoryCallback, holding this fragment
 * and the dialog, refills items, notifies the adapter, closes the dialog, stops the spinner and
 * toggles the empty view.
 */
package app.profile;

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

import app.adapters.CoinHistoryAdapter;
import app.chat.MultiCallback;
import app.host.HostActivity;
import app.recycler.ItemAnimator;
import app.util.ConversionUtils;

import com.galrirex.app.R;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import java.util.ArrayList;

public class CoinsSpentFragment extends Fragment {
    public static final int historyMode = 0;
    public CoinHistoryAdapter adapter;
    public HostActivity callback;
    public Context context;
    public View rootView;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public TextView emptyView;

    /**
     * The callback empties and refills this list in place and reads its size for the adapter
     * notices and the empty view.
     */
    public final ArrayList items;

    public final void loadHistory() {
        // A new dialog is made on each load and passed to SpentHistoryCallback, which dismisses it
        // only if it is showing, so a dialog that was never shown is dropped.
        Dialog dialog = Constants.getProgressDialog(this.context);
        // The progress dialog is only shown when no other loading indicator is visible.
        if (!(this.swipeRefresh.isRefreshing() || this.callback.isLoading())) {
            dialog.show();
        }
        ConversionUtils.newRequest(this.context, 0, null).setUrl(APIs.getCoinsSpentHistoryUrl())
                .setResponseHelper(new SpentHistoryCallback(this, dialog))
                .execute();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.callback = (HostActivity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(2131558521, container, false);
            this.swipeRefresh = (SwipeRefreshLayout) this.rootView.findViewById(R.id.swipe_refresh_layout);
            this.emptyView = (TextView) this.rootView.findViewById(R.id.no_data);
            this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.recycler_view);
            this.adapter = new CoinHistoryAdapter(this.items, true);
            this.recyclerView.setAdapter(this.adapter);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            this.recyclerView.setItemAnimator(new ItemAnimator());
            this.swipeRefresh.setOnRefreshListener(new MultiCallback(this, 13));
            loadHistory();
        }
        return this.rootView;
    }

    public CoinsSpentFragment() {
        ArrayList arrayList = new ArrayList();
        this.items = arrayList;
    }
}
