/*
 * Checks the room's gifter leaderboard against real gifts. Two users get 100 coins each from a
 * stub recharge. The signed-in viewer sends the host 20 through sendCoins, and the other user
 * sends 50 through a direct sendCoin call with its own token. Tapping titleA then opens the
 * fragment tagged "Gifter Leaderboard". Each laid-out row's rank, name and coins text are joined
 * into one line, so the whole ranking is compared at once.
 */
package com.galrirex.app.rooms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.R;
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

import java.util.ArrayList;
import java.util.List;

import app.json.JsonParser;
import app.room.GifterLeaderboardDialogFragment;

/**
 * The room's gifter leaderboard (job D34): two users send the host coins, the bigger sender
 * second; a viewer taps the room's header title and the sheet's rows show each sender's rank, name
 * and coins, the bigger sender first.
 */
@RunWith(RobolectricTestRunner.class)
public class GifterBoardTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void settle() {
        RoomSupport.settle();
    }

    @Test
    public void headerTitleShowsGiftersRanked() throws Exception {
        int viewerId = RoomSupport.register("9833300082");
        int otherId = RoomSupport.register("9833300083");
        LiveRoom host = RoomSupport.goLive("9833300081", true);
        RoomModel model = new Gson().fromJson(new Gson().toJson(host.roomModel), RoomModel.class);
        // Both senders start with 100 coins, so each gift below fits and the viewer's balance
        // after gifting can be predicted.
        Backend.post("stub/agent/recharge", "{\"userId\":" + viewerId + ",\"coins\":100}");
        Backend.post("stub/agent/recharge", "{\"userId\":" + otherId + ",\"coins\":100}");

        RoomSupport.signIn("9833300082");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE");
        LiveRoom viewer = Robolectric.buildActivity(LiveRoom.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveRoom.class).putExtra("model", model)).setup().get();
        // The test accepts either joined or a non-empty lastChannel as the sign that the viewer is
        // in the room before it gifts.
        RoomSupport.waitFor(() -> viewer.joined || !viewer.lastChannel.isEmpty());
        viewer.sendCoins(model.getPublisher().getUserId(), 20, new Dialog(viewer), model.getPublisher().getDisplayName());
        // 100 minus the 20 just sent is 80; waiting for that balance confirms the viewer's gift
        // went through before the second gift is sent, so the two reach the server in a known
        // order.
        RoomSupport.waitFor(() -> Constants.getPrefs().getUserModel().getCoins() == 80);
        String otherToken = JsonParser.fromJson(LogRegResponseModel.class,
                Backend.post("auth/login", "{\"isdCode\":\"+91\",\"phone\":\"9833300083\",\"password\":\"secret7\"}")).getPayload().getAuthToken();
        // This gift goes out under the other user's token without switching the app's signed-in
        // user, so the open viewer activity is left as it is.
        RoomSupport.postAs(otherToken, "sendCoin", "{\"roomId\":" + model.getRoom().getRoomId() + ",\"receiverId\":["
                + model.getPublisher().getUserId() + "],\"coins\":50,\"isPkMode\":\"0\"}");

        viewer.binding.titleA.performClick();
        RoomSupport.waitFor(() -> viewer.getSupportFragmentManager().findFragmentByTag("Gifter Leaderboard") != null);
        GifterLeaderboardDialogFragment sheet = (GifterLeaderboardDialogFragment) viewer.getSupportFragmentManager().findFragmentByTag("Gifter Leaderboard");
        RecyclerView rows = sheet.requireView().findViewById(R.id.recyclerView);
        // Two senders mean exactly two rows; waiting for both avoids reading a half-filled list.
        RoomSupport.waitFor(() -> rows.getChildCount() == 2);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            shown.add(text(row, R.id.giftRank) + " " + text(row, R.id.nameLabel) + " " + text(row, R.id.coins));
        }
        // Ranking is by coins, not by order of sending: the 50 sent second is rank 1 and the 20
        // sent first is rank 2.
        assertEquals(List.of("# 1 Ravi 9833300083 50", "# 2 Ravi 9833300082 20"), shown);
        // The sheet's textView must stay hidden once rows are shown.
        assertEquals(View.GONE, ((TextView) sheet.binding.textView).getVisibility());
    }

    /**
     * Reads a row's child TextView by id; an id missing from the row would fail on the null.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
