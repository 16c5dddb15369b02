/*
 * Bottom sheet for a lucky ID that lists its lease options in a two-column grid and offers a
 * purchase button. It reads the item from the serializable "model" argument, copies the item's
 * leases into its own list, and marks as selected each lease whose id equals the purchased lease
 * id. The purchase button is hidden once the item is purchased. Its click goes to
 * ClickActionListener with this sheet.
 */
package app.leaderboard;

import app.host.HostActivity;
import app.base.BaseBottomSheetFragment;
import app.adapters.LeaseDetailsAdapter;
import app.adapters.LuckyIdListener2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.R;
import com.galrirex.app.models.LuckyIdItemModel;

import java.util.ArrayList;

public class LuckyIdLeaseFragment extends BaseBottomSheetFragment implements LuckyIdListener2 {

  public final static int DEFAULT_INDEX = 0;

  public View rootView;
  public Context context;
  public HostActivity listener;

  public LeaseDetailsAdapter adapter;
  public final ArrayList<LuckyIdItemModel.LeaseDetails> leaseDetailsList = new ArrayList<>();

  /**
   * This empty model stands in when there are no arguments. When arguments exist, onCreate
   * replaces it.
   */
  public LuckyIdItemModel model = new LuckyIdItemModel();

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
    listener = (HostActivity) context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null)
      model = (LuckyIdItemModel) getArguments().getSerializable("model");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    if (rootView == null) {
      rootView = inflater.inflate(R.layout.lucky_id_lease_bottom_sheet, container, false);

      TextView title = rootView.findViewById(R.id.title);
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);

      // The list is cleared before copying, so the same leases are never added twice. The entries
      // are the model's own objects, so setting their selected flag also changes the model.
      leaseDetailsList.clear();
      leaseDetailsList.addAll(model.getLeaseDetailsList());

      // For example, with a purchased lease id of 7, only leases with id 7 are selected. With no
      // match, none are.
      for (final LuckyIdItemModel.LeaseDetails leaseDetails : leaseDetailsList) {
        leaseDetails.setSelected(this.model.getPurchasedLeaseId() == leaseDetails.getId());
      }

      // The adapter receives both the model and the prepared list, along with this sheet as its
      // listener.
      adapter = new LeaseDetailsAdapter(model, leaseDetailsList, this);

      RecyclerView.LayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);

      recyclerView.setLayoutManager(layoutManager);
      recyclerView.setAdapter(adapter);

      title.setText(model.getName());
      // Hiding the button when the ID is already owned prevents a second purchase from this sheet.
      rootView.findViewById(R.id.btnPurchaseNow).setVisibility(model.isPurchased() ? View.GONE : View.VISIBLE);
      rootView.findViewById(R.id.btnPurchaseNow).setOnClickListener(new ClickActionListener(this, 4));
    }

    return rootView;
  }
}
