/*
 * Row holder whose item view is the PhotoView in the holder's primary slot; it keeps the whole
 * MultiRoleHolder for binding.
 */
package app.adapters;

import com.github.chrisbanes.photoview.PhotoView;

import app.util.registry.MultiRoleHolder;
import app.recycler.RecyclerViewHolder;

public final class PhotoViewHolder extends RecyclerViewHolder {
    public final MultiRoleHolder binding;

    public PhotoViewHolder(MultiRoleHolder holder) {
        super((PhotoView) holder.primary);
        this.binding = holder;
    }
}
