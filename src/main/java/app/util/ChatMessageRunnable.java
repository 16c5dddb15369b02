/*
 * Runs one posted task chosen by kind, and each case casts target and arg to the types its caller
 * supplied. Several cases change views, lists and adapters. Case 14 reads the GL renderer, so it
 * relies on the thread it is posted to.
 */
package app.util;

import android.opengl.GLES20;
import android.widget.ImageView;

import app.benchmark.ChipInfo;
import app.benchmark.DefaultScorer;
import app.format.DispatchRunnable;
import app.live.callbacks.JoySdkJsBridge;
import app.live.callbacks.LiveRoomCallback;
import app.live.callbacks.LiveRoomRtcEventHandler;
import app.privatechat.ImagePickListener;
import app.privatechat.PrivateChatFragment;
import app.room.ChatCallback;

import com.galrirex.app.activities.IapProducts;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.activities.NewGameWebView;
import com.galrirex.app.activities.Splash;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.utils.Constants;

import io.agora.chat.ChatMessage;
import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Runnable that performs one of several small posted tasks, picked by {@code kind}, on a target and
 * one argument (a dispatcher: each caller's kind has its own case).
 */
public final class ChatMessageRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ChatMessageRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 13: {
                // Splash.onResume, 500 ms after the resume: the app name fades in, then Splash's
                // handler opens the next screen (DispatchRunnable 19).
                Splash splash = (Splash) this.target;
                ImageView appName = (ImageView) this.arg;
                // Alpha is reset to 0 first, so the fade always starts from invisible.
                appName.setAlpha(0.0f);
                appName.animate().alpha(1.0f).setDuration(1000L).start();
                // 1500 ms is the 1000 ms fade plus 500 ms, so the next screen opens half a second
                // after the name is fully shown.
                splash.handler.postDelayed(splash.runnable, 1500L);
                return;
            }
            case 14: {
                // The device benchmark of DispatchRunnable 21, on the FaceUnity worker thread whose
                // EGL context is current: the GPU is rated by its renderer name and the waiting
                // benchmark is released.
                CountDownLatch latch = (CountDownLatch) this.target;
                double[] gpuScores = (double[]) this.arg;
                // The renderer string is kept in ChipInfo.gpuName and scored, and the score goes
                // back through slot 0 of the caller's array.
                String renderer = GLES20.glGetString(GLES20.GL_RENDERER);
                ChipInfo.gpuName = renderer;
                gpuScores[0] = new DefaultScorer().score(renderer);
                // countDown comes last, after the score is written, so the waiting thread wakes
                // with gpuScores[0] already filled.
                latch.countDown();
                return;
            }
            case 8: {
                // IapProducts' billing query answered: the list shows the products it got.
                IapProducts activity = (IapProducts) this.target;
                // Cleared and then refilled, so repeated answers replace the list instead of
                // adding duplicates.
                activity.products.clear();
                activity.products.addAll((List) this.arg);
                activity.productAdapter.notifyDataSetChanged();
                activity.refreshProductList();
                return;
            }
            // Case 9 runs DispatchRunnable 16 directly on this thread rather than posting it.
            case 9:
                // The JoySdk page asked for a height (in dp, as text): the game view is resized
                // as DispatchRunnable 16 does it.
                new DispatchRunnable(16, ((JoySdkJsBridge) this.target).activity, this.arg).run();
                return;
            case 10: {
                // The chat room's members (user id -> info) for the room's viewer list.
                LiveRoom liveRoom = ((LiveRoomCallback) this.target).liveRoom;
                // arg is passed through as the raw Map the callback supplied.
                liveRoom.showRoomMembers((Map) this.arg);
                return;
            }
            case 11: {
                // Speaker volumes: a seat whose user is heard (uid 0 is this device's user) is
                // marked as the active speaker, the others are cleared; changed seats redraw.
                LiveRoom room = ((LiveRoomRtcEventHandler) this.target).room;
                // Every seat is compared with the whole volume array, so a seat absent from this
                // report is cleared.
                IRtcEngineEventHandler.AudioVolumeInfo[] speakers = (IRtcEngineEventHandler.AudioVolumeInfo[]) this.arg;
                for (int seat = 0; seat < room.subscribers.size(); seat++) {
                    SubscribersResponseModel.Payload.Subscribers subscriber = (SubscribersResponseModel.Payload.Subscribers) room.subscribers.get(seat);
                    boolean speaking = false;
                    for (IRtcEngineEventHandler.AudioVolumeInfo info : speakers) {
                        int uid = info.uid == 0 ? LiveRoom.getLoggedInUser().getUniqueId() : info.uid;
                        // Volume 0 does not count, and a seat whose user id is 0 is never marked.
                        // For example, {uid 0, volume 30} with local id 1234 marks the seat of
                        // user 1234.
                        if (info.volume > 0 && subscriber.getUniqueUserId() != 0 && uid == subscriber.getUniqueUserId()) {
                            speaking = true;
                        }
                    }
                    // Only seats whose flag flips are notified, so a steady speaker causes no
                    // redraw on each report.
                    if (subscriber.isActiveSpeaker() != speaking) {
                        subscriber.setActiveSpeaker(speaking);
                        // subscriberAdapter is preferred and attendeeAdapter is used only when it
                        // is null. With neither present, the flag still changes but nothing
                        // redraws.
                        if (room.subscriberAdapter != null) {
                            room.subscriberAdapter.notifyItemChanged(seat);
                        } else if (room.attendeeAdapter != null) {
                            room.attendeeAdapter.notifyItemChanged(seat);
                        }
                    }
                }
                return;
            }
            // Case 12 passes a null callback to evaluateJavascript, so the script's result is not
            // read.
            case 12:
                // The game page's bridge answered: the script runs in the page.
                ((NewGameWebView) this.target).webView.evaluateJavascript((String) this.arg, null);
                return;
            case 15:
            case 17: {
                // Deleting a conversation failed (15: the room's chat list, 17: the conversation
                // list): the user sees the chat server's error.
                ChatCallback callback = (ChatCallback) this.target;
                // String.valueOf turns a null error into the text "null" instead of throwing.
                Constants.showToastShort(callback.fragment.requireContext(), String.valueOf(this.arg));
                return;
            }
            case 18: {
                // An image message was sent: it joins the chat list.
                PrivateChatFragment fragment = ((ImagePickListener) this.target).owner;
                // The position is taken before the add, so it is the new message's index for
                // notifyItemInserted.
                int position = fragment.messages.size();
                fragment.messages.add((ChatMessage) this.arg);
                // Without an adapter, the message is still kept in the list.
                if (fragment.adapter != null) {
                    fragment.adapter.notifyItemInserted(position);
                }
                return;
            }
            // An unknown kind throws instead of doing nothing, so each new caller's kind needs its
            // own case.
            default:
                throw new IllegalArgumentException("ChatMessageRunnable: no case for kind " + this.kind);
        }
    }
}
