/*
 * Hook through which views receive the app's wrapped window insets and pass them on.
 */
package app.insets;

import android.view.View;

/** Told the window insets a view gets; returns those its children get. */
public interface InsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
