package com.galrirex.app.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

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

import app.adapters.AdapterLongClickListener;
import app.adapters.SeatClickListener;
import app.dialogs.JoinCallClickListener;

/**
 * Taking and leaving a seat (job D29): a viewer taps an empty party seat, confirms "Join Call", and
 * then holds that seat, on air (the seat emoji button shows); a long press on that seat opens its
 * card, whose leave row takes the viewer off the seat: the seat is empty again and the viewer is back
 * in the audience (no emoji button).
 */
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
    public void viewerTakesAnEmptySeatAndLeavesIt() throws Exception {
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
        // On air: the seat emoji button (cardE), offered to the host and seated guests only.
        RoomSupport.waitFor(() -> viewer.binding.cardE.getVisibility() == View.VISIBLE && !viewer.isCountFetching);
        assertEquals(View.VISIBLE, viewer.binding.cardE.getVisibility());

        // The seat's own leave action: a long press on the held seat opens its card; the guest taps its leave row.
        new AdapterLongClickListener(viewer.subscriberAdapter, 2, viewer.subscribers.get(2), 4).onLongClick(null);
        View leave = ShadowDialog.getLatestDialog().findViewById(com.galrirex.app.R.id.rooms_v_7f0a02b0);
        assertEquals(View.VISIBLE, leave.getVisibility());
        leave.performClick();
        RoomSupport.waitFor(() -> viewer.binding.cardE.getVisibility() == View.GONE
                && ((SubscribersResponseModel.Payload.Subscribers) viewer.subscribers.get(2)).getUserId() == 0);
        assertEquals(0, ((SubscribersResponseModel.Payload.Subscribers) viewer.subscribers.get(2)).getUserId());
        assertEquals(View.GONE, viewer.binding.cardE.getVisibility());
    }
}
