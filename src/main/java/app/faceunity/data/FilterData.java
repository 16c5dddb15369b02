/*
 * Groups the edited parameters with the filter choice; selectedIndex starts at 0, the first
 * filter.
 */
package app.faceunity.data;

import app.faceunity.params.BeautyParams;

/** What the beauty panel edits: the beauty parameters and the index of the chosen filter. */
public final class FilterData {
    public final BeautyParams beautyParams;
    public int selectedIndex;

    public FilterData(BeautyParams beautyParams) {
        this.beautyParams = beautyParams;
    }
}
