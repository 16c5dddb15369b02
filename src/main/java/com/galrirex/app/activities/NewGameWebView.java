/*
 * Loads a game page, whose URL comes from the "url" intent extra, into an edge-to-edge WebView.
 * The page can reach the app through the NativeBridge interface, which holds a reference back to
 * this activity. The resultLauncher callback (code 20) with waitingForResult handles activities
 * started from the page. onDestroy detaches and destroys the WebView before the activity goes
 * away.
 */
package com.galrirex.app.activities;

import app.bridge.DispatchingCallback;
import app.callbacks.TransportDataHandler;
import app.live.callbacks.GameWebViewClient;
import app.live.callbacks.NewGameJsBridge;
import androidx.activity.EdgeToEdge;


import insets.ViewInsetsCompat;
import insets.ViewInsetsHelper;

import androidx.activity.result.ActivityResultLauncher;


import app.base.PagerBinding;
import app.base.EditorHost;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.galrirex.app.R;
import androidx.core.content.res.ResourcesCompat;
import androidx.activity.result.contract.ActivityResultContracts;

public class NewGameWebView extends EditorHost {

    public PagerBinding binding;
    public android.webkit.WebView webView;
    public String gameUrl = "";

    public static final int zeroValue = 0;
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new DispatchingCallback(this, 20)
    );
    public boolean waitingForResult = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge is enabled, and window insets for R.id.main are then handled by
        // TransportDataHandler code 9.
        EdgeToEdge.enable(this);
        View view = getLayoutInflater().inflate(R.layout.activity_new_game_web_view, null, false);
        FrameLayout root = (FrameLayout) view;
        android.webkit.WebView foundWebView = (android.webkit.WebView) view.findViewById(R.id.webView);
        if (foundWebView == null) {
            String resourceName = view.getResources().getResourceName(R.id.webView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new PagerBinding(root, root, foundWebView, 27, 0);
        setContentView(root);
        ViewInsetsCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new TransportDataHandler(9));
        final WebViewClient webViewClient = new GameWebViewClient(this, 1);
        webView = findViewById(R.id.webView);
        // The URL is taken as given from the "url" extra and loaded after the settings below are
        // applied.
        gameUrl = getIntent().getStringExtra("url");
        webView.setWebViewClient(webViewClient);
        webView.setBackgroundColor(Color.TRANSPARENT);
        binding.root.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.slightWhite, getTheme()));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // File access is allowed, but file URLs are not given universal cross-origin access.
        settings.setAllowFileAccess(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(getApplicationContext().getFilesDir().getAbsolutePath());
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Compatibility mode lets a secure page load some insecure sub-resources, and media may
        // start without a user gesture.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Cached resources are used whenever present, even if stale, and the network is used only
        // when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // The bridge's activity field is set before the bridge is registered, so calls from the
        // page can reach this activity.
        final NewGameJsBridge g = new NewGameJsBridge();
        g.activity = this;
        webView.addJavascriptInterface(g, "NativeBridge");
        Log.e("NewGameWebView","gameUrl: "+gameUrl);
        webView.loadUrl(gameUrl);
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy(). destroy() is only called when
        // the view still has a parent.
        ViewGroup viewGroup = (ViewGroup) webView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(webView);
            webView.destroy();
        }
        Log.e("BSGAME", "destroyWebview()");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Cleared on every resume, before the base class runs, so a stale wait flag does not
        // survive a return.
        waitingForResult = false;
        super.onResume();
    }
}
