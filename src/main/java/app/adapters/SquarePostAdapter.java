/*
 * Binds social posts into RecyclerView rows. Each bind fills an image grid of up to three
 * thumbnails plus a "+N" count for the rest, the author's avatar, badge, live-permission marker,
 * animated profile frame, name and post age, like and comment counts and the description with a
 * toggle when long, then attaches six PostActionClickListener2 instances with kinds 0 to 5.
 * onViewRecycled detaches five of those listeners and calls d() on the frame view before the row
 * is reused.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.live.callbacks.ActionClickListener;
import app.live.callbacks.CompatDelegate;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galrirex.app.models.PostModel;
import com.galrirex.app.utils.Constants;
import app.format.GameConfigFormatter;
import app.recycler.FaqAdapterUpdater;
import app.recycler.RecyclerViewHolder;
import app.util.ConversionUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class SquarePostAdapter extends FaqAdapterUpdater {
    /**
     * Same list the caller passed in; rows are read by adapter position on each bind.
     */
    public final List<PostModel> items;
    public final Activity activity;
    public final ItemActionCallback postListener;

    public SquarePostAdapter(ArrayList<PostModel> arrayList, ItemActionCallback listener, FragmentActivity fragmentActivity) {
        this.items = arrayList;
        this.postListener = listener;
        this.activity = fragmentActivity;
    }

    @Override 
    public RecyclerViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        return new DetailViewHolder(ConversionUtils.inflateItemView(recyclerView, 2131558731, recyclerView, false));
    }

    @Override 
    public void onViewRecycled(RecyclerViewHolder viewHolder) {
        // Listeners on imageView and textView5 stay attached here; the next bind replaces them.
        DetailViewHolder detailViewHolder2 = (DetailViewHolder) viewHolder;
        detailViewHolder2.imageView4.setOnClickListener(null);
        detailViewHolder2.itemView.setOnClickListener(null);
        detailViewHolder2.imageView10.setOnClickListener(null);
        detailViewHolder2.imageView9.setOnClickListener(null);
        detailViewHolder2.linearLayout.setOnClickListener(null);
        detailViewHolder2.svgaImageView.d();
    }

    @Override 
    public void onBindViewHolder(RecyclerViewHolder detailFarViewHolder, int i) {
        DetailViewHolder detailViewHolder = (DetailViewHolder) detailFarViewHolder;
        if (detailViewHolder.itemView.getContext() != null) {
            // Position is read from the holder rather than the i argument, and the click listeners
            // below capture it.
            int adapterPosition = detailViewHolder.getAdapterPosition();
            PostModel postModel = items.get(adapterPosition);
            List<PostModel.Post.Image> images = postModel.getPostDetails().getImages();
            if (detailViewHolder.itemView.getContext() != null) {
                // Visibility follows the image count: 0 hides the grid, 1 shows only imageView5, 2
                // adds imageView6, 3 or more shows imageView5 and imageView7. Example: 5 images
                // show imageView5, imageView7 and the text +2.
                detailViewHolder.imageView5.setVisibility(images.size() == 0 ? View.GONE : View.VISIBLE);
                detailViewHolder.imageView6.setVisibility(images.size() == 2 ? View.VISIBLE : View.GONE);
                detailViewHolder.imageView7.setVisibility(images.size() >= 3 ? View.VISIBLE : View.GONE);
                // images beyond the third are shown as a "+N" count
                detailViewHolder.textView2.setVisibility(images.size() > 3 ? View.VISIBLE : View.GONE);
                detailViewHolder.textView2.setText(String.format(Locale.getDefault(), "+%d", images.size() > 3 ? images.size() - 3 : 0));
                // Image loads are skipped while the activity is finishing or destroyed, leaving
                // the views as they were.
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    // AUTOMATIC lets Glide choose what to keep in its disk cache for each URL.
                    DiskCacheStrategy cachePolicy = DiskCacheStrategy.AUTOMATIC;
                    // Each load uses the same placeholder, rounded corners sized by a dimension
                    // resource and center crop; with three or more images the second and third go
                    // into gridImageView2 and gridImageView3.
                    if (images.size() == 1) {
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(detailViewHolder.imageView5).load(images.get(0).getImgUrl()).placeholder(2131231598)).diskCacheStrategy(cachePolicy)).transform(new RoundedCorners((int) detailViewHolder.itemView.getResources().getDimension(2131165939)))).centerCrop()).into(detailViewHolder.imageView5);
                    } else if (images.size() == 2) {
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(detailViewHolder.imageView5).load(images.get(0).getImgUrl()).placeholder(2131231598)).diskCacheStrategy(cachePolicy)).transform(new RoundedCorners((int) detailViewHolder.itemView.getResources().getDimension(2131165939)))).centerCrop()).into(detailViewHolder.imageView5);
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(detailViewHolder.imageView6).load(images.get(1).getImgUrl()).placeholder(2131231598)).diskCacheStrategy(cachePolicy)).transform(new RoundedCorners((int) detailViewHolder.itemView.getResources().getDimension(2131165939)))).centerCrop()).into(detailViewHolder.imageView6);
                    } else if (images.size() >= 3) {
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(detailViewHolder.imageView5).load(images.get(0).getImgUrl()).placeholder(2131231598)).diskCacheStrategy(cachePolicy)).transform(new RoundedCorners((int) detailViewHolder.itemView.getResources().getDimension(2131165939)))).centerCrop()).into(detailViewHolder.imageView5);
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(detailViewHolder.gridImageView2).load(images.get(1).getImgUrl()).placeholder(2131231598)).diskCacheStrategy(cachePolicy)).transform(new RoundedCorners((int) detailViewHolder.itemView.getResources().getDimension(2131165939)))).centerCrop()).into(detailViewHolder.gridImageView2);
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(detailViewHolder.gridImageView3).load(images.get(2).getImgUrl()).placeholder(2131231598)).diskCacheStrategy(cachePolicy)).transform(new RoundedCorners((int) detailViewHolder.itemView.getResources().getDimension(2131165939)))).centerCrop()).into(detailViewHolder.gridImageView3);
                    }
                }
            }
            // Avatar and last badge load through the shared helper with the activity as context.
            Constants.loadImage(activity, postModel.getUserDetails().getProfilePicUrl(), detailViewHolder.imageView, 2131231598);
            Constants.loadImage(activity, postModel.getUserDetails().getLastAchievedBadge().getImageUrl(), detailViewHolder.iconImage, -1);
            // The marker shows only when the author's permission status equals
            // GO_LIVE_PERMISSION_ACCEPTED.
            detailViewHolder.imageView8.setVisibility(postModel.getUserDetails().getGoLivePermissionStatus().equals(Constants.GO_LIVE_PERMISSION_ACCEPTED) ? View.VISIBLE : View.GONE);
            try {
                // The frame string is parsed as a URL and handed to the SVGA parser with
                // FrameImageTask and CompatDelegate as callbacks; a string that is not a valid URL
                // is logged and loaded as a plain image into the same view instead.
                Constants.getSvgaParser().g(new URL(postModel.getUserDetails().getProfileFrame()), new FrameImageTask(this, detailViewHolder, postModel, 6), new CompatDelegate(this, 8));
            } catch (MalformedURLException e) {
                Constants.logData("SquareRvAdapter", "MalformedURLException: " + e.getLocalizedMessage());
                Constants.loadImage(activity, postModel.getUserDetails().getProfileFrame(), detailViewHolder.svgaImageView, -1);
            }
            detailViewHolder.textView7.setText(postModel.getUserDetails().getDisplayName());
            Locale.getDefault();
            // The age line is the relative time string, a space, then a string resource.
            detailViewHolder.textView6.setText(GameConfigFormatter.concat(Constants.getAgoTimeString(postModel.getPostDetails().getDatePosted()), " ", detailViewHolder.itemView.getResources().getString(2131951668)));
            detailViewHolder.textView8.setText(Constants.getFormattedCountString(postModel.getPostDetails().getTotalLiked()));
            detailViewHolder.textView10.setText(Constants.getFormattedCountString(postModel.getPostDetails().getTotalCommented()));
            String str = postModel.getPostDetails().getPostDescription();
            // The toggle appears only for descriptions longer than 50 characters: 51 shows it, 50
            // hides it. The full text is always set and is passed with the holder to
            // ActionClickListener kind 11.
            detailViewHolder.textView5.setVisibility(str.length() > 50 ? View.VISIBLE : View.GONE);
            detailViewHolder.textView9.setText(str);
            detailViewHolder.textView5.setOnClickListener(new ActionClickListener(11, detailViewHolder, str));
            // Kinds map to views: 0 imageView, 1 imageView4, 2 the whole row, 3 imageView10, 4
            // imageView9, 5 linearLayout; each captures the bind-time position and post.
            detailViewHolder.imageView.setOnClickListener(new PostActionClickListener2(this, adapterPosition, postModel, 0));
            PostActionClickListener2 clickListener1 = new PostActionClickListener2(this, adapterPosition, postModel, 1);
            detailViewHolder.imageView4.setOnClickListener(clickListener1);
            detailViewHolder.itemView.setOnClickListener(new PostActionClickListener2(this, adapterPosition, postModel, 2));
            PostActionClickListener2 clickListener3 = new PostActionClickListener2(this, adapterPosition, postModel, 3);
            detailViewHolder.imageView10.setOnClickListener(clickListener3);
            PostActionClickListener2 clickListener4 = new PostActionClickListener2(this, adapterPosition, postModel, 4);
            detailViewHolder.imageView9.setOnClickListener(clickListener4);
            PostActionClickListener2 clickListener5 = new PostActionClickListener2(this, adapterPosition, postModel, 5);
            detailViewHolder.linearLayout.setOnClickListener(clickListener5);
        }
    }

    @Override 
    public int getItemCount() {
        return items.size();
    }
}
