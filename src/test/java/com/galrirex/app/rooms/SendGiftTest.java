package com.galrirex.app.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galrirex.app.models.ResponseModels.LogRegResponseModel;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.json.JsonParser;
import app.room.GiftDialogFragment;

/**
 * Sending a gift (job D32): in a host's room the viewer picks a gift and the host in the gift
 * sheet and taps send; the price leaves the viewer's balance and reaches the host's. A gift
 * dearer than what is left is refused and the balance stays.
 */
@RunWith(RobolectricTestRunner.class)
public class SendGiftTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Test
    public void giftMovesCoinsAndDearerGiftIsRefused() throws Exception {
        int hostId = RoomSupport.register("9833300011");
        int viewerId = RoomSupport.register("9833300012");
        Backend.post("stub/agent/recharge", "{\"userId\":" + viewerId + ",\"coins\":60}");
        RoomSupport.signIn("9833300012");

        RoomModel room = new RoomModel();
        room.getRoom().setRoomType("INDIVIDUAL");
        room.getPublisher().setUserId(hostId);
        room.getPublisher().setDisplayName("Ravi 9833300011");
        Bundle args = new Bundle();
        args.putSerializable("catList", new ArrayList<>());
        args.putSerializable("participantsModelList", new ArrayList<SubscribersResponseModel.Payload.Subscribers>());
        args.putSerializable("roomModel", room);
        args.putBoolean("isPK", false);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GiftDialogFragment sheet = new GiftDialogFragment();
        sheet.setArguments(args);
        sheet.show(activity.getSupportFragmentManager(), "Gifts");
        shadowOf(Looper.getMainLooper()).idle();

        // The gift grid's tap keeps the picked gift's id (3: Kiss, 50 coins); the host's chip is selected.
        GiftDialogFragment.lastCategory = 3;
        sheet.subscribers.get(1).setSelected(true);
        ((TextView) sheet.binding.sendButton).performClick();
        RoomSupport.waitFor(() -> Constants.getPrefs().getUserModel().getCoins() == 10);
        assertEquals(10, Constants.getPrefs().getUserModel().getCoins());
        assertEquals("10", ((TextView) sheet.binding.coin).getText().toString());
        assertEquals(50, JsonParser.fromJson(LogRegResponseModel.class, Backend.post("auth/login",
                "{\"isdCode\":\"+91\",\"phone\":\"9833300011\",\"password\":\"secret7\"}")).getPayload().getUserModel().getCoins());

        GiftDialogFragment.lastCategory = 9; // Rocket, 5000 coins
        ((TextView) sheet.binding.sendButton).performClick();
        RoomSupport.waitFor(() -> RoomSupport.shownToastTexts().contains("You don't have enough coins"));
        assertTrue(RoomSupport.shownToastTexts().toString(), RoomSupport.shownToastTexts().contains("You don't have enough coins"));
        assertEquals(10, Constants.getPrefs().getUserModel().getCoins());
    }
}
