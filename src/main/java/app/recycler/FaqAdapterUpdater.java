/*
 * Narrows RecyclerView.Adapter so subclasses receive the parent already typed as RecyclerView, and
 * adds final aliases for range insert and remove notifications.
 */
package app.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's list adapters: a RecyclerView.Adapter of RecyclerViewHolder whose subclasses
 * create their holders from the RecyclerView that hosts them.
 */
public abstract class FaqAdapterUpdater extends RecyclerView.Adapter<RecyclerViewHolder> {

    /** The parent RecyclerView passes itself as the parent of a new holder. */
    public abstract RecyclerViewHolder onCreateViewHolder(RecyclerView parent, int viewType);

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast holds because the RecyclerView is the parent that asks for holders; final, so
        // subclasses implement only the RecyclerView overload.
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }

    /**
     * Both insert aliases pass straight to notifyItemRangeInserted; (5, 3) announces new rows 5 to
     * 7.
     */
    public final void notifyItemsInserted(int start, int count) {
        notifyItemRangeInserted(start, count);
    }

    /**
     * Both removal aliases pass to notifyItemRangeRemoved; (5, 3) announces rows 5 to 7 gone.
     */
    public final void notifyItemsRemoved(int start, int count) {
        notifyItemRangeRemoved(start, count);
    }

    public final void notifyRangeInserted(int start, int count) {
        notifyItemRangeInserted(start, count);
    }

    public final void notifyRangeRemoved(int start, int count) {
        notifyItemRangeRemoved(start, count);
    }
}
