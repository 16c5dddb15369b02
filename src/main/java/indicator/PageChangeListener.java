/*
 * Pager callback that moves the page indicator to each newly selected page. Swipes and code-driven
 * page changes both reach onPageSelected, so the indicator follows either. The activity reference
 * is kept but not used here.
 */
package indicator;

import androidx.viewpager2.widget.ViewPager2;

import com.rd.PageIndicatorView;

import com.galrirex.app.activities.auth.IntroGraphics;

/** Keeps the intro's page indicator on the page the pager shows. */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final IntroGraphics activity;
    public final PageIndicatorView indicator;

    public PageChangeListener(IntroGraphics activity, PageIndicatorView indicator) {
        this.activity = activity;
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        indicator.setSelection(position);
    }
}
