/*
 * Stacks the skin, shape and filter pages above a CheckGroup of three tab boxes and shows only the
 * page whose tab is checked. The pages report back through onBeautyChanged and setBeautyEnabled,
 * which pass straight to dataFactory, and tab changes also write the factory's selectedTab.
 * dataFactory is assigned from outside after construction and every use checks it for null, so
 * until then the panel changes only what is on screen.
 */
package com.galrirex.app.faceunity.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.galrirex.app.R;
import com.galrirex.app.faceunity.checkbox.CheckGroup;

import app.faceunity.BeautyDataFactory;

/**
 * The beauty panel (LiveRoomClickListener case 13): the skin, face-shape and filter pages over a tab
 * bar. The checked tab shows its page (none checked: no page) and is kept as the factory's
 * selectedTab; every value the pages change goes to the data factory.
 */
public class FaceUnityView extends LinearLayout {
    /**
     * Null until set from outside; each method below checks it, so earlier calls change nothing
     * but visibility.
     */
    public BeautyDataFactory dataFactory;
    public final FaceBeautySkinControlView beautyControlView;
    public final FaceBeautyShapeControlView shapeControlView;
    public final FilterControlView filterControlView;
    public final CheckGroup checkGroup;

    public FaceUnityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Each page gets this view as its listener, so slider and filter changes come back through
        // onBeautyChanged.
        beautyControlView = new FaceBeautySkinControlView(context, this);
        shapeControlView = new FaceBeautyShapeControlView(context, this);
        filterControlView = new FilterControlView(context, this);
        addView(beautyControlView);
        addView(shapeControlView);
        addView(filterControlView);
        // The tab bar is added after the pages, so it lies below them in this vertical layout.
        checkGroup = new CheckGroup(context);
        addTab(R.id.beauty_tab_skin, R.string.beauty_tab_skin);
        addTab(R.id.beauty_tab_shape, R.string.beauty_tab_shape);
        addTab(R.id.beauty_tab_filter, R.string.beauty_tab_filter);
        addView(checkGroup);
        // Set after the tabs are added, so building them never calls showTab.
        checkGroup.listener = (group, checkedId) -> showTab(checkedId);
        // Starts with every page hidden, matching the group's initial checked id of -1;
        // dataFactory is still null here, so selectedTab keeps whatever the factory holds.
        showTab(-1);
    }

    private void addTab(int id, int textId) {
        CheckBox box = new CheckBox(getContext());
        // This id is the one CheckGroup reports and showTab compares against.
        box.setId(id);
        box.setText(textId);
        // Weight 1 with zero width gives the three tabs equal shares of the bar.
        checkGroup.addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private void showTab(int checkedId) {
        // At most one page is visible for a tab id, and none for -1 or an unknown id; GONE frees
        // the hidden pages' space.
        beautyControlView.setVisibility(checkedId == R.id.beauty_tab_skin ? View.VISIBLE : View.GONE);
        shapeControlView.setVisibility(checkedId == R.id.beauty_tab_shape ? View.VISIBLE : View.GONE);
        filterControlView.setVisibility(checkedId == R.id.beauty_tab_filter ? View.VISIBLE : View.GONE);
        if (dataFactory != null) {
            // Tab ids map to 0 for skin, 1 for shape and 2 for filter; unchecking every tab gives
            // -1, so unchecking the shape tab turns 1 into -1.
            dataFactory.selectedTab = checkedId == R.id.beauty_tab_skin ? 0 : checkedId == R.id.beauty_tab_shape ? 1
                    : checkedId == R.id.beauty_tab_filter ? 2 : -1;
        }
    }

    /** A page changed a value. */
    public void onBeautyChanged() {
        // Forwards every change, even one step of a drag; with no factory the change stays only in
        // the pages' data.
        if (dataFactory != null) dataFactory.onBeautyChanged();
    }

    /** The compare button: beauty off while held, on when let go. */
    public void setBeautyEnabled(boolean enabled) {
        // Without a factory the compare button does nothing.
        if (dataFactory != null) dataFactory.setBeautyEnabled(enabled);
    }
}
