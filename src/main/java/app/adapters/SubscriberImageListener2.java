/*
 * Glide listener for the emoji GIF load in a subscriber row. When the GIF is ready, it is limited
 * to three loops and given an EmojiDrawableCallback that sets the adapter's delayEmoji flag while
 * playing and hides the emoji when done. If loading fails, the flag is cleared at once. The
 * subscriber's emojiToPlay is reset too, but only when it is still the very same Uri object as
 * frameUri. Both methods return false, so Glide goes on with its normal handling of the target.
 */
package app.adapters;

import android.net.Uri;

import app.databinding.SubscriberItemBinding;

import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class SubscriberImageListener2 implements RequestListener<GifDrawable> {
    public final SubscribersAdapter2 adapter2;
    public final Uri frameUri;
    public final SubscriberItemBinding holder;
    public final SubscribersResponseModel.Payload.Subscribers subscriber;

    public SubscriberImageListener2(SubscribersAdapter2 subscribersAdapter2, SubscribersResponseModel.Payload.Subscribers subscribers, Uri uri, SubscriberItemBinding subscriberItemBinding) {
        this.adapter2 = subscribersAdapter2;
        this.subscriber = subscribers;
        this.frameUri = uri;
        this.holder = subscriberItemBinding;
    }

    @Override
    public final boolean onResourceReady(GifDrawable obj, Object obj2, Target<GifDrawable> target, DataSource dataSource, boolean z) {
        GifDrawable gifDrawable = obj;
        gifDrawable.setLoopCount(3);
        gifDrawable.registerAnimationCallback(new EmojiDrawableCallback(this));
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        this.adapter2.delayEmoji = false;
        if (this.subscriber.getEmojiToPlay() == this.frameUri) {
            this.subscriber.setEmojiToPlay((Uri) null);
        }
        return false;
    }
}
