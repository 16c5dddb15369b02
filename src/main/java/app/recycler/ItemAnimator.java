package app.recycler;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** The lists' item animator: RecyclerView's default add, remove, move and change animations. */
public class ItemAnimator extends DefaultItemAnimator {
}
