/*
 * Binds lucky-ID offers to ProfileViewHolder rows, showing the name, the first lease's price and
 * period, and a marker that is visible only for purchased items. Each bind gives the row and its
 * action button separate LuckyIdClickListener instances, tagged 0 and 1, which carry the position
 * and the model. onViewRecycled removes both listeners. The items list is held by reference, so
 * its owner must notify the adapter of any change.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.models.LuckyIdItemModel;

import app.recycler.FaqAdapterUpdater;
import app.recycler.RecyclerViewHolder;
import app.util.ConversionUtils;

import java.util.ArrayList;
import java.util.List;

public final class LuckyIdAdapter extends FaqAdapterUpdater
{
    public final List items;
    public final LuckyIdListener listener;

    public LuckyIdAdapter(ArrayList items, LuckyIdListener listener)
    {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final  int getItemCount()
    {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int position)
    {
        ProfileViewHolder viewHolder = (ProfileViewHolder) holder;
        // The item is read at the holder's current adapter position, and that same index is
        // captured by both listeners below.
        int index = viewHolder.getAdapterPosition();
        LuckyIdItemModel item = (LuckyIdItemModel) items.get(index);
        // INVISIBLE rather than GONE keeps the marker's space, so rows line up whether or not the
        // ID was bought.
        int visibility = item.isPurchased() ? View.VISIBLE : View.INVISIBLE;

        viewHolder.avatarImage.setVisibility(visibility);
        String value = item.getName();

        viewHolder.nameText.setText(value);
        value = "";
        // Only the first lease entry is shown; with no lease entries the price reads "0".
        if(item.getLeaseDetailsList().size() > 0)
        {
            value = value + (item.getLeaseDetailsList().get(0)).getPrice();
        }
        else
        {
            value = "0";
        }

        viewHolder.subtitleText.setText(value);
        value = "";

        if(item.getLeaseDetailsList().size() > 0)
        {
            // The period gets a slash prefix, e.g. a period of 30 shows "/30"; with no lease
            // entries the text stays empty.
            value = value + "/" + (item.getLeaseDetailsList().get(0)).getLeasePeriod();
        }

        viewHolder.statusText.setText(value);

        viewHolder.itemView
                .setOnClickListener(new LuckyIdClickListener(this, index, item,
                0));


        viewHolder.actionButton
                .setOnClickListener(new LuckyIdClickListener(this, index, item,
                        1));
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(RecyclerView parent, int viewType)
    {
        return new ProfileViewHolder(ConversionUtils.inflateItemView(parent,
                2131558752, parent, false));
    }

    @Override
    public final void onViewRecycled(RecyclerViewHolder holder)
    {
        ProfileViewHolder viewHolder = (ProfileViewHolder) holder;

        // Detaching both listeners keeps a recycled row from holding on to the previous item.
        viewHolder.itemView
                .setOnClickListener(null);

        viewHolder.actionButton
                .setOnClickListener(null);

    }
}
