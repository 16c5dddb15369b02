/*
 * Holds one shared weak-keyed map, whose entries go once their keys are no longer strongly
 * referenced.
 */
package insets;

import java.util.WeakHashMap;

/** View helpers (the shrunk androidx ViewCompat): the per-view map its static state keeps. */
public final class SlideUpdateListener {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
