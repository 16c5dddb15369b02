/*
 * Plays a ban and unban between a host and a seated viewer in a LiveRoom against Backend. The
 * prefs' session is switched with RoomSupport.signIn before each check or action, so that each
 * backend call goes out as the right user: the viewer for the join check, the host for the menu.
 * The ban is driven through the seat's long-press dialogs. The unban goes through the room menu's
 * child BannedUsersFragment and a confirm dialog. Each step waits on a toast, a fragment or list
 * contents before the next.
 */
package com.galrirex.app.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.galrirex.app.R;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.APIs;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.json.JsonParser;
import app.room.BannedUsersFragment;
import app.room.RoomMenuBottomSheet;

/**
 * Banning a member (job C22), at the start command's screen size: a viewer takes a seat; the host
 * long-presses it and bans them from the room (the seated user's dialog's "Kick out" picks the
 * length), and the viewer's join check is then refused. The host then opens the room menu's (the
 * room's Settings button) "Banned users" list, taps the viewer's unban and confirms; the row goes
 * and the viewer's join check passes again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class BanUserTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void settle() {
        RoomSupport.settle();
    }

    @Test
    public void bannedViewerIsRefusedUntilUnbanned() throws Exception {
        // The viewer's id is kept to match the banned list's row later.
        int viewerId = RoomSupport.register("9833300032");
        LiveRoom room = RoomSupport.goLive("9833300031", true);
        int roomId = room.roomModel.getRoom().getRoomId();
        RoomSupport.seatGuest(room, "9833300031", "9833300032", 2);

        // The host long-presses the viewer's seat, taps "Kick out" and bans them for good.
        RoomSupport.longPress(RoomSupport.seatRow(room, 2));
        // The same view id both finds the shown dialog and is the view tapped in it.
        RoomSupport.tap(RoomSupport.shownDialogWith(R.id.rooms_v_7f0a00e6).findViewById(R.id.rooms_v_7f0a00e6));
        Dialog lengths = RoomSupport.shownDialogWith(R.id.banOptionConfirm);
        RoomSupport.tap(lengths.findViewById(R.id.skip));
        RoomSupport.tap(lengths.findViewById(R.id.banOptionConfirm));
        // The wait matches any toast ending in "is banned"; the assertion then requires the exact
        // name, with the whole toast list as the failure message.
        RoomSupport.waitFor(() -> RoomSupport.shownToastTexts().stream().anyMatch(t -> String.valueOf(t).endsWith("is banned")));
        assertTrue(RoomSupport.shownToastTexts().toString(), RoomSupport.shownToastTexts().contains("Ravi 9833300032 is banned"));

        // The session is switched to the viewer so that the join check is made as the banned user.
        RoomSupport.signIn("9833300032");
        SimpleResponseModel check = JsonParser.fromJson(SimpleResponseModel.class,
                RoomSupport.call(room, 1, APIs.getCheckIfRoomUserBanned(), "{\"roomId\" : " + roomId + "}"));
        // Status 0 means refused, with a message that starts with the ban text.
        assertEquals(0, check.getStatus());
        assertTrue(check.getMsg(), check.getMsg().startsWith("You are banned from this room"));

        // The host opens the room menu's "Banned users" row, taps the viewer's "unban" and confirms.
        RoomSupport.signIn("9833300031");
        RoomSupport.tap(room.binding.cardS);
        RoomSupport.waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("NewRoomSettingsFragment") != null);
        RoomMenuBottomSheet menu = (RoomMenuBottomSheet) room.getSupportFragmentManager().findFragmentByTag("NewRoomSettingsFragment");
        // The sheet's binding is set only once its view is created, so it is waited on before the
        // click.
        RoomSupport.waitFor(() -> menu.binding != null);
        ((View) menu.binding.bannedUsersSS).performClick();
        RoomSupport.waitFor(() -> menu.getChildFragmentManager().findFragmentByTag("BannedUsersBs") != null);
        BannedUsersFragment banned = (BannedUsersFragment) menu.getChildFragmentManager().findFragmentByTag("BannedUsersBs");
        // Both the data and a laid-out first row are needed before the unban button inside that
        // row can be clicked.
        RoomSupport.waitFor(() -> banned.bannedUsers.size() == 1 && banned.binding.list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(viewerId, banned.bannedUsers.get(0).getUserId());
        banned.binding.list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvUnban).performClick();
        // The unban click shows a confirm dialog; it must be open before it is confirmed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.confirmActionConfirm).performClick();
        RoomSupport.waitFor(() -> banned.bannedUsers.isEmpty());
        // Confirming must dismiss the dialog and empty the list.
        assertFalse(confirm.isShowing());
        assertTrue(RoomSupport.shownToastTexts().toString(), RoomSupport.shownToastTexts().contains("User unbanned"));

        RoomSupport.signIn("9833300032");
        check = JsonParser.fromJson(SimpleResponseModel.class,
                RoomSupport.call(room, 1, APIs.getCheckIfRoomUserBanned(), "{\"roomId\" : " + roomId + "}"));
        // With the ban lifted the same check returns status 1; the message is shown if it fails.
        assertEquals(check.getMsg(), 1, check.getStatus());
    }
}
