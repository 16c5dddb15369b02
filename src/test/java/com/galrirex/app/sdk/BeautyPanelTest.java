/*
 * Builds the beauty panel by hand, wiring it as the live room does. One BeautyDataFactory serves
 * as the data source for the beauty, shape and filter views, and the panel is given a two-item
 * filter list. The test then checks the shape tab, moves its first slider, selects filters and
 * toggles beauty. After each step it checks the shared BeautyParams and what HandlerHolder last
 * applied. All three views are bound to the same filterData, so a change made through any of them
 * lands on one params object.
 */
package com.galrirex.app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.galrirex.app.R;
import com.galrirex.app.faceunity.control.FaceUnityView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.faceunity.BeautyDataFactory;
import app.faceunity.entity.FilterItem;
import app.faceunity.params.BeautyParams;
import handlers.HandlerHolder;

/**
 * The beauty panel as the live room's beauty button builds it (LiveRoomClickListener case 13): a
 * moved shape slider and a chosen filter reach the beauty parameters and the FaceUnity beauty
 * controller; "origin" hides the strength slider.
 */
@RunWith(RobolectricTestRunner.class)
public class BeautyPanelTest {
    @Test
    public void sliderAndFilterReachTheRenderParameters() {
        // A plain Activity is enough to host the inflation.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflated with no parent, so the panel is never attached to a window.
        View root = activity.getLayoutInflater().inflate(R.layout.layout_beauty_panel, null, false);
        FaceUnityView panel = root.findViewById(R.id.faceUnityView);
        BeautyDataFactory factory = new BeautyDataFactory();
        panel.dataFactory = factory;
        panel.beautyControlView.bindData(factory.filterData);
        panel.shapeControlView.bindData(factory.filterData);
        panel.filterControlView.filterData = factory.filterData;
        ArrayList<FilterItem> filters = new ArrayList<>();
        FilterItem origin = new FilterItem("origin", R.drawable.icon_filter_origin, R.string.filter_origin);
        // Origin gets intensity 0.0; the second item keeps its constructor's intensity, which the
        // test later expects to be 0.4.
        origin.intensity = 0.0;
        filters.add(origin);
        filters.add(new FilterItem("ziran1", R.drawable.icon_filter_ziran, R.string.filter_ziran1));
        panel.filterControlView.filters = filters;
        // The same list is given to both the filter view's field and its adapter, so positions 0
        // and 1 mean the same item in both.
        panel.filterControlView.filterAdapter.setItems(filters);

        // Checking the shape tab sets selectedTab to 1 and shows the shape view.
        panel.checkGroup.check(R.id.beauty_tab_shape);
        assertEquals(1, factory.selectedTab);
        assertEquals(View.VISIBLE, panel.shapeControlView.getVisibility());

        // The first slider of the shape page is "slim cheeks"; the user drags it to 80.
        SeekBar slimCheeks = firstSeekBar(panel.shapeControlView);
        // The listener is called directly with fromUser true. Progress 80 is expected as 0.8 in
        // cheekThinning, that is, progress divided by 100.
        shadowOf(slimCheeks).getOnSeekBarChangeListener().onProgressChanged(slimCheeks, 80, true);
        BeautyParams params = factory.filterData.beautyParams;
        assertEquals(0.8, params.cheekThinning, 1e-9);
        // assertSame: the very same params object was handed on, not a copy.
        assertSame(params, HandlerHolder.getInstance().applied);

        panel.filterControlView.selectFilter(1);
        assertEquals("ziran1", params.filterName);
        assertEquals(0.4, params.filterIntensity, 1e-9);
        assertEquals(View.VISIBLE, panel.filterControlView.intensityLayout.getVisibility());
        panel.filterControlView.selectFilter(0);
        assertEquals("origin", params.filterName);
        // INVISIBLE rather than GONE, so the slider's space stays in the layout.
        assertEquals(View.INVISIBLE, panel.filterControlView.intensityLayout.getVisibility());

        // Holding the compare button switches beauty off; letting go switches it back on.
        factory.setBeautyEnabled(false);
        // Turning beauty off leaves nothing applied; turning it on re-applies the same params.
        assertNull(HandlerHolder.getInstance().applied);
        factory.setBeautyEnabled(true);
        assertSame(params, HandlerHolder.getInstance().applied);
    }

    /**
     * Depth-first in child order; returns the first SeekBar found, or null when the tree has none.
     */
    private static SeekBar firstSeekBar(View view) {
        if (view instanceof SeekBar) return (SeekBar) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SeekBar found = firstSeekBar(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
