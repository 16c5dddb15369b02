// Stand-in for PageIndicatorView (com.rd, not served): a plain view that keeps the page count and
// the selected page the app sets, as set, and draws no dots; only the members the app calls.
package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.rd.draw.data.Indicator;

public class PageIndicatorView extends View {

    /** Holds the indicator state (count and selection). */
    public final IndicatorManager a = new IndicatorManager();

    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stores the count: nothing is laid out or drawn again, unlike the library's view, which
     * redraws its dots.
     */
    public void setCount(int count) {
        a.indicator().count = count;
    }

    public int getCount() {
        return a.indicator().count;
    }

    public void setSelection(int position) {
        a.indicator().selection = position;
    }

    public int getSelection() {
        return a.indicator().selection;
    }
}
