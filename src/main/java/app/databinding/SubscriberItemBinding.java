/*
 * Carries only the two seat views that the image callbacks touch, so those callbacks can take this
 * base type. Both fields are final and set once from views the caller already has.
 */
package app.databinding;

import android.widget.ImageView;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * The part of a seat's item views that the seat's image callbacks use: the profile frame animation
 * (frameImage) and the emoji view. SubscriberVideoItemBinding, the binding of layout
 * subscriber_video_item, is the one that is built.
 */
public class SubscriberItemBinding {
    public final SVGAImageView frameImage;
    public final ImageView emojiView;

    public SubscriberItemBinding(SVGAImageView frameImage, ImageView emojiView) {
        this.frameImage = frameImage;
        this.emojiView = emojiView;
    }
}
