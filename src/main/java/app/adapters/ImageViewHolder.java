/*
 * Holds the single ivImage view of a row so an adapter can load a picture into it after inflation.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import com.galrirex.app.R;

import app.recycler.RecyclerViewHolder;

public final class ImageViewHolder extends RecyclerViewHolder {
    public final ImageView imageView;

    public ImageViewHolder(View view) {
        super(view);
        this.imageView = (ImageView) view.findViewById(R.id.ivImage);
    }
}
