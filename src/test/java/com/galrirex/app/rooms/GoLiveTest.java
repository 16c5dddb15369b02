/*
 * Two checks on entering a room as host. The first goes through the helper's full go-live path and
 * checks the created room's type, stream, id, publisher and shown title. The second uses a user
 * whose profile has a blank country code, set through updateProfile before going live.
 */
package com.galrirex.app.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Creating a room and going live (job C15): a user whose go-live request an agent accepted opens
 * Home's "Go Live" dialog, picks a party (audio) room and lands in LiveRoom as its host.
 */
@RunWith(RobolectricTestRunner.class)
public class GoLiveTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void settle() {
        RoomSupport.settle();
    }

    @Test
    public void acceptedUserCreatesPartyRoomAndEntersItAsHost() throws Exception {
        // The true argument gives a party room here, which the asserts below pin to PARTY over
        // AUDIO_STREAM with a server-assigned id above 0.
        LiveRoom room = RoomSupport.goLive("9833300001", true);
        assertTrue(room.isHost);
        assertEquals("PARTY", room.roomModel.getRoom().getRoomType());
        assertEquals("AUDIO_STREAM", room.roomModel.getRoom().getStreamType());
        assertTrue(room.roomModel.getRoom().getRoomId() > 0);
        // The publisher must be the signed-in user, matched by unique id.
        assertEquals(Constants.getPrefs().getUserModel().getUniqueId(), room.roomModel.getPublisher().getUniqueUserId());
        // titleB must show the room name exactly as stored in the room model.
        assertEquals(room.roomModel.getRoom().getRoomName(), room.binding.titleB.getText().toString());
    }

    @Test
    public void aHostWithNoCountryCodeEntersTheRoom() throws Exception {
        RoomSupport.register("9833300002");
        String token = app.json.JsonParser.fromJson(com.galrirex.app.models.ResponseModels.LogRegResponseModel.class,
                Backend.post("auth/login", "{\"isdCode\":\"+91\",\"phone\":\"9833300002\",\"password\":\"secret7\"}")).getPayload().getAuthToken();
        // Clears the country code on the server, so the room's publisher has none when the room is
        // entered.
        Backend.postAs(token, "updateProfile", "{\"name\":\"Ravi\",\"displayName\":\"Ravi\",\"countryCode\":\"\"}");
        LiveRoom room = RoomSupport.goLiveRegistered("9833300002", true);
        // The blank code passes through to the publisher as an empty string, and the user still
        // enters as host.
        assertEquals("", room.roomModel.getPublisher().getCountryCode());
        assertTrue(room.isHost);
    }
}
