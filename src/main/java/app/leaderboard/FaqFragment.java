/*
 * Shows a pull-to-refresh list of FAQ entries fetched from the server. onCreateView builds the
 * RecyclerView, adapter and refresh listener once and starts the first load. A swipe goes through
 * MultiCallback with code 1. loadFaqs sends a GET whose FaqResponseCallback clears and refills
 * items and notifies the adapter of the changed ranges.
 */
package app.leaderboard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.galrirex.app.R;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import java.util.ArrayList;

import app.adapters.FaqItemListener;
import app.adapters.MultiTypeAdapter;
import app.host.HostActivity;
import app.chat.MultiCallback;
import app.util.ConversionUtils;
import app.recycler.ItemAnimator;

public class FaqFragment extends Fragment implements FaqItemListener
{
    public static final int INITIAL_STATE = 0;

    public Context context;
    public View rootView;
    public HostActivity listener;

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Final and changed in place: FaqResponseCallback clears and refills this same list rather
     * than replacing it.
     */
    public final ArrayList<Object> items = new ArrayList<>();

    public MultiTypeAdapter adapter;
    public TextView emptyText;

    public FaqFragment()
    {
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = context;
        listener = (HostActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.faq_fragment, container, false);

            recyclerView = rootView.findViewById(R.id.recyclerView);
            emptyText = rootView.findViewById(R.id.emptyText);
            refreshLayout = rootView.findViewById(R.id.refreshLayout);
            recyclerView.setItemAnimator(new ItemAnimator());
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // Kept as a field so FaqResponseCallback can send removal and insertion notifications
            // through it.
            recyclerView.setAdapter(adapter = new MultiTypeAdapter(items, this, 0));
            refreshLayout.setOnRefreshListener(new MultiCallback(this, 1));

            // Loads only on first creation; returning to the fragment shows the cached list until
            // the user swipes.
            loadFaqs();
        }

        listener.setNavigationVisibility(View.INVISIBLE);
        listener.setToolbarTitle(R.string.faq);
        listener.setBackEnabled(true);
        return rootView;
    }

    public void loadFaqs()
    {
        Dialog dialog = Constants.getProgressDialog(context);
        // The blocking dialog is left hidden during a swipe refresh, where the spinner already
        // shows progress, or when the host asks to skip it.
        if (!listener.shouldSkipProgress() && !refreshLayout.isRefreshing())
            dialog.show();

        // A GET with no body; the dialog goes to the callback so that it can dismiss it.
        ConversionUtils.builderWithDataString(context, Request.Method.GET, null)
            .setUrl(APIs.getFaqListUrl())
            .setResponseHelper(new FaqResponseCallback(this, dialog))
            .execute();
    }
}
