/*
 * Forwards a click on a lucky id row to the adapter's listener as showDetails, using the position
 * and item captured when this listener was made.
 */
package app.adapters;

import android.view.View;

import app.leaderboard.LuckyIdListFragment;

import com.galrirex.app.models.LuckyIdItemModel;

/** Click listener that forwards the clicked lucky id item to the adapter's listener. */
public final class LuckyIdClickListener implements View.OnClickListener {

    public final int clickType;
    public final LuckyIdAdapter adapter;
    public final int adapterPosition;
    public final LuckyIdItemModel item;

    public LuckyIdClickListener(LuckyIdAdapter adapter, int adapterPosition, LuckyIdItemModel item, int clickType) {
        this.clickType = clickType;
        this.adapter = adapter;
        this.adapterPosition = adapterPosition;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Both click types end in the same call. The listener is cast to LuckyIdListFragment, so
        // any other listener type throws ClassCastException on click.
        switch (this.clickType) {
            case 0:
                ((LuckyIdListFragment) this.adapter.listener).showDetails(this.adapterPosition, this.item);
                return;
            default:
                ((LuckyIdListFragment) this.adapter.listener).showDetails(this.adapterPosition, this.item);
                return;
        }
    }

}
