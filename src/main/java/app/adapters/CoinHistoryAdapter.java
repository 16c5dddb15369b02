/*
 * Lists coin transactions as title and subtitle rows. Each title puts a credit or debit label in
 * front of the entry's purpose, and one label is chosen for the whole adapter. The list is stored
 * by reference, so changes to it appear once the adapter is notified.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.R;
import com.galrirex.app.models.CoinHistoryModel;
import com.galrirex.app.utils.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.format.GameConfigFormatter;
import app.util.ConversionUtils;
import app.recycler.FaqAdapterUpdater;
import app.recycler.RecyclerViewHolder;

public final class CoinHistoryAdapter extends FaqAdapterUpdater {
    public final List coins;
    /**
     * Fixed for the adapter's lifetime, so one adapter never mixes credit and debit labels.
     */
    public final boolean isCredit;

    public CoinHistoryAdapter(ArrayList coins, boolean isCredit) {
        this.coins = coins;
        this.isCredit = isCredit;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View itemView = ConversionUtils.inflateItemView(parent, R.layout.item_title_subtitle, parent, false);
        return new TitleSubtitleHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        TitleSubtitleHolder titleHolder = (TitleSubtitleHolder) holder;

        if (titleHolder.itemView.getContext() != null) {
            // Uses the holder's current adapter position instead of the position argument.
            int pos = titleHolder.getAdapterPosition();
            CoinHistoryModel model = (CoinHistoryModel) coins.get(pos);
            Locale locale = Locale.getDefault();
            // Example: with isCredit true and purpose "Gift", the title is the credit_coins
            // string, then a space, then "Gift".
            String title = GameConfigFormatter.join(
                    titleHolder.itemView.getResources().getString(isCredit ? R.string.credit_coins : R.string.debit_coins),
                    " ", model.getPurpose());
            titleHolder.titleView.setText(title);

            // The amount goes through the shared count formatter rather than being shown raw.
            String subtitle = Constants.getFormattedCountString(model.getAmount());
            titleHolder.subtitleView.setText(subtitle);
        }
    }

    @Override
    public int getItemCount() {
        return coins.size();
    }

    @Override
    public void onViewRecycled(RecyclerViewHolder holder) {
        TitleSubtitleHolder titleHolder = (TitleSubtitleHolder) holder;
    }
}
