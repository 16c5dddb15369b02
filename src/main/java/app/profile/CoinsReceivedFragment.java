/*
 * Shows the coins this user has received as a pull-to-refresh RecyclerView. onCreateView builds
 * the view only once and keeps it in rootView, so when the view is created again the cached view,
 * adapter and items are reused and no new request is sent. loadHistory sends a request to the
 * coins-received history URL, and CoinHistoryCallback, which holds this fragment, refills items,
 * notifies the adapter, stops the spinner and toggles the empty view. onAttach must run before
 * loadHistory because the request is built from the stored context.
 */
package app.profile;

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
import app.recycler.ItemAnimator;
import app.util.ConversionUtils;

import com.galrirex.app.R;
import com.galrirex.app.utils.APIs;

import java.util.ArrayList;

public class CoinsReceivedFragment extends Fragment {
    public static final int historyMode = 0;
    public CoinHistoryAdapter adapter;
    public Context context;
    public View rootView;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public TextView emptyView;

    /**
     * Created once in the constructor and never reassigned; CoinHistoryCallback clears and refills
     * this same list and reads its size for the adapter notices and the empty view.
     */
    public final ArrayList items;

    public final void loadHistory() {
        ConversionUtils.newRequest(this.context, 0, null).setUrl(
                        APIs.getCoinsReceivedHistoryUrl())
                .setResponseHelper(new CoinHistoryCallback(this))
                .execute();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and wires the views, and only that call starts a load;
        // later refreshes come through the swipe listener.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(2131558520, container, false);
            this.swipeRefresh = (SwipeRefreshLayout) this.rootView.findViewById(R.id.swipe_refresh_layout);
            this.emptyView = (TextView) this.rootView.findViewById(R.id.no_data);
            this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.recycler_view);
            this.adapter = new CoinHistoryAdapter(this.items, false);
            this.recyclerView.setAdapter(this.adapter);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            this.recyclerView.setItemAnimator(new ItemAnimator());
            this.swipeRefresh.setOnRefreshListener(new MultiCallback(this, 12));
            loadHistory();
        }
        return this.rootView;
    }

    public CoinsReceivedFragment() {
        ArrayList arrayList = new ArrayList();
        this.items = arrayList;
    }
}
