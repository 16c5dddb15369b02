// Stand-in for PageIndicatorView's IndicatorManager (com.rd, not served): holds the view's
// indicator state; only the members the app calls.
package com.rd;

import com.rd.draw.data.Indicator;

public class IndicatorManager {

    private final Indicator indicator = new Indicator();

    public Indicator indicator() {
        return indicator;
    }

    /** The name the app's caller uses for indicator(). */
    public Indicator F() {
        return indicator();
    }
}
