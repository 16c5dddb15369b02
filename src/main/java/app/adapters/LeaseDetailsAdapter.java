/*
 * Lists the lease options of one LuckyIdItemModel as check boxes, one per
 * LuckyIdItemModel.LeaseDetails entry. Each bind copies the entry's selected flag into its box and
 * disables the box once the item is purchased. It then attaches a LeaseCheckListener bound to the
 * row's position. onViewRecycled detaches that listener, so a reused box does not report to an old
 * position.
 */
package app.adapters;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.R;
import com.galrirex.app.models.LuckyIdItemModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.recycler.FaqAdapterUpdater;
import app.recycler.RecyclerViewHolder;
import app.util.ConversionUtils;

public final class LeaseDetailsAdapter extends FaqAdapterUpdater {

    public final LuckyIdItemModel luckyIdItem;
    public final List details;
    public final LeaseListener listener;

    public LeaseDetailsAdapter(LuckyIdItemModel luckyIdItem, ArrayList details, LeaseListener listener) {
        this.details = details;
        this.listener = listener;
        this.luckyIdItem = luckyIdItem;
    }

    @Override
    public final int getItemCount() {
        return details.size();
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(RecyclerView viewGroup, int viewType) {
        return new CheckBoxViewHolder(ConversionUtils.inflateItemView(viewGroup, R.layout.lease_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder viewHolder, int i) {
        CheckBoxViewHolder checkBoxViewHolder = (CheckBoxViewHolder)viewHolder;
        int adapterPosition = checkBoxViewHolder.getAdapterPosition();
        LuckyIdItemModel.LeaseDetails leaseDetails = (LuckyIdItemModel.LeaseDetails) details.get(adapterPosition);
        boolean selected = leaseDetails.isSelected();
        CheckBox checkbox = checkBoxViewHolder.checkBox;
        // The checked state is set before the new listener is attached, so restoring it does not
        // reach the listener created below.
        checkbox.setChecked(selected);
        checkbox.setEnabled(!this.luckyIdItem.isPurchased());
        // The label shows price, then period; for example, price 50 with period "Week" gives
        // "50/Week". The digits follow the device locale.
        checkbox.setText(String.format(Locale.getDefault(), "%d/%s", leaseDetails.getPrice(), leaseDetails.getLeasePeriod()));
        checkbox.setOnCheckedChangeListener(new LeaseCheckListener(this, adapterPosition, 1));
    }

    @Override
    public final void onViewRecycled(RecyclerViewHolder viewHolder) {
        ((CheckBoxViewHolder) viewHolder).checkBox.setOnCheckedChangeListener(null);
    }
}
