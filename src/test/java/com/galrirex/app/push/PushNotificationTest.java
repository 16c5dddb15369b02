/*
 * Exercises NotificationHelper directly as an FCM service: data messages built with
 * RemoteMessage.Builder are passed to onMessageReceived, and the effects are read from two places.
 * LocalBroadcastManager receivers show what became an in-app broadcast, and the shadow
 * NotificationManager shows what became a system notification. Sign-in state in
 * Constants.getPrefs() decides which activity a notification opens, and onNewToken is checked
 * through the text Backend reports under "stub/recorded". Home's permission request is checked on
 * a freshly opened Home.
 */
package com.galrirex.app.push;

import static com.galrirex.app.push.PushSupport.idle;
import static com.galrirex.app.push.PushSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galrirex.app.activities.Home;
import com.galrirex.app.activities.Splash;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.NotificationHelper;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Push notifications (job M69): FCM data messages delivered to NotificationHelper, the token upload, Home's permission request. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /** An FCM data message as the library hands it to the service: key, value, key, value... */
    static RemoteMessage push(String... keysAndValues) {
        // The builder's argument is only an address the library needs; the test gives its payload
        // solely through addData.
        RemoteMessage.Builder builder = new RemoteMessage.Builder("1@fcm.googleapis.com");
        // Arguments are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) builder.addData(keysAndValues[i], keysAndValues[i + 1]);
        return builder.build();
    }

    static NotificationHelper service() {
        // setupService runs the service's create step, so it has a context before
        // onMessageReceived is called.
        return Robolectric.setupService(NotificationHelper.class);
    }

    /**
     * The returned list fills only when the main looper runs, because LocalBroadcastManager
     * delivers through a handler; tests call idle() before reading it.
     */
    static List<Intent> listen(String action) {
        List<Intent> got = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        }, new IntentFilter(action));
        return got;
    }

    /**
     * Everything posted in this test's application, in no order the tests rely on.
     */
    static List<Notification> posted() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void aPkRequestPushBecomesTheLocalBroadcastTheRoomListensFor() {
        List<Intent> got = listen("PK_REQUEST");
        service().onMessageReceived(push("notifyType", "PK_REQUEST", "message", "Asha invites you to a PK",
                "pkTimeDuration", "3", "hostId", "12", "pkRequestId", "pk-7", "parentHostRoomId", "40"));
        idle();
        assertEquals(1, got.size());
        // The "3" minutes of pkTimeDuration are appended to the message as text and also sent as 3
        // × 60 × 1000 = 180000 milliseconds.
        assertEquals("Asha invites you to a PK Pk time duration :  3 min", got.get(0).getStringExtra("msg"));
        assertEquals(180000L, got.get(0).getLongExtra("pkTimeDuration", 0));
        assertEquals("pk-7", got.get(0).getStringExtra("pkRequestId"));
        // A PK request becomes a broadcast only, never a system notification.
        assertTrue(posted().isEmpty());
    }

    @Test
    public void aRechargeNotificationOpensHomeWhenLoggedInAndAnUnknownOneSplashWhenLoggedOut() throws Exception {
        PushSupport.signIn("9855500010");
        service().onMessageReceived(push("notifyType", "NEW_RECHARGE", "title", "Recharge", "message", "500 coins added", "msg", "500 coins added"));
        assertEquals(1, posted().size());
        Notification recharge = posted().get(0);
        assertEquals("Recharge", recharge.extras.getString(Notification.EXTRA_TITLE));
        // While the prefs say logged in, the recharge notification's pending intent targets Home.
        assertEquals(Home.class.getName(), shadowOf(recharge.contentIntent).getSavedIntent().getComponent().getClassName());

        // Logging out before the second message switches its target to Splash.
        Constants.getPrefs().setLoggedIn(false);
        service().onMessageReceived(push("notifyType", "SOMETHING_NEW", "title", "News", "message", "Hello"));
        assertEquals(2, posted().size());
        Notification other = null;
        // Found by title, since the order of getAllNotifications is not relied on.
        for (Notification n : posted()) if ("News".equals(n.extras.getString(Notification.EXTRA_TITLE))) other = n;
        assertEquals(Splash.class.getName(), shadowOf(other.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void payloadsWithAnAlertKeyAndWithoutANotifyTypeAreDropped() {
        List<Intent> got = listen("NEW_GIFT");
        NotificationHelper helper = service();
        // Two typed messages carrying an "alert" key and one with no notifyType: none may
        // broadcast or post.
        helper.onMessageReceived(push("notifyType", "NEW_GIFT", "alert", "Agora Chat: new message", "message", "gift"));
        helper.onMessageReceived(push("notifyType", "NEW_RECHARGE", "alert", "Agora Chat: new message", "title", "x"));
        helper.onMessageReceived(push("title", "no type", "message", "ignored"));
        idle();
        assertTrue(got.isEmpty());
        assertTrue(posted().isEmpty());
    }

    @Test
    public void aNewTokenIsStoredAndSentToTheBackend() throws Exception {
        PushSupport.signIn("9855500011");
        service().onNewToken("fcm-token-9855500011");
        // The backend handles the upload asynchronously, so the test waits until the recorded text
        // contains the token.
        waitFor(() -> recorded().contains("fcm-token-9855500011"));
        assertTrue(recorded().contains("fcm-token-9855500011"));
    }

    @Test
    public void homeAsksForThePostNotificationsPermission() throws Exception {
        PushSupport.signIn("9855500012");
        Home home = PushSupport.openHome();
        // Opening Home must request exactly POST_NOTIFICATIONS.
        assertArrayEquals(new String[]{"android.permission.POST_NOTIFICATIONS"}, shadowOf(home).getLastRequestedPermission().requestedPermissions);
    }

    static String recorded() {
        try {
            // The IOException is rethrown unchecked so that recorded() can be called inside a
            // BooleanSupplier lambda.
            return Backend.post("stub/recorded", "{}");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
