/*
 * Callback for the SVGA load of a subscriber's profile frame, writing to that row's frameImage
 * view. onVideoReady wraps the result in an SvgaDrawable, sets it on the view and then calls d()
 * on it. clearImage instead loads the frame URL as an ordinary image through Constants.loadImage,
 * passing -1 as the last argument.
 */
package app.adapters;

import app.databinding.SubscriberItemBinding;
import app.json.SvgaDrawable;
import app.json.SvgaPlayCallback;
import app.json.SvgaResult;

import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.utils.Constants;

public final class SubscriberImageCallback implements SvgaPlayCallback {
    public final SubscribersAdapter2 adapter2;
    public final SubscriberItemBinding holder;
    public final SubscribersResponseModel.Payload.Subscribers subscriber;

    public SubscriberImageCallback(SubscribersAdapter2 subscribersAdapter2, SubscriberItemBinding subscriberItemBinding, SubscribersResponseModel.Payload.Subscribers subscribers) {
        this.adapter2 = subscribersAdapter2;
        this.holder = subscriberItemBinding;
        this.subscriber = subscribers;
    }

    @Override
    public final void clearImage() {
        Constants.loadImage(this.adapter2.activity, this.subscriber.getProfileFrame(), this.holder.frameImage, -1);
    }

    @Override
    public final void onVideoReady(SvgaResult svgaResult) {
        SvgaDrawable svgaDrawable = new SvgaDrawable(svgaResult);
        this.holder.frameImage.setImageDrawable(svgaDrawable);
        this.holder.frameImage.d();
    }
}
