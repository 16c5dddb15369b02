// Stand-in for PageIndicatorView's Indicator state (com.rd.draw.data, not served): the page count
// and the selected page.
package com.rd.draw.data;

public class Indicator {
    public int count;
    public int selection;
}
