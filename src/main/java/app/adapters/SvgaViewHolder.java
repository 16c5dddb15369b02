/*
 * Wraps a MentionDialogBinding as a row holder. It tells both level animation views not to clear
 * themselves when detached, so their content stays when the row leaves the window.
 */
package app.adapters;

import com.opensource.svgaplayer.SVGAImageView;

import app.databinding.MentionDialogBinding;
import app.recycler.RecyclerViewHolder;

public final class SvgaViewHolder extends RecyclerViewHolder {
    public final MentionDialogBinding holder;

    public SvgaViewHolder(MentionDialogBinding holder) {
        super(holder.getRoot());
        this.holder = holder;
        ((SVGAImageView) holder.wealthView).setClearsAfterDetached(false);
        ((SVGAImageView) holder.charmView).setClearsAfterDetached(false);
    }

}
