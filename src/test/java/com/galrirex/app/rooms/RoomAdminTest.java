package com.galrirex.app.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.testing.Backend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.live.callbacks.RoomAdminClickListener;

/**
 * Room admins (job C21): in the seated member's dialog the host turns "Admin" on, then off; the
 * server grants and removes the right and the seat shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomAdminTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void settle() {
        RoomSupport.settle();
    }

    @Test
    public void hostMakesMemberAdminAndRemovesIt() throws Exception {
        int memberId = RoomSupport.register("9833300072");
        LiveRoom room = RoomSupport.goLive("9833300071", true);
        // The seats settle once the room's first seat list has arrived.
        RoomSupport.waitFor(() -> LiveRoom.roomSubscribers.getPayload() != null && !room.isCountFetching);
        SubscribersResponseModel.Payload.Subscribers seat = room.subscribers.get(1);
        seat.setUserId(memberId);

        new RoomAdminClickListener(room, new Dialog(room), seat).onClick(null);
        RoomSupport.waitFor(seat::isRoomAdmin);
        assertTrue(seat.isRoomAdmin());
        assertTrue(RoomSupport.shownToastTexts().toString(), RoomSupport.shownToastTexts().contains("Ravi 9833300072 is now a room admin"));

        new RoomAdminClickListener(room, new Dialog(room), seat).onClick(null);
        RoomSupport.waitFor(() -> !seat.isRoomAdmin());
        assertFalse(seat.isRoomAdmin());
        assertTrue(RoomSupport.shownToastTexts().toString(), RoomSupport.shownToastTexts().contains("Room admin removed"));
    }
}
