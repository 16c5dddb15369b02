/*
 * WebView client shared by two screens, chosen by mode. In mode 0, a finished page reports its
 * body height back through the JSInterface bridge. In any other mode, the host must be a
 * NewGameWebView, or the cast throws ClassCastException, and it is closed when loading stopped
 * short of 100. Mode 1 also logs each page start.
 */
package app.live.callbacks;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galrirex.app.activities.NewGameWebView;

import app.base.EditorHost;
import app.util.ConversionUtils;

public final class GameWebViewClient extends WebViewClient {
    public final EditorHost activity;
    public final int mode;

    public GameWebViewClient(EditorHost activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        switch (mode) {
            case 0 -> {
                // Runs page script that reads the body's offsetHeight and passes it to
                // window.JSInterface.processHeight, so the page must expose that interface by that
                // name.
                view.loadUrl(
                    "javascript:window.JSInterface.processHeight(document.querySelector(\'body\').offsetHeight);");
                super.onPageFinished(view, url);
            }
            default -> {
                // Close the game screen if the page did not fully load.
                if (((NewGameWebView) this.activity).webView.getProgress() != 100) {
                    ((NewGameWebView) this.activity).finish();
                }
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        switch (mode) {
            default -> super.onPageStarted(view, url, favicon);
            case 1 -> {
                super.onPageStarted(view, url, favicon);
                ConversionUtils.logErrorMessage("onPageStarted: ", url, "NewGameWebView");
            }
        }
    }
}
