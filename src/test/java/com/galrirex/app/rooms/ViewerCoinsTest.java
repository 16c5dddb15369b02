/*
 * Has a viewer enter a host's live room the way a room card does, then send coins by calling
 * sendCoins directly. The host's RoomModel is copied through Gson into the intent's "model" extra,
 * and the viewer is signed in and granted permissions before the activity is built. The transfer
 * is checked on the viewer's stored balance and on the host's balance from a fresh server login.
 */
package com.galrirex.app.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.LogRegResponseModel;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.json.JsonParser;

/**
 * Joining a room as audience and sending coins (jobs D28, D33): a viewer opens a live party room
 * (as a room card does: LiveRoom with the room as "model") and enters as audience, then sends the
 * host coins; the viewer's balance drops and the host's rises by the same amount.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewerCoinsTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void settle() {
        RoomSupport.settle();
    }

    @Test
    public void viewerJoinsAndSendsHostCoins() throws Exception {
        int viewerId = RoomSupport.register("9833300052");
        LiveRoom host = RoomSupport.goLive("9833300051", true);
        // Serialising host.roomModel with Gson and parsing it back gives a separate RoomModel
        // instance, which the viewer's intent carries instead of the host activity's own object.
        RoomModel model = new Gson().fromJson(new Gson().toJson(host.roomModel), RoomModel.class);
        // 100 coins are granted so that the 30 sent below leaves 70.
        Backend.post("stub/agent/recharge", "{\"userId\":" + viewerId + ",\"coins\":100}");

        RoomSupport.signIn("9833300052");
        // Both permissions are granted before the activity is built, so the viewer's LiveRoom
        // starts with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE");
        Intent card = new Intent(RuntimeEnvironment.getApplication(), LiveRoom.class).putExtra("model", model);
        // setup() takes the activity through create, start and resume with the card intent.
        LiveRoom viewer = Robolectric.buildActivity(LiveRoom.class, card).setup().get();
        RoomSupport.waitFor(() -> viewer.joined || !viewer.lastChannel.isEmpty());
        // isHost being false shows that the "model" extra put the viewer in as audience.
        assertFalse(viewer.isHost);

        Dialog coinsDialog = new Dialog(viewer);
        // sendCoins is called with a plain Dialog rather than through the room's UI.
        viewer.sendCoins(model.getPublisher().getUserId(), 30, coinsDialog, model.getPublisher().getDisplayName());
        RoomSupport.waitFor(() -> Constants.getPrefs().getUserModel().getCoins() == 70);
        assertEquals(70, Constants.getPrefs().getUserModel().getCoins());
        LogRegResponseModel hostLogin = JsonParser.fromJson(LogRegResponseModel.class,
                Backend.post("auth/login", "{\"isdCode\":\"+91\",\"phone\":\"9833300051\",\"password\":\"secret7\"}"));
        // The host's balance comes from a fresh login with the host's phone; 30 matches what the
        // viewer sent.
        assertEquals(30, hostLogin.getPayload().getUserModel().getCoins());
    }
}
