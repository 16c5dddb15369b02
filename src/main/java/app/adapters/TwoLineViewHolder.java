/*
 * Holder for a two-text row: primaryText is found by the id_changed view id and secondaryText by
 * id_text, both once at construction.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import app.recycler.RecyclerViewHolder;

import com.galrirex.app.R;

public final class TwoLineViewHolder extends RecyclerViewHolder {
    public final TextView primaryText;
    public final TextView secondaryText;

    public TwoLineViewHolder(View view) {
        super(view);
        primaryText = view.findViewById(R.id.id_changed);
        secondaryText = view.findViewById(R.id.id_text);
    }
}
