/*
 * Takes one seat through lock and unlock from the host's side and checks the effect from a
 * viewer's side. The viewer's phone is registered first, the host goes live and waits for the seat
 * grid, and each long press on seat 2 followed by the dialog's positiveBtn toggles the lock. Each
 * result is checked in three places: the static LiveRoom.roomSubscribers payload, the server's
 * seats from seatsOnServer, and the seat row's lockIcon.
 */
package com.galrirex.app.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.galrirex.app.R;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.testing.Backend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Locking a party seat (job C20), at the start command's screen size: the host long-presses seat 2
 * in the room's seat grid and confirms; the server has the seat locked and the seat shows its lock.
 * A viewer who came in from Home's Party tab taps that seat and is told it is locked. The host's
 * second long press and confirmation unlocks it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class SeatLockTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void settle() {
        RoomSupport.settle();
    }

    @Test
    public void hostLocksASeatAViewerCannotTakeItAndTheHostUnlocksIt() throws Exception {
        // The viewer account must exist before joinFromPartyTab uses its phone later in the test.
        RoomSupport.register("9833300162");
        LiveRoom room = RoomSupport.goLive("9833300161", true);
        RoomSupport.waitForSeats(room);

        RoomSupport.longPress(RoomSupport.seatRow(room, 2));
        Dialog ask = RoomSupport.shownDialogWith(R.id.positiveBtn);
        RoomSupport.tap(ask.findViewById(R.id.positiveBtn));
        // roomSubscribers is read through the LiveRoom class, not an instance, so the wait sees
        // whatever payload the class holds at that moment.
        RoomSupport.waitFor(() -> LiveRoom.roomSubscribers.getPayload().isSeatLocked(2));
        assertTrue(RoomSupport.seatsOnServer(room).isSeatLocked(2));
        RoomSupport.waitFor(() -> RoomSupport.seatRow(room, 2).findViewById(R.id.lockIcon).isShown());
        assertTrue(RoomSupport.seatRow(room, 2).findViewById(R.id.lockIcon).isShown());

        LiveRoom viewer = RoomSupport.joinFromPartyTab("9833300162", room.roomModel.getRoom().getRoomId());
        RoomSupport.tap(RoomSupport.seatRow(viewer, 2));
        // Tapping the locked seat in the viewer's room has to raise exactly this toast text.
        assertEquals("Sorry! this seat is locked.", RoomSupport.toastText());

        // joinFromPartyTab was given the viewer's phone, so the host's phone is signed in again
        // before the test acts on the host's room.
        RoomSupport.signIn("9833300161");
        RoomSupport.longPress(RoomSupport.seatRow(room, 2));
        ask = RoomSupport.shownDialogWith(R.id.positiveBtn);
        RoomSupport.tap(ask.findViewById(R.id.positiveBtn));
        RoomSupport.waitFor(() -> !LiveRoom.roomSubscribers.getPayload().isSeatLocked(2));
        assertFalse(RoomSupport.seatsOnServer(room).isSeatLocked(2));
        // After unlocking, the lock icon must be GONE; INVISIBLE would fail this check.
        assertEquals(View.GONE, RoomSupport.seatRow(room, 2).findViewById(R.id.lockIcon).getVisibility());
    }
}
