/*
 * Follows one emoji GIF animation in a subscriber row. While it runs, the adapter's delayEmoji
 * flag is set. When it ends, the emoji view is hidden (GONE) and the flag is cleared. The
 * subscriber's emojiToPlay is also cleared, but only when it is still the very same Uri object as
 * frameUri.
 */
package app.adapters;

import android.graphics.drawable.Drawable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public final class EmojiDrawableCallback extends Animatable2Compat.AnimationCallback {
    public final SubscriberImageListener2 holder;

    public EmojiDrawableCallback(SubscriberImageListener2 subscriberImageListener2) {
        this.holder = subscriberImageListener2;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        this.holder.holder.emojiView.setVisibility(8);
        this.holder.adapter2.delayEmoji = false;
        if (this.holder.subscriber.getEmojiToPlay() == this.holder.frameUri) {
            this.holder.subscriber.setEmojiToPlay(null);
        }
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        this.holder.adapter2.delayEmoji = true;
    }
}
