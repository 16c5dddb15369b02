/*
 * Returns the room from a secondary connection to its own chat. It leaves the extra RTC connection
 * if an engine exists, leaves the stored PK chat room and clears its id, then joins the room's own
 * chat room.
 */
package app.live.callbacks;

import com.galrirex.app.utils.AgoraChatHelper;

import io.agora.rtc2.RtcEngineEx;

public final class ChatRejoinTask implements Runnable {
    public final LiveRoomRtcEventHandler handler;

    public ChatRejoinTask(LiveRoomRtcEventHandler liveRoomRtcEventHandler) {
        this.handler = liveRoomRtcEventHandler;
    }

    @Override
    public final void run() {
        RtcEngineEx rtcEngineEx = this.handler.room.rtcEngine;
        // The engine may be null; then only the RTC leave is skipped, and the chat steps still
        // run.
        if (rtcEngineEx != null) {
            rtcEngineEx.leaveChannelEx(this.handler.room.rtcConnection);
        }
        AgoraChatHelper.leaveChatRoom(this.handler.room.pkChatRoomId);
        this.handler.room.pkChatRoomId = "";
        AgoraChatHelper.joinChatRoom(this.handler.room.roomModel.getRoom().getAgoraChatRoomId(), new ChatResultCallback(this, 21));
    }
}
