/*
 * Runs one of two PK steps on a LiveRoom, chosen by which constructor built the task. Mode 0 joins
 * the PK channel on a second RtcConnection with the token that matches the user's role, and joins
 * the PK chat room. It also requests the remote host's profile, then configures video and calls
 * updatePkUi(true, connection). Mode 1 switches the layout on the muted flag. When muted is true
 * it builds local and remote video views, copies the mic state and starts the PK countdown. When
 * muted is false it restores the individual layout, resets PK state and scores, drops the local
 * user from the subscriber list and rejoins lastChannel.
 */
package app.live.callbacks;

import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galrirex.app.R;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.AgoraChatHelper;
import com.galrirex.app.utils.Constants;

import app.chat.ChatRoomJoinCallback;
import app.room.RoomTypeUtils;
import app.util.ConversionUtils;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.RtcConnection;
import io.agora.rtc2.video.VideoCanvas;

public final class PkRoomSetupTask implements Runnable {
    /**
     * Fixed by the constructor: 0 when built with ChannelMediaOptions, 1 when built with an
     * RtcConnection.
     */
    public final int mode;
    public final LiveRoom room;
    /**
     * Cast back in run to the type its mode expects; both constructors pair mode and payload type,
     * so the cast matches.
     */
    public final Object payload;
    public final boolean muted;

    public PkRoomSetupTask(LiveRoom room, ChannelMediaOptions payload, boolean muted) {
        this.mode = 0;
        this.room = room;
        this.payload = payload;
        this.muted = muted;
    }

    public PkRoomSetupTask(LiveRoom room, boolean muted, RtcConnection payload) {
        this.mode = 1;
        this.room = room;
        this.muted = muted;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                ChannelMediaOptions options = (ChannelMediaOptions) payload;
                // The connection is kept on the room, so later steps such as updatePkUi and the
                // mode 1 task can reference the same PK channel.
                room.rtcConnection = new RtcConnection(room.pkChannelName, LiveRoom.getLoggedInUser().getUniqueId());
                Constants.logData("LiveRoom", "pkToken => [hidden]");
                Constants.logData("LiveRoom", "attendeeRtcToken => [hidden]");
                Constants.logData("LiveRoomPK", "pkToken => [hidden]");
                Constants.logData("LiveRoomPK", "attendeeRtcToken => [hidden]");
                Constants.logData("LiveRoomPK", "isSubscriber => " + room.isSubscriber);
                // A subscriber joins with rtcToken, and anyone else joins with attendeeRtcToken.
                if (room.isSubscriber) {
                    room.rtcEngine.joinChannelEx(room.rtcToken, room.rtcConnection, options, room.agoraEventHandler);
                } else {
                    room.rtcEngine.joinChannelEx(room.attendeeRtcToken, room.rtcConnection, options, room.agoraEventHandler);
                }
                AgoraChatHelper.joinChatRoom(room.pkChatRoomId, new ChatRoomJoinCallback(room, muted));

                // The remote host's unique id is turned into a string by concatenation, and
                // PkProfileResponseHelper handles the reply.
                ConversionUtils.roomBuilderWithDataString(room, 0, null)
                        .setUrl(APIs.getProfileDataByUniqueIdUrl(room.remoteUserId + ""))
                        .setResponseHelper(new PkProfileResponseHelper(room))
                        .execute();
                room.setupVideoConfiguration();
                // runOnUiThread runs the task at once when already on the UI thread, so it fits
                // between setupVideoConfiguration and updatePkUi in that case.
                room.runOnUiThread(new RoomSetupTask(room, 0));
                room.updatePkUi(true, room.rtcConnection);
                Constants.logData("LiveRoom", "User joined as " + (room.isHost ? "Host" : room.isSubscriber ? "Attendee" : "Subscriber"));
                break;
            }
            default: {
                RtcConnection connection = (RtcConnection) payload;
                int index = -1;
                // All view changes are skipped while the activity is finishing.
                if (!room.isFinishing()) {
                    room.binding.individualLayout.setVisibility(muted ? View.GONE : View.VISIBLE);
                    room.binding.pkLayout.setVisibility(muted ? View.VISIBLE : View.GONE);
                    room.binding.individualVideoContainer.setVisibility(muted ? View.GONE : View.VISIBLE);
                    // The invite button shows only for a host in an "INDIVIDUAL" room with a
                    // "VIDEO_STREAM" connection, and only when muted is false.
                    room.binding.pkInviteButton.setVisibility(room.isHost && RoomTypeUtils.isRoomType(room.roomModel, "INDIVIDUAL") && RoomTypeUtils.isConnectionType(room.roomModel, "VIDEO_STREAM") && !muted ? View.VISIBLE : View.GONE);
                    room.updateProgressBar();
                    // Only a host or subscriber gets tap handlers on the PK views; other users
                    // have them cleared so no earlier listener survives.
                    if (room.isHost || room.isSubscriber) {
                        room.binding.pkLocalView.setOnClickListener(new LiveRoomClickListener(room, 22));
                        room.binding.pkRemoteView.setOnClickListener(new ActionClickListener(1, room, connection));
                    } else {
                        room.binding.pkLocalView.setOnClickListener(null);
                        room.binding.pkRemoteView.setOnClickListener(null);
                    }
                    room.binding.pkHostNameTv.setText(room.roomModel.getPublisher().getDisplayName());
                    // Containers are emptied first so each holds only the single TextureView added
                    // below, instead of stacking views across repeated switches.
                    if (room.binding.individualVideoContainer.getChildCount() > 0)
                        room.binding.individualVideoContainer.removeAllViews();
                    if (room.binding.pkLocalVideoContainer.getChildCount() > 0)
                        room.binding.pkLocalVideoContainer.removeAllViews();
                    if (room.binding.pkRemoteVideoContainer.getChildCount() > 0)
                        room.binding.pkRemoteVideoContainer.removeAllViews();
                    // When muted is false the individual layout is restored and the method returns
                    // before any PK video setup.
                    if (!muted) {
                        try {
                            // A null tag makes toString throw here; the catch lets the reset steps
                            // below still run.
                            Constants.logData("Test", "+ b.pkLocalMicIv.getTag()" + room.binding.pkLocalMicIv.getTag().toString());
                            if (!room.binding.pkLocalMicIv.getTag().toString().equals("") || !room.binding.pkLocalMicIv.getTag().toString().equals("null")) {
                                boolean isMute = room.binding.pkLocalMicIv.getTag().toString().equals("true");
                                room.binding.individualMicIv.setImageResource(isMute ? R.drawable.ic_mute_pk_mic : R.drawable.ic_unmute_pk_mic);
                                room.binding.individualMicIv.setTag(isMute);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        room.binding.pkOverlayView.setVisibility(View.GONE);
                        room.binding.pkOverlayView.setAlpha(0.0f);
                        // PK mic icons, mic tags, coin counters, score tags and the duration (back
                        // to 300000 ms) are reset, so the next PK starts from zero.
                        room.binding.pkLocalMicIv.setImageResource(R.drawable.ic_mute_pk_mic);
                        room.binding.pkRemoteMicIv.setImageResource(R.drawable.ic_mute_pk_mic);
                        room.binding.pkLocalMicIv.setTag(false);
                        room.binding.pkRemoteMicIv.setTag(false);
                        room.hostCoins = 0;
                        room.subscriberCoins = 0;
                        room.pkDurationMillis = 300000L;
                        room.binding.pkLocalScoreView.setTag("0");
                        room.binding.pkRemoteScoreView.setTag("0");

                        // Finds the first subscriber entry whose unique id equals the local user's
                        // and removes it from both the adapter and the list.
                        for (int i = 0; i < room.subscribers.size(); i++) {
                            if (room.userModel.getUniqueId() == ((SubscribersResponseModel.Payload.Subscribers) room.subscribers.get(i)).getUniqueUserId()) {
                                index = i;
                                break;
                            }
                        }
                        if (index > -1) {
                            room.subscriberAdapter.notifyItemRemoved(index);
                            room.subscribers.remove(index);
                        }
                        // Rejoins the channel recorded in lastChannel; the return keeps the PK
                        // view setup below from running.
                        room.joinChannel(room.lastChannel);
                        return;
                    }
                    try {
                        Constants.logData("Test", "+ b.individualMicIv.getTag()" + room.binding.individualMicIv.getTag());
                        // With muted true, the individual mic state is carried over to the PK
                        // local mic; a null tag is treated as unmuted (false).
                        if (room.binding.individualMicIv.getTag() != null) {
                            Constants.logData("Test", "+ b.individualMicIv.getTag()" + room.binding.individualMicIv.getTag());
                            boolean isMute = room.binding.individualMicIv.getTag().toString().equals("true");
                            room.binding.pkLocalMicIv.setImageResource(isMute ? R.drawable.ic_mute_pk_mic : R.drawable.ic_unmute_pk_mic);
                            room.binding.pkLocalMicIv.setTag(isMute);
                        } else {
                            room.binding.pkLocalMicIv.setImageResource(R.drawable.ic_unmute_pk_mic);
                            room.binding.pkLocalMicIv.setTag(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Constants.loadImage(room, room.roomModel.getRoom().getRoomImage(), room.binding.pkHostImageIv, R.drawable.icon);
                    // A host renders its own camera in the local slot, while any other user
                    // renders the publisher's stream there as remote video on the main connection.
                    if (room.isHost) {
                        TextureView textureView = new TextureView(room);
                        room.binding.pkLocalVideoContainer.addView(textureView, new ViewGroup.LayoutParams(-1, -1));
                        room.rtcEngine.setupLocalVideo(new VideoCanvas(textureView, 1, LiveRoom.getLoggedInUser().getUniqueId()));
                    } else {
                        TextureView textureView = new TextureView(room);
                        room.binding.pkLocalVideoContainer.addView(textureView, new FrameLayout.LayoutParams(-1, -1));
                        room.rtcEngine.setupRemoteVideo(new VideoCanvas(textureView, 1, room.roomModel.getPublisher().getUniqueUserId()));
                    }
                    TextureView textureView = new TextureView(room);
                    room.binding.pkRemoteVideoContainer.addView(textureView, new FrameLayout.LayoutParams(-1, -1));
                    // The remote PK host is rendered on the PK connection, with its id read from
                    // the room model's PkRoom, so that PkRoom must already be set.
                    room.rtcEngine.setupRemoteVideoEx(new VideoCanvas(textureView, 1, room.roomModel.getRoom().getPkRoom().getRemoteUniqueUserId()), connection);
                    Constants.logData("LiveRoomEx", "setupRemoteVideoEx");
                    Constants.logData("LiveRoomPK", "getRemoteUniqueUserId :  " + room.roomModel.getRoom().getPkRoom().getRemoteUniqueUserId());
                    room.runOnUiThread(new VideoLayoutUpdate(room, true, 0));
                    room.runOnUiThread(new VideoLayoutUpdate(room, false, 0));
                    // On this path the duration is not reset, so the countdown uses the value
                    // stored when the PK session was set up.
                    long pkDuration = room.pkDurationMillis;
                    room.runOnUiThread(new PkCountdownStarter(room, pkDuration, connection));
                    Constants.logData("LiveRoom", "pkTimeDuration =========>" + room.pkDurationMillis);
                }
                break;
            }
        }
    }
}
