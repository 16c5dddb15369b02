package com.galrirex.app.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.VolleyHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.json.JsonParser;

/**
 * Banning a member (job C22): the host bans a viewer from the room (the subscriber sheet's "Kick
 * out" picks the length), and the viewer's join check is then refused.
 */
@RunWith(RobolectricTestRunner.class)
public class BanUserTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void settle() {
        RoomSupport.settle();
    }

    @Test
    public void bannedViewerIsRefusedOnJoining() throws Exception {
        int viewerId = RoomSupport.register("9833300032");
        LiveRoom room = RoomSupport.goLive("9833300031", true);
        int roomId = room.roomModel.getRoom().getRoomId();

        Dialog sheet = new Dialog(room);
        LiveRoom.banUser(room, sheet, viewerId, "Permanent");
        RoomSupport.waitFor(() -> RoomSupport.shownToastTexts().stream().anyMatch(t -> String.valueOf(t).endsWith("is banned")));
        assertTrue(RoomSupport.shownToastTexts().toString(), RoomSupport.shownToastTexts().contains("Ravi 9833300032 is banned"));

        RoomSupport.signIn("9833300032");
        String[] reply = new String[1];
        VolleyHelper.builder(room).setMethod(1).setDataString("{\"roomId\" : " + roomId + "}")
                .setUrl(APIs.getCheckIfRoomUserBanned()).setResponseHelper(new VolleyHelper.OnResponseHelper() {
                    @Override
                    public void onSuccess(String response) {
                        reply[0] = response;
                    }

                    @Override
                    public void onFailure(String error) {
                        reply[0] = error;
                    }
                }).execute();
        RoomSupport.waitFor(() -> reply[0] != null);
        SimpleResponseModel check = JsonParser.fromJson(SimpleResponseModel.class, reply[0]);
        assertEquals(0, check.getStatus());
        assertTrue(check.getMsg(), check.getMsg().startsWith("You are banned from this room"));
    }
}
