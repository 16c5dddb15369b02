/*
 * Receives Firebase Cloud Messaging pushes for the app and routes each one by the payload's
 * notifyType value. Most room, gift and live-session events are forwarded in-process as
 * LocalBroadcastManager broadcasts, some types are ignored, and others become system
 * notifications. The service lifecycle calls onCreate before any message callback, which fills in
 * the channel id and name that the notification builders and channel setup read. Token refreshes
 * are stored in preferences, posted to the backend when a user is logged in, and passed to the
 * Agora chat SDK once it is initialised.
 */
package com.galrirex.app.utils;

import androidx.core.app.NotificationCompat.BigTextStyle;
import androidx.core.app.NotificationCompat;



import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.android.volley.Request;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galrirex.app.R;
import com.galrirex.app.activities.Home;
import com.galrirex.app.activities.Splash;

import io.agora.chat.ChatClient;

import java.util.Map;
import java.util.Objects;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.content.res.ResourcesCompat;

/**
 * Must be declared as a messaging service in the manifest so that Firebase delivers
 * onMessageReceived and onNewToken here.
 */
public class NotificationHelper extends FirebaseMessagingService {

    /**
     * Tag passed to Constants.logData for every log line this service writes.
     */
    private static final String TAG = "NotificationHelper";
    /**
     * Both channel fields are null until onCreate runs; the builder and channel creation depend on
     * them being set.
     */
    private String CHANNEL_ID;
    private String CHANNEL_NAME;

    /**
     * Posts a system notification built from the "title", "message" and "msg" keys, and creates
     * the channel first on Android 8 and later.
     */
    private void handleNotification(Map<String, String> data) {

        Intent intent;
        // Login state is read when the notification is built, not when it is tapped, so a later
        // logout still opens Home.
        if (Constants.getPrefs().isLoggedIn()) {
            intent = new Intent(this, Home.class);
        } else {
            intent = new Intent(this, Splash.class);
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for all notifications,
        // while FLAG_IMMUTABLE satisfies the mutability flag newer Android versions require.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification notification;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
                CHANNEL_ID);


        builder.setAutoCancel(true);
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setAutoCancel(true);
        builder.setOnlyAlertOnce(true);
        // Accent colour is resolved from a colour resource against the service's current theme.
        builder.setColor(ResourcesCompat.getColor(getResources(), 2131099716, getTheme()));
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setTicker(data.get("title"));
        // Missing keys leave null fields, so the notification shows an empty title or text rather
        // than failing.
        builder.setContentTitle(data.get("title"));
        builder.setContentText(data.get("message"));
        builder.setContentIntent(pendingIntent);

        BigTextStyle bigTextStyleNotification = new BigTextStyle();
        // The expanded view shows "msg", which can differ from the collapsed "message" text and
        // may be absent.
        bigTextStyleNotification.bigText(data.get("msg"));

        builder.setStyle(bigTextStyleNotification);
        builder.setNumber(1);
        builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        // Pattern values are milliseconds that alternate wait and vibrate, starting with a 100 ms
        // wait; it applies only before Android 8, where the channel controls vibration.
        builder.setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // On Android 8 and later, priority, sound and vibration come from the channel; re-creating
        // an existing channel with the same id does not reset settings the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationUtils.doNothing();
            NotificationChannel notificationChannel = NotificationUtils.createHighPriorityChannel(CHANNEL_ID, CHANNEL_NAME);
            NotificationUtils.enableLights(notificationChannel);
            NotificationUtils.setLightColor(notificationChannel);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Casting the millisecond clock to int gives almost every notification its own id, so they
        // stack instead of replacing each other; two posted in the same millisecond share an id,
        // and the later one replaces the first.
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }

    /**
     * Same construction as handleNotification, but the collapsed text comes from the "alert" key
     * used by chat pushes.
     */
    private void handleAgoraChatNotification(Map<String, String> data) {

        Intent intent;
        if (Constants.getPrefs().isLoggedIn()) {
            intent = new Intent(this, Home.class);
        } else {
            intent = new Intent(this, Splash.class);
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification notification;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
                CHANNEL_ID);


        builder.setAutoCancel(true);
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setAutoCancel(true);
        builder.setOnlyAlertOnce(true);
        builder.setColor(ResourcesCompat.getColor(getResources(), 2131099716, getTheme()));
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setTicker(data.get("title"));
        builder.setContentTitle(data.get("title"));
        // Only this line differs from handleNotification; the expanded text still reads "msg".
        builder.setContentText(data.get("alert"));
        builder.setContentIntent(pendingIntent);

        BigTextStyle bigTextStyleNotification = new BigTextStyle();
        bigTextStyleNotification.bigText(data.get("msg"));

        builder.setStyle(bigTextStyleNotification);
        builder.setNumber(1);
        builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        builder.setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationUtils.doNothing();
            NotificationChannel notificationChannel = NotificationUtils.createHighPriorityChannel(CHANNEL_ID, CHANNEL_NAME);
            NotificationUtils.enableLights(notificationChannel);
            NotificationUtils.setLightColor(notificationChannel);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }

    /**
     * Registers the device token with the backend, but only for a logged-in user; otherwise the
     * call is skipped.
     */
    private void updateFcmToken(String token) {

        if (Constants.getPrefs().isLoggedIn()) {
            // JSON is built by concatenation, so the token is inserted as-is between quotes with
            // no escaping.
            String dataString = "{\"deviceType\":\"" + "ANDROID" + "\",\"deviceToken\":\"" + token + "\"}";

            // POST through VolleyHelper to the fcm-token endpoint; the request runs asynchronously
            // and this method returns immediately.
            VolleyHelper.builder(this)
                    .setMethod(Request.Method.POST)
                    .setDataString(dataString)
                    .setUrl(APIs.getUpdateFcmTokenUrl())
                    .setResponseHelper(new VolleyHelper.OnResponseHelper() {
                        // Both callbacks are empty, so success and failure of the registration
                        // have no effect here.
                        @Override
                        public void onSuccess(String message) {

                        }

                        @Override
                        public void onFailure(String message) {

                        }
                    }).execute();
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The app name doubles as the channel id, so changing that string resource creates a
        // separate channel on Android 8 and later.
        CHANNEL_ID = getString(R.string.app_name);
        CHANNEL_NAME = getString(R.string.app_name) + " Notification Channel";
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Only the data map is read; notification-only fields of the message are ignored.
        Map<String, String> data = remoteMessage.getData();
        try {
            Constants.logData(TAG, "Notification data =================================================================================================>  " + data);

            String deliveryTypeKey = "notifyType";

            // Without notifyType the push is dropped silently, with no notification and no
            // broadcast.
            if (data.get(deliveryTypeKey) == null) {
                return;
            }

            String deliveryType = data.get(deliveryTypeKey);

            // This check runs before the type is examined, so any payload containing "alert" is
            // skipped whatever its notifyType.
            if (remoteMessage.getData().containsKey("alert")) {

                // Payloads carrying an alert are not handled here

            }
            else if (deliveryType.equalsIgnoreCase("NEW_RECHARGE")) {

                // Profile data is refreshed so that recharge results reach the app before the user
                // is notified.
                Constants.getProfileData(this);

                handleNotification(data);
            }
            else if (deliveryType.equalsIgnoreCase("GIFT_FLASH_MSG")) {

                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("GIFT_FLASH_MSG")
                        .putExtra("msg", data.get("message")
                ));
            }
            else if (deliveryType.equalsIgnoreCase("ACCEPT_PK_REQUEST")) {

                // pkRemoteUserUniqueId prefers subscriberUniqueUserId and falls back to
                // uniqueUserId; pkTimeDuration arrives in minutes and is sent on in milliseconds,
                // for example "3" becomes 180000, and when the key is absent it defaults to 300000
                // (5 minutes).
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ACCEPT_PK_REQUEST")
                        .putExtra("msg", data.get("message"))
                        .putExtra("rtcToken", data.get("rtcToken"))
                        .putExtra("attendeeRtcToken", data.get("attendeeRtcToken"))
                        .putExtra("agoraPkChatRoomId", data.get("agoraPkChatRoomId"))
                        .putExtra("channelName", data.get("channelName"))
                        .putExtra("pkRoomId", data.get("roomId"))
                        .putExtra("pkRemoteUserUniqueId", data.containsKey("subscriberUniqueUserId") ? data.get("subscriberUniqueUserId") : data.get("uniqueUserId"))
                        .putExtra("pkTimeDuration",  data.containsKey("pkTimeDuration") ? 1000L * 60L * Long.parseLong(Objects.requireNonNull(data.get("pkTimeDuration"))) : 1000L * 60L * 5L)
                );
            }
            else if (deliveryType.equalsIgnoreCase("PK_REQUEST")) {

                String msg = data.get("message");

                // The appended text shows the raw pkTimeDuration value, while the duration extra
                // is converted to milliseconds the same way as in ACCEPT_PK_REQUEST.
                msg = msg + " Pk time duration :  " + data.get("pkTimeDuration") + " min";

                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("PK_REQUEST")
                        .putExtra("msg", msg)
                        .putExtra("parentHostRoomId", data.get("parentHostRoomId"))
                        .putExtra("hostId", data.get("hostId"))
                        .putExtra("pkRequestId", data.get("pkRequestId"))
                        .putExtra("pkTimeDuration",  data.containsKey("pkTimeDuration") ? 1000L * 60L * Long.parseLong(Objects.requireNonNull(data.get("pkTimeDuration"))) : 1000L * 60L * 5L)
                );
            }
            else if (deliveryType.equalsIgnoreCase("NEW_CHAT_MSG")) {

            }
            else if (deliveryType.equalsIgnoreCase("ROOM_JOIN_REQUEST")) {

                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ROOM_JOIN_REQUEST")
                        .putExtra("msg", data.get("message")
                ));
            }
            else if (deliveryType.equalsIgnoreCase("ACCEPT_ROOM_JOIN_REQUEST")) {

                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ACCEPT_ROOM_JOIN_REQUEST")
                        .putExtra("rtcToken", data.get("rtcToken"))
                        .putExtra("msg", data.get("message")
                ));
            }
            else if (deliveryType.equalsIgnoreCase("REJECT_ROOM_JOIN_REQUEST")) {

                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("REJECT_ROOM_JOIN_REQUEST")
                        .putExtra("msg", data.get("message")
                ));
            }
            else if (deliveryType.equalsIgnoreCase("NEW_ROOM_PARTICIPANT")) {

            }
            else if (deliveryType.equalsIgnoreCase("NEW_ROOM_ATTENDEE")) {

            }
            else if (deliveryType.equalsIgnoreCase("LEAVE_ROOM_PARTICIPANT")) {

            }
            else if (deliveryType.equalsIgnoreCase("NEW_GIFT")) {

                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("NEW_GIFT")
                        .putExtra("msg", data.get("message"))
                        .putExtra("animationFile", (data.containsKey("animationFile") ? data.get("animationFile") : "http://"))
                        .putExtra("coins", (data.containsKey("coins") && data.get("coins") != null ? Integer.parseInt(data.get("coins")) : 0))
                        .putExtra("giftReceiverUniqueId", (data.containsKey("giftReceiverUniqueId") && data.get("giftReceiverUniqueId") != null ? Integer.parseInt(data.get("giftReceiverUniqueId")) : 0))
                );
            }
            else if (deliveryType.equalsIgnoreCase("CLOSE_ROOM")) {

                // Receivers get the closed roomId so they can check it against the room they
                // currently show.
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("CLOSE_ROOM")
                        .putExtra("msg", data.get("message"))
                        .putExtra("roomId", data.get("roomId"))
                );
            }
            else if (deliveryType.equalsIgnoreCase("KICK_OUT_ROOM_PARTICIPANT")) {

                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("KICK_OUT_ROOM_PARTICIPANT")
                        .putExtra("msg", data.get("message")
                        ));
            }
            else if (deliveryType.equalsIgnoreCase("BULK_KICK_OUT_ROOM_PARTICIPANT")) {

                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("BULK_KICK_OUT_ROOM_PARTICIPANT")
                        .putExtra("msg", data.get("message")
                        ));
            }
            else if (deliveryType.equalsIgnoreCase("MUTED_BY_HOST")) {

            }
            else if (deliveryType.equalsIgnoreCase("NEW_CHAT_MSG")) {

            }
            else if (deliveryType.equalsIgnoreCase("ROOM_JOIN_REQUEST_STATUS")) {

            }
            else if (deliveryType.equalsIgnoreCase("GAME_WIN_FLASH_MSG")) {
                Constants.logData(TAG, "GAME_WIN_FLASH_MSG Matched");

                // The broadcast action differs from the notifyType, so receivers must register for
                // ACTION_GAME_WIN_FLASH_MSG_PUSH_RECEIVED.
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ACTION_GAME_WIN_FLASH_MSG_PUSH_RECEIVED")
                        .putExtra("msg", data.get("message"))
                        .putExtra("gameName", data.get("game"))
                );
            }
            else {

                // Any notifyType not matched above falls through to a system notification.
                handleNotification(data);
            }

        } catch (NullPointerException e) {
            // Only NullPointerException is caught here, for example when a branch reads a missing
            // key through Objects.requireNonNull; other runtime exceptions propagate.
            e.printStackTrace();
            Constants.logData(TAG, "NullPointerException => " + e.getLocalizedMessage());
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The token is saved locally before the network call, so it is kept even when the user is
        // logged out and no request is sent.
        Constants.getPrefs().setFcmToken(token);
        updateFcmToken(token);
        // The chat SDK is given the token only if it is already initialised; otherwise this
        // refresh is not passed to it here.
        if (ChatClient.getInstance().isSdkInited()) {
            ChatClient.getInstance().sendFCMTokenToServer(token);
        }
    }
}
