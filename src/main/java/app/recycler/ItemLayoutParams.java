/*
 * Adds a decorInsets rectangle to RecyclerView's child layout params.
 */
package app.recycler;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

/** Layout params of a list child that carry the insets its item decorations add. */
public class ItemLayoutParams extends RecyclerView.LayoutParams {
    /**
     * Final and starting empty, so it is filled in place rather than replaced.
     */
    public final Rect decorInsets = new Rect();

    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
