/*
 * Shows the recharge transaction history page by page in a swipe-refreshable list. loadPayments
 * requests the page in currentPage, and PaymentsResponseHandler fills transactionList, notifies
 * the adapter and advances currentPage. ScrollListener and MultiCallback receive this fragment to
 * trigger further loads. The view and the first load happen once; the toolbar is set on every
 * onCreateView.
 */
package app.leaderboard;

import app.host.HostActivity;
import app.recycler.ScrollListener;
import app.adapters.ClickHost;
import app.adapters.MultiTypeAdapter;
import app.chat.MultiCallback;

import android.app.Dialog;
import android.content.Context;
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

public class PaymentsFragment extends Fragment implements ClickHost {

  public final static int DEFAULT_PAGE = 0;

  public View rootView;
  public Context context;
  public HostActivity listener;
  public SwipeRefreshLayout swipeRefresh;
  public TextView emptyView;
  public RecyclerView recyclerView;

  public MultiTypeAdapter adapter;

  /**
   * The adapter and the response handler share this list instance. The handler clears or appends
   * to it and then notifies the adapter.
   */
  public final ArrayList transactionList = new ArrayList<>();

  /**
   * This is the page the next loadPayments call requests. It starts at 1, and each successful
   * reply sets it to the server's page plus one.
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
    // Only the first onCreateView builds the list and starts loading. Later calls reuse both.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_payments, container, false);

      swipeRefresh = rootView.findViewById(R.id.swipeContainer);
      emptyView = rootView.findViewById(R.id.emptyTextView);

      recyclerView = rootView.findViewById(R.id.recyclerView);
      recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(requireContext()));
      // The adapter wraps transactionList directly, so the handler's changes and notify calls keep
      // it in step.
      recyclerView.setAdapter(adapter = new MultiTypeAdapter(transactionList, this, 4));

      recyclerView.addOnScrollListener(new ScrollListener(this, 27));

      swipeRefresh.setOnRefreshListener(new MultiCallback(this, 9));

      // The first request asks for page 1 because currentPage starts at 1.
      loadPayments();
    }

    listener.setToolbarMode(4);
    listener.setToolbarTitle(R.string.recharges_history);
    listener.setBackButtonVisible(true);

    return rootView;
  }

  public final void loadPayments() {
    // The dialog is shown only when neither the host's progress indicator nor the swipe spinner is
    // visible. The handler dismisses it in both callbacks.
    final Dialog dialog = Constants.getProgressDialog(context);

    if (!listener.isProgressVisible() && !swipeRefresh.isRefreshing())
      dialog.show();

    // The request uses the current page number. A reply for page 1 makes the handler replace the
    // list.
    app.network.RequestFactory.builderWithDataString(context, 0, null)
      .setUrl(APIs.getPaymentsDataUrl(currentPage))
      .setResponseHelper(new PaymentsResponseHandler(this, dialog))
      .execute();
  }
}
