package com.galrirex.app.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.RoomChatModel;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.AgoraChatHelper;

import app.live.callbacks.LiveRoomCallback;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Chat in a room (job D30): a line sent to the room's chat is listed in the room; a user the host
 * muted gets a toast from the chat bar and sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomChatTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void settle() {
        RoomSupport.settle();
    }

    @Test
    public void sentLineIsShownAndMutedUserSendsNothing() throws Exception {
        LiveRoom room = RoomSupport.goLive("9833300021", true);
        RoomSupport.waitFor(() -> room.isAgoraJoined);
        assertTrue(room.isAgoraJoined);
        int before = room.systemMessages.size();
        // The chat bar's send (ClickActionListener 0 of the mention sheet) hands the line to the room's chat.
        AgoraChatHelper.sendTextMessage(String.valueOf(room.roomModel.getRoom().getRoomId()), room.roomModel.getRoom().getAgoraChatRoomId(),
                "Hello room", LiveRoom.getLoggedInUser(), new LiveRoomCallback(room, 10));
        RoomSupport.waitFor(() -> lastLine(room).equals("Hello room"));
        assertEquals("Hello room", lastLine(room));
        assertEquals(room.systemMessages.size(), room.chatAdapter.getItemCount());
        assertTrue(room.systemMessages.size() > before);

        int shown = room.systemMessages.size();
        LiveRoom.mutedUserIds.add(String.valueOf(LiveRoom.getLoggedInUser().getUniqueId()));
        try {
            room.sendChatMessage("Not allowed");
            RoomSupport.waitFor(() -> false);
            assertEquals(shown, room.systemMessages.size());
        } finally {
            LiveRoom.mutedUserIds.clear();
        }
    }

    private static String lastLine(LiveRoom room) {
        if (room.systemMessages.isEmpty()) return "";
        return ((RoomChatModel) room.systemMessages.get(room.systemMessages.size() - 1)).getMessageInfo().getMessage();
    }
}
