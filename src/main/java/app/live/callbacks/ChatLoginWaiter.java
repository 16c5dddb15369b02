package app.live.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.utils.AgoraChatHelper;

/**
 * Waits until the chat client is logged in, then joins the chat room.
 */
public final class ChatLoginWaiter implements Runnable {
    public final LiveRoom liveRoom;

    public ChatLoginWaiter(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    @Override
    public void run() {
        // This polls every 200 ms on the main looper with no attempt limit, for as long as the
        // chat client stays logged out and the live room is still open.
        if (liveRoom.isFinishing() || liveRoom.isDestroyed()) {
            return;
        }
        if (AgoraChatHelper.isChatClientLoggedIn()) {
            // The chat room id is read when the join runs, not when polling starts.
            AgoraChatHelper.joinChatRoom(liveRoom.roomModel.getRoom().getAgoraChatRoomId(), new ChatResultCallback(this, 10));
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(this, 200L);
        }
    }
}
