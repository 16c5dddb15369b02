/*
 * Holds the views of one live-room seat, found by the caller and passed to the constructor. It
 * extends the two-view base so the same object can go to code that only needs the frame and emoji
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Views of layout subscriber_video_item (one seat of a live room): the avatar with its profile
 * frame, the emoji shown over it, the active-speaker animation, the muted badge and icon, and the
 * seat-lock icon. profileFrameView is frameImage of SubscriberItemBinding.
 */
public final class SubscriberVideoItemBinding extends SubscriberItemBinding {
    public final FrameLayout root;
    public final SVGAImageView profileFrameView;
    public final ImageView avatarView;
    public final LottieAnimationView activeSpeakerView;
    public final CardView mutedContainer;
    public final ImageView mutedIcon;
    public final ImageView seatLockIcon;

    public SubscriberVideoItemBinding(FrameLayout root, ImageView emojiView, SVGAImageView profileFrameView,
                                      ImageView avatarView, LottieAnimationView activeSpeakerView,
                                      CardView mutedContainer, ImageView mutedIcon, ImageView seatLockIcon) {
        // Passing profileFrameView as frameImage makes both names refer to the one view; emojiView
        // is stored only in the base class.
        super(profileFrameView, emojiView);
        this.root = root;
        this.profileFrameView = profileFrameView;
        this.avatarView = avatarView;
        this.activeSpeakerView = activeSpeakerView;
        this.mutedContainer = mutedContainer;
        this.mutedIcon = mutedIcon;
        this.seatLockIcon = seatLockIcon;
    }

    /**
     * Returns the seat's FrameLayout typed as a plain View.
     */
    public View getRoot() {
        return root;
    }
}
