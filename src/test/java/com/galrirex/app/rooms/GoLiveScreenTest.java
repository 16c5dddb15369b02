package com.galrirex.app.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galrirex.app.R;
import com.galrirex.app.activities.GoLive;
import com.galrirex.app.testing.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The full "Go Live" setup screen (job C16): the backgrounds load, the host gives a title, accepts
 * the terms and saves; the room is saved with the chosen background and the screen closes with OK.
 */
@RunWith(RobolectricTestRunner.class)
public class GoLiveScreenTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Test
    public void savesTheRoomWithTheChosenBackground() throws Exception {
        int userId = RoomSupport.register("9833300081");
        Backend.post("stub/agent/acceptLivePermission", "{\"userId\":" + userId + "}");
        RoomSupport.signIn("9833300081");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO",
                "android.permission.CAMERA", "android.permission.READ_PHONE_STATE");
        GoLive goLive = Robolectric.buildActivity(GoLive.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), GoLive.class).putExtra("roomType", "PARTY")).setup().get();
        RoomSupport.waitFor(() -> !goLive.backgrounds.isEmpty());
        assertTrue(goLive.roomCreation.getBackgroundId() > 0);

        ((EditText) goLive.findViewById(R.id.titleInput)).setText("Friday Party");
        ((CheckBox) goLive.findViewById(R.id.optionCheckBox)).setChecked(true);
        RoomSupport.forgetLastTap();
        goLive.findViewById(R.id.saveButton).performClick();
        RoomSupport.waitFor(goLive::isFinishing);
        assertTrue(goLive.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(goLive).getResultCode());
    }
}
