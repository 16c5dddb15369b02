/*
 * Binds each PostModel in the posts list into a FollowingPostHolder row. onCreateViewHolder
 * inflates the row and lets the holder find its child views. onBindViewHolder fills the post
 * images, user badges, profile frame, texts and counters, and attaches six PostActionClickListener
 * instances. Those listeners receive this adapter, the bound position and the item, and read the
 * host listener back from this adapter. onViewRecycled removes most of those listeners again.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.models.PostModel;
import com.galrirex.app.utils.Constants;

import app.format.TextJoiner;
import app.live.callbacks.ActionClickListener;
import app.live.callbacks.CompatDelegate;
import app.recycler.FaqAdapterUpdater;
import app.recycler.RecyclerViewHolder;
import app.util.ConversionUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/** Adapter for the following feed; binds PostModel items into FollowingPostHolder. */
public final class FollowingAdapter extends FaqAdapterUpdater {

    /**
     * Holds the same FollowingActionListener as listener; both are set from the one constructor
     * argument.
     */
    public final FollowingActionListener onPostClickListener;
    /** The name the post row's click listener (PostActionClickListener) reads the host under. */
    public final FollowingActionListener listener;
    public final Activity activity;
    /**
     * This is the caller's list itself, not a copy, so getItemCount and binding see any later
     * change to it. Every element must be a PostModel, or the cast in onBindViewHolder throws
     * ClassCastException.
     */
    public final List posts;

    public FollowingAdapter(@NonNull ArrayList list, @NonNull FollowingActionListener followingActionListener, @NonNull androidx.fragment.app.FragmentActivity activity) {
        this.posts = list;
        this.onPostClickListener = followingActionListener;
        this.listener = followingActionListener;
        this.activity = activity;
    }

    /**
     * The item is read by getAdapterPosition rather than by the passed index. Every click listener
     * made here captures that same position, so a click reports the position the row had when it
     * was last bound.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerViewHolder holder, int i) {
        FollowingPostHolder followingPostHolder = (FollowingPostHolder) holder;
        View root = followingPostHolder.itemView;
        // Nothing is bound, not even text, when the row's view has no context.
        if (root.getContext() != null) {
            int pos = followingPostHolder.getAdapterPosition();
            PostModel item = (PostModel) this.posts.get(pos);
            List images = item.getPostDetails().getImages();
            Context context = root.getContext();
            Activity activity = this.activity;
            if (context != null) {
                // Visibility follows the image count, using View.GONE (8) and View.VISIBLE (0).
                // With 0 images all are hidden; with 1 only imageFirst shows; with 2, imageFirst
                // and imageSecond show. With 3 or more, imageFirst and imagesRow show, and the
                // counter shows once there are more than three. For 5 images the counter reads
                // "+2"; for 3 or fewer it would read "+0" but stays hidden.
                followingPostHolder.imageFirst.setVisibility(images.size() == 0 ? 8 : 0);
                followingPostHolder.imageSecond.setVisibility(images.size() == 2 ? 0 : 8);
                followingPostHolder.imagesRow.setVisibility(images.size() >= 3 ? 0 : 8);
                followingPostHolder.extraCountText.setVisibility(images.size() > 3 ? 0 : 8);
                followingPostHolder.extraCountText.setText(String.format(Locale.getDefault(), "+%d", Integer.valueOf(images.size() > 3 ? images.size() - 3 : 0)));
                // Post image loads are skipped while the host activity is destroyed or finishing;
                // the badges, frame and texts below are still bound.
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    DiskCacheStrategy cacheStrategy = DiskCacheStrategy.AUTOMATIC;
                    // Every load uses the same placeholder, automatic disk caching, rounded
                    // corners sized from a dimension resource, and center cropping.
                    if (images.size() == 1) {
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(followingPostHolder.imageFirst).load(((PostModel.Post.Image) images.get(0)).getImgUrl()).placeholder(2131231264)).diskCacheStrategy(cacheStrategy)).transform(new RoundedCorners((int) root.getResources().getDimension(2131165939)))).centerCrop()).into(followingPostHolder.imageFirst);
                    } else if (images.size() == 2) {
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(followingPostHolder.imageFirst).load(((PostModel.Post.Image) images.get(0)).getImgUrl()).placeholder(2131231264)).diskCacheStrategy(cacheStrategy)).transform(new RoundedCorners((int) root.getResources().getDimension(2131165939)))).centerCrop()).into(followingPostHolder.imageFirst);
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(followingPostHolder.imageSecond).load(((PostModel.Post.Image) images.get(1)).getImgUrl()).placeholder(2131231264)).diskCacheStrategy(cacheStrategy)).transform(new RoundedCorners((int) root.getResources().getDimension(2131165939)))).centerCrop()).into(followingPostHolder.imageSecond);
                    } else if (images.size() >= 3) {
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(followingPostHolder.imageFirst).load(((PostModel.Post.Image) images.get(0)).getImgUrl()).placeholder(2131231264)).diskCacheStrategy(cacheStrategy)).transform(new RoundedCorners((int) root.getResources().getDimension(2131165939)))).centerCrop()).into(followingPostHolder.imageFirst);
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(followingPostHolder.imageThird).load(((PostModel.Post.Image) images.get(1)).getImgUrl()).placeholder(2131231264)).diskCacheStrategy(cacheStrategy)).transform(new RoundedCorners((int) root.getResources().getDimension(2131165939)))).centerCrop()).into(followingPostHolder.imageThird);
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(followingPostHolder.imageFourth).load(((PostModel.Post.Image) images.get(2)).getImgUrl()).placeholder(2131231264)).diskCacheStrategy(cacheStrategy)).transform(new RoundedCorners((int) root.getResources().getDimension(2131165939)))).centerCrop()).into(followingPostHolder.imageFourth);
                    }
                }
            }
            // The badge shows only when the go-live permission status equals
            // Constants.GO_LIVE_PERMISSION_ACCEPTED.
            followingPostHolder.goLiveBadge.setVisibility(item.getUserDetails().getGoLivePermissionStatus().equals(Constants.GO_LIVE_PERMISSION_ACCEPTED) ? 0 : 8);
            Constants.loadImage(activity, item.getUserDetails().getProfilePicUrl(), followingPostHolder.profileImage, 2131231598);
            Constants.loadImage(activity, item.getUserDetails().getLastAchievedBadge().getImageUrl(), followingPostHolder.avatarView, -1);
            // The profile frame string is parsed as a URL and handed to the SVGA parser with a
            // FrameImageTask for this holder and item. If it is not a valid URL, the error is
            // logged and the frame is loaded as a plain image into frameView instead.
            try {
                Constants.getSvgaParser().parse(new URL(item.getUserDetails().getProfileFrame()), new FrameImageTask(this, followingPostHolder, item, 2), new CompatDelegate(this, 4));
            } catch (MalformedURLException e) {
                Constants.logData("FollowingRvAdapter", new StringBuilder().append("MalformedURLException: ").append(e.getLocalizedMessage()).toString());
                Constants.loadImage(activity, item.getUserDetails().getProfileFrame(), followingPostHolder.frameView, -1);
            }
            followingPostHolder.nameText.setText(item.getUserDetails().getDisplayName());
            Locale.getDefault();
            // The time line is the post's relative time, a space, then a string resource.
            followingPostHolder.timeText.setText(TextJoiner.join(Constants.getAgoTimeString(item.getPostDetails().getDatePosted()), " ", root.getResources().getString(2131951668)));
            followingPostHolder.likeCountText.setText(Constants.getFormattedCountString(item.getPostDetails().getTotalLiked()));
            followingPostHolder.commentCountText.setText(Constants.getFormattedCountString(item.getPostDetails().getTotalCommented()));
            String postDescription = item.getPostDetails().getPostDescription();
            // The more link appears only for descriptions longer than 50 characters, yet the full
            // text is set either way. A click on the link goes to an ActionClickListener given the
            // holder and the description.
            followingPostHolder.moreView.setVisibility(postDescription.length() > 50 ? 0 : 8);
            followingPostHolder.descriptionText.setText(postDescription);
            followingPostHolder.moreView.setOnClickListener(new ActionClickListener(2, followingPostHolder, postDescription));
            // The last argument tells PostActionClickListener which control was pressed: 0 profile
            // image, 1 share, 2 whole row, 3 like, 4 comment, 5 action row.
            followingPostHolder.profileImage.setOnClickListener(new PostActionClickListener(this, pos, item, 0));
            followingPostHolder.shareIcon.setOnClickListener(new PostActionClickListener(this, pos, item, 1));
            root.setOnClickListener(new PostActionClickListener(this, pos, item, 2));
            followingPostHolder.likeIcon.setOnClickListener(new PostActionClickListener(this, pos, item, 3));
            followingPostHolder.commentIcon.setOnClickListener(new PostActionClickListener(this, pos, item, 4));
            followingPostHolder.actionRow.setOnClickListener(new PostActionClickListener(this, pos, item, 5));
        }
    }

    @Override
    public final int getItemCount() {
        return this.posts.size();
    }

    /**
     * Drops the click listeners set during binding, so a recycled row does not keep its old item
     * and position until it is bound again.
     */
    @Override
    public final void onViewRecycled(@NonNull RecyclerViewHolder holder) {
        FollowingPostHolder followingPostHolder = (FollowingPostHolder) holder;
        followingPostHolder.shareIcon.setOnClickListener(null);
        followingPostHolder.itemView.setOnClickListener(null);
        followingPostHolder.likeIcon.setOnClickListener(null);
        followingPostHolder.commentIcon.setOnClickListener(null);
        followingPostHolder.actionRow.setOnClickListener(null);
    }

    /**
     * Inflates the post row layout and hands it to FollowingPostHolder, which looks up all child
     * views once.
     */
    @NonNull
    @Override
    public final RecyclerViewHolder onCreateViewHolder(@NonNull RecyclerView recyclerView, int i) {
        View view = ConversionUtils.inflateItemView(recyclerView, 2131558731, recyclerView, false);
        return new FollowingPostHolder(view);
    }

}
