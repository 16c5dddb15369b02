/*
 * Handles the outcome of an SVGA parse for one user row. animationType picks the target: 0 the
 * profile frame view, 1 the wealth view, anything else the charm view. On success, a drawable
 * built by JsonParser.toDrawable for that view is set on it and d() is called. On clearImage, the
 * matching file URL is passed to Constants.loadImage with -1 as the last argument.
 */
package app.adapters;

import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.Constants;

import app.json.JsonParser;
import app.json.SvgaDrawable;
import app.json.SvgaPlayCallback;
import app.json.SvgaResult;

/** Shows a user's profile frame, wealth or charm animation; loads the file directly when parsing fails. */
public final class UserAnimationTask implements SvgaPlayCallback {

    /**
     * Every value other than 0 and 1 maps to the charm view and charm file.
     */
    public final int animationType;
    /**
     * Supplies only the activity used when loading files in clearImage.
     */
    public final MixedUserRvAdapter adapter;
    public final ItemViewHolder holder;
    public final UserModel user;

    public UserAnimationTask(MixedUserRvAdapter mixedUserRvAdapter, ItemViewHolder itemViewHolder, UserModel userModel, int i) {
        this.animationType = i;
        this.adapter = mixedUserRvAdapter;
        this.holder = itemViewHolder;
        this.user = userModel;
    }

    @Override
    public final void onVideoReady(SvgaResult result) {
        switch (this.animationType) {
            case 0:
                // Each drawable is built for the same view that then receives it.
                SvgaDrawable drawable = JsonParser.toDrawable(this.holder.effectView, 0, result);
                SVGAImageView svgaImageView = this.holder.effectView;
                svgaImageView.setImageDrawable(drawable);
                svgaImageView.d();
                return;
            case 1:
                SvgaDrawable drawable2 = JsonParser.toDrawable(this.holder.wealthAnimView, 0, result);
                SVGAImageView svgaImageView2 = this.holder.wealthAnimView;
                svgaImageView2.setImageDrawable(drawable2);
                svgaImageView2.d();
                return;
            default:
                SvgaDrawable drawable3 = JsonParser.toDrawable(this.holder.charmAnimView, 0, result);
                SVGAImageView svgaImageView3 = this.holder.charmAnimView;
                svgaImageView3.setImageDrawable(drawable3);
                svgaImageView3.d();
                return;
        }
    }

    @Override
    public final void clearImage() {
        // For type 0, an IllegalStateException from loadImage reaches the caller. For the wealth
        // and charm types it is printed and swallowed, leaving the view unchanged.
        switch (this.animationType) {
            case 0:
                Constants.loadImage(this.adapter.activity, this.user.getProfileFrame(), this.holder.effectView, -1);
                return;
            case 1:
                try {
                    Constants.loadImage(this.adapter.activity, this.user.getWealthLevelAnimationFile(), this.holder.wealthAnimView, -1);
                    return;
                } catch (IllegalStateException illegalStateException) {
                    illegalStateException.printStackTrace();
                    return;
                }
            default:
                try {
                    Constants.loadImage(this.adapter.activity, this.user.getCharmLevelAnimationFile(), this.holder.charmAnimView, -1);
                    return;
                } catch (IllegalStateException illegalStateException2) {
                    illegalStateException2.printStackTrace();
                    return;
                }
        }
    }

}
