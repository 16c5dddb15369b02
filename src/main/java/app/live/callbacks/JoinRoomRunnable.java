/*
 * Joins the live room held by a ChatLoginWaiter. When PK is enabled it joins as a subscriber with
 * argument 0, otherwise as an attendee with argument true. The two modes differ only in the log
 * line they write.
 */
package app.live.callbacks;

import com.galrirex.app.utils.Constants;

/**
 * Runnable to join room as attendee after token is obtained.
 */
public final class JoinRoomRunnable implements Runnable {
    public final int mode;
    public final ChatResultCallback target;

    public JoinRoomRunnable(ChatResultCallback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // target.target must be a ChatLoginWaiter, or the cast throws ClassCastException.
                if (((ChatLoginWaiter) target.target).liveRoom.pkEnabled) {
                    ((ChatLoginWaiter) target.target).liveRoom.joinRoomAsSubscriber(0);
                } else {
                    Constants.logData("LiveRoomPK", "joinRoomAsAttendee : calling from initAgora onSuccess");
                    ((ChatLoginWaiter) target.target).liveRoom.joinRoomAsAttendee(true);
                }
                break;
            default:
                if (((ChatLoginWaiter) target.target).liveRoom.pkEnabled) {
                    ((ChatLoginWaiter) target.target).liveRoom.joinRoomAsSubscriber(0);
                } else {
                    Constants.logData("LiveRoomPK", "joinRoomAsAttendee : calling from initAgora onError");
                    ((ChatLoginWaiter) target.target).liveRoom.joinRoomAsAttendee(true);
                }
                break;
        }
    }
}
