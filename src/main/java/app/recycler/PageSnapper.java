/*
 * Wraps PagerSnapHelper, which stops a fling on a single item.
 */
package app.recycler;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Snaps a horizontal list one page (item) at a time, as in the full-screen image viewer. */
public class PageSnapper extends PagerSnapHelper {
    /**
     * Hands the list to attachToRecyclerView, which installs the snapping on it.
     */
    public void attachTo(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
