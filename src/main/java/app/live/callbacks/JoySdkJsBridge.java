/*
 * JavaScript bridge for the game page. WebView calls these methods on a background thread, so each
 * one posts its work to the activity's UI thread instead of touching views directly.
 */
package app.live.callbacks;

import android.webkit.JavascriptInterface;

import com.galrirex.app.activities.JoySdkGameActivity;

import app.util.ChatMessageRunnable;

public final class JoySdkJsBridge {
    public final JoySdkGameActivity activity;

    public JoySdkJsBridge(JoySdkGameActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void newTppClose() {
        this.activity.runOnUiThread(new JoySdkRunnable(this.activity, 0));
    }

    @JavascriptInterface
    public void processHeight(String height) {
        this.activity.runOnUiThread(new ChatMessageRunnable(9, this, height));
    }

    @JavascriptInterface
    public void recharge() {
        // Mode 1 falls to JoySdkRunnable's default branch, which opens the recharge screen;
        // newTppClose uses mode 0, a back press.
        this.activity.runOnUiThread(new JoySdkRunnable(this.activity, 1));
    }
}
