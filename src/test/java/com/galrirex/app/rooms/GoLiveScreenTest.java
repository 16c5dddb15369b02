/*
 * Runs the Go Live setup screen on a fixed 360x760 dp screen with native graphics, so layout
 * positions and drawn thumbnails are real. The test waits for three laid-out background rows with
 * images, then checks that the first background is preselected and that the mark follows a tap to
 * the second row. After title, terms box and save, the activity must finish with RESULT_OK. The
 * backend's room search must then report the second background's id as the room's theme.
 */
package com.galrirex.app.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.galrirex.app.R;
import com.galrirex.app.activities.GoLive;
import com.galrirex.app.models.BackgroundModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.testing.Backend;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The full "Go Live" setup screen (job C16): the backgrounds load side by side, the host touches the
 * second one (the mark moves to it), gives a title, accepts the terms and saves; the room is saved
 * with the chosen background and the screen closes with OK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoLiveScreenTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Test
    public void savesTheRoomWithTheChosenBackground() throws Exception {
        int userId = RoomSupport.register("9833300081");
        // The stub agent marks this user as accepted for going live before the screen opens.
        Backend.post("stub/agent/acceptLivePermission", "{\"userId\":" + userId + "}");
        RoomSupport.signIn("9833300081");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO",
                "android.permission.CAMERA", "android.permission.READ_PHONE_STATE");
        GoLive goLive = Robolectric.buildActivity(GoLive.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), GoLive.class).putExtra("roomType", "PARTY")).setup().get();
        // getDrawable() stays null until an image is set, so this waits for loaded images, not
        // just rows; row() is null until a row is laid out, which the second check guards before
        // the third reads it.
        RoomSupport.waitFor(() -> goLive.backgrounds.size() > 2 && row(goLive, 2) != null
                && java.util.stream.IntStream.range(0, 3).allMatch(i -> ((ImageView) row(goLive, i).findViewById(R.id.thumbnail)).getDrawable() != null));
        assertEquals(((BackgroundModel) goLive.backgrounds.get(0)).getId(), goLive.roomCreation.getBackgroundId());

        // Several backgrounds show side by side, the first marked; a touch on the second moves the mark to it.
        RoomSupport.drawScreen(goLive, "golive-backgrounds");
        // In a horizontal list, row 1 starting at or after row 0's right edge proves the rows sit
        // side by side; isShown on row 2 proves a third fits on screen.
        assertTrue(row(goLive, 1).getLeft() >= row(goLive, 0).getRight() && row(goLive, 2).isShown());
        // The visible container is the mark on the chosen background: shown on row 0 and hidden on
        // row 1 before the tap.
        assertEquals(View.VISIBLE, row(goLive, 0).findViewById(R.id.container).getVisibility());
        assertEquals(View.GONE, row(goLive, 1).findViewById(R.id.container).getVisibility());
        int second = ((BackgroundModel) goLive.backgrounds.get(1)).getId();
        RoomSupport.forgetLastTap();
        RoomSupport.tap(row(goLive, 1));
        // No wait is used, so the tap must change roomCreation's background id and move the mark
        // in the same pass.
        assertEquals(second, goLive.roomCreation.getBackgroundId());
        assertEquals(View.GONE, row(goLive, 0).findViewById(R.id.container).getVisibility());
        assertEquals(View.VISIBLE, row(goLive, 1).findViewById(R.id.container).getVisibility());
        RoomSupport.drawScreen(goLive, "golive-second-background");

        ((EditText) goLive.findViewById(R.id.titleInput)).setText("Friday Party");
        ((CheckBox) goLive.findViewById(R.id.optionCheckBox)).setChecked(true);
        RoomSupport.forgetLastTap();
        goLive.findViewById(R.id.saveButton).performClick();
        RoomSupport.waitFor(goLive::isFinishing);
        assertTrue(goLive.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(goLive).getResultCode());
        // saveRoom got the chosen background: the saved room has it.
        String found = Backend.postAs(Constants.getPrefs().getAuthToken(), "searchRoom",
                "{\"searchKey\":\"" + Constants.getPrefs().getUserModel().getUniqueId() + "\"}");
        // Spaces are stripped so formatting does not matter, and the trailing comma stops a longer
        // id (21 when second is 2) from matching.
        assertTrue(found, found.replace(" ", "").contains("\"roomThemeId\":" + second + ","));
    }

    /** The background row the list shows at that position (null until it is laid out). */
    private static View row(GoLive goLive, int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) goLive.findViewById(R.id.backgroundsList)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
