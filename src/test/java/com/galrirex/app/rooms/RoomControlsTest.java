/*
 * Checks that every tappable control in a live room opens something, for a party-room host, a
 * video-room host and a party-tab viewer. Each test starts from roomControls, the controls every
 * user has, adds its own, and hands the map to tapEach. tapEach first walks the shown view tree
 * with collectClickable and fails on any shown view with a click listener missing from the map. It
 * then taps each control through RoomSupport.tap, waits for its check, and dismisses every dialog
 * fragment and dialog before the next tap.
 */
package com.galrirex.app.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.galrirex.app.R;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.testing.Waits;
import com.galrirex.app.utils.Constants;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The room's controls on a phone screen (the start command's size), for the host of a party room,
 * the host of a video room and a viewer who came in from Home's Party tab: each room is drawn into
 * screens/room-*.png under the build folder, as the start command draws its screens, and each
 * control that user has is tapped where it is on the screen and opens what the room's code opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class RoomControlsTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void settle() {
        RoomSupport.settle();
    }

    @Test
    public void hostOfAPartyRoom() throws Exception {
        LiveRoom room = RoomSupport.goLive("9833300171", true);
        // Party rooms fill their seat list from the server; drawing or scanning earlier would see
        // a half-built room.
        RoomSupport.waitForSeats(room);
        RoomSupport.drawScreen(room, "room-host-party");
        Map<View, BooleanSupplier> controls = roomControls(room);
        controls.put(room.binding.avatar, opened(room, "NewRoomSettingsFragment"));
        controls.put(room.binding.cardS, opened(room, "NewRoomSettingsFragment"));
        controls.put(room.binding.cardI, opened(room, Constants.ROOM_INBOX));
        controls.put(room.binding.cardE, opened(room, "EmojiBs"));
        controls.put(room.binding.cardN, opened(room, "MusicBSFragment"));
        tapEach(room, controls);
    }

    @Test
    public void hostOfAVideoRoom() throws Exception {
        LiveRoom room = RoomSupport.goLive("9833300181", false);
        // The video host's cardJ becomes visible only once the room is set up, and the count fetch
        // must be over so no row changes while the tree is scanned.
        RoomSupport.waitFor(() -> room.binding.cardJ.getVisibility() == View.VISIBLE && !room.isCountFetching);
        RoomSupport.drawScreen(room, "room-host-video");
        Map<View, BooleanSupplier> controls = roomControls(room);
        controls.put(room.binding.avatar, opened(room, "NewRoomSettingsFragment"));
        controls.put(room.binding.cardS, opened(room, "NewRoomSettingsFragment"));
        controls.put(room.binding.cardI, opened(room, Constants.ROOM_INBOX));
        controls.put(room.binding.cardE, opened(room, "EmojiBs"));
        controls.put(room.binding.cardN, opened(room, "MusicBSFragment"));
        // After the tap, the mic button's tag must read true, and cardJ's own tag false.
        // String.valueOf turns a null tag into the text null, which matches neither.
        controls.put(room.binding.cardK, () -> "true".equals(String.valueOf(room.binding.micButton.getTag())));
        controls.put(room.binding.cardJ, () -> "false".equals(String.valueOf(room.binding.cardJ.getTag())));
        // The beauty controls show in a plain dialog, so the check needs both the room's
        // beautyBinding set and the latest dialog showing.
        controls.put(room.binding.cardTop, () -> room.beautyBinding != null && ShadowDialog.getLatestDialog().isShowing());
        // This fragment's tag is a string resource, so it is read from the room rather than
        // written out.
        controls.put(room.binding.cardP, opened(room, room.getString(R.string.home_tab_pk)));
        controls.put(room.binding.cardL, opened(room, "Join Requests Dialog"));
        tapEach(room, controls);
    }

    @Test
    public void viewerFromThePartyTab() throws Exception {
        RoomSupport.register("9833300192");
        LiveRoom host = RoomSupport.goLive("9833300191", true);
        LiveRoom viewer = RoomSupport.joinFromPartyTab("9833300192", host.roomModel.getRoom().getRoomId());
        RoomSupport.drawScreen(viewer, "room-viewer");
        Map<View, BooleanSupplier> controls = roomControls(viewer);
        controls.put(viewer.binding.avatar, opened(viewer, "Profile Card"));
        // For the viewer, cardF does not open anything; the check is that it hides itself.
        controls.put(viewer.binding.cardF, () -> viewer.binding.cardF.getVisibility() == View.GONE);
        tapEach(viewer, controls);
    }

    /** The controls every user of a room has, and what each opens. */
    private static Map<View, BooleanSupplier> roomControls(LiveRoom room) {
        // The map keeps insertion order, and tapEach taps in that order. cardM must come before
        // menuOverlay, because the overlay is shown, and so tappable, only after the menu button
        // opens it.
        Map<View, BooleanSupplier> controls = new LinkedHashMap<>();
        controls.put(room.binding.titleA, opened(room, "Gifter Leaderboard"));
        controls.put(room.binding.textQ, opened(room, "Chat Mute UnMute"));
        controls.put(room.binding.cardB, opened(room, "NewRoomSettingsFragment"));
        controls.put(room.binding.cardH, opened(room, "Gifts"));
        // cardC opens a plain dialog rather than a fragment, so it is recognised by a view id
        // inside the dialog's content.
        controls.put(room.binding.cardC, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.go_live_subtitle) != null);
        controls.put(room.binding.titleC, opened(room, "Keyboard"));
        controls.put(room.binding.cardT, () -> {
            // The share control starts an activity, which Robolectric records.
            // getNextStartedActivity removes and returns the next one, and it must be an
            // ACTION_SEND.
            Intent shared = shadowOf(room).getNextStartedActivity();
            return shared != null && Intent.ACTION_SEND.equals(shared.getAction());
        });
        // The menu button shows the menu's overlay; a tap on the overlay hides it.
        controls.put(room.binding.cardM, () -> room.binding.menuOverlay.getVisibility() == View.VISIBLE);
        controls.put(room.binding.menuOverlay, () -> room.binding.menuOverlay.getVisibility() == View.GONE);
        return controls;
    }

    /** A fragment of the room (a sheet or dialog) shown under that tag. */
    private static BooleanSupplier opened(LiveRoom room, String tag) {
        // The check runs on every poll; a fragment found by tag but not yet added counts as not
        // open.
        return () -> {
            Fragment shown = room.getSupportFragmentManager().findFragmentByTag(tag);
            return shown != null && shown.isAdded();
        };
    }

    /**
     * Taps each control where it is on the screen; it must open what it opens. What opened is
     * closed again before the next tap. Every control the user has must be in the list: a shown,
     * clickable view of the room that is not in it fails.
     */
    private static void tapEach(LiveRoom room, Map<View, BooleanSupplier> controls) {
        java.util.List<String> unlisted = new java.util.ArrayList<>();
        collectClickable(room.binding.coordinatorRoot, controls, unlisted);
        // Comparing the list's text makes the failure message name every unlisted control at once.
        assertEquals("controls the test does not tap", "[]", unlisted.toString());
        for (Map.Entry<View, BooleanSupplier> control : controls.entrySet()) {
            // A control mapped to null passes the scan but is never tapped.
            if (control.getValue() == null) continue;
            // The name is only for the failure message. getResourceEntryName throws for a view
            // with no id, so every tapped control needs one.
            String name = room.getResources().getResourceEntryName(control.getKey().getId());
            RoomSupport.tap(control.getKey());
            // Waits.until returns whether the condition came true in time, so a control that opens
            // nothing fails with its resource name.
            assertTrue(name + " opened nothing", Waits.until(control.getValue()));
            // Closing everything first keeps an open dialog from covering the next control or
            // satisfying the next control's check.
            for (Fragment fragment : room.getSupportFragmentManager().getFragments())
                if (fragment instanceof DialogFragment) ((DialogFragment) fragment).dismissAllowingStateLoss();
            for (Dialog dialog : ShadowDialog.getShownDialogs())
                if (dialog.isShowing()) dialog.dismiss();
            // Idling the main looper lets the dismissals finish before the next touch is
            // dispatched.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The room's own clickable views (not the seats' and lists' rows) that are shown. */
    private static void collectClickable(View view, Map<View, BooleanSupplier> controls, java.util.List<String> unlisted) {
        // Recycler views are skipped whole, so seat rows and list items never have to be listed. A
        // hidden view's subtree is skipped too, since none of its children are shown.
        if (!view.isShown() || view instanceof androidx.recyclerview.widget.RecyclerView) return;
        if (view.hasOnClickListeners() && !controls.containsKey(view))
            unlisted.add(view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId()));
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                collectClickable(((android.view.ViewGroup) view).getChildAt(i), controls, unlisted);
    }
}
