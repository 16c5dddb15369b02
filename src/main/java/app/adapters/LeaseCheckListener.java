/*
 * Handles a lease checkbox toggle for three adapters, chosen by kind: 0 for LeaseAdapter rows in
 * GarageItemsFragment, 1 for LeaseDetailsAdapter rows in LuckyIdLeaseFragment, and any other value
 * for ProfileFrameLeaseAdapter rows in ProfileFrameFragment. Each branch keeps at most one option
 * selected. It clears every selected flag in the fragment's own lease list, sets the toggled entry
 * to the new checked state, then notifies the fragment's adapter. The notified indices refer to
 * the fragment's list, so they match rows only while the adapter shows that list in the same
 * order.
 */
package app.adapters;

import android.widget.CompoundButton;

import app.leaderboard.GarageItemsFragment;
import app.leaderboard.LuckyIdLeaseFragment;
import app.leaderboard.ProfileFrameFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.galrirex.app.models.GarageItemModel;
import com.galrirex.app.models.LuckyIdItemModel;
import com.galrirex.app.models.ProfileFrameModel;

import java.util.ArrayList;

public final class LeaseCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final int position;
    public final RecyclerView.Adapter owner;

    public LeaseCheckListener(RecyclerView.Adapter owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int index;
        int kind = this.kind;
        int position = this.position;
        // previous stays -1 when no entry was selected before the toggle.
        int previous = -1;
        RecyclerView.Adapter owner = this.owner;
        switch (kind) {
            case 0:
                LeaseAdapter leaseAdapter = (LeaseAdapter) owner;
                LeaseCallback leaseCallback = leaseAdapter.callback;
                GarageItemsFragment garageItemsFragment = (GarageItemsFragment) leaseCallback;
                if (position > -1) {
                    index = 0;
                    ArrayList garageLeases;
                    // This pass records the last selected index and clears every flag. Example:
                    // three leases with index 0 selected and box 2 checked. previous becomes 0,
                    // all flags go false, index 2 is set true, and rows 0 and 2 are bound again.
                    while (true) {
                        garageLeases = garageItemsFragment.leaseDetailsList;
                        if (index >= garageLeases.size()) {
                            break;
                        }
                        if (((GarageItemModel.LeaseDetails) garageLeases.get(index)).isSelected()) {
                            previous = index;
                        }
                        ((GarageItemModel.LeaseDetails) garageLeases.get(index)).setSelected(false);
                        index++;
                    }
                    ((GarageItemModel.LeaseDetails) garageLeases.get(position)).setSelected(isChecked);
                    garageItemsFragment.itemAdapter.notifyItemChanged(previous);
                    garageItemsFragment.itemAdapter.notifyItemChanged(position);
                    break;
                } else {
                    return;
                }
            case 1:
                LeaseDetailsAdapter leaseDetailsAdapter = (LeaseDetailsAdapter) owner;
                LuckyIdCallback luckyIdCallback = leaseDetailsAdapter.listener;
                LuckyIdLeaseFragment luckyIdLeaseFragment = (LuckyIdLeaseFragment) luckyIdCallback;
                // Kind 1 also ignores toggles once the lucky id model is purchased, so the stored
                // selection stays as it was.
                if (luckyIdLeaseFragment.model.isPurchased() || position <= -1) {
                    return;
                } else {
                    index = 0;
                    ArrayList luckyIdLeases;
                    while (true) {
                        luckyIdLeases = luckyIdLeaseFragment.leaseDetailsList;
                        if (index >= luckyIdLeases.size()) {
                            break;
                        }
                        if (((LuckyIdItemModel.LeaseDetails) luckyIdLeases.get(index)).isSelected()) {
                            previous = index;
                        }
                        ((LuckyIdItemModel.LeaseDetails) luckyIdLeases.get(index)).setSelected(false);
                        index++;
                    }
                    ((LuckyIdItemModel.LeaseDetails) luckyIdLeases.get(position)).setSelected(isChecked);
                    luckyIdLeaseFragment.adapter.notifyItemChanged(previous);
                    luckyIdLeaseFragment.adapter.notifyItemChanged(position);
                    break;
                }
            default:
                ProfileFrameLeaseAdapter profileFrameLeaseAdapter = (ProfileFrameLeaseAdapter) owner;
                PlaceholderInterface profileFrameCallback = profileFrameLeaseAdapter.listener;
                ProfileFrameFragment profileFrameFragment = (ProfileFrameFragment) profileFrameCallback;
                if (position > -1) {
                    ArrayList frameLeases = profileFrameFragment.leaseList;
                    // The default branch also rejects positions past the end of the list before
                    // touching it.
                    if (position < frameLeases.size()) {
                        index = 0;
                        // Here each row is notified as it is cleared, so only rows whose flag
                        // actually changed are bound again, followed by the toggled row.
                        while (index < frameLeases.size()) {
                            if (((ProfileFrameModel.LeaseDetails) frameLeases.get(index)).isSelected()) {
                                ((ProfileFrameModel.LeaseDetails) frameLeases.get(index)).setSelected(false);
                                profileFrameFragment.adapter.notifyItemChanged(index);
                            }
                            index++;
                        }
                        ((ProfileFrameModel.LeaseDetails) frameLeases.get(position)).setSelected(isChecked);
                        profileFrameFragment.adapter.notifyItemChanged(position);
                        break;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
