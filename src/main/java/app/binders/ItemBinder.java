/*
 * Callback that fills a row holder from one list item and its position; it adds bind to what
 * BindCallback declares.
 */
package app.binders;

import app.adapters.ItemViewHolder;
import app.callbacks.BindCallback;

/**
 * Binds one item of ConversationAdapter's list-of-layouts mode (constructor 1) into the row holder
 * inflated from the layout ids the adapter was given.
 */
public interface ItemBinder extends BindCallback {
    void bind(ItemViewHolder holder, Object item, int position);
}
