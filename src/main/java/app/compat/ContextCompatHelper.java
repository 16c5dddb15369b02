/*
 * Static pass-throughs to androidx ContextCompat for colour lookup and permission checks.
 */
package app.compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Context helpers (androidx ContextCompat). */
public final class ContextCompatHelper {
    public static int getColor(Context context, int colorRes) {
        // Resolves the colour resource to an ARGB int.
        return ContextCompat.getColor(context, colorRes);
    }

    public static int checkSelfPermission(Context context, String permission) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
