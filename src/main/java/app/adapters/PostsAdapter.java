/*
 * RecyclerView adapter for the post feed. onBindViewHolder fills a PostViewHolder from the
 * PostModel at the holder's adapter position. That covers up to three post images laid out by
 * image count, the author's avatar, badge, go-live badge and SVGA profile frame. It also covers
 * the relative post time, the like and comment counts, and the description with an optional
 * read-more control. Afterwards a new PostItemClickListener goes on each control, tagged with the
 * type code that selects its action, and read-more gets an ActionClickListener. onViewRecycled
 * clears most of these listeners again.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.format.GameConfigFormatter;
import app.live.callbacks.ActionClickListener;
import app.live.callbacks.CompatDelegate;
import app.recycler.FaqAdapterUpdater;
import app.recycler.RecyclerViewHolder;
import app.util.ConversionUtils;

import com.galrirex.app.models.PostModel;
import com.galrirex.app.utils.Constants;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class PostsAdapter extends FaqAdapterUpdater {

    public final Activity activity;
    /**
     * Host for post actions; PostItemClickListener casts it to PostsFragment, so clicks only work
     * when it is one.
     */
    public final PostActionListener actionListener;
    /**
     * PostModel list taken by reference from the constructor; getItemCount reads its current size
     * on every call.
     */
    public final List items;

    public PostsAdapter(ArrayList arrayList, PostActionListener postActionListener, androidx.fragment.app.FragmentActivity fragmentActivity) {
        this.items = arrayList;
        this.actionListener = postActionListener;
        this.activity = fragmentActivity;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int i) {
        RecyclerViewHolder recyclerViewHolder2 = recyclerViewHolder;
        PostViewHolder postViewHolder = (PostViewHolder) recyclerViewHolder2;
        View view = recyclerViewHolder2.itemView;
        if (view.getContext() != null) {
            // Uses the holder's adapter position, not i; every click listener created below
            // captures this same position.
            int adapterPosition = postViewHolder.getAdapterPosition();
            PostModel postModel = (PostModel) this.items.get(adapterPosition);
            ImageView imageView = postViewHolder.optionsButton;
            // The options control is always hidden here, even though a listener is still attached
            // to it at the end of binding.
            imageView.setVisibility(8);
            // The image list is dereferenced for its size, so it must be non-null; that size
            // drives all the visibility choices below.
            List images = postModel.getPostDetails().getImages();
            int i2;
            if (view.getContext() != null) {
                // Visibility by image count: with 0, every image view is hidden. With 1, only
                // imageView1 shows. With 2, imageView1 and imageView2 show. With 3 or more,
                // imageView1 and imageLayout show, and the count text shows only above 3.
                postViewHolder.imageView1.setVisibility(images.size() == 0 ? 8 : 0);
                postViewHolder.imageView2.setVisibility(images.size() == 2 ? 0 : 8);
                postViewHolder.imageLayout.setVisibility(images.size() >= 3 ? 0 : 8);
                postViewHolder.imageCountText.setVisibility(images.size() > 3 ? 0 : 8);
                // The overlay counts images past the first three, so 5 images give "+2"; with 3 or
                // fewer it reads "+0" but stays hidden.
                postViewHolder.imageCountText.setText(String.format(Locale.getDefault(), "+%d", new Object[]{Integer.valueOf(images.size() > 3 ? images.size() - 3 : 0)}));
                if (images.size() == 1) {
                    // Each image goes through Glide with a placeholder, disk caching off, rounded
                    // corners sized from a dimension resource, and center-crop.
                    Glide.with(postViewHolder.imageView1).load(((PostModel.Post.Image) images.get(0)).getImgUrl()).placeholder(2131231264).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new RoundedCorners((int) view.getResources().getDimension(2131165939))).centerCrop().into(postViewHolder.imageView1);
                } else if (images.size() == 2) {
                    Glide.with(postViewHolder.imageView1).load(((PostModel.Post.Image) images.get(0)).getImgUrl()).placeholder(2131231264).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new RoundedCorners((int) view.getResources().getDimension(2131165939))).centerCrop().into(postViewHolder.imageView1);
                    Glide.with(postViewHolder.imageView2).load(((PostModel.Post.Image) images.get(1)).getImgUrl()).placeholder(2131231264).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new RoundedCorners((int) view.getResources().getDimension(2131165939))).centerCrop().into(postViewHolder.imageView2);
                } else if (images.size() >= 3) {
                    // With three or more images, images 1 to 3 go to imageView1, imageView3 and
                    // imageView4; any further images only add to the "+N" count.
                    Glide.with(postViewHolder.imageView1).load(((PostModel.Post.Image) images.get(0)).getImgUrl()).placeholder(2131231264).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new RoundedCorners((int) view.getResources().getDimension(2131165939))).centerCrop().into(postViewHolder.imageView1);
                    Glide.with(postViewHolder.imageView3).load(((PostModel.Post.Image) images.get(1)).getImgUrl()).placeholder(2131231264).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new RoundedCorners((int) view.getResources().getDimension(2131165939))).centerCrop().into(postViewHolder.imageView3);
                    Glide.with(postViewHolder.imageView4).load(((PostModel.Post.Image) images.get(2)).getImgUrl()).placeholder(2131231264).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new RoundedCorners((int) view.getResources().getDimension(2131165939))).centerCrop().into(postViewHolder.imageView4);
                }
            }
            Constants.loadImage(this.activity, postModel.getUserDetails().getProfilePicUrl(), postViewHolder.avatarView, 2131231598);
            // getLastAchievedBadge() is dereferenced directly, so every post's author must have a
            // badge object.
            Constants.loadImage(this.activity, postModel.getUserDetails().getLastAchievedBadge().getImageUrl(), postViewHolder.badgeView, -1);
            ImageView imageView2 = postViewHolder.goLiveBadge;
            // equals is called on the status itself, so it must be non-null; only the accepted
            // value shows the badge.
            if (postModel.getUserDetails().getGoLivePermissionStatus().equals(Constants.GO_LIVE_PERMISSION_ACCEPTED)) {
                i2 = 0;
            } else {
                i2 = 8;
            }
            imageView2.setVisibility(i2);
            Constants.logData("PostsRvAdapter", "onBindViewHolder: model.getUserDetails().getGoLivePermissionStatus() => " + postModel.getUserDetails().getGoLivePermissionStatus());
            try {
                // Parses the frame URL as SVGA, with FrameImageTask getting this holder and post.
                // Only a MalformedURLException leads to the Glide fallback below.
                Constants.getSvgaParser().g(new URL(postModel.getUserDetails().getProfileFrame()), new FrameImageTask(this, postViewHolder, postModel, 4), new CompatDelegate(this, 6));
            } catch (MalformedURLException e2) {
                Constants.logData("PostsRvAdapter", "MalformedURLException: " + e2.getLocalizedMessage());
                Glide.with(postViewHolder.frameView).load(postModel.getUserDetails().getProfileFrame()).into(postViewHolder.frameView);
            }
            postViewHolder.nameText.setText(postModel.getUserDetails().getDisplayName());
            Locale.getDefault();
            // Time text is the ago-string of the posting date, then a space, then a string
            // resource.
            postViewHolder.timeText.setText(GameConfigFormatter.concat(Constants.getAgoTimeString(postModel.getPostDetails().getDatePosted()), " ", view.getResources().getString(2131951668)));
            postViewHolder.likesText.setText(Constants.getFormattedCountString(postModel.getPostDetails().getTotalLiked()));
            postViewHolder.commentsText.setText(Constants.getFormattedCountString(postModel.getPostDetails().getTotalCommented()));
            String postDescription = postModel.getPostDetails().getPostDescription();
            TextView textView = postViewHolder.readMoreButton;
            // Read-more shows only when the description has more than 50 characters: 51 shows it
            // and 50 hides it. The full text is set either way, and a null description would throw
            // here.
            if (postDescription.length() > 50) {
                i2 = 0;
            } else {
                i2 = 8;
            }
            textView.setVisibility(i2);
            postViewHolder.descriptionText.setText(postDescription);
            // Code 10 tells ActionClickListener to handle read-more, given this holder and the
            // full description.
            textView.setOnClickListener(new ActionClickListener(10, postViewHolder, postDescription));
            ImageView imageView3 = postViewHolder.avatarView;
            // Type codes passed to PostItemClickListener: 0 avatar, 1 share, 2 whole row, 3 like,
            // 4 comments, 5 options. Codes 1 and 5 reach no acting branch there.
            imageView3.setOnClickListener(new PostItemClickListener(this, adapterPosition, postModel, 0));
            PostItemClickListener postItemClickListener = new PostItemClickListener(this, adapterPosition, postModel, 1);
            ImageView imageView4 = postViewHolder.shareButton;
            imageView4.setOnClickListener(postItemClickListener);
            view.setOnClickListener(new PostItemClickListener(this, adapterPosition, postModel, 2));
            PostItemClickListener postItemClickListener2 = new PostItemClickListener(this, adapterPosition, postModel, 3);
            ImageView imageView5 = postViewHolder.likeButton;
            imageView5.setOnClickListener(postItemClickListener2);
            PostItemClickListener postItemClickListener3 = new PostItemClickListener(this, adapterPosition, postModel, 4);
            ImageView imageView6 = postViewHolder.commentButton;
            imageView6.setOnClickListener(postItemClickListener3);
            PostItemClickListener postItemClickListener4 = new PostItemClickListener(this, adapterPosition, postModel, 5);
            imageView.setOnClickListener(postItemClickListener4);
        }
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        // The inflated layout goes straight into PostViewHolder, which does its own view lookups.
        return new PostViewHolder(ConversionUtils.inflateItemView(recyclerView, 2131558758, recyclerView, false));
    }

    /**
     * Clears the share, row, like, comment and options listeners; the avatar and read-more
     * listeners stay until the next bind replaces them.
     */
    @Override
    public final void onViewRecycled(RecyclerViewHolder recyclerViewHolder) {
        PostViewHolder postViewHolder = (PostViewHolder) recyclerViewHolder;
        postViewHolder.shareButton.setOnClickListener(null);
        postViewHolder.itemView.setOnClickListener(null);
        postViewHolder.likeButton.setOnClickListener(null);
        postViewHolder.commentButton.setOnClickListener(null);
        postViewHolder.optionsButton.setOnClickListener(null);
    }
}
