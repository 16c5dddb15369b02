/*
 * Sets up a host whose party room already has 13 seats by calling saveRoom and updateRoomSeatCount
 * directly. The host then goes live and reaches the settings screen through nested fragments: the
 * menu from openRoomSettings, then the management fragment in the menu's child fragment manager. A
 * title edit must update the room model and show the success toast. One tap on reduceSeatsIcon
 * must take the count from 13 to 9 in the room, on screen, in the subscriber list and on the
 * server.
 */
package com.galrirex.app.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.LogRegResponseModel;
import com.galrirex.app.models.ResponseModels.RoomSettingsRM;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.APIs;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.json.JsonParser;
import app.room.RoomMenuBottomSheet;
import app.room.RoomSettingsFragment;

/**
 * Room settings (job C19): the host opens the room menu, then "Room management", edits the room's
 * title and saves it; the server accepts it and the room takes the new name (and tells its viewers).
 * On the same screen the host then cuts the party room from 13 seats to 9 (the only step the app
 * offers): the screen, the room's seat list and the server's room settings all say 9.
 */
@RunWith(RobolectricTestRunner.class)
public class RenameRoomTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void settle() {
        RoomSupport.settle();
    }

    @Test
    public void hostRenamesTheRoomAndCutsItsSeats() throws Exception {
        // The host's party room kept 13 seats from an earlier live (the app only offers 13 -> 9).
        int hostId = RoomSupport.register("9833300041");
        Backend.post("stub/agent/acceptLivePermission", "{\"userId\":" + hostId + "}");
        String token = JsonParser.fromJson(LogRegResponseModel.class, Backend.post("auth/login",
                "{\"isdCode\":\"+91\",\"phone\":\"9833300041\",\"password\":\"secret7\"}")).getPayload().getAuthToken();
        // saveRoom answers with the new room in payload.roomId, which the seat update and the
        // final settings lookup both need.
        int roomId = new Gson().fromJson(RoomSupport.postAs(token, "saveRoom", "{\"roomType\":\"PARTY\"}"), JsonObject.class)
                .getAsJsonObject("payload").get("roomId").getAsInt();
        RoomSupport.postAs(token, "updateRoomSeatCount", "{\"roomId\":" + roomId + ",\"audioRoomSeatCount\":13}");
        LiveRoom room = RoomSupport.goLiveRegistered("9833300041", true);
        // Waiting for 13 before opening settings makes the screen start from the seat count set
        // above.
        RoomSupport.waitFor(() -> room.seatCount == 13);
        room.openRoomSettings();
        RoomSupport.waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("NewRoomSettingsFragment") != null);
        RoomMenuBottomSheet menu = (RoomMenuBottomSheet) room.getSupportFragmentManager().findFragmentByTag("NewRoomSettingsFragment");
        RoomSupport.waitFor(() -> menu.binding != null);
        ((android.view.View) menu.binding.roomManagement).performClick();
        // The management screen lives in the menu's child fragment manager, not the activity's, so
        // it is looked up there.
        RoomSupport.waitFor(() -> menu.getChildFragmentManager().findFragmentByTag("RoomManagementFragment") != null);
        RoomSettingsFragment settings = (RoomSettingsFragment) menu.getChildFragmentManager().findFragmentByTag("RoomManagementFragment");
        RoomSupport.waitFor(() -> settings.binding != null);

        // The title field is open (room_settings shows it); the host types and taps the pencil.
        ((EditText) settings.binding.titleInput).setText("Evening Songs");
        ((android.view.View) settings.binding.editIcon).performClick();
        // The new name reaching roomModel shows the server accepted it.
        RoomSupport.waitFor(() -> "Evening Songs".equals(room.roomModel.getRoom().getRoomName()));
        assertTrue(RoomSupport.shownToastTexts().toString(), RoomSupport.shownToastTexts().contains("Room title changed successfully."));
        assertEquals("Evening Songs", room.roomModel.getRoom().getRoomName());

        // The seat count reads 13 with only the "minus" shown; the host taps it.
        assertEquals("13", ((TextView) settings.binding.seatCountText).getText().toString());
        // At 13 the reduce icon is visible, and it is the only seat control the test uses.
        assertEquals(View.VISIBLE, ((View) settings.binding.reduceSeatsIcon).getVisibility());
        ((View) settings.binding.reduceSeatsIcon).performClick();
        RoomSupport.waitFor(() -> room.seatCount == 9);
        assertEquals("9", ((TextView) settings.binding.seatCountText).getText().toString());
        // The seat list is cut along with the count, leaving 9 entries.
        assertEquals(9, room.subscribers.size());
        // The server's room settings say 9 once the app's update has reached it.
        int[] serverSeats = new int[1];
        // Polls the server's settings until maxSeatCount is 9; the one-slot array keeps the last
        // read for the assert.
        RoomSupport.waitFor(() -> (serverSeats[0] = JsonParser.fromJson(RoomSettingsRM.class,
                RoomSupport.call(room, 0, APIs.getRoomSettingsDetails(roomId), null)).getPayload().getRoomSettings().getMaxSeatCount()) == 9);
        assertEquals(9, serverSeats[0]);
    }
}
