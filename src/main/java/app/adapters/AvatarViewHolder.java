/*
 * Caches a row's avatar ImageView, found once when the holder is created, so later binds skip the
 * view lookup.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import com.galrirex.app.R;

import app.recycler.RecyclerViewHolder;

public final class AvatarViewHolder extends RecyclerViewHolder {
    public final ImageView avatar;

    public AvatarViewHolder(View view) {
        super(view);
        avatar = view.findViewById(R.id.avatar);
    }
}
