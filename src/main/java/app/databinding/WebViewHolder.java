/*
 * Keeps only the WebView; the root layout and the variant passed to the constructor are not
 * stored.
 */
package app.databinding;

import android.webkit.WebView;
import android.widget.FrameLayout;

public final class WebViewHolder {
  public final WebView webView;

  public WebViewHolder(FrameLayout rootView, WebView webView, int variant) {
    this.webView = webView;
  }
}
