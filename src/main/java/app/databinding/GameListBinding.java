/*
 * Binding for a sheet made of a linear root, a close icon and a recycler grid. The constructor
 * just stores them, and variant is kept but never read here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/** Views of the room's game list sheet (GameListSheet): the close icon and the game grid. */
public final class GameListBinding {
    public final LinearLayout root;
    public final ImageView ivClose;
    public final RecyclerView lvGameImages;
    public final int variant;

    public GameListBinding(LinearLayout root, ImageView ivClose, RecyclerView lvGameImages, int variant) {
        this.root = root;
        this.ivClose = ivClose;
        this.lvGameImages = lvGameImages;
        this.variant = variant;
    }

    /**
     * Returns the LinearLayout root as a plain View.
     */
    public View getRoot() {
        return root;
    }
}
