/*
 * Row holder that looks up its single CheckBox once at creation; LeaseAdapter binds that box and
 * clears its listener.
 */
package app.adapters;

import android.view.View;
import android.widget.CheckBox;

import app.recycler.RecyclerViewHolder;

public final class LeaseCheckViewHolder extends RecyclerViewHolder {
    public final CheckBox checkBox;

    public LeaseCheckViewHolder(View view) {
        super(view);
        this.checkBox = (CheckBox) view.findViewById(2131362785);
    }
}
