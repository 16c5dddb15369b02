/*
 * Runs one step of live room setup or teardown on a LiveRoom, chosen by action. Action 0 attaches
 * a video surface, 1 detaches the broadcast receiver and chat listener, 2 closes the screen, and 3
 * syncs views and the RTC engine with the room's live state. Actions 4 and 5 play UI effects, and
 * any other value rejoins the RTC channel in the user's role. The steps share the room's
 * rtcEngine, roomModel and binding, so roomModel must be loaded before actions 0 and 3 run.
 */
package app.live.callbacks;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.galrirex.app.R;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.utils.AgoraChatHelper;
import com.galrirex.app.utils.Constants;

import app.json.JsonParser;
import io.agora.rtc2.video.VideoCanvas;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class RoomSetupTask implements Runnable {

	public final int action;
	public final LiveRoom room;

	public RoomSetupTask(LiveRoom room, int action) {
		this.action = action;
		this.room = room;
	}

	@Override
	public void run() {
		switch (action) {
			case 0 -> {
				// Clears any previous surface so that repeated calls leave a single full-size
				// TextureView in the container (-1 is MATCH_PARENT).
				if(room.binding.videoContainer.getChildCount() > 0) {
					room.binding.videoContainer.removeAllViews();
				}
				if(room.isHost) {
					var localSurfaceView = new TextureView(room);
					room.binding.videoContainer.addView(localSurfaceView, new FrameLayout.LayoutParams(-1 , -1));
					// The host renders its own video. A mic icon tag whose string is "true"
					// resumes audio; any other tag, including null, pauses it.
					room.rtcEngine.setupLocalVideo(new VideoCanvas(localSurfaceView, 1, room.roomModel.getPublisher().getUniqueUserId()));
					if(Boolean.parseBoolean(String.valueOf(room.binding.localMicIcon.getTag()))) {
						room.rtcEngine.resumeAudio();
					}else {
						room.rtcEngine.pauseAudio();
					}
				}else {
					var remoteSurfaceView = new TextureView(room);
					room.binding.videoContainer.addView(remoteSurfaceView, new FrameLayout.LayoutParams(-1 , -1));
					// Viewers bind the surface to the publisher's uid, so the host's stream
					// renders in it.
					room.rtcEngine.setupRemoteVideo(new VideoCanvas(remoteSurfaceView, 1, room.roomModel.getPublisher().getUniqueUserId()));
				}
			}

			case 1 -> {
				var defaultSeatIndex = LiveRoom.defaultSeatIndex;
				// Unregisters the broadcast receiver before removing the chat listener, so the
				// room stops receiving both kinds of events.
				LocalBroadcastManager.getInstance(room.getApplicationContext()).unregisterReceiver(room.broadcastReceiver);
				if(AgoraChatHelper.isReady()) {
					AgoraChatHelper.removeMessageListener(room.chatEventHandler);
					// The leave message is only sent when isMicMuted is true. It uses the PK
					// room's ids while a PK is active.
					if(room.isMicMuted) {
						String denominator = "";
						AgoraChatHelper.sendLeftTextMessage(
								room.isPkActive() ? room.roomModel.getRoom().getPkRoom().getPkRoomId() : room.roomModel.getRoom().getRoomId() + denominator,
								room.isPkActive() ? room.roomModel.getRoom().getPkRoom().getPkChatRoomId() : room.roomModel.getRoom().getAgoraChatRoomId(),
								room.getString(R.string.i_have_left_the_room),
								LiveRoom.getLoggedInUser(),
								new ChatRoomCallback(room)
						);
					}
				}
			}

			case 2 -> {
				// Finishes with RESULT_OK only when isFirstResume is set; otherwise this action
				// does nothing.
				if(room.isFirstResume) {
					room.setResult(Activity.RESULT_OK);
					room.finish();
				}
			}

			case 3 -> {
				boolean isLive = room.roomModel.getRoom().isLive();
				// The not-live layout shows only for an INDIVIDUAL room that is off air.
				// hostActionsCard uses INVISIBLE rather than GONE, so it keeps its layout space
				// when hidden.
				room.binding.notLiveLayout.setVisibility(!isLive && JsonParser.isRoomType(room.roomModel , "INDIVIDUAL") ? View.VISIBLE : View.GONE);
				room.binding.videoContainer.setVisibility(isLive && room.roomModel.getRoom().getRoomType().equalsIgnoreCase("INDIVIDUAL") ? View.VISIBLE : View.GONE);
				room.binding.individualHostCard.setVisibility(isLive && room.isHost && room.roomModel.getRoom().getRoomType().equalsIgnoreCase("INDIVIDUAL") ? View.VISIBLE : View.GONE);
				room.binding.hostActionsCard.setVisibility(isLive && room.isHost ? View.VISIBLE : View.INVISIBLE);

				if(isLive) {
					if(room.rtcEngine != null) {
						Constants.logData("LiveRoom", "isSubscriber " + room.isSubscriber);
						// Only hosts and subscribers get audio enabled, and video streams also
						// enable video. For plain viewers the engine is left unchanged.
						if(room.isHost || room.isSubscriber) {
							if(room.roomModel.getRoom().getStreamType().equalsIgnoreCase("AUDIO_STREAM")) {
								Constants.logData("LiveRoom", "enableAudio() called 2");
								room.rtcEngine.enableAudio();
							}
						}
						if(room.isHost || room.isSubscriber) {
							if(room.roomModel.getRoom().getStreamType().equalsIgnoreCase("VIDEO_STREAM")) {
								room.rtcEngine.enableAudio();
								room.rtcEngine.enableVideo();
								Constants.logData("LiveRoom", "enableVideo() called 3");
							}
						}
					}
				}
				else {
					if(room.rtcEngine != null) {
						// Off air, audio is always disabled. Video is disabled too, except for a
						// host or subscriber in an audio stream.
						if ((room.isHost || room.isSubscriber) && room.roomModel.getRoom().getStreamType().equalsIgnoreCase("AUDIO_STREAM")) {
							room.rtcEngine.disableAudio();
						} else {
							room.rtcEngine.disableAudio();
							room.rtcEngine.disableVideo();
						}
					}
				}
			}

			case 4 -> room.slideIn(room.binding.slideInCard);

			case 5 -> {
				room.binding.lottieLoader.playAnimation();
				// Plays the bonus sound through a new MediaPlayer each time this action runs.
				var mediaPlayer = MediaPlayer.create(room , R.raw.new_bonus);
				mediaPlayer.start();
			}

			default -> {
				// Leaves the current channel before rejoining in the same role.
				if(room.rtcEngine != null) {
					room.rtcEngine.leaveChannel();
				}
				if(room.isSubscriber) {
					// The search starts at index 1, so entry 0 is never matched. A subscriber who
					// is not found returns without rejoining at all, not even as an attendee.
					for(int index = 1; index < room.subscribers.size(); ++index) {
						if(room.subscribers.get(index).getUniqueUserId() == LiveRoom.getLoggedInUser().getUniqueId()) {
							room.joinRoomAsSubscriber(index);
							return;
						}
					}
					return;
				}
				Constants.logData("LiveRoomPK", "joinRoomAsAttendee : calling from rejoinChannel");
				room.joinRoomAsAttendee(false);
			}
		}
	}
}
