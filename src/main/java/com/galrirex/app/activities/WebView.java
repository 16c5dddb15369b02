/*
 * Hosts an in-app web page. onCreate inflates the layout by hand, checks that the back icon, title
 * text and web view all exist, and wraps them in a MentionDialogBinding that becomes the content
 * view. The page title and URL come from the PAGE_TITLE and PAGE_URL extras of the launching
 * intent. onBackPressed uses the binding set in onCreate and steps back through the web view's
 * history before leaving the activity.
 */
package com.galrirex.app.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrirex.app.R;

import base.BackClickListener;
import app.base.EditorHost;

import app.databinding.MentionDialogBinding;

public class WebView extends EditorHost {
    public MentionDialogBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(R.layout.activity_web_view, null, false);

        // look up the required child views, remembering which one is missing
        int missingId = R.id.ivBack;
        // The views are checked in order, and missingId is advanced before each lookup so it
        // always names the view that came back null; for example, a null titleText leaves
        // missingId at R.id.titleText.
        ImageView backButton = (ImageView) root.findViewById(R.id.ivBack);
        if (backButton != null) {
            missingId = R.id.titleText;
            TextView titleText = (TextView) root.findViewById(R.id.titleText);
            if (titleText != null) {
                missingId = R.id.webView;
                android.webkit.WebView webView = (android.webkit.WebView) root.findViewById(R.id.webView);
                if (webView != null) {
                    // The root is cast to LinearLayout, so the layout's root element must be a
                    // LinearLayout or this line throws ClassCastException.
                    setContentView((binding = new MentionDialogBinding((LinearLayout) root, backButton, titleText, webView, 15)).getRoot());

                    // set webview client
                    ((android.webkit.WebView) binding.webView).setWebViewClient(new WebViewClient());
                    ((android.webkit.WebView) binding.webView).getSettings().setJavaScriptEnabled(true);
                    ((android.webkit.WebView) binding.webView).setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                    ((android.webkit.WebView) binding.webView).getSettings().setUseWideViewPort(true);
                    ((android.webkit.WebView) binding.webView).getSettings().setSupportZoom(false);
                    ((android.webkit.WebView) binding.webView).getSettings().setLoadWithOverviewMode(true);

                    // get data from Intent
                    if(getIntent() != null){
                        ((TextView) binding.titleText).setText(getIntent().getStringExtra("PAGE_TITLE"));
                        ((android.webkit.WebView) binding.webView).loadUrl(getIntent().getStringExtra("PAGE_URL"));
                    }

                    // go back
                    ((ImageView) binding.backButton).setOnClickListener(new BackClickListener(this, 6));
                    // Returning here skips the throw below, which runs only when one of the three
                    // lookups returned null.
                    return;
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the id that was not found,
        // which makes the exception message readable.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public void onBackPressed() {
        // binding is non-null whenever onCreate returned normally. While the web view has history,
        // back goes to the previous page; once there is none, the default back handling runs.
        if (((android.webkit.WebView) binding.webView).canGoBack()) {
            ((android.webkit.WebView) binding.webView).goBack();
        } else {
            super.onBackPressed();
        }
    }
}
