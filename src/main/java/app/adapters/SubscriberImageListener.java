package app.adapters;

import android.net.Uri;

import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;

public final class SubscriberImageListener implements D1.e_2 {
    public final X0.s_2 holder;
    public final SubscriberAdapter2 owner;
    public final SubscribersResponseModel.Payload.Subscribers subscriber;
    public final Uri uri;

    public SubscriberImageListener(SubscriberAdapter2 subscriberAdapter2, SubscribersResponseModel.Payload.Subscribers subscriber, Uri uri, X0.s_2 holder) {
        this.owner = subscriberAdapter2;
        this.subscriber = subscriber;
        this.uri = uri;
        this.holder = holder;
    }

    @Override
    public final void a(Object resource, Object model, E1.f_2 target, o1.a_2 dataSource, boolean z) {
        z1.c_2 drawable = (z1.c_2) resource;
        drawable.b(3);
        // The drawable reports back through EmojiCardTarget, which hides the card and resets the
        // emoji state.
        drawable.a(new EmojiCardTarget(this));
    }

    @Override
    public final void b() {
        SubscriberAdapter2 subscriberAdapter2 = this.owner;
        // Unlike EmojiCardTarget, this path leaves the card visible and only resets state.
        subscriberAdapter2.animateEmoji = false;
        SubscribersResponseModel.Payload.Subscribers subscriber = this.subscriber;
        // The reference comparison keeps any newer Uri that was set in the meantime.
        if (subscriber.getEmojiToPlay() == this.uri) {
            subscriber.setEmojiToPlay(null);
        }
    }
}
