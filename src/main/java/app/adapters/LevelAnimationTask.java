package app.adapters;

import android.app.Activity;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.models.RoomChatModel;

import app.binding.MentionDialogBinding;
import app.cache.CacheStrategies;
import app.cache.CacheStrategy;
import app.json.SvgaDrawable;
import app.json.SvgaPlayCallback;
import app.json.SvgaResult;

/** Plays the wealth or charm level animation of a chat message and refreshes the message text. */
public final class LevelAnimationTask implements SvgaPlayCallback {

    /**
     * 0 selects the wealth view and wealth file, and any other value selects charm.
     */
    public final int animationType;
    public final MentionDialogBinding holder;
    public final RoomChatModel model;
    public final SvgaViewHolder viewHolder;
    public final RoomChatAdapter adapter;

    public LevelAnimationTask(RoomChatAdapter roomChatAdapter, MentionDialogBinding mentionDialogBinding, RoomChatModel roomChatModel, SvgaViewHolder svgaViewHolder, int i) {
        this.animationType = i;
        this.adapter = roomChatAdapter;
        this.holder = mentionDialogBinding;
        this.model = roomChatModel;
        this.viewHolder = svgaViewHolder;
    }

    /**
     * Sets the parsed animation on the chosen view, then rebuilds the message text with the same
     * holder.
     */
    @Override
    public final void onVideoReady(SvgaResult result) {
        switch (this.animationType) {
            case 0:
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

    /**
     * Loads the level file directly into the view. Any exception is swallowed, so the view may
     * stay empty.
     */
    @Override
    public final void clearImage() {
        CacheStrategy cacheStrategy = CacheStrategies.DEFAULT;
        switch (this.animationType) {
            case 0:
                try {
                    Activity activity = this.adapter.activity;
                    // Skips loading when the adapter's activity is null, finishing or destroyed,
                    // or when the row has no context.
                    if (activity != null && !activity.isFinishing() && !this.adapter.activity.isDestroyed() && this.viewHolder.itemView.getContext() != null) {
                        ((com.bumptech.glide.n_2) com.bumptech.glide.b_2.f((SVGAImageView) this.holder.wealthView).k(this.model.getUserModel().getWealthLevelAnimationFile()).d(cacheStrategy)).B((SVGAImageView) this.holder.wealthView);
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            default:
                try {
                    Activity activity2 = this.adapter.activity;
                    if (activity2 != null && !activity2.isFinishing() && !this.adapter.activity.isDestroyed() && this.viewHolder.itemView.getContext() != null) {
                        ((com.bumptech.glide.n_2) com.bumptech.glide.b_2.f((SVGAImageView) this.holder.charmView).k(this.model.getUserModel().getCharmLevelAnimationFile()).d(cacheStrategy)).B((SVGAImageView) this.holder.charmView);
                    }
                    return;
                } catch (Exception ignored2) {
                    return;
                }
        }
    }

}
