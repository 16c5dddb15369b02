/*
 * Sets a password on a live party room with the same VolleyHelper request the app sends, then
 * follows a second account from Home's Party tab to that room. The card tap must open a dialog
 * with the password field instead of starting LiveRoom. A wrong entry must toast, start nothing
 * and leave the dialog up. The right one must start LiveRoom and close the dialog. The started
 * intent is then built into a real LiveRoom, which must join the same room as a non-host.
 */
package com.galrirex.app.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.galrirex.app.R;
import com.galrirex.app.activities.Home;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.APIs;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.home.HomeFragment;
import app.home.PartyRoomsFragment;

/**
 * A room with a password (job D28): the host sets a password on the live party room (the backend's
 * updateRoomPassword, which no screen of the app calls yet); a viewer
 * tapping its card on Home's Party tab is asked for it. A wrong password is refused with a toast
 * and the room does not open; the right one opens the room, and the viewer joins as audience.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomPasswordTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void settle() {
        RoomSupport.settle();
    }

    @Test
    public void viewerNeedsTheRightPasswordToJoin() throws Exception {
        RoomSupport.register("9833300062");
        LiveRoom host = RoomSupport.goLive("9833300061", true);
        int roomId = host.roomModel.getRoom().getRoomId();
        // Method 1 is Volley's POST; only the reply's text is checked, not a parsed model.
        assertTrue(RoomSupport.call(host, 1, APIs.getUpdateRoomPasswordUrl(), "{\"roomId\":" + roomId + ",\"password\":\"4321\"}")
                .contains("Room password set"));

        Home home = RoomSupport.signInAndOpenHome("9833300062");
        HomeFragment page = (HomeFragment) home.getSupportFragmentManager().findFragmentByTag("HOME");
        PartyRoomsFragment party = (PartyRoomsFragment) page.getChildFragmentManager().findFragmentByTag(home.getString(R.string.party_tab_tag));
        RoomSupport.waitFor(() -> party.rooms.stream().anyMatch(r -> r.getRoom().getRoomId() == roomId));
        // The card's adapter position is the room's index in party.rooms. The wait above ensures
        // the room is there, so the loop stops inside the list.
        int card = 0;
        while (party.rooms.get(card).getRoom().getRoomId() != roomId) card++;
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        party.roomList.findViewHolderForAdapterPosition(card).itemView.performClick();
        RoomSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.roomPasswordInput) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());

        ((EditText) ask.findViewById(R.id.roomPasswordInput)).setText("1111");
        ask.findViewById(R.id.roomPasswordEnter).performClick();
        // The wrong password starts no activity, so idling the looper is enough before checking
        // the toast and the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RoomSupport.shownToastTexts().toString(), RoomSupport.shownToastTexts().contains("Wrong password"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(ask.isShowing());

        // Permissions are granted before the right password is entered, so the room opened next
        // can start audio without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE");
        ((EditText) ask.findViewById(R.id.roomPasswordInput)).setText("4321");
        ask.findViewById(R.id.roomPasswordEnter).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveRoom.class.getName(), opened.getComponent().getClassName());
        assertFalse(ask.isShowing());
        LiveRoom viewer = Robolectric.buildActivity(LiveRoom.class, opened).setup().get();
        // Either flag shows the viewer reached the channel: joined is set, or a channel name was
        // recorded from the join.
        RoomSupport.waitFor(() -> viewer.joined || !viewer.lastChannel.isEmpty());
        assertEquals(roomId, viewer.roomModel.getRoom().getRoomId());
        assertTrue(viewer.joined || !viewer.lastChannel.isEmpty());
        assertFalse(viewer.isHost);
    }
}
