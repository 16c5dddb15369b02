/*
 * Holds a non-null Drawable. b() returns a fresh copy built from its constant state, or the same
 * instance when there is none.
 */
package solroto;

import android.graphics.drawable.Drawable;

import q1.C_2;
import q1.F_2;

import w.k_2;

public abstract class DrawableWrapper implements F_2, C_2 {

    public final Drawable drawable;

    public DrawableWrapper(Drawable drawable) {
        k_2.d(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    @Override
    final public Object b() {
        Drawable.ConstantState constantState = drawable.getConstantState();
        // Without a constant state there is no way to build a copy here.
        return constantState == null ? drawable : constantState.newDrawable();
    }
}
