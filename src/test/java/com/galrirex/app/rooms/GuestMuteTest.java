package com.galrirex.app.rooms;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.APIs;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.live.callbacks.SubscriberClickListener;

/**
 * Guest video off (job C23): a viewer takes a seat; in the guest's dialog the host taps the camera
 * row, and the server records the guest's video as turned off by the host.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestMuteTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void settle() {
        RoomSupport.settle();
    }

    @Test
    public void hostTurnsOffGuestVideo() throws Exception {
        int guestId = RoomSupport.register("9877710012");
        LiveRoom room = RoomSupport.goLive("9877710011", true);
        int roomId = room.roomModel.getRoom().getRoomId();
        RoomSupport.waitFor(() -> LiveRoom.roomSubscribers.getPayload() != null && !room.isCountFetching);

        RoomSupport.signIn("9877710012");
        String seated = RoomSupport.call(room, 1, APIs.joinRoomAsSubscriber(), "{\"roomId\" : " + roomId + ", \"seatNo\" : 2}");
        assertTrue(seated, seated.replace(" ", "").contains("\"status\":1"));
        RoomSupport.signIn("9877710011");

        room.refreshSubscribers();
        SubscribersResponseModel.Payload.Subscribers[] guest = new SubscribersResponseModel.Payload.Subscribers[1];
        RoomSupport.waitFor(() -> {
            for (SubscribersResponseModel.Payload.Subscribers s : new java.util.ArrayList<>(room.subscribers))
                if (s != null && s.getUserId() == guestId) guest[0] = s;
            return guest[0] != null;
        });
        new SubscriberClickListener(room, guest[0], room.subscribers.indexOf(guest[0]), new Dialog(room), 0).onClick(null);
        assertTrue(guest[0].isVideoTurnedOffByHost());

        String url = APIs.getSubscribersList(roomId, room.roomModel.getRoom().getChannelName(), room.roomModel.getRoom().getRoomType(), room.roomModel.getRoom().getStreamType());
        RoomSupport.settle();
        String list = RoomSupport.call(room, 0, url, null);
        assertTrue(list, list.replace(" ", "").contains("\"videoTurnedOffByHost\":1"));
    }
}
