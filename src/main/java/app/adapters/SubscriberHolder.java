/*
 * Holder for a seat row that passes the LiveProfileBinding's root FrameLayout as the item view and
 * keeps the binding.
 */
package app.adapters;

import android.widget.FrameLayout;

import app.binding.LiveProfileBinding;
import app.recycler.RecyclerViewHolder;

public final class SubscriberHolder extends RecyclerViewHolder {
    public final LiveProfileBinding binding;

    public SubscriberHolder(LiveProfileBinding liveProfileBinding) {
        super((FrameLayout) liveProfileBinding.root);
        this.binding = liveProfileBinding;
    }
}
