/*
 * Receives RTC engine events for a LiveRoom and turns them into room state changes and UI work.
 * Work that touches views is posted with runOnUiThread or a main-looper Handler, using small
 * runnables such as RoomUiRunnable and PkRoomRunnable. Plain room fields and the static stats
 * counters on LiveRoom are written directly. Whether an event concerns the host is decided by
 * comparing its uid with the publisher's unique user id. The PK flag, timer flag and isRoomActive
 * choose which branch of the join, leave and fallback handling runs.
 */
package app.live.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.galrirex.app.R;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.MusicModel;
import com.galrirex.app.utils.Constants;

import app.json.JsonParser;
import app.util.ChatMessageRunnable;
import io.agora.rtc2.IRtcEngineEventHandler;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class LiveRoomRtcEventHandler extends IRtcEngineEventHandler {
    public final LiveRoom room;

    public LiveRoomRtcEventHandler(LiveRoom liveRoom) {
        this.room = liveRoom;
    }

    @Override
    public final void onAudioMixingStateChanged(int i, int i2) {
        Constants.logData("LiveRoom", "onAudioMixingStateChanged state: " + i + " reason: " + i2);
        // Current track finished: pick the next one in the list, wrapping around to the first
        if (i == 713 && i2 == 723) {
            // Finds where the current effectId sits in the static pendingItems list. The loop
            // keeps the last match, and if nothing matches the index stays -1, so the next index
            // becomes 0.
            int currentId = this.room.effectId;
            int currentIndex = -1;
            for (int i5 = 0; i5 < LiveRoom.pendingItems.size(); i5++) {
                if (((MusicModel) LiveRoom.pendingItems.get(i5)).id == currentId) {
                    currentIndex = i5;
                }
            }
            // Example: with 3 tracks and the current one at index 2, the next index is 3, which is
            // past the end, so the choice wraps to index 0.
            int nextIndex = currentIndex + 1;
            if (nextIndex > LiveRoom.pendingItems.size() - 1) {
                nextIndex = 0;
            }
            // The track is written to SongsPref before the broadcasts go out, so a receiver
            // reading selectedSongInfo sees the new choice.
            String songJson = new com.google.gson.Gson().toJson(LiveRoom.pendingItems.get(nextIndex));
            LiveRoom liveRoom = this.room;
            SharedPreferences.Editor edit = liveRoom.context.getSharedPreferences("SongsPref", 0).edit();
            edit.putString("selectedSongInfo", songJson);
            edit.apply();
            LocalBroadcastManager.getInstance(liveRoom.context).sendBroadcast(new Intent("ACTION_MUSIC_SELECTED"));
            LocalBroadcastManager.getInstance(liveRoom.context).sendBroadcast(new Intent("ACTION_SELECT_NEXT_TRACK"));
        }
        super.onAudioMixingStateChanged(i, i2);
    }

    @Override
    public final void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] audioVolumeInfoArr, int i) {
        super.onAudioVolumeIndication(audioVolumeInfoArr, i);
        // The speaker array is handed, with this handler, to a ChatMessageRunnable that runs on
        // the main thread.
        this.room.runOnUiThread(new ChatMessageRunnable(11, this, audioVolumeInfoArr));
    }

    @Override
    public final void onConnectionLost() {
        super.onConnectionLost();
        LiveRoom liveRoom = this.room;
        Constants.logData("LiveRoom", "onConnectionLost: " + liveRoom.getString(R.string.network_is_weak));
        // Only a weak-network toast is shown; no reconnect is started here.
        liveRoom.runOnUiThread(new RoomUiRunnable(this, 3));
    }

    @Override
    public final void onFirstRemoteVideoFrame(int i, int i2, int i3, int i4) {
        super.onFirstRemoteVideoFrame(i, i2, i3, i4);
        LiveRoom liveRoom = this.room;
        // In an INDIVIDUAL room whose timer is not running, the host's first remote frame marks
        // the room live and redraws it. Frames from any other uid are ignored.
        if (JsonParser.isRoomType(liveRoom.roomModel, "INDIVIDUAL") && !liveRoom.isTimerRunning && i == liveRoom.roomModel.getPublisher().getUniqueUserId()) {
            liveRoom.roomModel.getRoom().setIsLive(1);
            liveRoom.refreshRoomView();
        }
    }

    @Override
    public final void onJoinChannelSuccess(String str, int i, int i2) {
        super.onJoinChannelSuccess(str, i, i2);
        Constants.logData("LiveRoom", "onJoinChannelSuccess: channel => " + str + ", uid => " + i + ", elapsed => " + i2);
        LiveRoom liveRoom = this.room;
        if (str.equals(liveRoom.roomModel.getRoom().getChannelName()) && i == liveRoom.roomModel.getPublisher().getUniqueUserId()) {
            Constants.logData("LiveRoom", "Host is online.");
        }
    }

    @Override
    public final void onLeaveChannel(IRtcEngineEventHandler.RtcStats rtcStats) {
        super.onLeaveChannel(rtcStats);
        Constants.logData("LiveRoom", "onLeaveChannel; rtcStats => " + rtcStats);
        LiveRoom liveRoom = this.room;
        if (liveRoom.isFinishing()) {
            liveRoom.isDestroyed();
        }
    }

    @Override
    public final void onRejoinChannelSuccess(String str, int i, int i2) {
        super.onRejoinChannelSuccess(str, i, i2);
        Constants.logData("LiveRoom", "onRejoinChannelSuccess: channel => " + str + ", uid => " + i + ", elapsed => " + i2);
        this.room.runOnUiThread(new PkRoomRunnable(this, i, 0));
    }

    @Override
    public final void onRemoteSubscribeFallbackToAudioOnly(int i, boolean isFallback) {
        super.onRemoteSubscribeFallbackToAudioOnly(i, isFallback);
        int i2 = LiveRoom.defaultSeatIndex;
        LiveRoom liveRoom = this.room;
        // During a PK the fallback event is ignored completely, including the delayed hide below.
        if (liveRoom.isPkActive()) {
            return;
        }
        // When the fallback ends for the host's stream, the audio-only notice is hidden; for any
        // other uid nothing happens.
        if (!isFallback) {
            if (i == liveRoom.roomModel.getPublisher().getUniqueUserId()) {
                liveRoom.runOnUiThread(() -> liveRoom.binding.audioOnlyNotice.setVisibility(8));
                return;
            }
            return;
        }
        // On fallback, the toast and notice appear only for the host's stream. The two-second hide
        // is scheduled for any uid, so the notice stays up for about 2000 ms.
        if (i == liveRoom.roomModel.getPublisher().getUniqueUserId()) {
            liveRoom.runOnUiThread(() -> {
                Constants.showToastLong(liveRoom, liveRoom.getResources().getString(R.string.thumbnail_to_video));
                liveRoom.binding.audioOnlyNotice.setVisibility(0);
            });
        }
        new Handler(Looper.getMainLooper()).postDelayed(new RoomUiRunnable(this, 0), 2000L);
    }

    @Override
    public final void onRemoteVideoStateChanged(int i, int i2, int i3, int i4) {
        super.onRemoteVideoStateChanged(i, i2, i3, i4);
        this.room.runOnUiThread(new RemoteVideoStateLogger(this, i, i2, i3));
    }

    @Override
    public final void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats remoteVideoStats) {
        super.onRemoteVideoStats(remoteVideoStats);
        // Adds one sample per call to static sums on LiveRoom, so a mean is a sum divided by
        // statsSampleCount. For example, frame rates of 15 and 25 give a sum of 40 and a count of
        // 2, a mean of 20. The lock is this handler, so it serializes only updates made through
        // this instance.
        synchronized (this) {
            LiveRoom.lastVideoWidth = remoteVideoStats.width;
            LiveRoom.lastVideoHeight = remoteVideoStats.height;
            LiveRoom.rendererFrameRateSum += remoteVideoStats.rendererOutputFrameRate;
            LiveRoom.decoderFrameRateSum += remoteVideoStats.decoderOutputFrameRate;
            LiveRoom.bitrateSum += remoteVideoStats.receivedBitrate;
            LiveRoom.statsSampleCount++;
        }
    }

    @Override
    public final void onUserJoined(int i, int i2) {
        super.onUserJoined(i, i2);
        Constants.logData("LiveRoom", "onUserJoined: uid => " + i + ", elapsed => " + i2);
        LiveRoom liveRoom = this.room;
        // Subscribers are reloaded on every join unless the activity is both finishing and
        // destroyed.
        if (liveRoom.isFinishing() && liveRoom.isDestroyed()) {
            return;
        }
        Constants.logData("LiveRoom", "Calling From : onUserJoined");
        liveRoom.loadSubscribers();
    }

    @Override
    public final void onUserMuteAudio(int i, boolean muted) {
        super.onUserMuteAudio(i, muted);
        Constants.logData("Test", " eventHandler : onUserMuteAudio  :  uid :  " + i + "  muted : " + muted);
        this.room.runOnUiThread(new VideoLayoutUpdate(this, i, muted, 2));
    }

    @Override
    public final void onUserOffline(int i, int i2) {
        super.onUserOffline(i, i2);
        Constants.logData("LiveRoom", "onUserOffline: uid => " + i + ",  reason => " + (i2 == 1 ? "USER_OFFLINE_DROPPED" : i2 == 0 ? "USER_OFFLINE_QUIT" : "USER_OFFLINE_BECOME_AUDIENCE"));
        LiveRoom liveRoom = this.room;
        // Offline handling runs only while isRoomActive is false. The flag is set just below when
        // the host leaves during a PK with no timer running, and from then on later offline events
        // are ignored.
        if (!liveRoom.isRoomActive) {
            if (liveRoom.isPkActive() && !liveRoom.isTimerRunning && i == liveRoom.roomModel.getPublisher().getUniqueUserId()) {
                liveRoom.isRoomActive = true;
            }
            Constants.logData("onUserOffline", "isOwnHostLeft : " + liveRoom.isRoomActive);
            if (liveRoom.isFinishing()) {
                if (liveRoom.isDestroyed()) {
                    return;
                }
            }
            boolean hostQuit = false;
            // Reason 2, labelled in the log as becoming audience, only reloads the seat list.
            if (i2 == 2) {
                Constants.logData("LiveRoom", "Calling From : USER_OFFLINE_BECOME_AUDIENCE");
                liveRoom.loadSubscribers();
            } else if (i2 == 0) {
                Constants.logData("LiveRoom", "Calling From : USER_OFFLINE_QUIT");
                // A host quit marks the room not live and redraws it; in a PARTY room it also
                // refreshes seat 0 through RoomUiRunnable code 1.
                if (i == liveRoom.roomModel.getPublisher().getUniqueUserId()) {
                    liveRoom.roomModel.getRoom().setIsLive(0);
                    liveRoom.refreshRoomView();
                    if (liveRoom.roomModel.getRoom().getRoomType().equalsIgnoreCase("PARTY")) {
                        liveRoom.runOnUiThread(new RoomUiRunnable(this, 1));
                    }
                    hostQuit = true;
                }
            }
            // hostQuit stops a normal quit from also triggering this branch. A host who goes
            // offline for another reason, outside a PK and with no timer, gets RoomUiRunnable code
            // 2, which marks the room offline and shows the leave confirmation.
            if (!hostQuit && !liveRoom.isPkActive() && !liveRoom.isTimerRunning && i == liveRoom.roomModel.getPublisher().getUniqueUserId()) {
                Constants.logData("LiveRoom", "Calling From : my checking");
                liveRoom.runOnUiThread(new RoomUiRunnable(this, 2));
            }
            // In a PK, losing either the remote opponent or the room's own host passes that uid to
            // PkRoomRunnable with code 1 on the main thread. The two flags are logged right after
            // posting, so they may show values from before that runnable runs.
            if ((liveRoom.isPkActive() && i == liveRoom.remoteUserId) || (liveRoom.isPkActive() && i == liveRoom.roomModel.getPublisher().getUniqueUserId())) {
                Constants.logData("LiveRoom", " PK Member Removed Started");
                liveRoom.runOnUiThread(new PkRoomRunnable(this, i, 1));
                Constants.logData("onUserOffline", "isOwnUserLeft1 : " + liveRoom.isOwnUserLeft);
                Constants.logData("onUserOffline", "isOpponentLeft1 : " + liveRoom.isOpponentLeft);
                Constants.logData("onUserOffline", " PK Member Removed End");
            }
        }
    }
}
