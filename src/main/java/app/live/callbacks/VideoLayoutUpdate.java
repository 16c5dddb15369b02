/*
 * Applies a coin score change or a mute change to a live room's views, run as a Runnable. target
 * is a LiveRoom, PkEventHandler or LiveRoomRtcEventHandler according to mode, and the first
 * constructor always uses mode 0. The fields are reused per mode: in mode 0, muted picks the host
 * or opponent side and uid is the coin amount. In the other modes, uid and muted are the user id
 * and that user's mute state.
 */
package app.live.callbacks;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.utils.Constants;

import io.agora.rtc2.IRtcEngineEventHandler;

public final class VideoLayoutUpdate implements Runnable {

	public final Object target;
	public final boolean muted;
	public final int uid;
	public final int mode;

	public VideoLayoutUpdate(LiveRoom room, boolean muted, int uid) {
		this.mode = 0;
		this.target = room;
		this.muted = muted;
		this.uid = uid;
	}

	public VideoLayoutUpdate(IRtcEngineEventHandler handler, int uid, boolean muted, int mode) {
		this.mode = mode;
		this.target = handler;
		this.uid = uid;
		this.muted = muted;
	}

	@Override
	public void run() {
		switch (this.mode) {
			case 0 -> {
				LiveRoom room = (LiveRoom) target;
				// Mode 0 does nothing unless a PK is active. The side's current total is read from
				// its text view's tag, or 0 when the tag is unset, and uid is added. The new total
				// is animated and saved in both the tag and the room field. For example, a tag of
				// 120 and a uid of 30 animate from 120 to 150 and store 150.
				int previousCoins = 0;
				if (room.isPkActive()) {
					if (muted) {
						if (room.binding.hostCoinsText.getTag() != null) {
							previousCoins = Integer.parseInt(room.binding.hostCoinsText.getTag().toString());
						}
						room.animateCountText(room.binding.hostCoinsText, previousCoins, room.hostCoins = (previousCoins + uid));
						room.binding.hostCoinsText.setTag(room.hostCoins);
					} else {
						if (room.binding.opponentCoinsText.getTag() != null) {
							previousCoins = Integer.parseInt(room.binding.opponentCoinsText.getTag().toString());
						}
						room.animateCountText(room.binding.opponentCoinsText, previousCoins, room.subscriberCoins = (previousCoins + uid));
						room.binding.opponentCoinsText.setTag(room.subscriberCoins);
					}
					room.updateProgressBar();
				}
			}

			case 1 -> {
				var handler = ((PkEventHandler) target);
				var liveRoom = handler.liveRoom;
				// Only the PK opponent's uid is handled, and only when muted differs from the
				// remote mic icon's tag, so repeated events change nothing. The Ex call is used
				// when rtcConnection is set.
				if(uid == liveRoom.remoteUserId) {
					if(!Boolean.valueOf(muted).equals(Boolean.parseBoolean(liveRoom.binding.remoteMicIcon.getTag().toString()))) {
						if(liveRoom.rtcConnection != null) {
							liveRoom.rtcEngine.muteRemoteAudioStreamEx(uid, muted, liveRoom.rtcConnection);
						}else {
							liveRoom.rtcEngine.muteRemoteAudioStream(uid, muted);
						}
						liveRoom.binding.remoteMicIcon.setImageResource(muted ? 2131231555 : 2131231556);
						liveRoom.binding.remoteMicIcon.setTag(muted);
					}
				}
			}

			default -> {
				var handler = ((LiveRoomRtcEventHandler) target);
				var room = handler.room;
				// In video rooms, the publisher check does not return, so a uid that matches both
				// the publisher and the local user updates both icons.
				if(room.roomModel.getRoom().getStreamType().equalsIgnoreCase("VIDEO_STREAM")) {
					if(room.isPkActive() && uid == room.roomModel.getPublisher().getUniqueUserId()) {
						room.rtcEngine.muteLocalAudioStream(muted);
						room.binding.publisherMicIcon.setImageResource(muted ? 2131231784 : 2131231785);
						room.binding.publisherMicIcon.setTag(muted);
					}

					if (uid == LiveRoom.getLoggedInUser().getUniqueId()) {
						room.rtcEngine.muteLocalAudioStream(muted);
						room.binding.localMicIcon.setImageResource(muted ? 2131231784 : 2131231785);
						room.binding.localMicIcon.setTag(muted);
						return;
					}

					// Otherwise, the first subscriber with that uid is marked and its row redrawn
					// through attendeeAdapter; audio rooms use subscriberAdapter instead.
					for(int index = 0; index < room.subscribers.size(); ++index) {
						if(uid == room.subscribers.get(index).getUniqueUserId()) {
							room.subscribers.get(index).setMuted(muted);
							room.attendeeAdapter.notifyItemChanged(index);
							return;
						}
					}
				}else {
					Constants.logData("LiveRoom", "New onUserMuteAudio: uid => " + uid + ", muted => " + muted);
					for(var subscriber : room.subscribers) {
						if(uid == subscriber.getUniqueUserId()) {
							subscriber.setMuted(muted);
							room.subscriberAdapter.notifyItemChanged(room.subscribers.indexOf(subscriber));
							break;
						}
					}
				}
			}
		}
	}
}
