/*
 * Drives a host's live room through the theme flow end to end. goLive opens the host's LiveRoom,
 * and tapping binding.cardS brings up a RoomMenuBottomSheet whose roomThemeSS control opens a
 * ThemeDialogFragment as that sheet's child. Saving the background at index 1 must then change
 * both the room model the activity holds and the settings the server returns. Each step waits for
 * the fragment or view it needs before touching it, because the sheets and their list rows appear
 * after asynchronous loads.
 */
package com.galrirex.app.rooms;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.RoomSettingsRM;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.APIs;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.json.JsonParser;
import app.room.RoomMenuBottomSheet;
import app.room.ThemeDialogFragment;

/**
 * The room's theme (job C19): the host taps the room's settings button, then "Room theme"; the
 * sheet lists the server's backgrounds, the host touches the second one and Save; the server keeps
 * it as the room's theme and the room takes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomThemeTest {
    /**
     * The backend is started once for the whole class, before the test makes its first request.
     */
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void settle() {
        RoomSupport.settle();
    }

    @Test
    public void hostSavesTheSecondBackgroundAsTheRoomsTheme() throws Exception {
        LiveRoom room = RoomSupport.goLive("9833300043", true);
        RoomSupport.tap((View) room.binding.cardS);
        // A one-element array lets the waitFor lambda store the fragment it finds, because a
        // lambda may only capture effectively final locals.
        RoomMenuBottomSheet[] menu = new RoomMenuBottomSheet[1];
        RoomSupport.waitFor(() -> (menu[0] = (RoomMenuBottomSheet) room.getSupportFragmentManager().findFragmentByTag("NewRoomSettingsFragment")) != null
                && menu[0].binding != null);
        RoomSupport.tap((View) menu[0].binding.roomThemeSS);
        ThemeDialogFragment[] shown = new ThemeDialogFragment[1];
        // The theme sheet is looked up in the menu's child fragment manager, not the activity's.
        // The wait also needs at least two backgrounds and a laid-out row at position 1, or the
        // tap below would have no view to touch.
        RoomSupport.waitFor(() -> (shown[0] = (ThemeDialogFragment) menu[0].getChildFragmentManager().findFragmentByTag("RoomThemeSettingsFragment")) != null
                && shown[0].binding != null && shown[0].backgrounds.size() > 1
                && ((RecyclerView) shown[0].binding.c).findViewHolderForAdapterPosition(1) != null);
        ThemeDialogFragment sheet = shown[0];
        // The id of the background at index 1 is what both the room and the server must report
        // after saving.
        int second = sheet.backgrounds.get(1).getId();

        RoomSupport.tap(((RecyclerView) sheet.binding.c).findViewHolderForAdapterPosition(1).itemView);
        // Waiting for the tapped row's thumbnail drawable means the image has loaded before the
        // window is drawn.
        RoomSupport.waitFor(() -> ((ImageView) ((RecyclerView) sheet.binding.c).findViewHolderForAdapterPosition(1).itemView
                .findViewById(com.galrirex.app.R.id.thumbnail)).getDrawable() != null);
        Button save = (Button) sheet.binding.f;
        assertEquals("Save", save.getText().toString());
        RoomSupport.drawWindow(sheet.getDialog().getWindow(), "room-theme-sheet");
        RoomSupport.tap(save);
        RoomSupport.waitFor(() -> room.roomModel.getRoom().getRoomThemeId() == second);
        assertEquals(second, room.roomModel.getRoom().getRoomThemeId());
        // The same id is read back from the server's settings for this room id, parsed as
        // RoomSettingsRM, so the save is shown to be stored there and not only in the local room
        // model.
        assertEquals(second, JsonParser.fromJson(RoomSettingsRM.class, RoomSupport.call(room, 0,
                APIs.getRoomSettingsDetails(room.roomModel.getRoom().getRoomId()), null)).getPayload().getRoomSettings().getRoomThemeId());
    }
}
