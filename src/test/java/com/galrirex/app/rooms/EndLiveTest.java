/*
 * Checks that ending a live removes the room from the backend's GLOBAL room list. The host's room
 * id is first matched in the list. Back then shows the host card, and its button finishes the
 * activity. RoomSupport.lastController runs the remaining lifecycle, and the test polls the list
 * until the room is gone.
 */
package com.galrirex.app.rooms;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Ending the live (job C27): back opens the host card; its end button closes the room, which leaves the room list. */
@RunWith(RobolectricTestRunner.class)
public class EndLiveTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void settle() {
        RoomSupport.settle();
    }

    @Test
    public void hostEndsTheLive() throws Exception {
        LiveRoom room = RoomSupport.goLive("9866601271", true);
        int roomId = room.roomModel.getRoom().getRoomId();
        // The host's token is captured now so that every list query is made with the same session.
        String token = Constants.getPrefs().getAuthToken();
        // The whitespace and the word boundary let the id match any spacing without a longer id
        // matching; for example 12 does not match 123.
        String listed = "\"roomId\"\\s*:\\s*" + roomId + "\\b";
        assertTrue(java.util.regex.Pattern.compile(listed).matcher(
                RoomSupport.postAs(token, "getRoomList", "{\"roomType\":\"GLOBAL\",\"page\":1}")).find());

        room.onBackPressed();
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        ((Button) card.findViewById(2131362478)).performClick();
        assertTrue(room.isFinishing());
        // In Robolectric finishing does not run the remaining lifecycle, so the controller drives
        // pause, stop and destroy.
        RoomSupport.lastController.pause().stop().destroy();
        RoomSupport.waitFor(() -> {
            try {
                return !java.util.regex.Pattern.compile(listed).matcher(
                        RoomSupport.postAs(token, "getRoomList", "{\"roomType\":\"GLOBAL\",\"page\":1}")).find();
            } catch (Exception e) {
                // A failed query counts as "still listed", so waitFor keeps polling instead of
                // throwing.
                return false;
            }
        });
        assertFalse(java.util.regex.Pattern.compile(listed).matcher(
                RoomSupport.postAs(token, "getRoomList", "{\"roomType\":\"GLOBAL\",\"page\":1}")).find());
    }
}
