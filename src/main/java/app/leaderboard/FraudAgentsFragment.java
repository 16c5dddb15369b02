/*
 * Lists agents page by page in a swipe-refreshable RecyclerView. loadAgents requests the page in
 * currentPage, and AgentsResponseHandler fills agentList, notifies the adapter and advances
 * currentPage. Scrolling and pull-to-refresh are delegated to ScrollListener and MultiCallback,
 * which receive this fragment. When the fragment is destroyed, it sends a local
 * "ACTION_TRYING_TO_RECHARGE" broadcast with shouldEndLiveRoom set to true.
 */
package app.leaderboard;

import app.host.HostActivity;
import app.recycler.ListItemAnimator;
import app.recycler.ScrollListener;
import app.adapters.AgentActionCallback;
import app.adapters.MultiTypeAdapter2;
import app.chat.MultiCallback;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galrirex.app.R;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import java.util.ArrayList;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class FraudAgentsFragment extends Fragment implements AgentActionCallback {

  public View rootView;
  public Context context;
  public HostActivity listener;

  public SwipeRefreshLayout swipeRefresh;
  public TextView emptyView;

  public MultiTypeAdapter2 adapter;

  /**
   * The adapter and the response handler share this list instance. The handler changes it in place
   * and then notifies the adapter, so the list must never be reassigned.
   */
  public final ArrayList agentList = new ArrayList<>();

  /**
   * This holds the next page to request. It starts at 1, and each successful reply sets it to the
   * server's page plus one. lastPage holds the server's last page number.
   */
  public int currentPage = 1;
  public int lastPage = 1;

  public LinearLayoutManager layoutManager;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
    listener = (HostActivity) context;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The view, adapter and listeners are created once, and the first page load happens only then.
    // Returning to the fragment reuses the existing list instead of reloading it.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_list_fraud_agents, container, false);

      swipeRefresh = rootView.findViewById(R.id.swipeContainer);
      emptyView = rootView.findViewById(R.id.emptyTextView);

      final RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      recyclerView.setItemAnimator(new ListItemAnimator());
      recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(requireContext()));

      // The adapter is built around agentList itself, which lets the handler's notify calls match
      // what it displays.
      adapter = new MultiTypeAdapter2(agentList, FraudAgentsFragment.this, requireActivity(), 8);
      recyclerView.setAdapter(adapter);
      recyclerView.addOnScrollListener(new ScrollListener(FraudAgentsFragment.this, 26));

      swipeRefresh.setOnRefreshListener(new MultiCallback(FraudAgentsFragment.this, 8));
      loadAgents();
    }

    listener.setToolbarMode(4);
    listener.setToolbarSubtitle("");
    listener.setToolbarTitle(R.string.agents);

    return rootView;
  }

  @Override
  public void onDestroy() {
    // This broadcast goes out on every destroy, whatever the fragment showed.
    LocalBroadcastManager.getInstance(context)
      .sendBroadcast(new Intent("ACTION_TRYING_TO_RECHARGE")
        .putExtra("shouldEndLiveRoom", true)
      );

    super.onDestroy();
  }

  public final void loadAgents() {
    // The dialog is shown only when neither the host's progress indicator nor the swipe spinner is
    // visible, which avoids two loading indicators at once. The handler dismisses it in either
    // callback.
    final Dialog dialog = Constants.getProgressDialog(context);

    if (!listener.isProgressVisible() && !swipeRefresh.isRefreshing())
      dialog.show();

    // The page number is read when the request is built. Calling this twice before a reply asks
    // for the same page twice.
    app.network.RequestFactory.builderWithDataString(context, 0, null)
      .setUrl(APIs.getOfflineAgentsList(this.currentPage))
      .setResponseHelper(new AgentsResponseHandler(this, dialog))
      .execute();
  }
}
