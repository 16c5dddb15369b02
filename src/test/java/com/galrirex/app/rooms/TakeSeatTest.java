package com.galrirex.app.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.testing.Backend;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.adapters.SeatClickListener;
import app.dialogs.JoinCallClickListener;

/** Taking a seat (job D29): a viewer taps an empty party seat, confirms "Join Call", and then holds that seat. */
@RunWith(RobolectricTestRunner.class)
public class TakeSeatTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void settle() {
        RoomSupport.settle();
    }

    @Test
    public void viewerTakesAnEmptySeat() throws Exception {
        int viewerId = RoomSupport.register("9866601292");
        LiveRoom host = RoomSupport.goLive("9866601291", true);
        RoomModel model = new Gson().fromJson(new Gson().toJson(host.roomModel), RoomModel.class);

        RoomSupport.signIn("9866601292");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE");
        LiveRoom viewer = Robolectric.buildActivity(LiveRoom.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveRoom.class).putExtra("model", model)).setup().get();
        RoomSupport.waitFor(() -> (viewer.joined || !viewer.lastChannel.isEmpty()) && LiveRoom.roomSubscribers.getPayload() != null
                && viewer.subscribers.size() > 2);

        new SeatClickListener(viewer.subscriberAdapter, 2, 1).onClick(null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        new JoinCallClickListener(viewer, 2, 5).onConfirm(ask);
        RoomSupport.waitFor(() -> ((SubscribersResponseModel.Payload.Subscribers) viewer.subscribers.get(2)).getUserId() == viewerId);
        assertEquals(viewerId, ((SubscribersResponseModel.Payload.Subscribers) viewer.subscribers.get(2)).getUserId());
    }
}
