/*
 * Fills a gifter row's charm-level view from the gifter's charm-level animation file. onVideoReady
 * wraps a parsed result in a drawable from JsonParser.createDrawable and sets it on that view.
 * clearImage instead loads the same file through Constants.loadImage, using the adapter's
 * activity.
 */
package app.adapters;

import app.databinding.GifterRowBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.models.ResponseModels.GifterLeaderboardResponseModel;
import com.galrirex.app.utils.Constants;

import app.json.JsonParser;
import app.json.SvgaPlayCallback;
import app.json.SvgaResult;

public final class CharmLevelTask implements SvgaPlayCallback {
    public final GifterRowBinding holder;
    public final GifterLeaderboardResponseModel.Gifters gifter;
    public final GifterLeaderboardAdapter adapter;

    /**
     * Captures the adapter, row binding and gifter so that both callbacks can reach them later.
     */
    public CharmLevelTask(GifterLeaderboardAdapter gifterLeaderboardAdapter, GifterRowBinding binding, GifterLeaderboardResponseModel.Gifters gifters) {
        this.adapter = gifterLeaderboardAdapter;
        this.holder = binding;
        this.gifter = gifters;
    }

    @Override // app.json.SvgaPlayCallback
    public final void clearImage() {
        try {
            GifterRowBinding binding = this.holder;
            GifterLeaderboardAdapter gifterLeaderboardAdapter = this.adapter;
            Constants.loadImage(gifterLeaderboardAdapter.activity, this.gifter.getCharmLevelAnimationFile(), (SVGAImageView) binding.c, -1);
        } catch (IllegalStateException e) {
            // An IllegalStateException from the load is printed and not rethrown, so it never
            // reaches the caller of clearImage.
            e.printStackTrace();
        }
    }

    @Override // app.json.SvgaPlayCallback
    public final void onVideoReady(SvgaResult svgaParserResult) {
        GifterRowBinding binding = this.holder;
        ((SVGAImageView) binding.c).setImageDrawable(JsonParser.createDrawable((SVGAImageView) binding.c, 0, svgaParserResult));
        ((SVGAImageView) this.holder.c).d();
    }
}
