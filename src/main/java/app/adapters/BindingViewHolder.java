/*
 * Recycler view holder with a public, mutable MentionDialogBinding field that its constructor
 * leaves null.
 */
package app.adapters;

import android.view.View;

import app.databinding.MentionDialogBinding;
import app.recycler.RecyclerViewHolder;

public final class BindingViewHolder extends RecyclerViewHolder {
	public MentionDialogBinding binding;
	
	public BindingViewHolder(View rootView) {
		super(rootView);
	}
}
