/*
 * Static entry point that passes a view's insets listener to ViewInsetsHelper unchanged.
 */
package insets;

import android.view.View;

import app.insets.InsetsListener;

/** Sets a view's window-insets listener (androidx ViewCompat.setOnApplyWindowInsetsListener). */
public final class ViewInsetsCompat {
    public static void setOnApplyWindowInsetsListener(View view, InsetsListener listener) {
        ViewInsetsHelper.setInsetsListener(view, listener);
    }
}
