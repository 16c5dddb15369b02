/*
 * Coalesces settle requests. settleTo records the latest target and posts at most one frame step
 * while posted is set.
 */
package app.sheet;

import android.view.View;

import app.util.DispatchRunnable;

/**
 * Keeps a side sheet settling towards its target state, one animation frame at a time
 * (DispatchRunnable case 9 is its frame step).
 */
public final class SettleTracker {
    /** The sheet's behavior (a SideSheetBehavior). */
    public final Object behavior;
    public final View view;
    public int targetState;
    /** Whether a frame step is already posted. */
    public boolean posted;

    public SettleTracker(Object behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    /** Settles towards state, posting the next frame step unless one is posted. */
    public final void settleTo(int state) {
        // Updated even while a step is pending, so a later call changes where that pending step
        // heads.
        targetState = state;
        if (!posted) {
            posted = true;
            view.postOnAnimation(new DispatchRunnable(this, 9));
        }
    }
}
