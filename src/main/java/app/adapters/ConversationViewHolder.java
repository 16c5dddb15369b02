/*
 * View holder for a ConversationItemBinding; the binding's root is cast to LinearLayout before it
 * becomes the item view, so the root must be a LinearLayout or construction throws
 * ClassCastException.
 */
package app.adapters;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.layouts.ConversationItemBinding;

public final class ConversationViewHolder extends RecyclerView.ViewHolder {
    public final ConversationItemBinding binding;

    public ConversationViewHolder(ConversationItemBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
