/*
 * Grants and then revokes room admin for a seated guest, working the host's room by touch.
 * RoomSupport opens the host's party room, seats a second account on seat 1 and signs the host
 * back in. The same seat entry is then polled after each dialog tap. Toasts are checked against
 * the full list of shown toasts, since a later reply may toast after the one expected.
 */
package com.galrirex.app.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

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
 * Room admins (job C21), at the start command's screen size: a member takes a seat; the host long-
 * presses that seat's row, and the seated member's dialog offers admin, remove-from-seat and kick
 * out. The host taps "Make admin", then (again from the seat) "Remove admin"; the server grants and
 * removes the right and the seat shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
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
        RoomSupport.register("9833300072");
        LiveRoom room = RoomSupport.goLive("9833300071", true);
        RoomSupport.seatGuest(room, "9833300071", "9833300072", 1);
        // Captured once, and both waits below read this same object, so the admin flag must change
        // on the entry the room already holds.
        SubscribersResponseModel.Payload.Subscribers seat = room.subscribers.get(1);

        RoomSupport.longPress(RoomSupport.seatRow(room, 1));
        // The dialog is found by its option row rather than taken as the latest dialog, because
        // the room's sheets and dialogs share one list of shown dialogs.
        Dialog options = RoomSupport.shownDialogWith(R.id.rooms_v_7f0a041c);
        for (int row : new int[]{R.id.rooms_v_7f0a041c, R.id.rooms_v_7f0a02a1, R.id.rooms_v_7f0a00e6})
            assertEquals(View.VISIBLE, options.findViewById(row).getVisibility());
        assertEquals("Make admin", ((TextView) options.findViewById(R.id.rooms_v_7f0a041c)).getText().toString());
        RoomSupport.tap(options.findViewById(R.id.rooms_v_7f0a041c));
        RoomSupport.waitFor(seat::isRoomAdmin);
        assertTrue(seat.isRoomAdmin());
        assertTrue(RoomSupport.shownToastTexts().toString(), RoomSupport.shownToastTexts().contains("Ravi 9833300072 is now a room admin"));

        // A second long press reopens the dialog from the seat. The same row id now carries the
        // revoke text, so one view serves both actions.
        RoomSupport.longPress(RoomSupport.seatRow(room, 1));
        options = RoomSupport.shownDialogWith(R.id.rooms_v_7f0a041c);
        assertEquals("Remove admin", ((TextView) options.findViewById(R.id.rooms_v_7f0a041c)).getText().toString());
        RoomSupport.tap(options.findViewById(R.id.rooms_v_7f0a041c));
        RoomSupport.waitFor(() -> !seat.isRoomAdmin());
        assertFalse(seat.isRoomAdmin());
        assertTrue(RoomSupport.shownToastTexts().toString(), RoomSupport.shownToastTexts().contains("Room admin removed"));
    }
}
