/*
 * Click listener that stores the adapter, the row view and the position; on click it reads the
 * adapter's binder and item and keeps no result.
 */
package app.cells;

import android.view.View;

import app.adapters.ConversationAdapter;
import app.binders.ItemBinder;

import java.util.ArrayList;

/**
 * Row click of ConversationAdapter's list-of-layouts mode. Like the long click of that mode
 * (AdapterLongClickListener type 5) it looks up the item and its binder and consumes nothing more.
 */
public final class CellClickListener implements View.OnClickListener {
    public final ConversationAdapter adapter;
    public final View view;
    public final int position;

    public CellClickListener(ConversationAdapter adapter, View view, int position) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The cast throws if adapter.extra is not an ItemBinder, get throws for a position past
        // the list's end, and getClass throws on a null binder.
        ItemBinder binder = (ItemBinder) adapter.extra;
        ((ArrayList) adapter.items).get(position);
        binder.getClass();
    }
}
