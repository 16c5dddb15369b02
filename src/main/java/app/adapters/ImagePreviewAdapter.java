/*
 * Pages through chat messages as zoomable images, with one PhotoView per item. Only IMAGE messages
 * get a picture, loaded from their remote URL. onViewRecycled clears the bitmap, so a reused view
 * starts empty before its next bind.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.galrirex.app.R;
import com.galrirex.app.utils.Constants;

import io.agora.chat.ChatMessage;
import io.agora.chat.ImageMessageBody;

import java.util.ArrayList;
import java.util.List;

import app.util.ConversionUtils;
import app.util.registry.MultiRoleHolder;
import app.recycler.FaqAdapterUpdater;
import app.recycler.RecyclerViewHolder;

public final class ImagePreviewAdapter extends FaqAdapterUpdater {
    public final List images;
    public final Activity activity;

    public ImagePreviewAdapter(Activity activity, ArrayList images) {
        this.images = images;
        this.activity = activity;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View itemView = ConversionUtils.inflateItemView(parent, R.layout.item_image_view, parent, false);
        // The layout root itself must be the PhotoView; the null check names rootView in the
        // exception.
        if (itemView == null) {
            throw new NullPointerException("rootView");
        }
        PhotoView photoView = (PhotoView) itemView;
        // The same PhotoView fills both holder slots: PhotoViewHolder takes primary as its item
        // view, and binding loads into secondary.
        MultiRoleHolder holder = new MultiRoleHolder(23, photoView, photoView);
        return new PhotoViewHolder(holder);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
        int index = viewHolder.getAdapterPosition();

        ChatMessage message = (ChatMessage) images.get(index);
        // Non-image messages leave the view untouched, which after recycling means it stays empty.
        if (message.getType() == ChatMessage.Type.IMAGE) {
            String imageUrl = ((ImageMessageBody) message.getBody()).getRemoteUrl();
            Constants.loadImage(activity, imageUrl, (PhotoView) viewHolder.binding.secondary, 0);
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onViewRecycled(RecyclerViewHolder holder) {
        PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
        ((PhotoView) viewHolder.binding.secondary).setImageBitmap(null);
    }
}
