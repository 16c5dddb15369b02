/*
 * Forwards chat messages received from the Agora chat SDK to the live room by wrapping the list in
 * a ChatMessageTask posted through runOnUiThread. Posting to the UI thread lets the task touch
 * views even when the SDK delivers the callback on another thread.
 */
package app.live.callbacks;

import com.galrirex.app.activities.LiveRoom;

import io.agora.MessageListener;
import io.agora.chat.ChatMessage;

import java.util.List;

public final class LiveRoomMessageListener implements MessageListener {
    public final LiveRoom liveRoom;

    public LiveRoomMessageListener(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    @Override // io.agora.MessageListener
    public void onMessageReceived(List<ChatMessage> received) {
        this.liveRoom.runOnUiThread(new ChatMessageTask(liveRoom, received, 0));
    }
}
