/*
 * JavaScript interface for the game page in NewGameWebView. The page calls destroy to close the
 * activity, gameRecharge to open the OfflineAgents screen for a result, and getConfig to receive
 * its start-up settings. getConfig builds those settings from the game data that
 * LiveRoomGameResponse saved in NewGamePref, the logged-in user's id and fixed values. It then
 * posts a script to the WebView that passes them to the page's named callback.
 */
package app.live.callbacks;

import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.galrirex.app.activities.NewGameWebView;
import com.galrirex.app.activities.OfflineAgents;
import com.galrirex.app.models.GameConFigModel;
import com.galrirex.app.models.ResponseModels.BaishunGameRM;
import com.galrirex.app.utils.Constants;

import app.util.ChatMessageRunnable;

import org.json.JSONException;
import org.json.JSONObject;

public final class NewGameJsBridge {
    public NewGameWebView activity;

    @JavascriptInterface
    public void destroy(String str) {
        Log.e("BSGAME", "Game callsdestroy");
        str.equals("");
        this.activity.finish();
    }

    @JavascriptInterface
    public void gameRecharge(String str) {
        Log.e("BSGAME", "Game callsgameRecharge");
        NewGameWebView newGameWebView = this.activity;
        // The waitingForResult flag blocks a second launch while it is set; it is raised only
        // after the screen has been launched.
        if (!newGameWebView.waitingForResult) {
            newGameWebView.resultLauncher.launch(new Intent(newGameWebView, OfflineAgents.class));
            newGameWebView.waitingForResult = true;
        }
    }

    @JavascriptInterface
    public void getConfig(String str) {
        NewGameWebView newGameWebView = this.activity;
        Log.e("NativeBridge", "Game Calls getConfig");
        try {
            // Reads the reply JSON stored by LiveRoomGameResponse, so getConfig depends on that
            // reply having been saved first.
            String string = newGameWebView.getSharedPreferences("NewGamePref", 0).getString("gameData", "");
            BaishunGameRM baishunGameRM = (BaishunGameRM) new Gson().fromJson(string, BaishunGameRM.class);
            // The page's JSON argument names, under jsCallback, the function to call back; the
            // name may be a dotted path.
            String optString = new JSONObject(str).optString("jsCallback");
            GameConFigModel gameConFigModel = new GameConFigModel();
            gameConFigModel.setAppChannel(baishunGameRM.getPayload().getConfiguration().getAppChannel());
            gameConFigModel.setAppId(baishunGameRM.getPayload().getConfiguration().getAppId());
            gameConFigModel.setUserId(String.valueOf(Constants.getPrefs().getUserModel().getUniqueId()));
            gameConFigModel.setCode(baishunGameRM.getPayload().getConfiguration().getCode());
            // Room id, game mode, language, scene mode, currency icon and gsp are fixed values,
            // not read from the stored reply.
            gameConFigModel.setRoomId("");
            gameConFigModel.setGameMode("2");
            gameConFigModel.setLanguage("2");
            gameConFigModel.setSceneMode(0);
            gameConFigModel.setCurrencyIcon("");
            gameConFigModel.setGsp(101);
            // The script starts at window, walks every part of the dotted name but the last, and
            // then calls the last part with the config object. For "a.b.c" it calls
            // window.a.b.c(config). JSONObject.quote makes the name a safe string literal, and the
            // Gson output is inserted as an object literal.
            String script = "(function(n,a){var o=window,p=n.split('.');for(var i=0;i<p.length-1;i++){o=o[p[i]];}o[p[p.length-1]](a);})("
                    + JSONObject.quote(optString) + "," + new Gson().toJson(gameConFigModel) + ")";
            Constants.logData("NativeBridge", "STR" + script);
            // JavascriptInterface calls arrive off the UI thread, so the script is posted to the
            // WebView in a runnable tagged 12.
            newGameWebView.webView.post(new ChatMessageRunnable(12, newGameWebView, script));
        } catch (JSONException e) {
            // A malformed argument string surfaces to the bridge caller as a RuntimeException
            // wrapping the JSONException.
            throw new RuntimeException(e);
        }
    }
}
