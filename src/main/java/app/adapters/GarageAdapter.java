/*
 * Binds garage items into RecyclerView rows showing image, purchased marker, name and the price
 * and period of the first lease entry. onCreateViewHolder inflates an ActionViewHolder,
 * onBindViewHolder fills it and attaches two GarageItemClickListener instances, and onViewRecycled
 * removes them before the row is reused.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.models.GarageItemModel;
import com.galrirex.app.utils.Constants;
import app.recycler.FaqAdapterUpdater;
import app.recycler.RecyclerViewHolder;
import app.util.ConversionUtils;

import java.util.ArrayList;
import java.util.List;

public final class GarageAdapter extends FaqAdapterUpdater {
    /**
     * Same list object the caller passed in, not a copy; entries are cast to GarageItemModel on
     * bind, so only those may be stored.
     */
    public final List items;
    public final GarageListView garageListener;
    public final Activity activity;

    public GarageAdapter(ArrayList arrayList, GarageListView listener, FragmentActivity fragmentActivity) {
        this.items = arrayList;
        this.garageListener = listener;
        this.activity = fragmentActivity;
    }

    @Override 
    public void onViewRecycled(RecyclerViewHolder viewHolder) {
        ActionViewHolder viewHolder2 = (ActionViewHolder) viewHolder;
        // Removing both listeners keeps a reused row from firing for the item it showed before.
        viewHolder2.imageView.setOnClickListener(null);
        viewHolder2.itemView.setOnClickListener(null);
    }

    @Override 
    public int getItemCount() {
        return items.size();
    }

    @Override 
    public void onBindViewHolder(RecyclerViewHolder viewHolder, int i) {
        ActionViewHolder viewHolder2 = (ActionViewHolder) viewHolder;
        // Rows whose view has no context are left unbound.
        if (viewHolder2.itemView.getContext() != null) {
            int adapterPosition = viewHolder2.getAdapterPosition();
            GarageItemModel garageItemModel = (GarageItemModel) items.get(adapterPosition);
            String imageUrl = garageItemModel.getImageUrl();
            Activity activity2 = activity;
            Constants.loadImage(activity2, imageUrl, viewHolder2.imageView5, -1);
            viewHolder2.imageView6.setVisibility(garageItemModel.isPurchased() ? View.VISIBLE : View.INVISIBLE);
            viewHolder2.textView2.setText(garageItemModel.getName());
            // Price text comes from the first lease entry; with none the row shows "0" and no
            // period. Example: a first entry with price 150 and period month gives "150" and
            // "/month".
            String str = garageItemModel.getLeaseDetailsList().size() > 0 ? "" + ((GarageItemModel.LeaseDetails) garageItemModel.getLeaseDetailsList().get(0)).getPrice() : "0";
            viewHolder2.textView3.setText(str);
            String str2 = garageItemModel.getLeaseDetailsList().size() > 0 ? "/" + ((GarageItemModel.LeaseDetails) garageItemModel.getLeaseDetailsList().get(0)).getLeasePeriod() : "";
            viewHolder2.textView4.setText(str2);
            // Both listeners capture the bind-time position and model; kind 0 is a tap on
            // imageView, kind 1 a tap anywhere on the row.
            GarageItemClickListener clickListener = new GarageItemClickListener(this, adapterPosition, garageItemModel, 0);
            viewHolder2.imageView.setOnClickListener(clickListener);
            viewHolder2.itemView.setOnClickListener(new GarageItemClickListener(this, adapterPosition, garageItemModel, 1));
        }
    }

    @Override 
    public RecyclerViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        return new ActionViewHolder(ConversionUtils.inflateItemView(recyclerView, 2131558736, recyclerView, false));
    }
}
