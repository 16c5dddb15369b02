/*
 * Checks that clicking binding.cardT in a host's live room starts an ACTION_SEND activity whose
 * text begins with the room's link, built from the room id.
 */
package com.galrirex.app.rooms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.testing.Backend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sharing a room link (job D36): the share button starts the share sheet with the room's link. */
@RunWith(RobolectricTestRunner.class)
public class ShareRoomTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void settle() {
        RoomSupport.settle();
    }

    @Test
    public void shareButtonSharesTheRoomLink() throws Exception {
        LiveRoom room = RoomSupport.goLive("9866601361", true);
        // The tap history is cleared before the click, which is made with performClick rather than
        // RoomSupport.tap.
        RoomSupport.forgetLastTap();
        room.binding.cardT.performClick();
        // getNextStartedActivity returns the intent the activity asked to start; if it were null,
        // getAction would throw and the test would fail.
        Intent shared = shadowOf(room).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        String text = shared.getStringExtra(Intent.EXTRA_TEXT);
        // Only the first line of the shared text is compared; any lines after it are not checked.
        assertEquals("https://streamroom.example/roomId/" + room.roomModel.getRoom().getRoomId(), text.split("\n")[0]);
    }
}
