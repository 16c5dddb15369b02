/*
 * Watches remote audio mute changes while in PK mode and reflects them in the LiveRoom UI. Each
 * event is logged, then the mic icon is updated on the UI thread: the host view's icon for the
 * room publisher, the PK view's icon for anyone else.
 */
package app.live.callbacks;

import android.view.View;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.utils.Constants;

import io.agora.rtc2.IRtcEngineEventHandler;

public final class PkEventHandler extends IRtcEngineEventHandler {
    public final LiveRoom liveRoom;

    public PkEventHandler(LiveRoom liveRoom){
        super();
        this.liveRoom = liveRoom;
    }

    @Override
    public final void onUserMuteAudio(int uid, boolean muted) {
        super.onUserMuteAudio(uid, muted);
        Constants.logData("Test", " pkEventHandler : onUserMuteAudio  :  uid :  "+uid+"  muted : "+muted);
        // View changes are posted to the UI thread because the engine callback is not made on it.
        liveRoom.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (muted) {
                            // uid is compared with the publisher's unique user id to pick the
                            // view; a muted flag shows the icon and an unmuted one hides it.
                            if (uid == liveRoom.roomModel.getPublisher().getUniqueUserId())
                                liveRoom.binding.hostView.ivOpponentMic.setVisibility(View.VISIBLE);
                            else liveRoom.binding.pkView.ivOpponentMic.setVisibility(View.VISIBLE);
                        } else {
                            if (uid == liveRoom.roomModel.getPublisher().getUniqueUserId())
                                liveRoom.binding.hostView.ivOpponentMic.setVisibility(View.GONE);
                            else liveRoom.binding.pkView.ivOpponentMic.setVisibility(View.GONE);
                        }
                    }
                }
        );
    }
}
