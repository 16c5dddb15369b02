/*
 * Caches a recycler row's check box, looked up once when the holder is built so each bind reuses
 * it.
 */
package app.adapters;

import android.view.View;
import android.widget.CheckBox;

import app.recycler.RecyclerViewHolder;

public final class CheckBoxViewHolder extends RecyclerViewHolder
{
    public final CheckBox checkBox;

    public CheckBoxViewHolder(View view)
    {
        super(view);

        this.checkBox = (CheckBox) view.findViewById(2131362785);
    }
}
