/*
 * Static pass-throughs to the Android window-insets, insets-animation and SDK-extension APIs; each
 * method makes one platform call with the arguments it receives, and the class keeps no state.
 */
package app.compat.windowinsets;

import android.graphics.Insets;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelper {

    public static int getSdkExtensionVersion() {
        // 1000000 is the AdServices SDK extension
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static WindowInsetsAnimation createInsetsAnimation(int insets, Interpolator interpolator, long duration) {
        return new WindowInsetsAnimation(insets, interpolator, duration);
    }

    public static void setBuilderInsets(WindowInsets.Builder builder, int type, Insets insets) {
        builder.setInsets(type, insets);
    }

    public static void clearSystemBarsAppearance(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 0);
    }

    public static void setLightStatusBars(WindowInsetsController controller) {
        // setSystemBarsAppearance takes a value and a mask; passing the light-status-bar flag as
        // both sets only that bit and leaves the other appearance bits as they are.
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void clearLightStatusBars(WindowInsetsController controller) {
        // A zero value under the same mask clears just the light-status-bar bit.
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
