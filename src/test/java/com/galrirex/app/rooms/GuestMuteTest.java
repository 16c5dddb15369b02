/*
 * Seats a second user at seat 2 of the host's audio room, long-presses that seat's row and taps
 * the matching view in the dialog that appears. It then checks the guest's "video turned off by
 * host" flag, first on the local subscriber and then in the server's seat list.
 */
package com.galrirex.app.rooms;

import static org.junit.Assert.assertTrue;

import com.galrirex.app.R;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.testing.Backend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Guest video off (job C23), at the start command's screen size: a viewer takes a seat; the host
 * long-presses that seat's row and, in the guest's dialog, taps the video row; the server records
 * the guest's video as turned off by the host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class GuestMuteTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void settle() {
        RoomSupport.settle();
    }

    @Test
    public void hostTurnsOffGuestVideo() throws Exception {
        RoomSupport.register("9877710012");
        LiveRoom room = RoomSupport.goLive("9877710011", true);
        RoomSupport.seatGuest(room, "9877710011", "9877710012", 2);
        // This same subscriber object is read after the tap, so the first assert sees the local
        // change without any reload.
        SubscribersResponseModel.Payload.Subscribers guest = room.subscribers.get(2);

        RoomSupport.longPress(RoomSupport.seatRow(room, 2));
        RoomSupport.tap(RoomSupport.shownDialogWith(R.id.rooms_v_7f0a0525).findViewById(R.id.rooms_v_7f0a0525));
        assertTrue(guest.isVideoTurnedOffByHost());

        RoomSupport.settle();
        // The server's copy is a different object, so it is found by user id and its own flag is
        // checked.
        assertTrue(RoomSupport.seatsOnServer(room).getSubscribers().stream()
                .anyMatch(s -> s.getUserId() == guest.getUserId() && s.isVideoTurnedOffByHost()));
    }
}
