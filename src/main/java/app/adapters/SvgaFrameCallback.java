/*
 * Receives the outcome of loading a subscriber's animated profile frame for a LiveProfileBinding
 * row. When the animation is ready it is wrapped in an SvgaDrawable, set on the binding's SVGA
 * view and d() is called; clearImage instead loads the subscriber's profile frame URL as an
 * ordinary image into that view, using the owning adapter's activity.
 */
package app.adapters;

import app.binding.LiveProfileBinding;
import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.utils.Constants;
import app.json.SvgaDrawable;
import app.json.SvgaPlayCallback;
import app.json.SvgaResult;

public final class SvgaFrameCallback implements SvgaPlayCallback {
    public final SubscribersResponseModel.Payload.Subscribers subscriber;
    public final SubscriberAdapter2 owner;
    public final LiveProfileBinding viewHolder;

    public SvgaFrameCallback(SubscriberAdapter2 subscribersAdapterN, LiveProfileBinding binding, SubscribersResponseModel.Payload.Subscribers subscribers) {
        this.owner = subscribersAdapterN;
        this.viewHolder = binding;
        this.subscriber = subscribers;
    }

    @Override 
    public void clearImage() {
        Constants.loadImage(owner.activity, subscriber.getProfileFrame(), (SVGAImageView) viewHolder.svgaImage, -1);
    }

    @Override 
    public void onVideoReady(SvgaResult result) {
        SvgaDrawable drawable = new SvgaDrawable(result);
        ((SVGAImageView) viewHolder.svgaImage).setImageDrawable(drawable);
        ((SVGAImageView) viewHolder.svgaImage).d();
    }
}
