/*
 * Positional row binding of a root and seven views, all held as plain Objects. kind records the
 * row type, and nothing here branches on it.
 */
package app.databinding;

import android.view.View;

/**
 * One holder for the row layouts made of a root and seven views (the shrunk
 * android.support.v4.media.b_2), built by their users as (root, c, d, e, f, g, h, i, kind):
 * 4 a gifter leaderboard row, 5 a room member row (MixedUserRvAdapter). a() gives the root.
 */
public final class GifterRowBinding {
    public final int kind;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;

    public GifterRowBinding(Object root, Object c, Object d, Object e, Object f, Object g, Object h, Object i, int kind) {
        this.kind = kind;
        this.b = root;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    /**
     * Casts b to View, so it throws ClassCastException if the root given to the constructor is not
     * a View.
     */
    public View a() {
        return (View) b;
    }
}
