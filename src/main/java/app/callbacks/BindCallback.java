package app.callbacks;

/**
 * What ConversationAdapter's list-of-layouts mode is given to bind its rows: it is used there as an
 * app.binders.ItemBinder (bind(holder, item, position)).
 */
public interface BindCallback {
}
