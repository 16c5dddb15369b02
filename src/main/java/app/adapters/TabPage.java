/*
 * Pairs a page's fragment with its tab title, so a pager adapter can read both from one entry.
 */
package app.adapters;

import androidx.fragment.app.Fragment;

/** One page of a TabsPagerAdapter: the fragment shown and the title of its tab. */
public final class TabPage {
    public final Fragment fragment;
    public final String title;

    public TabPage(Fragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }
}
