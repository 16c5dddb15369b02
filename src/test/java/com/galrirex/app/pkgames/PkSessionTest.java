/*
 * Runs a whole PK from the inviting host's seat. The app's user invites a second host through the
 * API, that host accepts, and the ACCEPT_PK_REQUEST push is delivered to the app. The test expects
 * the PK layout, the pkRoomId from the accept reply, a running timer and the room in the server's
 * PK room list. After 61 s of clock time it expects the win text, the PK layout gone and the room
 * dropped from that list. field reads values out of reply JSON by regex.
 */
package com.galrirex.app.pkgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.testing.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A PK session (job E40): the host's invite is accepted by the other host; the ACCEPT_PK_REQUEST
 * push puts both hosts side by side with the timer; when the timer ends the host ends the PK on
 * the server and the result dialog names the winner by the coins.
 */
@RunWith(RobolectricTestRunner.class)
public class PkSessionTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    private static String field(String json, String name) {
        // The pattern takes the text after the name, skipping an optional opening quote and
        // stopping at a quote, comma or brace, so "7" and 7 both give 7; only the first occurrence
        // is read.
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"?([^\",}]+)").matcher(json);
        assertTrue(name + " in " + json, m.find());
        return m.group(1);
    }

    @Test
    public void acceptedPkRunsWithTheTimerAndEndsWithTheResult() throws Exception {
        PkSupport.Host other = PkSupport.otherHostLive("9844400042");
        PkSupport.register("9844400041");
        LiveRoom room = PkSupport.goLive("9844400041");
        // The app's own token, stored at sign-in, lets the test send the invite as the app's user
        // through the API.
        String myToken = com.galrirex.app.utils.Constants.getPrefs().getAuthToken();

        String invite = PkSupport.postAs(myToken, "sendPkRequestToFriend", "{\"userId\":\"" + other.userId + "\", \"parentHostRoomId\": "
                + room.roomModel.getRoom().getRoomId() + ", \"pkTimeDuration\": 1}");
        // The invite's pkRequestId is passed into the accept call, which is made with the other
        // host's token, as its device would.
        String accepted = PkSupport.postAs(other.token, "acceptPkRequest", "{\"pkRequestId\" : \"" + field(invite, "pkRequestId")
                + "\", \"hostId\" : \"0\", \"parentHostRoomId\" : \"" + room.roomModel.getRoom().getRoomId() + "\", \"roomId\" : " + other.roomId + "}");
        // The push goes to the app's own user, the inviter, whose id is the one stored at sign-in.
        PkSupport.deliverPush(com.galrirex.app.utils.Constants.getPrefs().getUserModel().getId(), "ACCEPT_PK_REQUEST");

        PkSupport.waitFor(room::isPkActive);
        assertTrue("PK layout shown", room.isPkActive());
        assertEquals(field(accepted, "pkRoomId"), room.pkRoomId);
        PkSupport.waitFor(() -> room.binding.pkTimerText.getText().length() > 0);
        assertTrue(room.countDownTimer != null);
        // Viewers find the running PK in the Home "PK" list.
        String pkRooms = PkSupport.postAs(other.token, "getPkRoomList", "{}");
        // The comma after the id keeps, say, room 12 from matching inside 123.
        assertTrue(pkRooms, pkRooms.contains("\"roomId\":" + room.roomModel.getRoom().getRoomId() + ","));

        // Coins of 300 against 100 are set before the timer runs out, so the result must be a win.
        room.hostCoins = 300;
        room.subscriberCoins = 100;
        // The invite asked for 1 minute, so 61 s of clock time carries the timer past its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The wait needs a shown dialog that has the result text view, so any other dialog shown
        // on the way does not end it.
        PkSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(2131362508) != null);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(room.getString(2131952444), ((TextView) result.findViewById(2131362508)).getText().toString());
        assertEquals(View.GONE, room.binding.pkLayout.getVisibility());
        assertTrue(!PkSupport.postAs(other.token, "getPkRoomList", "{}").contains("\"roomId\":" + room.roomModel.getRoom().getRoomId() + ","));
    }
}
