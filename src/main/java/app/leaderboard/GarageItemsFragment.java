/*
 * Bottom sheet that lists a garage item's lease options in a two-column grid, with a purchase
 * button. The item arrives serialized under the "model" argument. onCreateView copies its lease
 * list into leaseDetailsList, marks the lease whose id equals the purchased lease id, and hands
 * both to a LeaseAdapter with this fragment as its LeaseCallback. After a purchase request
 * returns, PurchaseResponseListener reads and updates garageItem, itemAdapter and
 * activityListener.
 */
package app.leaderboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.R;
import com.galrirex.app.models.GarageItemModel;

import java.util.ArrayList;

import app.adapters.LeaseAdapter;
import app.adapters.LeaseCallback;
import app.base.BaseBottomSheetFragment;
import app.host.HostActivity;

public class GarageItemsFragment extends BaseBottomSheetFragment implements LeaseCallback {
    public View rootView;
    public Context context;
    /**
     * Cleared and refilled on every onCreateView, so recreating the view does not duplicate
     * entries.
     */
    public final ArrayList<GarageItemModel.LeaseDetails> leaseDetailsList = new ArrayList<>();

    public static final int defaultIndex = 0;
    public LeaseAdapter itemAdapter;
    public HostActivity activityListener;
    /**
     * Default used when no arguments are set; onCreate replaces it from the "model" argument.
     */
    public GarageItemModel garageItem = new GarageItemModel();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast throws ClassCastException if the host is not a HostActivity.
        this.activityListener = (HostActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            garageItem = (GarageItemModel) getArguments().getSerializable("model");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.purchase_pet_bottom_sheet_layout, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        leaseDetailsList.clear();
        leaseDetailsList.addAll(garageItem.getLeaseDetailsList());

        // selected lease details
        for (GarageItemModel.LeaseDetails leaseDetails : leaseDetailsList) {
            // Every lease is rewritten, so a stale mark is cleared unless its id matches. Example:
            // with purchased lease id 7 over leases 5, 7 and 9, only the second is selected.
            leaseDetails.setSelected(garageItem.getPurchasedLeaseId() == leaseDetails.getId());
        }
        itemAdapter = new LeaseAdapter(garageItem, leaseDetailsList, this);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        recyclerView.setAdapter(itemAdapter);

        // Hidden once the item is purchased; the click listener is attached either way.
        rootView.findViewById(R.id.purchaseButton).setVisibility(garageItem.isPurchased() ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.purchaseButton).setOnClickListener(new ClickActionListener(this, 2));

        return rootView;

    }
}
