/*
 * Glide callback for loading a subscriber's emoji GIF. On success it makes the GIF loop three
 * times and attaches an EmojiCardTarget, which handles cleanup when playback ends. On failure it
 * does that cleanup directly: the adapter's animateEmoji flag is cleared and the subscriber's
 * pending emoji is reset. The uri field ties both paths to the one emoji this load was started
 * for.
 */
package app.adapters;

import android.net.Uri;

import app.binding.LiveProfileBinding;

import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class SubscriberImageListener implements RequestListener<GifDrawable> {
    public final LiveProfileBinding holder;
    public final SubscriberAdapter2 owner;
    public final SubscribersResponseModel.Payload.Subscribers subscriber;
    public final Uri uri;

    public SubscriberImageListener(SubscriberAdapter2 subscriberAdapter2, SubscribersResponseModel.Payload.Subscribers subscriber, Uri uri, LiveProfileBinding holder) {
        this.owner = subscriberAdapter2;
        this.subscriber = subscriber;
        this.uri = uri;
        this.holder = holder;
    }

    @Override
    public final boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean z) {
        GifDrawable drawable = resource;
        // Caps playback at three loops so that onAnimationEnd fires and the card can hide.
        drawable.setLoopCount(3);
        // Passes this listener so the callback can reach the holder, adapter, subscriber and uri.
        drawable.registerAnimationCallback(new EmojiCardTarget(this));
        // Returning false lets Glide go on to set the drawable on the target itself.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        SubscriberAdapter2 subscriberAdapter2 = this.owner;
        subscriberAdapter2.animateEmoji = false;
        SubscribersResponseModel.Payload.Subscribers subscriber = this.subscriber;
        // Reference check, as in EmojiCardTarget: only clears the emoji this failed load was for.
        if (subscriber.getEmojiToPlay() == this.uri) {
            subscriber.setEmojiToPlay(null);
        }
        return false;
    }
}
