/*
 * Holder whose item view is the MultiRoleHolder's primary field cast to TextView; the
 * MultiRoleHolder itself is kept in binding.
 */
package app.adapters;

import android.widget.TextView;

import app.recycler.RecyclerViewHolder;
import app.util.registry.MultiRoleHolder;

public final class TextViewHolder extends RecyclerViewHolder {
    public final MultiRoleHolder binding;

    public TextViewHolder(MultiRoleHolder multiRoleHolder) {
        super((TextView) multiRoleHolder.primary);
        this.binding = multiRoleHolder;
    }
}
