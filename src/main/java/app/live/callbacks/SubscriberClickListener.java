package app.live.callbacks;

import android.app.Dialog;
import android.view.View;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.AgoraChatHelper;

import app.json.JsonParser;
import app.util.ConversionUtils;

/**
 * Handles the two action buttons in a subscriber's options dialog: code 0 toggles the subscriber's
 * video, any other code toggles audio, and the dialog is closed after either. What happens depends
 * on whether the current user is host, room admin or plain viewer, and on whose row was clicked.
 * Local-only changes go straight to the RTC engine, while moderator actions also reach others
 * through a chat command or a server request. The clicked row in the matching adapter is
 * refreshed.
 */
public final class SubscriberClickListener implements View.OnClickListener {
    public final int action;
    public final LiveRoom liveRoom;
    public final SubscribersResponseModel.Payload.Subscribers subscriber;
    public final int position;
    public final Dialog dialog;

    public SubscriberClickListener(LiveRoom room, SubscribersResponseModel.Payload.Subscribers subscriber, int position, Dialog dialog, int action) {
        this.action = action;
        this.liveRoom = room;
        this.subscriber = subscriber;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action){
            case 0:{
                // A plain viewer only changes what they see and send locally: their own row mutes
                // the local video, any other row mutes that remote stream, and nothing is sent to
                // others.
                if (!liveRoom.isHost && !liveRoom.isRoomAdmin()){
                    // The toggled flag is passed as the mute argument, so true mutes the stream.
                    subscriber.setVideoVisible(!subscriber.isVideoVisible());
                    if (subscriber.getUniqueUserId() == LiveRoom.getLoggedInUser().getUniqueId())
                        liveRoom.rtcEngine.muteLocalVideoStream(subscriber.isVideoVisible());
                    else
                        liveRoom.rtcEngine.muteRemoteVideoStream(subscriber.getUniqueUserId(), subscriber.isVideoVisible());
                } else if (subscriber.getUniqueUserId() == liveRoom.roomModel.getPublisher().getUniqueUserId()) {
                    subscriber.setVideoVisible(!subscriber.isVideoVisible());
                    if (subscriber.getUniqueUserId() == LiveRoom.getLoggedInUser().getUniqueId())
                        liveRoom.rtcEngine.muteLocalVideoStream(subscriber.isVideoVisible());
                    else
                        liveRoom.rtcEngine.muteRemoteVideoStream(subscriber.getUniqueUserId(), subscriber.isVideoVisible());

                    UserModel currentUser = LiveRoom.getLoggedInUser();
                    boolean video = subscriber.isVideoVisible();
                    if (AgoraChatHelper.isReady()) AgoraChatHelper.sendCommandMsg(
                            (liveRoom.isPkActive() ? liveRoom.pkRoomId : ""+ liveRoom.roomModel.getRoom().getRoomId()),
                            (liveRoom.isPkActive() ? liveRoom.pkChatRoomId : liveRoom.roomModel.getRoom().getAgoraChatRoomId()), "ROOM_COMMAND_MUTE_UNMUTE_VIDEO_BY_SUBSCRIBER", currentUser, video ? "muted" : "unmuted", new LiveRoomCallback(liveRoom, 12));
                } else {
                    // For anyone else the host or admin flips the host-off flag. Example: flag off
                    // becomes 1, the remote stream is muted, and the request body carries
                    // "isVideoOff" : "1" as a quoted string.
                    subscriber.setVideoTurnedOffByHost(!subscriber.isVideoTurnedOffByHost()?1:0);
                    liveRoom.rtcEngine.muteRemoteVideoStream(subscriber.getUniqueUserId(), subscriber.isVideoTurnedOffByHost());

                    int videoOff = subscriber.isVideoTurnedOffByHost() ? 1 : 0;
                    ConversionUtils.roomBuilderWithDataString(liveRoom, 1, new StringBuilder("{\"roomId\": \"").append(liveRoom.roomModel.getRoom().getRoomId()).append("\",\"userId\" : \"").append(subscriber.getUserId()).append("\",\"isVideoOff\" : \"").append(videoOff).append("\"}").toString()).setUrl(APIs.getOnOffVideoParticipantUrl()).setResponseHelper(new MuteVideoResponseHandler(liveRoom, subscriber, videoOff != 0)).execute();
                }
                liveRoom.attendeeAdapter.notifyItemChanged(position);
                break;
            }
            case 1:
            default:{
                // isMuted is toggled on every audio click, even in branches that act on the
                // host-mute flag instead.
                subscriber.setMuted(!subscriber.isMuted());
                if (!liveRoom.isHost) {
                    if (liveRoom.isRoomAdmin()){
                        // An admin may host-mute only subscribers who are neither admins nor the
                        // publisher; for those two this falls back to a local mute of that stream.
                        if (!subscriber.isRoomAdmin() && subscriber.getUniqueUserId() != liveRoom.roomModel.getPublisher().getUniqueUserId()) {
                            // The host-mute flag is stored as "0" or "1" and read back as a
                            // boolean, so each click flips it.
                            subscriber.setMutedByHost(subscriber.isMutedByHost() ? "0" : "1");
                            liveRoom.rtcEngine.muteRemoteAudioStream(subscriber.getUniqueUserId(), subscriber.isMutedByHost());
                            liveRoom.muteSubscriber(subscriber);
                        } else {
                            if (subscriber.getUniqueUserId() == LiveRoom.getLoggedInUser().getUniqueId())
                                liveRoom.rtcEngine.muteLocalAudioStream(subscriber.isMuted());
                            else
                                liveRoom.rtcEngine.muteRemoteAudioStream(subscriber.getUniqueUserId(), subscriber.isMuted());
                        }
                    } else{
                        // A plain viewer mutes their own microphone only when the row is theirs
                        // and they are a subscriber; otherwise the stream is muted only on their
                        // side.
                        if (liveRoom.isSubscriber && subscriber.getUniqueUserId() == LiveRoom.getLoggedInUser().getUniqueId())
                            liveRoom.rtcEngine.muteLocalAudioStream(subscriber.isMuted());
                        else
                            liveRoom.rtcEngine.muteRemoteAudioStream(subscriber.getUniqueUserId(), subscriber.isMuted());
                    }
                } else {
                    // The publisher's row is the host's own microphone, so it mutes local audio
                    // rather than host-muting.
                    if (subscriber.getUniqueUserId() == liveRoom.roomModel.getPublisher().getUniqueUserId()) {
                        liveRoom.rtcEngine.muteLocalAudioStream(subscriber.isMuted());
                    } else {
                        subscriber.setMutedByHost(subscriber.isMutedByHost() ? "0" : "1");
                        liveRoom.rtcEngine.muteRemoteAudioStream(subscriber.getUniqueUserId(), subscriber.isMutedByHost());
                        liveRoom.muteSubscriber(subscriber);
                    }
                }
                // Rooms of the individual type list attendees in attendeeAdapter, others in
                // subscriberAdapter, so the position refers to that adapter.
                if (JsonParser.isIndividuals(liveRoom.roomModel, "INDIVIDUAL")) liveRoom.attendeeAdapter.notifyItemChanged(position);
                else liveRoom.subscriberAdapter.notifyItemChanged(position);
                break;
            }
        }
        dialog.dismiss();
    }
}
