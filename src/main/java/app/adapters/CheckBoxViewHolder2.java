/*
 * Recycler view holder that looks up its single checkBox once at construction, so
 * ProfileFrameLeaseAdapter can rebind it without a fresh lookup each time.
 */
package app.adapters;

import android.view.View;
import android.widget.CheckBox;

import app.recycler.RecyclerViewHolder;

import com.galrirex.app.R;

public final class CheckBoxViewHolder2 extends RecyclerViewHolder {
    public final CheckBox checkBox;

    public CheckBoxViewHolder2(View view) {
        super(view);
        checkBox = view.findViewById(R.id.checkBox);
    }
}
