/*
 * Looks up a row's container, icon, title and subtitle views once by ID when the holder is
 * created, so binding code can reach them without further findViewById calls.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.galrirex.app.R;

import app.recycler.RecyclerViewHolder;

public final class LabelledItemViewHolder extends RecyclerViewHolder {
    public final LinearLayout container;
    public final AppCompatImageView iconView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    /**
     * Any of the four fields stays null if the inflated layout lacks that ID, because findViewById
     * returns null for a missing view.
     */
    public LabelledItemViewHolder(View itemView) {
        super(itemView);
        this.titleText = itemView.findViewById(R.id.itemTitle);
        this.subtitleText = itemView.findViewById(R.id.itemSubtitle);
        this.container = itemView.findViewById(R.id.itemContainer);
        this.iconView = itemView.findViewById(R.id.iconView);
    }
}
