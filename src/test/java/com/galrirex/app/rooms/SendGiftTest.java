/*
 * Follows coins from a recharge through a gift sent in a live room, then a refused gift. The host
 * goes live, the viewer is recharged to 60 and joins from the Party tab, and tapping cardH opens a
 * GiftDialogFragment tagged "Gifts". Gifts and subscriber chips are picked by their list positions
 * through row. Balances are checked in three places: the locally stored user model, the sheet's
 * coin text, and the server, which coinsOnServer reads by logging in.
 */
package com.galrirex.app.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.GiftModel;
import com.galrirex.app.models.ResponseModels.LogRegResponseModel;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonParser;
import app.room.GiftDialogFragment;

/**
 * Sending a gift (job D32): a viewer in a live party room taps the room's gift button; the sheet
 * lists the server's gifts of the first category; the viewer taps a gift and the host's chip and
 * sends: the price leaves the viewer's balance and reaches the host's on the server. A gift dearer
 * than what is left is refused and the balance stays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SendGiftTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void settle() {
        RoomSupport.settle();
    }

    @Test
    public void giftFromTheRoomsSheetMovesCoinsAndDearerGiftIsRefused() throws Exception {
        int viewerId = RoomSupport.register("9833300012");
        LiveRoom host = RoomSupport.goLive("9833300011", true);
        int hostId = host.roomModel.getPublisher().getUserId();
        // The viewer is given 60 coins through the backend's stub recharge before joining, so the
        // sheet's balance starts at 60 and the later sums follow from it.
        Backend.post("stub/agent/recharge", "{\"userId\":" + viewerId + ",\"coins\":60}");

        LiveRoom viewer = RoomSupport.joinFromPartyTab("9833300012", host.roomModel.getRoom().getRoomId());
        // The viewer must be joined or hold a channel, have gift categories loaded, and list the
        // host among its subscribers; otherwise the sheet could open without the host's chip.
        RoomSupport.waitFor(() -> (viewer.joined || !viewer.lastChannel.isEmpty()) && !viewer.catList.isEmpty()
                && hasUser(viewer.subscribers, hostId));

        // The room's gift button opens the sheet, which loads the first category's gifts from the server.
        RoomSupport.tap(viewer.binding.cardH);
        GiftDialogFragment[] shown = new GiftDialogFragment[1];
        // Exactly four gifts and a laid-out row at position 3 are required, because positions 2
        // and 3 are clicked below.
        RoomSupport.waitFor(() -> (shown[0] = (GiftDialogFragment) viewer.getSupportFragmentManager().findFragmentByTag("Gifts")) != null
                && shown[0].gifts.size() == 4 && row(shown[0].binding.giftsList, 3) != null);
        GiftDialogFragment sheet = shown[0];
        List<String> names = new ArrayList<>();
        for (GiftModel gift : sheet.gifts) names.add(gift.getName());
        // This order is what the clicks below rely on: position 2 is Kiss and position 3 is Cake.
        assertEquals("[Rose, Heart, Kiss, Cake]", names.toString());
        assertEquals("60", ((TextView) sheet.binding.coinsText).getText().toString());

        // The host's chip, then Kiss (50 coins), then send.
        int hostChip = -1;
        // The loop keeps the last matching index. It stays -1 if the host is absent, and the
        // assertion below rejects both that case and position 0.
        for (int i = 0; i < sheet.subscribers.size(); i++) if (sheet.subscribers.get(i).getUserId() == hostId) hostChip = i;
        assertTrue(hostChip > 0);
        // hostChip is reassigned in the loop, so it is copied into chip for the lambda, which
        // needs an effectively final value.
        int chip = hostChip;
        RoomSupport.waitFor(() -> row(sheet.binding.subscribersList, chip) != null);
        row(sheet.binding.subscribersList, hostChip).performClick();
        row(sheet.binding.giftsList, 2).performClick();
        // The sheet's Send button shows its word; the viewer touches it where it is on the screen.
        assertEquals("Send", ((TextView) sheet.binding.sendButton).getText().toString());
        RoomSupport.drawWindow(sheet.getDialog().getWindow(), "gift-sheet");
        RoomSupport.tap((View) sheet.binding.sendButton);
        // 60 coins minus Kiss's 50 leaves 10, in both the stored user model and the sheet's coin
        // text.
        RoomSupport.waitFor(() -> Constants.getPrefs().getUserModel().getCoins() == 10);
        assertEquals(10, Constants.getPrefs().getUserModel().getCoins());
        assertEquals("10", ((TextView) sheet.binding.coin).getText().toString());
        // The host's balance is read on the server through a login with the host's phone, as
        // coinsOnServer does.
        assertEquals(50, coinsOnServer("9833300011"));

        // Cake (99 coins) is dearer than the 10 left: refused, nothing moves.
        row(sheet.binding.giftsList, 3).performClick();
        RoomSupport.tap((View) sheet.binding.sendButton);
        // Cake costs 99 against the 10 coins left, so the test waits for the refusal toast instead
        // of a balance change. If the text is missing, the assertion prints every toast that was
        // shown.
        RoomSupport.waitFor(() -> RoomSupport.shownToastTexts().contains("You don't have enough coins"));
        assertTrue(RoomSupport.shownToastTexts().toString(), RoomSupport.shownToastTexts().contains("You don't have enough coins"));
        assertEquals(10, Constants.getPrefs().getUserModel().getCoins());
        // Both balances are read back from the server to show that the refused send moved nothing:
        // 10 for the viewer and 50 for the host.
        assertEquals(10, coinsOnServer("9833300012"));
        assertEquals(50, coinsOnServer("9833300011"));
    }

    private static boolean hasUser(List<?> seats, int userId) {
        // Each untyped entry is cast to Subscribers, so an entry of another type would throw
        // ClassCastException.
        for (Object seat : seats) if (((SubscribersResponseModel.Payload.Subscribers) seat).getUserId() == userId) return true;
        return false;
    }

    /** The row the list shows at that position (null until it is laid out). */
    private static android.view.View row(Object list, int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) list).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Logs in with the account's phone and the shared test password, then takes the coins from the
     * login reply's user model.
     */
    private static int coinsOnServer(String phone) throws Exception {
        return JsonParser.fromJson(LogRegResponseModel.class, Backend.post("auth/login",
                "{\"isdCode\":\"+91\",\"phone\":\"" + phone + "\",\"password\":\"secret7\"}")).getPayload().getUserModel().getCoins();
    }
}
