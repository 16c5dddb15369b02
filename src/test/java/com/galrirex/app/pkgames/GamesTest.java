package com.galrirex.app.pkgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.activities.GameOutSideLiveRoom;
import com.galrirex.app.activities.Home;
import com.galrirex.app.activities.JoySdkGameActivity;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.activities.NewGameWebView;
import com.galrirex.app.models.ResponseModels.BaishunGameListRM;
import com.galrirex.app.activities.OfflineAgents;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.live.callbacks.JoySdkJsBridge;
import app.live.callbacks.NewGameJsBridge;
import app.room.ItemListFragment;
import app.room.GameListSheet;

/**
 * Games (jobs F41, F42). The game pages are outside sites: under Robolectric a WebView fetches
 * nothing, so the tests check the URL the app loads and the JS bridge it names.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /**
     * Each poll pops one intent off the started-activity queue and keeps going until one names the
     * wanted class, so starts of other activities queued before it are dropped. The one-element
     * array lets the lambda hand the match back.
     */
    private static Intent nextStarted(Class<?> activity) {
        Intent[] started = new Intent[1];
        PkSupport.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(activity.getName()));
        // The message names the activity, so a timeout shows which start never came.
        assertNotNull(activity.getSimpleName() + " started", started[0]);
        return started[0];
    }

    @Test
    public void joySdkGameHallLoadsWithTheUsersToken() throws Exception {
        int userId = PkSupport.register("9844400051");
        // Games are enabled for the account on the server before the app signs in and opens Home.
        Backend.post("stub/games/enable", "{\"userId\":" + userId + "}");
        Home home = PkSupport.signInAndOpenHome("9844400051");

        home.gameCard.performClick();
        // Robolectric does not launch started activities by itself: the intent Home started is
        // captured and GameOutSideLiveRoom is built from it by hand, and the game activity below
        // is built the same way.
        GameOutSideLiveRoom outside = Robolectric.buildActivity(GameOutSideLiveRoom.class, nextStarted(GameOutSideLiveRoom.class)).setup().get();
        GameListSheet[] sheet = new GameListSheet[1];
        // The sheet is added asynchronously; the wait needs the fragment, its binding and at least
        // one laid-out row, since findViewHolderForAdapterPosition returns null for rows not yet
        // bound.
        PkSupport.waitFor(() -> (sheet[0] = (GameListSheet) outside.getSupportFragmentManager().findFragmentByTag(Constants.GAMES)) != null
                && sheet[0].binding != null && sheet[0].binding.lvGameImages.getChildCount() > 0);
        RecyclerView games = sheet[0].binding.lvGameImages;
        // Position 1 is clicked, and the expected URL below ends in gameId=13, so the test ties
        // the list's second entry to that id.
        games.findViewHolderForAdapterPosition(1).itemView.performClick();

        JoySdkGameActivity game = Robolectric.buildActivity(JoySdkGameActivity.class, nextStarted(JoySdkGameActivity.class)).setup().get();
        WebView webView = game.binding.webView;
        // The token part is joy- followed by the stored user's uniqueId, so the URL depends on the
        // user model written at sign-in.
        assertEquals("https://joysdk.com/00hall?mini=1&appKey=YOUR_JOYSDK_APP_KEY&token=joy-"
                + Constants.getPrefs().getUserModel().getUniqueId() + "&gameId=13", shadowOf(webView).getLastLoadedUrl());
        // The shadow returns whatever object was registered under that interface name, or null,
        // which fails the instanceof check.
        Object bridge = shadowOf(webView).getJavascriptInterface("JSBridgeService");
        assertTrue(bridge instanceof JoySdkJsBridge);

        // The page asks to recharge: the agents screen opens.
        ((JoySdkJsBridge) bridge).recharge();
        nextStarted(OfflineAgents.class);
    }

    @Test
    public void baishunGameRunsInTheRoomWithTheUsersConfig() throws Exception {
        int userId = PkSupport.register("9844400081");
        Backend.post("stub/games/enable", "{\"userId\":" + userId + "}");
        LiveRoom room = PkSupport.goLive("9844400081");
        // The wait reads the room's NewGamePref preferences; a non-empty gameData entry marks that
        // the game data arrived before the icon's visibility is checked.
        PkSupport.waitFor(() -> !room.getSharedPreferences("NewGamePref", 0).getString("gameData", "").isEmpty());
        assertEquals(View.VISIBLE, room.binding.gameIcon.getVisibility());

        room.binding.gameIcon.performClick();
        ItemListFragment[] sheet = new ItemListFragment[1];
        PkSupport.waitFor(() -> (sheet[0] = (ItemListFragment) room.getSupportFragmentManager().findFragmentByTag(Constants.GAMES)) != null
                && sheet[0].binding != null && sheet[0].binding.list.getChildCount() > 0);
        sheet[0].binding.list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent started = nextStarted(NewGameWebView.class);
        // The URL is taken from the sheet's own first item, so the test checks what that row
        // carried; only its prefix is pinned.
        String gameUrl = ((BaishunGameListRM.BaishunGameList) sheet[0].items.get(0)).getGameUrl();
        assertTrue(gameUrl, gameUrl.startsWith("https://games.baishun.example/"));
        NewGameWebView game = Robolectric.buildActivity(NewGameWebView.class, started).setup().get();
        assertEquals(gameUrl, shadowOf(game.webView).getLastLoadedUrl());
        Object bridge = shadowOf(game.webView).getJavascriptInterface("NativeBridge");
        assertTrue(bridge instanceof NewGameJsBridge);

        // The page asks for its configuration: the user's Baishun config goes back to its callback.
        ((NewGameJsBridge) bridge).getConfig("{\"jsCallback\":\"bsGame.onConfig\"}");
        // The config reply is evaluated in the page asynchronously, so the test waits until the
        // shadow has recorded a script.
        PkSupport.waitFor(() -> shadowOf(game.webView).getLastEvaluatedJavascript() != null);
        String script = shadowOf(game.webView).getLastEvaluatedJavascript();
        int uniqueId = Constants.getPrefs().getUserModel().getUniqueId();
        // The script must name the callback given in the request and carry "bs-" plus uniqueId as
        // code, appId 1234, and uniqueId as a string userId; for uniqueId 57 it holds
        // "code":"bs-57" and "userId":"57".
        assertTrue(script, script.contains("\"bsGame.onConfig\"") && script.contains("\"code\":\"bs-" + uniqueId + "\"")
                && script.contains("\"appId\":1234") && script.contains("\"userId\":\"" + uniqueId + "\""));

        // The page asks to recharge: the agents screen opens.
        ((NewGameJsBridge) bridge).gameRecharge("{}");
        nextStarted(OfflineAgents.class);
    }
}
