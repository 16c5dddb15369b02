/*
 * Gives the adapters a non-abstract ViewHolder they can construct directly.
 */
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Base view holder of the app's list adapters: a concrete RecyclerView.ViewHolder for one item view. */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Passes the item view to RecyclerView.ViewHolder, which keeps it as itemView.
     */
    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
