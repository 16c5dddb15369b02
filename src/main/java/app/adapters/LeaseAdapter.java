/*
 * Shows one checkbox per lease option of a garage item. Each box is labelled with price and
 * period, checked when its option is selected, and disabled once the item is purchased. Toggling a
 * box goes through a LeaseCheckListener of kind 0, which updates the selection in the callback
 * fragment's list and has the affected rows bound again. onViewRecycled removes the listener from
 * reused rows.
 */
package app.adapters;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.FaqAdapterUpdater;
import app.recycler.RecyclerViewHolder;
import app.util.ConversionUtils;
import com.galrirex.app.models.GarageItemModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class LeaseAdapter extends FaqAdapterUpdater {
    public final LeaseCallback callback;
    public final GarageItemModel garageItem;
    public final List<GarageItemModel.LeaseDetails> items;

    public LeaseAdapter(GarageItemModel garageItemModel, ArrayList<GarageItemModel.LeaseDetails> list, LeaseCallback leaseCallback) {
        this.items = list;
        this.callback = leaseCallback;
        this.garageItem = garageItemModel;
    }

    @Override // FaqAdapterUpdater
    public int getItemCount() {
        return this.items.size();
    }

    @Override // FaqAdapterUpdater
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        LeaseCheckViewHolder leaseCheckViewHolder = (LeaseCheckViewHolder) holder;
        // Binding is skipped entirely when the row view has no context.
        if (leaseCheckViewHolder.itemView.getContext() != null) {
            int adapterPosition = leaseCheckViewHolder.getAdapterPosition();
            GarageItemModel.LeaseDetails leaseDetails = (GarageItemModel.LeaseDetails) this.items.get(adapterPosition);
            boolean selected = leaseDetails.isSelected();
            CheckBox checkBox = leaseCheckViewHolder.checkBox;
            checkBox.setChecked(selected);
            checkBox.setEnabled(!this.garageItem.isPurchased());
            // The label is the price, a slash, then the period: price 150 with period "30 Days"
            // gives "150/30 Days". The %d needs an integer price, or format throws.
            checkBox.setText(String.format(Locale.getDefault(), "%d/%s", leaseDetails.getPrice(), leaseDetails.getLeasePeriod()));
            checkBox.setOnCheckedChangeListener(new LeaseCheckListener(this, adapterPosition, 0));
        }
    }

    @Override // FaqAdapterUpdater
    public RecyclerViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        return new LeaseCheckViewHolder(ConversionUtils.inflateItemView(recyclerView, 2131558724, recyclerView, false));
    }

    @Override // FaqAdapterUpdater
    public void onViewRecycled(RecyclerViewHolder holder) {
        ((LeaseCheckViewHolder) holder).checkBox.setOnCheckedChangeListener(null);
    }
}
