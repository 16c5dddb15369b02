/*
 * A second host, played through the server API, invites the app's user, and the resulting
 * PK_REQUEST push is handed to the app's FCM service so that the live room shows the invite
 * dialog. One test taps the positive button. It expects PK mode on the room model, the PK layout,
 * a pk_ channel name and an ACCEPT_PK_REQUEST push back to the inviter. The other test advances
 * the clock 10 s and expects the dialog closed with no PK mode.
 */
package com.galrirex.app.pkgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrirex.app.R;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.testing.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Answering a PK invite (job E39): the FCM PK_REQUEST push shows the invite in the live room;
 * accepting it starts the PK on the server and switches the room into PK mode; an unanswered
 * invite closes itself after 10 s.
 */
@RunWith(RobolectricTestRunner.class)
public class PkAcceptTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /** The other host invites the app's user; the server's push reaches the app's FCM service. */
    private static void inviteByPush(PkSupport.Host other, int userId) throws Exception {
        // pkTimeDuration is in minutes: the 4 sent here shows up in the room as pkDurationMillis 4
        // × 60000 = 240000.
        String reply = PkSupport.postAs(other.token, "sendPkRequestToFriend",
                "{\"userId\":\"" + userId + "\", \"parentHostRoomId\": " + other.roomId + ", \"pkTimeDuration\": 4}");
        assertTrue(reply, reply.contains("\"status\":1"));
        // The push is delivered only after the server answers status 1, because deliverPush
        // replays the entry the server recorded for this user.
        PkSupport.deliverPush(userId, "PK_REQUEST");
    }

    @Test
    public void acceptingTheInviteSwitchesTheRoomIntoPk() throws Exception {
        PkSupport.Host other = PkSupport.otherHostLive("9844400022");
        int userId = PkSupport.register("9844400021");
        LiveRoom room = PkSupport.goLive("9844400021");

        inviteByPush(other, userId);
        // progressDialog is the room's invite dialog; it stays null until the push arrives, hence
        // both checks.
        PkSupport.waitFor(() -> room.progressDialog != null && room.progressDialog.isShowing());
        assertEquals(4 * 60000L, room.pkDurationMillis);
        room.progressDialog.findViewById(R.id.positiveBtn).performClick();

        PkSupport.waitFor(room::isPkActive);
        assertTrue(room.roomModel.getRoom().getIsPkMode());
        assertTrue("PK layout shown", room.isPkActive());
        assertTrue(room.pkChannelName, room.pkChannelName.startsWith("pk_"));
        // The inviting host is told by push that its invite was accepted.
        assertTrue(PkSupport.recorded().matches("(?s).*\\{[^{}]*\"to\":" + other.userId + ",\"notifyType\":\"ACCEPT_PK_REQUEST\"[^{}]*}.*"));
    }

    @Test
    public void anUnansweredInviteClosesItselfAfterTenSeconds() throws Exception {
        PkSupport.Host other = PkSupport.otherHostLive("9844400032");
        int userId = PkSupport.register("9844400031");
        LiveRoom room = PkSupport.goLive("9844400031");

        inviteByPush(other, userId);
        PkSupport.waitFor(() -> room.progressDialog != null && room.progressDialog.isShowing());
        assertTrue(room.progressDialog.isShowing());
        // idleFor moves the looper clock exactly 10 s and runs every delayed task due by then,
        // which is when the invite must close itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(room.progressDialog.isShowing());
        assertFalse(room.roomModel.getRoom().getIsPkMode());
    }
}
