/*
 * Receives the outcome of an SVGA parse for one chat row and shows either the wealth or the charm
 * level animation, chosen by animationType. On success it puts a new SvgaDrawable on the matching
 * view, calls d() on it and rebuilds the message text through the adapter. On clearImage it loads
 * the animation file with Glide instead, but only while the adapter's activity is alive.
 */
package app.adapters;

import android.app.Activity;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.models.RoomChatModel;

import app.databinding.MentionDialogBinding;
import app.json.SvgaDrawable;
import app.json.SvgaPlayCallback;
import app.json.SvgaResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Plays the wealth or charm level animation of a chat message and refreshes the message text. */
public final class LevelAnimationTask implements SvgaPlayCallback {

    /**
     * 0 selects the wealth view and wealth file; any other value selects the charm view and charm
     * file.
     */
    public final int animationType;
    public final MentionDialogBinding holder;
    public final RoomChatModel model;
    /**
     * Used only to check that the row's item view still has a context before loading.
     */
    public final SvgaViewHolder viewHolder;
    /**
     * Supplies the host activity and buildMessageText.
     */
    public final RoomChatAdapter adapter;

    public LevelAnimationTask(RoomChatAdapter roomChatAdapter, MentionDialogBinding mentionDialogBinding, RoomChatModel roomChatModel, SvgaViewHolder svgaViewHolder, int i) {
        this.animationType = i;
        this.adapter = roomChatAdapter;
        this.holder = mentionDialogBinding;
        this.model = roomChatModel;
        this.viewHolder = svgaViewHolder;
    }

    @Override
    public final void onVideoReady(SvgaResult result) {
        switch (this.animationType) {
            case 0:
                // Both branches run the same steps on different views. They wrap the result, set
                // it on the view, call d(), and then rebuild the message text via buildMessageText
                // with a fixed run of spaces as the third argument.
                SvgaDrawable svgaDrawable = new SvgaDrawable(result);
                SVGAImageView svgaImageView = (SVGAImageView) this.holder.wealthView;
                svgaImageView.setImageDrawable(svgaDrawable);
                svgaImageView.d();
                ((TextView) this.holder.messageView).setText(this.adapter.buildMessageText(this.model, this.holder, "                        "));
                return;
            default:
                SvgaDrawable svgaDrawable2 = new SvgaDrawable(result);
                SVGAImageView svgaImageView2 = (SVGAImageView) this.holder.charmView;
                svgaImageView2.setImageDrawable(svgaDrawable2);
                svgaImageView2.d();
                ((TextView) this.holder.messageView).setText(this.adapter.buildMessageText(this.model, this.holder, "                        "));
                return;
        }
    }

    @Override
    public final void clearImage() {
        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.AUTOMATIC;
        switch (this.animationType) {
            case 0:
                // Any exception from the checks or the load is caught and ignored, so a failed
                // load leaves the view as it was.
                try {
                    Activity activity = this.adapter.activity;
                    // The load runs only if the activity exists, is neither finishing nor
                    // destroyed, and the row still has a context; otherwise nothing is loaded.
                    if (activity != null && !activity.isFinishing() && !this.adapter.activity.isDestroyed() && this.viewHolder.itemView.getContext() != null) {
                        ((RequestBuilder) Glide.with((SVGAImageView) this.holder.wealthView).load(this.model.getUserModel().getWealthLevelAnimationFile()).diskCacheStrategy(cacheStrategy)).into((SVGAImageView) this.holder.wealthView);
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            default:
                try {
                    Activity activity2 = this.adapter.activity;
                    if (activity2 != null && !activity2.isFinishing() && !this.adapter.activity.isDestroyed() && this.viewHolder.itemView.getContext() != null) {
                        ((RequestBuilder) Glide.with((SVGAImageView) this.holder.charmView).load(this.model.getUserModel().getCharmLevelAnimationFile()).diskCacheStrategy(cacheStrategy)).into((SVGAImageView) this.holder.charmView);
                    }
                    return;
                } catch (Exception ignored2) {
                    return;
                }
        }
    }

}
