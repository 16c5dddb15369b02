/*
 * A Robolectric plugin that resets selected static fields of the app and its libraries before each
 * test, inside that test's sandbox. Each field is found by name through reflection, using the
 * plugin's own class loader, and set to an empty or sentinel value. Every field named here must
 * exist: one that is not found fails setup rather than being skipped.
 */
package com.galrirex.app.testing;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Test helper (a Robolectric plugin, META-INF/services): before each test, inside its sandbox, puts
 * back the app's static state that a new process would start with and that Robolectric does not
 * reset, because the sandbox (and its loaded classes) is reused from test to test:
 * - VolleyHelper's one RequestQueue: requests an earlier test left queued or in flight would
 *   otherwise be answered during this test (with this test's token but an earlier test's ids, e.g.
 *   "User not found" / "Unauthenticated." toasts); they are cancelled and the queue stopped.
 * - AndroidUtils.lastClickTime: each test's clock starts again, so a tap time kept from an earlier
 *   test would make this test's first taps count as too quick.
 * - LocalBroadcastManager's one instance: its receivers are those of earlier tests' screens, which
 *   Robolectric never destroys (e.g. an old Followings screen reloading on PROFILE_DATA_UPDATED for a
 *   user the backend no longer has, toasting "User not found" into this test); a new instance starts empty.
 * - the room screen's statics (LiveRoom's seat list roomSubscribers, seat indexes, music state; the
 *   gift sheet's last choice) and the chat helpers' list cursors: an earlier test's room would
 *   otherwise look like this test's (e.g. its seat list counts as already arrived).
 */
public class FreshProcessState implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            Object queue = staticField("com.galrirex.app.utils.VolleyHelper", "requestQueue").get(null);
            // instanceof is false for null, so a queue that was never created is skipped.
            if (queue instanceof com.android.volley.RequestQueue) {
                ((com.android.volley.RequestQueue) queue).cancelAll((com.android.volley.RequestQueue.RequestFilter) request -> true);
                ((com.android.volley.RequestQueue) queue).stop();
            }
            // Cleared whether or not a queue existed.
            staticField("com.galrirex.app.utils.VolleyHelper", "requestQueue").set(null, null);
            // With the singleton cleared, the next LocalBroadcastManager.getInstance builds a new
            // one with no receivers.
            staticField("androidx.localbroadcastmanager.content.LocalBroadcastManager", "mInstance").set(null, null);
            // A negative value is set so that the stored time lies before the new clock's start.
            staticField("com.galrirex.app.utils.AndroidUtils", "lastClickTime").setLong(null, -1000L);
            String room = "com.galrirex.app.activities.LiveRoom";
            // The seat list gets a new, empty response object instead of null; the indexes below
            // get -1 and the flags false.
            staticField(room, "roomSubscribers").set(null, new com.galrirex.app.models.ResponseModels.SubscribersResponseModel());
            staticField(room, "pendingItems").set(null, new java.util.ArrayList<>());
            for (String name : new String[]{"selectedIndex", "musicVolume", "defaultSeatIndex"}) staticField(room, name).setInt(null, -1);
            for (String name : new String[]{"roomFlag", "isMusicPlaying"}) staticField(room, name).setBoolean(null, false);
            String gifts = "app.room.GiftDialogFragment";
            staticField(gifts, "selectedGift").set(null, null);
            staticField(gifts, "lastCategory").setInt(null, 0);
            staticField(gifts, "lastPosition").setInt(null, 0);
            staticField("com.galrirex.app.utils.AgoraChatHelper", "chatRoomAttendeeCursor").set(null, new java.util.HashMap<String, String>());
            staticField("com.galrirex.app.utils.AgoraChatHelper", "cursor").set(null, null);
            staticField("com.galrirex.app.utils.AgoraPrivateChatHelper", "conversationCursor").set(null, null);
        } catch (ReflectiveOperationException e) {
            // Any missing field or class fails this test's setup instead of leaving earlier state
            // in place.
            throw new IllegalStateException("resetting the app's static state", e);
        }
    }

    private static Field staticField(String className, String name) throws ReflectiveOperationException {
        // Loaded through this class's loader, which inside a sandbox is the sandbox's loader, so
        // the app's classes in this sandbox are the ones changed. Initialization is requested so
        // the class's own static setup runs before these values overwrite it.
        Field f = Class.forName(className, true, FreshProcessState.class.getClassLoader()).getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
