/*
 * Callback for one SVGA load into a join-request row's level badge: mode 0 targets the wealth
 * view, and any other mode targets the charm view. When the animation arrives, onVideoReady builds
 * a drawable from the result for that view, sets it and then calls d() on the same view.
 * clearImage instead passes the user's wealth or charm animation file to Constants.loadImage for
 * that view, with -1 as the placeholder argument.
 */
package app.adapters;

import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.models.JoinRequestModel;
import com.galrirex.app.utils.Constants;

import app.format.DialogSubscriberOptionsBinding;
import app.json.JsonParser;
import app.json.SvgaDrawable;
import app.json.SvgaPlayCallback;
import app.json.SvgaResult;

public final class LevelAnimationListener implements SvgaPlayCallback {
    public final MixedUserRvAdapter host;
    public final DialogSubscriberOptionsBinding holder;
    public final JoinRequestModel info;
    public final int mode;

    public LevelAnimationListener(MixedUserRvAdapter host, DialogSubscriberOptionsBinding holder, JoinRequestModel info, int mode) {
        this.mode = mode;
        this.host = host;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public final void clearImage() {
        switch (mode) {
            case 0:
                // The file path comes from the join request's user details, so those details must
                // be present when this path runs.
                Constants.loadImage(host.activity, info.getUserDetails().getWealthLevelAnimationFile(),
                        (SVGAImageView) holder.wealthView, -1);
                break;
            default:
                Constants.loadImage(host.activity, info.getUserDetails().getCharmLevelAnimationFile(),
                        (SVGAImageView) this.holder.charmView, -1);
                break;
        }
    }

    @Override
    public final void onVideoReady(SvgaResult result) {
        switch (mode) {
            case 0: {
                // The drawable is created for the same view that then shows it, so each badge gets
                // a drawable sized from its own view and the result.
                SvgaDrawable drawable = JsonParser.createDrawable((SVGAImageView) holder.wealthView, 0, result);
                ((SVGAImageView) this.holder.wealthView).setImageDrawable(drawable);
                ((SVGAImageView) holder.wealthView).d();
                break;
            }
            default: {
                SvgaDrawable drawable = JsonParser.createDrawable((SVGAImageView) holder.charmView, 0, result);
                ((SVGAImageView) holder.charmView).setImageDrawable(drawable);
                ((SVGAImageView) holder.charmView).d();
                break;
            }
        }
    }
}
