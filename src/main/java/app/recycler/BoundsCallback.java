/*
 * Lets a layout helper ask for a child's left and right extents.
 */
package app.recycler;

import android.view.View;

/** Measures a list child's outer edges along one axis, decoration insets and margins included. */
public interface BoundsCallback {
    int getRightSpace(View view);

    int getLeftSpace(View view);
}
