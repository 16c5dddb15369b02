/*
 * Runs one viewer through taking seat 2 and leaving it, with the host's room open alongside. The
 * viewer taps the seat and confirms in the dialog found by positiveBtn. The test then checks the
 * viewer's local seat list, the seat's name label, the server's seats and the host's seat list,
 * each awaited on its own because each updates separately. Leaving goes through a long press and
 * the dialog holding rooms_v_7f0a02b0. Afterwards seat 2 must read user id 0, cardE must be GONE,
 * and the viewer must be absent from the server.
 */
package com.galrirex.app.rooms;

import static org.junit.Assert.assertEquals;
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
 * Taking and leaving a seat (job D29), at the start command's screen size: a viewer who came in
 * from Home's Party tab taps a free seat in the room's seat grid and confirms "Join Call"; the seat
 * shows them, the server and the host's room have them on it, and they are on air (the seat emoji
 * button shows). A long press on that seat opens its card, whose leave row takes the viewer off
 * the seat: the seat is free again, on the server too, and the viewer is back in the audience.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class TakeSeatTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void settle() {
        RoomSupport.settle();
    }

    @Test
    public void viewerTakesAFreeSeatAndLeavesIt() throws Exception {
        // The viewer's user id is kept so that seat 2 in both rooms, and the server's list, can be
        // matched against it.
        int viewerId = RoomSupport.register("9866601292");
        LiveRoom host = RoomSupport.goLive("9866601291", true);
        LiveRoom viewer = RoomSupport.joinFromPartyTab("9866601292", host.roomModel.getRoom().getRoomId());

        RoomSupport.tap(RoomSupport.seatRow(viewer, 2));
        Dialog ask = RoomSupport.shownDialogWith(R.id.positiveBtn);
        assertEquals("Join Call", ((TextView) ask.findViewById(R.id.positiveBtn)).getText().toString());
        RoomSupport.tap(ask.findViewById(R.id.positiveBtn));
        // One wait covers three conditions: the viewer's local seat 2 holds the viewer, cardE is
        // visible, and isCountFetching has gone false, so the checks below run only after all
        // three hold.
        RoomSupport.waitFor(() -> seat(viewer, 2).getUserId() == viewerId
                && viewer.binding.cardE.getVisibility() == View.VISIBLE && !viewer.isCountFetching);
        assertEquals(viewerId, seat(viewer, 2).getUserId());
        // The seat's label text is awaited on its own, apart from the seat model.
        RoomSupport.waitFor(() -> "Ravi 9866601292".contentEquals(((TextView) RoomSupport.seatRow(viewer, 2).findViewById(R.id.nameLabel)).getText()));
        assertEquals("Ravi 9866601292", ((TextView) RoomSupport.seatRow(viewer, 2).findViewById(R.id.nameLabel)).getText().toString());
        assertTrue(onServer(viewer, viewerId));
        // The host's LiveRoom keeps its own subscribers list, so the test waits until its seat 2
        // shows the viewer too.
        RoomSupport.waitFor(() -> seat(host, 2).getUserId() == viewerId);
        assertEquals(viewerId, seat(host, 2).getUserId());
        // On air: the seat emoji button (cardE), offered to the host and seated guests only.
        assertEquals(View.VISIBLE, viewer.binding.cardE.getVisibility());

        // The seat's own leave action: a long press on the held seat opens its card; the guest taps its leave row.
        RoomSupport.longPress(RoomSupport.seatRow(viewer, 2));
        // The same id finds both the shown dialog and the view inside it that is tapped.
        View leave = RoomSupport.shownDialogWith(R.id.rooms_v_7f0a02b0).findViewById(R.id.rooms_v_7f0a02b0);
        RoomSupport.tap(leave);
        // A user id of 0 in the seat entry is what marks seat 2 as free again.
        RoomSupport.waitFor(() -> viewer.binding.cardE.getVisibility() == View.GONE && seat(viewer, 2).getUserId() == 0);
        assertEquals(0, seat(viewer, 2).getUserId());
        assertEquals(View.GONE, viewer.binding.cardE.getVisibility());
        assertTrue(!onServer(viewer, viewerId));
    }

    /**
     * Reads the room's subscribers list at the seat's index, which treats the seat number and the
     * list position as the same.
     */
    private static SubscribersResponseModel.Payload.Subscribers seat(LiveRoom room, int seat) {
        return (SubscribersResponseModel.Payload.Subscribers) room.subscribers.get(seat);
    }

    /**
     * Searches the server's current seat subscribers for the user id and returns true as soon as
     * one entry matches.
     */
    private static boolean onServer(LiveRoom room, int userId) {
        return RoomSupport.seatsOnServer(room).getSubscribers().stream().anyMatch(s -> s.getUserId() == userId);
    }
}
