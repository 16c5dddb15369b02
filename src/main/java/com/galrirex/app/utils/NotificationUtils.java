/*
 * Splits channel setup into small static steps that act on a NotificationChannel the caller holds.
 * Nothing is registered with the system here, so the caller must still create the channel through
 * NotificationManager.
 */
package com.galrirex.app.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;

/** The notification channel NotificationHelper posts on (API 26 and up). */
public final class NotificationUtils {
    private NotificationUtils() {
    }

    /** Nothing to prepare; kept for the callers' order of steps. */
    public static void doNothing() {
    }

    public static NotificationChannel createHighPriorityChannel(String id, String name) {
        // High importance lets this channel's notifications make sound and appear as heads-up
        // alerts.
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void setLightColor(NotificationChannel channel) {
        // The red colour has an effect only if lights are also enabled and the device has a
        // notification light.
        channel.setLightColor(Color.RED);
    }
}
