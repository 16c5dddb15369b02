/*
 * RecyclerView holder whose item view is the MultiRoleHolder's linear layout; it keeps the
 * MultiRoleHolder for binding row contents.
 */
package app.adapters;

import app.util.registry.MultiRoleHolder;
import app.recycler.RecyclerViewHolder;

public final class ItemViewHolder3 extends RecyclerViewHolder {
    public final MultiRoleHolder binding;

    public ItemViewHolder3(MultiRoleHolder multiRoleHolder) {
        super(multiRoleHolder.getLinearLayout());
        this.binding = multiRoleHolder;
    }
}
