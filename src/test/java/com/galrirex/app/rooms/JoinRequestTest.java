/*
 * Covers the host's handling of join requests in a video room. Two viewers each sign in and call
 * the join endpoint, then the host signs back in and opens the requests sheet with cardL. The host
 * accepts the first request through JoinRequestActionHandler, and rejects the second with its
 * row's reject button and the confirmation dialog. The server's subscriber list and pending count
 * are checked. Finally the rejected user opens the room from a link and must see the accepted
 * guest among the room's subscribers.
 */
package com.galrirex.app.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.R;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel.Payload.Subscribers;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.APIs;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.room.JoinRequestActionHandler;
import app.room.JoinRequestsSheet;

/**
 * Join-call requests (job C25): two viewers ask to join the host's video room; the host opens the
 * requests sheet from the room's guests button, accepts the first (given a seat) and rejects the
 * other with its row's reject button and the confirmation: that request leaves the sheet and the
 * rejected viewer gets no seat.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinRequestTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void settle() {
        RoomSupport.settle();
    }

    @Test
    public void hostAcceptsOneJoinRequestAndRejectsTheOther() throws Exception {
        int viewerId = RoomSupport.register("9877710022");
        int rejectedId = RoomSupport.register("9877710023");
        LiveRoom room = RoomSupport.goLive("9877710021", false);
        int roomId = room.roomModel.getRoom().getRoomId();
        // The host's subscriber list must be loaded, with no count fetch in flight, before the
        // join requests start.
        RoomSupport.waitFor(() -> LiveRoom.roomSubscribers.getPayload() != null && !room.isCountFetching);

        RoomSupport.signIn("9877710022");
        // Sent while the first viewer is signed in; the reply text must confirm the request was
        // queued.
        String sent = RoomSupport.call(room, 1, APIs.getJoinRoomUrl(), "{\"roomId\" : " + roomId + "}");
        assertTrue(sent, sent.contains("Join request sent"));
        RoomSupport.signIn("9877710023");
        sent = RoomSupport.call(room, 1, APIs.getJoinRoomUrl(), "{\"roomId\" : " + roomId + "}");
        assertTrue(sent, sent.contains("Join request sent"));
        // Signs back in as the host before the host's own taps on the room.
        RoomSupport.signIn("9877710021");

        room.binding.cardL.performClick();
        RoomSupport.waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("Join Requests Dialog") != null);
        JoinRequestsSheet sheet = (JoinRequestsSheet) room.getSupportFragmentManager().findFragmentByTag("Join Requests Dialog");
        RoomSupport.waitFor(() -> sheet.requests.size() == 2);
        // Requests are listed in the order sent, so the first viewer's is at index 0.
        assertEquals(viewerId, sheet.requests.get(0).getUserDetails().getId());

        // Accepts position 0 directly; one request must remain afterwards, the rejected user's.
        new JoinRequestActionHandler(sheet, 0, 0).onConfirm(new Dialog(room));
        RoomSupport.waitFor(() -> sheet.requests.size() == 1);
        assertEquals(rejectedId, sheet.requests.get(0).getUserDetails().getId());

        // The other request's row: its reject button, then the confirmation's positive button.
        RecyclerView rows = (RecyclerView) sheet.binding.actionButton;
        // actionButton holds the requests' RecyclerView, so rows are read from it; a row's holder
        // is null until it is laid out.
        RoomSupport.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rejectButton).performClick();
        // The reject takes effect only through the dialog's positiveBtn; a null here means no
        // confirmation was shown.
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn);
        assertNotNull("the reject button asked for no confirmation", confirm);
        confirm.performClick();
        RoomSupport.waitFor(() -> sheet.requests.isEmpty());
        assertTrue(sheet.requests.isEmpty());
        RoomSupport.settle();
        String url = APIs.getSubscribersList(roomId, room.roomModel.getRoom().getChannelName(), room.roomModel.getRoom().getRoomType(), room.roomModel.getRoom().getStreamType());
        String list = RoomSupport.call(room, 0, url, null);
        // Spaces are stripped and a comma follows the id, so id 9 cannot match 98; the accepted
        // viewer must hold a seat and the rejected one must not.
        assertTrue(list, list.replace(" ", "").contains("\"userId\":" + viewerId + ","));
        assertFalse(list, list.replace(" ", "").contains("\"userId\":" + rejectedId + ","));
        String waiting = RoomSupport.call(room, 0, APIs.getJoinRequests(roomId), null);
        // Both requests answered leaves zero pending requests on the server.
        assertTrue(waiting, waiting.replace(" ", "").contains("\"totalRequestCount\":0"));

        // Another viewer opens the room from its link and sees the accepted guest in the room.
        RoomSupport.signInAndOpenHome("9877710023", new Intent(Intent.ACTION_VIEW, Uri.parse("https://streamroom.example/roomId/" + roomId)));
        Intent[] opened = new Intent[1];
        // Started activities are drained one by one until a LiveRoom intent appears; the one-slot
        // array lets the lambda keep the match.
        RoomSupport.waitFor(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && opened[0].getComponent() != null && opened[0].getComponent().getClassName().equals(LiveRoom.class.getName()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.CAMERA", "android.permission.READ_PHONE_STATE");
        LiveRoom other = Robolectric.buildActivity(LiveRoom.class, opened[0]).setup().get();
        // The accepted guest must appear in this second activity's subscribers, whose list comes
        // from the server.
        RoomSupport.waitFor(() -> other.subscribers.stream().anyMatch(s -> ((Subscribers) s).getUserId() == viewerId));
    }
}
