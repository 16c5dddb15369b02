/*
 * Hosts a game page in a full-screen WebView. The page URL is built from a base address plus the
 * signed-in user's game token and the gameId from the intent. The page can call into the app
 * through the JSBridgeService interface, and the resultLauncher callback (code 19) with
 * waitingForResult coordinates activities started from it. Back walks the page's own history first
 * and finishes with RESULT_OK only when there is none left.
 */
package com.galrirex.app.activities;

import app.base.EditorHost;
import app.bridge.DispatchingCallback;
import app.live.callbacks.GameWebViewClient;
import app.live.callbacks.JoySdkJsBridge;
import app.databinding.WebViewHolder;


import androidx.activity.result.ActivityResultLauncher;


import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.galrirex.app.R;
import com.galrirex.app.utils.Constants;
import androidx.core.content.res.ResourcesCompat;
import androidx.activity.result.contract.ActivityResultContracts;

public class JoySdkGameActivity extends EditorHost {

    /**
     * Built in a field initializer, so the user's token is read from prefs when the activity is
     * constructed, before onCreate runs.
     */
    public final String joySdkUrl = "https://joysdk.com/00hall?mini=1&appKey=YOUR_JOYSDK_APP_KEY&token=" + Constants.getPrefs().getUserModel().getJoySdkGameAuthToken();
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new DispatchingCallback(this, 19)
    );
    public WebViewHolder binding;
    public int gameId = 0;
    public boolean waitingForResult = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window colour and flags are set before super.onCreate and before the content view is
        // inflated.
        Window window = getWindow();
        window.setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.appBgColor, getTheme()));
        // Make the screen non-sleep.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Setting screen to full-screen mode.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        // The layout is inflated by hand, and a missing webView fails fast with the resource name.
        View view = getLayoutInflater().inflate(R.layout.activity_joy_sdk_game, null, false);
        android.webkit.WebView webView = (android.webkit.WebView) view.findViewById(R.id.webView);
        if (webView == null) {
            String resourceName = view.getResources().getResourceName(R.id.webView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        FrameLayout root = (FrameLayout) view;
        binding = new WebViewHolder(root, webView, 1);
        setContentView(root);

        // A missing "gameId" extra gives 0, which is still appended to the URL.
        gameId = getIntent().getIntExtra("gameId", 0);
        final String gameName = getIntent().getStringExtra("gameName");
        final String url = joySdkUrl + "&gameId=" + gameId;

        final WebSettings wvSettings = binding.webView.getSettings();
        // JavaScript and DOM storage are enabled because the page talks to the app through the
        // bridge registered below.
        wvSettings.setJavaScriptEnabled(true);
        wvSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //enables CacheMode for WebView.
        wvSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        wvSettings.setDatabaseEnabled(true);
        wvSettings.setDomStorageEnabled(true);
        binding.webView.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.slightWhite, getTheme()));
        binding.webView.addJavascriptInterface(new JoySdkJsBridge(this), "JSBridgeService");
        binding.webView.setWebViewClient(new GameWebViewClient(this, 0));
        binding.webView.loadUrl(url);
        // The url carries the user's auth token, so only the game id is logged.
        Constants.logData("JoySdkGameActivity", "Game Url loaded for gameId => " + gameId);
    }

    @Override
    public void onBackPressed() {
        // Web history is consumed before the activity closes.
        if (binding.webView.canGoBack()) binding.webView.goBack();
        else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onResume() {
        // Cleared on every resume, so a flag set before starting another activity does not outlive
        // the return.
        waitingForResult = false;
        super.onResume();
    }
}
