/*
 * Looks up every child view of a following-feed post row once, in the constructor, and keeps each
 * in a final field. FollowingAdapter fills these fields while binding and clears their listeners
 * on recycling. Each field depends on its id: findViewById returns null when the inflated layout
 * lacks that id.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.R;

import app.recycler.RecyclerViewHolder;

/**
 * RecyclerView ViewHolder for post items in FollowingAdapter.
 */
public final class FollowingPostHolder extends RecyclerViewHolder {

    // SVGA frame image
    public final SVGAImageView frameView;
    // Last achieved badge image
    public final ImageView avatarView;
    // User profile details
    public final TextView nameText;
    /**
     * Filled with the post's relative time joined to a string resource.
     */
    public final TextView timeText;
    // Description text
    public final TextView descriptionText;
    /**
     * Shown only for descriptions longer than 50 characters, and given its own click listener.
     */
    public final TextView moreView;
    // Post images grid
    public final ImageView imageFirst;
    /**
     * Visible only when the post has exactly two images.
     */
    public final ImageView imageSecond;
    /**
     * With three or more images, this view and imageFourth show the second and third images.
     */
    public final ImageView imageThird;
    public final ImageView imageFourth;
    /**
     * Shows "+N" for the images beyond the third, and is hidden otherwise.
     */
    public final TextView extraCountText;
    // Statistics
    public final TextView likeCountText;
    public final TextView commentCountText;
    /**
     * Clickable; its clicks are reported to the adapter's listener as click type 0.
     */
    public final ImageView profileImage;
    /**
     * Visible only when the user's go-live permission status is the accepted one.
     */
    public final ImageView goLiveBadge;
    public final ImageView likeIcon;
    public final ImageView commentIcon;
    public final ImageView shareIcon;
    // Layouts
    public final LinearLayout imagesRow;
    /**
     * Reported as click type 5; imagesRow above is shown only for posts with three or more images.
     */
    public final LinearLayout actionRow;

    /**
     * All lookups happen here once per holder, so binding never has to search the view tree.
     */
    public FollowingPostHolder(@NonNull View itemView) {
        super(itemView);

        frameView = itemView.findViewById(R.id.framePictureImageView);
        avatarView = itemView.findViewById(R.id.avatarImageView);
        nameText = itemView.findViewById(R.id.nameTextView);
        timeText = itemView.findViewById(R.id.timeTextView);
        descriptionText = itemView.findViewById(R.id.descriptionTextView);
        moreView = itemView.findViewById(R.id.moreTextView);
        imageFirst = itemView.findViewById(R.id.imageView_1);
        imageSecond = itemView.findViewById(R.id.imageView_2);
        imageThird = itemView.findViewById(R.id.imageView_3);
        imageFourth = itemView.findViewById(R.id.imageView_4);
        extraCountText = itemView.findViewById(R.id.more_picture_count_textView);
        likeCountText = itemView.findViewById(R.id.likeCountTextView);
        commentCountText = itemView.findViewById(R.id.commentCountTextView);
        profileImage = itemView.findViewById(R.id.profileImageView);
        goLiveBadge = itemView.findViewById(R.id.goLiveImageView);
        likeIcon = itemView.findViewById(R.id.likeIconImageView);
        commentIcon = itemView.findViewById(R.id.commentIcon);
        shareIcon = itemView.findViewById(R.id.shareratingImageView);
        imagesRow = itemView.findViewById(R.id.imagesLayout);
        actionRow = itemView.findViewById(R.id.ratingShareLayout);
    }
}
