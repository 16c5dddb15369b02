/*
 * Runnable that writes one log line for a remote video state change; the RTC handler posts it to
 * the main thread. Only some codes get names. Any state other than 0, 1 or 3 is printed with the
 * failed label, and reasons other than 3 to 6 are printed as the bare number.
 */
package app.live.callbacks;

import com.galrirex.app.utils.Constants;

public final class RemoteVideoStateLogger implements Runnable {
    public final int reason;
    public final int state;
    public final int uid;

    public final LiveRoomRtcEventHandler handler;

    public RemoteVideoStateLogger(LiveRoomRtcEventHandler liveRoomRtcEventHandler, int i, int i2, int i3) {
        this.handler = liveRoomRtcEventHandler;
        this.uid = i;
        this.state = i2;
        this.reason = i3;
    }

    @Override
    public final void run() {
        Constants.logData("LiveRoom", "onRemoteVideoStateChanged: uid => " + this.uid + ", state => " + (this.state == 0 ? "REMOTE_VIDEO_STATE_STOPPED" : this.state == 1 ? "REMOTE_VIDEO_STATE_STARTING" : this.state == 3 ? "REMOTE_VIDEO_STATE_FROZEN" : "REMOTE_VIDEO_STATE_FAILED") + ", reason => " + (this.reason == 3 ? "REMOTE_VIDEO_STATE_REASON_LOCAL_MUTED" : this.reason == 4 ? "REMOTE_VIDEO_STATE_REASON_LOCAL_UNMUTED" : this.reason == 5 ? "REMOTE_VIDEO_STATE_REASON_REMOTE_MUTED" : this.reason == 6 ? "REMOTE_VIDEO_STATE_REASON_REMOTE_UNMUTED" : String.valueOf(this.reason)));
    }
}
