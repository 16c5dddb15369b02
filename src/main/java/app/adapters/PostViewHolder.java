/*
 * View holder for a post row. The constructor looks up every child view once and keeps it in a
 * public field for PostsAdapter to fill and wire up. findViewById returns null for an id the
 * layout lacks, and no lookup here is checked.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.recycler.RecyclerViewHolder;

import com.opensource.svgaplayer.SVGAImageView;

public final class PostViewHolder extends RecyclerViewHolder {
    public final ImageView avatarView;
    public final ImageView badgeView;
    public final ImageView commentButton;
    public final TextView commentsText;
    public final TextView descriptionText;
    /**
     * Shows the author's profile frame, either as a parsed SVGA or through the Glide fallback.
     */
    public final SVGAImageView frameView;
    /**
     * Shows "+N" for images beyond the third.
     */
    public final TextView imageCountText;
    /**
     * Container shown only when a post has three or more images.
     */
    public final LinearLayout imageLayout;
    /**
     * First image; the only image shown for a single-image post.
     */
    public final ImageView imageView1;
    /**
     * Shown only for posts with exactly two images, holding the second one.
     */
    public final ImageView imageView2;
    /**
     * With three or more images, receives the second image.
     */
    public final ImageView imageView3;
    /**
     * With three or more images, receives the third image.
     */
    public final ImageView imageView4;
    /**
     * Visible only when the author's go-live permission equals GO_LIVE_PERMISSION_ACCEPTED.
     */
    public final ImageView goLiveBadge;
    public final ImageView likeButton;
    public final TextView likesText;
    public final TextView nameText;
    /**
     * PostsAdapter hides this on every bind, though it still attaches a listener to it.
     */
    public final ImageView optionsButton;
    /**
     * Visible only for descriptions longer than 50 characters.
     */
    public final TextView readMoreButton;
    public final ImageView shareButton;
    public final TextView timeText;

    public PostViewHolder(View view) {
        super(view);
        this.nameText = (TextView) view.findViewById(2131362208);
        this.timeText = (TextView) view.findViewById(2131363043);
        this.descriptionText = (TextView) view.findViewById(2131362192);
        this.readMoreButton = (TextView) view.findViewById(2131362788);
        this.imageView1 = (ImageView) view.findViewById(2131362744);
        this.imageView2 = (ImageView) view.findViewById(2131362746);
        this.imageView3 = (ImageView) view.findViewById(2131362745);
        this.imageView4 = (ImageView) view.findViewById(2131362747);
        this.imageCountText = (TextView) view.findViewById(2131362442);
        this.likesText = (TextView) view.findViewById(2131362485);
        this.commentsText = (TextView) view.findViewById(2131362125);
        this.avatarView = (ImageView) view.findViewById(2131362439);
        this.goLiveBadge = (ImageView) view.findViewById(2131363102);
        this.frameView = (SVGAImageView) view.findViewById(2131362331);
        this.badgeView = (ImageView) view.findViewById(2131362017);
        this.optionsButton = (ImageView) view.findViewById(2131362679);
        this.likeButton = (ImageView) view.findViewById(2131362486);
        this.commentButton = (ImageView) view.findViewById(2131362126);
        this.shareButton = (ImageView) view.findViewById(2131362917);
        this.imageLayout = (LinearLayout) view.findViewById(2131363038);
    }
}
