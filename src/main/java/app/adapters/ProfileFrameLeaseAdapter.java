/*
 * Lists the lease options of one profile frame as checkboxes labelled price/period. Each checkbox
 * mirrors its lease's selected flag and is disabled once the frame is purchased, so an owned
 * frame's options become read-only. A LeaseCheckListener with action type 2 is attached at bind
 * time and removed on recycle.
 */
package app.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ConversionUtils;

import com.galrirex.app.R;
import com.galrirex.app.models.ProfileFrameModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ProfileFrameLeaseAdapter extends RecyclerView.Adapter {
    public final ProfileFrameModel frame;
    public final List leases;
    public final PlaceholderInterface listener;

    public ProfileFrameLeaseAdapter(ProfileFrameModel model, ArrayList items,
                                    PlaceholderInterface listener) {
        super();
        this.leases = items;
        this.listener = listener;
        this.frame = model;
    }

    @Override
    public int getItemCount() {
        return leases.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckBoxViewHolder2 leaseHolder = (CheckBoxViewHolder2) holder;
        if (leaseHolder.itemView.getContext() == null) return;

        int pos = leaseHolder.getAdapterPosition();
        ProfileFrameModel.LeaseDetails lease = (ProfileFrameModel.LeaseDetails) leases.get(pos);

        // The checked state is set before this bind's listener is attached below, so restoring it
        // does not reach that new listener.
        leaseHolder.checkBox.setChecked(lease.isSelected());
        leaseHolder.checkBox.setEnabled(!frame.getIsPurchased());

        // A price of 300 with period "30 days" gives the label "300/30 days"; %d requires the
        // price to be an integer type.
        String price = String.format(Locale.getDefault(), "%d/%s", lease.getPrice(), lease.getLeasePeriod());
        leaseHolder.checkBox.setText(price);
        leaseHolder.checkBox.setOnCheckedChangeListener(new LeaseCheckListener(this, pos, 2));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CheckBoxViewHolder2(
                ConversionUtils.inflateItemView(parent, R.layout.item_lease_frame_duration_layout, parent, false));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        CheckBoxViewHolder2 leaseHolder = (CheckBoxViewHolder2) holder;
        leaseHolder.checkBox.setOnCheckedChangeListener(null);
    }
}
