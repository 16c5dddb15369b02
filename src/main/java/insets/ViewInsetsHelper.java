/*
 * Adapts the app's InsetsListener to androidx's listener. Each platform insets object is wrapped
 * for the listener, and the insets it returns are unwrapped again for androidx.
 */
package insets;

import android.view.View;

import androidx.core.view.ViewCompat;

import app.insets.InsetsListener;
import app.insets.WindowInsetsCompat;

/** Sets a view's window-insets listener (androidx ViewCompat.setOnApplyWindowInsetsListener). */
public final class ViewInsetsHelper {
    public static void setInsetsListener(View view, InsetsListener listener) {
        // A null listener clears the view's insets listener instead of installing a wrapper.
        ViewCompat.setOnApplyWindowInsetsListener(view, listener == null ? null
                : (v, insets) -> listener.onApplyWindowInsets(v, new WindowInsetsCompat(insets)).holder.insets);
    }
}
