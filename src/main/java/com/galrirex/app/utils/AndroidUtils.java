/*
 * Throttles taps with one process-wide timestamp shared by every caller, so a tap that acts on any
 * button blocks all buttons for a second.
 */
package com.galrirex.app.utils;

import android.os.SystemClock;

/** Guards buttons against repeated taps. */
public final class AndroidUtils {
    /** Taps closer together than this (ms) count as one. */
    private static final long MIN_CLICK_INTERVAL = 1000L;
    /**
     * Starting one interval in the past lets the very first tap pass even right after boot: with
     * now at 0, 0 - (-1000) = 1000 is not below 1000.
     */
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    private AndroidUtils() {
    }

    /**
     * True when this tap may act: the first tap, or one at least MIN_CLICK_INTERVAL after the last
     * tap that acted. A quicker repeat returns false and changes nothing.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime keeps counting in deep sleep and ignores wall-clock changes. For
        // example, last 4500 and now 5200 give 700 < 1000, so the tap is refused.
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
