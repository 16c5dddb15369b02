/*
 * Row holder for an emoji item that looks up its thumbnail image and container view once at
 * construction, so binding need not repeat findViewById.
 */
package app.adapters;

import android.view.View;

import app.recycler.RecyclerViewHolder;
import android.widget.ImageView;

import com.galrirex.app.R;

public final class EmojiViewHolder extends RecyclerViewHolder {
    public final View container;
    public final ImageView thumbnail;

    public EmojiViewHolder(View view) {
        super(view);
        this.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
        this.container = view.findViewById(R.id.container);
    }
}
