package app.adapters;

import android.net.Uri;

import app.databinding.SubscriberItemBinding;

import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;

/**
 * Watches an emoji image load for one subscriber row.
 */
public final class SubscriberImageListener2 implements D1.e_2 {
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
    public final void a(Object obj, Object obj2, E1.f_2 target, o1.a_2 dataSource, boolean z) {
        z1.c_2 gifDrawable = (z1.c_2) obj;
        // Configures the loaded drawable before the callback is attached.
        gifDrawable.b(3);
        gifDrawable.a(new EmojiDrawableCallback(this));
    }

    @Override
    public final void b() {
        this.adapter2.delayEmoji = false;
        // Reference comparison: the pending emoji is cleared only if it is still this listener's
        // Uri.
        if (this.subscriber.getEmojiToPlay() == this.frameUri) {
            this.subscriber.setEmojiToPlay((Uri) null);
        }
    }
}
