/*
 * Recycler view holder with a public, mutable ItemRoomAdminBinding field that its constructor
 * leaves null.
 */
package app.adapters;

import android.view.View;

import app.format.ItemRoomAdminBinding;
import app.recycler.RecyclerViewHolder;

public final class DialogViewHolder extends RecyclerViewHolder {
	public ItemRoomAdminBinding binding;
	
	public DialogViewHolder(View rootView) {
		super(rootView);
	}
}
