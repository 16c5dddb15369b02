/*
 * Receives the SVGA parse outcome for one visitor row. A ready result is wrapped in an
 * SvgaDrawable and shown in the row's results view. clearImage instead loads the user's profile
 * frame image into that same view through the adapter's activity.
 */
package app.adapters;

import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.utils.AgoraChatHelper;
import com.galrirex.app.utils.Constants;

import app.databinding.NodeSearchVisitor;
import app.json.SvgaDrawable;
import app.json.SvgaPlayCallback;
import app.json.SvgaResult;

public final class VisitorSvgaCallback implements SvgaPlayCallback {
    public final VisitorsAdapter outer;
    public final NodeSearchVisitor binding;
    public final AgoraChatHelper.AgoraChatExtraUserInfo userInfo;

    public VisitorSvgaCallback(VisitorsAdapter adapter, NodeSearchVisitor binding, AgoraChatHelper.AgoraChatExtraUserInfo userInfo) {
        this.outer = adapter;
        this.binding = binding;
        this.userInfo = userInfo;
    }

    @Override
    public void clearImage() {
        // Passes -1 as the drawable argument; userInfo comes from the parsed ext JSON.
        Constants.loadImage(outer.activity, userInfo.getProfileFrame(), ((SVGAImageView) binding.results), -1);
    }

    @Override
    public void onVideoReady(SvgaResult videoItem) {
        final SvgaDrawable drawable = new SvgaDrawable(videoItem);
        ((SVGAImageView) binding.results).setImageDrawable(drawable);
        ((SVGAImageView) binding.results).d();
    }
}
