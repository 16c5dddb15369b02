/*
 * Fills a gifter row's wealth-level view from the gifter's wealth-level animation file.
 * onVideoReady sets a drawable built by JsonParser.createDrawable on that view. clearImage loads
 * the same file through Constants.loadImage with the adapter's activity.
 */
package app.adapters;

import app.databinding.GifterRowBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.models.ResponseModels.GifterLeaderboardResponseModel;
import com.galrirex.app.utils.Constants;

import app.json.JsonParser;
import app.json.SvgaPlayCallback;
import app.json.SvgaResult;

public final class WealthLevelTask implements SvgaPlayCallback {
    public final GifterRowBinding holder;
    public final GifterLeaderboardResponseModel.Gifters gifter;
    public final GifterLeaderboardAdapter adapter;

    /**
     * Keeps the adapter, row binding and gifter so that either callback can use them when it
     * fires.
     */
    public WealthLevelTask(GifterLeaderboardAdapter gifterLeaderboardAdapter, GifterRowBinding binding, GifterLeaderboardResponseModel.Gifters gifters) {
        this.adapter = gifterLeaderboardAdapter;
        this.holder = binding;
        this.gifter = gifters;
    }

    @Override // app.json.SvgaPlayCallback
    public final void clearImage() {
        try {
            GifterRowBinding binding = this.holder;
            GifterLeaderboardAdapter gifterLeaderboardAdapter = this.adapter;
            Constants.loadImage(gifterLeaderboardAdapter.activity, this.gifter.getWealthLevelAnimationFile(), (SVGAImageView) binding.i, -1);
        } catch (IllegalStateException e) {
            // An IllegalStateException from the load is printed and swallowed, so clearImage
            // returns normally.
            e.printStackTrace();
        }
    }

    @Override // app.json.SvgaPlayCallback
    public final void onVideoReady(SvgaResult svgaParserResult) {
        GifterRowBinding binding = this.holder;
        ((SVGAImageView) binding.i).setImageDrawable(JsonParser.createDrawable((SVGAImageView) binding.i, 0, svgaParserResult));
        ((SVGAImageView) this.holder.i).d();
    }
}
