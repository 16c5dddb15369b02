package com.galrirex.app.rooms;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.APIs;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.room.JoinRequestActionHandler;
import app.room.JoinRequestsSheet;

/**
 * Join-call requests (job C25): a viewer asks to join the host's video room; the host opens the
 * requests sheet from the room's guests button and accepts, and the viewer is given a seat.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinRequestTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void settle() {
        RoomSupport.settle();
    }

    @Test
    public void hostAcceptsAViewersJoinRequest() throws Exception {
        int viewerId = RoomSupport.register("9877710022");
        LiveRoom room = RoomSupport.goLive("9877710021", false);
        int roomId = room.roomModel.getRoom().getRoomId();
        RoomSupport.waitFor(() -> LiveRoom.roomSubscribers.getPayload() != null && !room.isCountFetching);

        RoomSupport.signIn("9877710022");
        String sent = RoomSupport.call(room, 1, APIs.getJoinRoomUrl(), "{\"roomId\" : " + roomId + "}");
        assertTrue(sent, sent.contains("Join request sent"));
        RoomSupport.signIn("9877710021");

        room.binding.cardL.performClick();
        RoomSupport.waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("Join Requests Dialog") != null);
        JoinRequestsSheet sheet = (JoinRequestsSheet) room.getSupportFragmentManager().findFragmentByTag("Join Requests Dialog");
        RoomSupport.waitFor(() -> sheet.requests.size() == 1);
        assertTrue(sheet.requests.get(0).getUserDetails().getUniqueId() > 0);

        new JoinRequestActionHandler(sheet, 0, 0).onConfirm(new Dialog(room));
        RoomSupport.settle();
        String url = APIs.getSubscribersList(roomId, room.roomModel.getRoom().getChannelName(), room.roomModel.getRoom().getRoomType(), room.roomModel.getRoom().getStreamType());
        String list = RoomSupport.call(room, 0, url, null);
        assertTrue(list, list.replace(" ", "").contains("\"userId\":" + viewerId + ","));
    }
}
