/*
 * Ends a subscriber's emoji animation in the UI: when the animated drawable starts, the owning
 * adapter's animateEmoji flag goes true, and when it finishes, the emoji card is hidden, the flag
 * cleared and the subscriber's pending emoji dropped if it is still the same one.
 */
package app.adapters;

import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public final class EmojiCardTarget extends Animatable2Compat.AnimationCallback {
    public final SubscriberImageListener listener;

    public EmojiCardTarget(SubscriberImageListener subscriberImageListener) {
        this.listener = subscriberImageListener;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        SubscriberImageListener subscriberImageListener = this.listener;
        ((CardView) subscriberImageListener.holder.emojiCard).setVisibility(8);
        subscriberImageListener.owner.animateEmoji = false;
        // Compares by reference, so a different Uri queued meanwhile is kept for playback.
        if (subscriberImageListener.subscriber.getEmojiToPlay() == subscriberImageListener.uri) {
            subscriberImageListener.subscriber.setEmojiToPlay(null);
        }
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        this.listener.owner.animateEmoji = true;
    }
}
