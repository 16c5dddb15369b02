/*
 * Checks room chat in both directions: the host's own line, and a line from another chat user. The
 * first test sends through AgoraChatHelper with a LiveRoomCallback bound to the room, then waits
 * until systemMessages ends with the text. It then adds the signed-in user to LiveRoom's static
 * mutedUserIds and sends again. The second test joins a registered viewer to the chat room through
 * the backend's agora/chat endpoint and sends a custom message built from AgoraChatHelper's own
 * keys, so the host's client parses it as it would any incoming line.
 */
package com.galrirex.app.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.LogRegResponseModel;
import com.galrirex.app.models.RoomChatModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.AgoraChatHelper;

import com.google.gson.Gson;

import app.json.JsonParser;
import app.live.callbacks.LiveRoomCallback;

import org.json.JSONObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Chat in a room (job D30): a line sent to the room's chat is listed in the room; a user the host
 * muted gets a toast from the chat bar and sends nothing. A line a viewer sends in the room (a
 * second chat client on the Agora Chat stand-in's relay: one process holds one chat client) reaches
 * the host's client, and the host's room lists it under the viewer's name.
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
        // The size is counted before sending, so the later check proves the list grew and not just
        // that the last line happens to match.
        int before = room.systemMessages.size();
        // The chat bar's send (ClickActionListener 0 of the mention sheet) hands the line to the room's chat.
        AgoraChatHelper.sendTextMessage(String.valueOf(room.roomModel.getRoom().getRoomId()), room.roomModel.getRoom().getAgoraChatRoomId(),
                "Hello room", LiveRoom.getLoggedInUser(), new LiveRoomCallback(room, 10));
        RoomSupport.waitFor(() -> lastLine(room).equals("Hello room"));
        assertEquals("Hello room", lastLine(room));
        // The adapter's count must equal the list's size; an entry the adapter was not told about
        // would leave its count behind.
        assertEquals(room.systemMessages.size(), room.chatAdapter.getItemCount());
        assertTrue(room.systemMessages.size() > before);

        int shown = room.systemMessages.size();
        // mutedUserIds is static and outlives the test, which is why the finally block clears it
        // for the tests that follow.
        LiveRoom.mutedUserIds.add(String.valueOf(LiveRoom.getLoggedInUser().getUniqueId()));
        try {
            room.sendChatMessage("Not allowed");
            // A condition that never holds makes waitFor use its whole time. Any send that would
            // still happen therefore gets the chance to land before the size is compared.
            RoomSupport.waitFor(() -> false);
            assertEquals(shown, room.systemMessages.size());
        } finally {
            LiveRoom.mutedUserIds.clear();
        }
    }

    @Test
    public void viewersLineReachesTheHost() throws Exception {
        RoomSupport.register("9833300023");
        UserModel viewer = JsonParser.fromJson(LogRegResponseModel.class,
                Backend.post("auth/login", "{\"isdCode\":\"+91\",\"phone\":\"9833300023\",\"password\":\"secret7\"}")).getPayload().getUserModel();
        LiveRoom room = RoomSupport.goLive("9833300022", true);
        RoomSupport.waitFor(() -> room.isAgoraJoined);
        // The viewer's unique id, not its numeric user id, is used as the chat user in the
        // requests and as the sender of the message below.
        String chatRoom = room.roomModel.getRoom().getAgoraChatRoomId(), me = String.valueOf(viewer.getUniqueId());

        // The viewer's chat client joins the room and sends a text line as AgoraChatHelper builds it.
        Backend.post("agora/chat", new JSONObject().put("op", "roomJoin").put("user", me).put("room", chatRoom).toString());
        JSONObject params = new JSONObject().put(AgoraChatHelper.LIVE_ROOM_ID, String.valueOf(room.roomModel.getRoom().getRoomId()))
                .put(AgoraChatHelper.AGORA_CHAT_MAP_KEY_TEXT, "Hi host").put(AgoraChatHelper.AGORA_CHAT_MAP_KEY_USER_MODEL, new Gson().toJson(viewer));
        JSONObject line = new JSONObject().put("id", "viewer-1").put("type", "CUSTOM").put("chatType", "ChatRoom").put("from", me).put("to", chatRoom)
                .put("body", new JSONObject().put("event", AgoraChatHelper.ROOM_CHAT_TEXT).put("params", params));
        // The send must report status 1 before the test waits on the host's side.
        assertEquals(1, new JSONObject(Backend.post("agora/chat", new JSONObject().put("op", "send").put("user", me).put("message", line).toString())).getInt("status"));

        RoomSupport.waitFor(() -> lastLine(room).equals("Hi host"));
        assertEquals("Hi host", lastLine(room));
        RoomChatModel shown = (RoomChatModel) room.systemMessages.get(room.systemMessages.size() - 1);
        // The name checked is the one register built for this account, carried in the message's
        // user model.
        assertEquals("Ravi 9833300023", shown.getUserModel().getDisplayName());
        assertEquals(room.systemMessages.size(), room.chatAdapter.getItemCount());
    }

    /**
     * Returns an empty string for an empty list, so waits can call equals before any line has
     * arrived. Otherwise the newest entry is read as a RoomChatModel.
     */
    private static String lastLine(LiveRoom room) {
        if (room.systemMessages.isEmpty()) return "";
        return ((RoomChatModel) room.systemMessages.get(room.systemMessages.size() - 1)).getMessageInfo().getMessage();
    }
}
