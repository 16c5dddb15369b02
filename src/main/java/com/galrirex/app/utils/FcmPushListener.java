/*
 * Push listener that AgoraPrivateChatHelper installs after login. For FCM, it reports support only
 * when Google Play services are available, and in that case it asynchronously fetches the FCM
 * token and hands it to ChatClient. If the token fetch fails, it switches the push display style
 * to a message summary. Other push types go to the base class.
 */
package com.galrirex.app.utils;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import io.agora.chat.ChatClient;
import io.agora.chat.PushManager;
import io.agora.exceptions.ChatException;
import io.agora.push.PushConfig;
import io.agora.push.PushListener;
import io.agora.push.PushType;
import io.agora.util.EMLog;

class FcmPushListener extends PushListener
{
    final Context ctx;

    public FcmPushListener(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public boolean isSupportPush(PushType pushType, PushConfig config) {

        // The availability check also triggers the token fetch, so support is reported before the
        // token arrives.
        if (pushType == PushType.FCM) {

            boolean playServiceAvailable = GoogleApiAvailabilityLight.getInstance()
                .isGooglePlayServicesAvailable(ctx) == ConnectionResult.SUCCESS;

            if (playServiceAvailable) {
                FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new TaskCompleteListener());
            }
            return playServiceAvailable;
        }
        return super.isSupportPush(pushType, config);
    }

    @Override
    public void onError(PushType pushType, long errorCode) {
        Constants.logData("AgoraPrivateChatHelper: PushClient", "Push client occur a error: " + pushType + " - " + errorCode);
    }

    private static class TaskCompleteListener implements OnCompleteListener<String> {

        @Override
        public void onComplete(Task<String> task) {
            // On failure no token is sent; the display style is changed instead, and a
            // ChatException from that call is only logged.
            if (!task.isSuccessful()) {
                EMLog.d("PushClient", "Fetching FCM registration token failed:" + task.getException());

                try {
                    AgoraPrivateChatHelper.requireChatClient().pushManager()
                        .updatePushDisplayStyle(
                            PushManager.DisplayStyle.MessageSummary
                        );
                } catch (ChatException e) {
                    Constants.logData("AgoraPrivateChatHelper", "ChatException: " + e.getLocalizedMessage());
                }

                return;
            }

            // Get new FCM registration token
            String token = task.getResult();

            EMLog.d("FCM", token);

            // Registers the fresh token with the chat server so pushes reach this device.
            ChatClient.getInstance().sendFCMTokenToServer(token);
        }
    }
}
