package com.galrirex.app.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.testing.Backend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.room.RoomMenuBottomSheet;
import app.room.RoomSettingsFragment;

/**
 * Room settings (job C19): the host opens the room menu, then "Room management", edits the room's
 * title and saves it; the server accepts it and the room takes the new name (and tells its viewers).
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
    public void hostRenamesTheRoom() throws Exception {
        LiveRoom room = RoomSupport.goLive("9833300041", true);
        room.openRoomSettings();
        RoomSupport.waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("NewRoomSettingsFragment") != null);
        RoomMenuBottomSheet menu = (RoomMenuBottomSheet) room.getSupportFragmentManager().findFragmentByTag("NewRoomSettingsFragment");
        RoomSupport.waitFor(() -> menu.binding != null);
        ((android.view.View) menu.binding.roomManagement).performClick();
        RoomSupport.waitFor(() -> menu.getChildFragmentManager().findFragmentByTag("RoomManagementFragment") != null);
        RoomSettingsFragment settings = (RoomSettingsFragment) menu.getChildFragmentManager().findFragmentByTag("RoomManagementFragment");
        RoomSupport.waitFor(() -> settings.binding != null);

        // The title field is open (room_settings shows it); the host types and taps the pencil.
        ((EditText) settings.binding.titleInput).setText("Evening Songs");
        ((android.view.View) settings.binding.editIcon).performClick();
        RoomSupport.waitFor(() -> "Evening Songs".equals(room.roomModel.getRoom().getRoomName()));
        assertTrue(RoomSupport.shownToastTexts().toString(), RoomSupport.shownToastTexts().contains("Room title changed successfully."));
        assertEquals("Evening Songs", room.roomModel.getRoom().getRoomName());
    }
}
