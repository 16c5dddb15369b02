/*
 * Holds a two-view layout and exposes the views under the names its users read, chosen by variant.
 * Variant 27 sets webView from the second view, 28 sets backButton and fragmentContainer, and 29
 * sets tabs and pager. Any other variant leaves every named field null. type always equals
 * variant.
 */
package app.base;

import android.view.View;

/**
 * One holder for the layouts made of a root and two views, built by their users (root, a1, a2,
 * type, 0; the last value is not read): 27 the game web view (root, webView), 28 the offline agents page (backButton,
 * fragmentContainer), 29 the tabbed sheet (tabs, pager).
 */
public final class PagerBinding {
    public final View root;
    public final Object a1, a2;
    public final int variant;
    public final int type;

    // The views under the names the users of each layout read; null in the other layouts.
    public Object webView, backButton, fragmentContainer, tabs, pager;

    public PagerBinding(View root, Object a1, Object a2, int variant, int unused) {
        this.root = root;
        this.a1 = a1;
        this.a2 = a2;
        this.variant = variant;
        this.type = variant;
        switch (variant) {
            case 27:
                // Only the second view gets a name in variant 27; the first one is reachable only
                // as a1.
                webView = a2;
                break;
            case 28:
                backButton = a1;
                fragmentContainer = a2;
                break;
            case 29:
                tabs = a1;
                pager = a2;
                break;
            default:
                break;
        }
    }

    public View getRoot() {
        return root;
    }
}
