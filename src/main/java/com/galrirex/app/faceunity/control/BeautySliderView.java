/*
 * Builds a vertical page with a compare button on top and one label-and-SeekBar row per addSlider
 * call. Each bar has 100 steps mapped linearly onto 0..max of one BeautyParams field. A user drag
 * writes the value through the setter, and refresh reads it back through the getter. Both paths
 * return early while data is null, so bindData must come first. Subclasses choose the parameters
 * and the DispatchRunnable case that refreshes them.
 */
package com.galrirex.app.faceunity.control;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galrirex.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ObjDoubleConsumer;
import java.util.function.ToDoubleFunction;

import app.faceunity.data.FilterData;
import app.util.DispatchRunnable;
import app.faceunity.params.BeautyParams;

/**
 * The common part of the beauty panel's skin and shape pages: one labelled slider (0 to 100) per
 * parameter, and a compare button that switches beauty off while held. A slider sets its parameter
 * (scaled to the parameter's range) and tells the panel.
 */
abstract class BeautySliderView extends LinearLayout {
    /**
     * Holds what refresh needs to show one value: the bar, the parameter's maximum and its getter;
     * the setter is kept only in the bar's listener.
     */
    private static final class Slider {
        final SeekBar bar;
        final double max;
        final ToDoubleFunction<BeautyParams> getter;

        Slider(SeekBar bar, double max, ToDoubleFunction<BeautyParams> getter) {
            this.bar = bar;
            this.max = max;
            this.getter = getter;
        }
    }

    public final FaceUnityView listener;
    /**
     * Null until bindData; while it is null, drags change nothing and refresh shows nothing.
     */
    public FilterData data;
    public final ImageView compareButton;
    /**
     * Kept in the order addSlider was called, which is the order of the rows on screen.
     */
    private final List<Slider> sliders = new ArrayList<>();

    BeautySliderView(Context context, FaceUnityView listener) {
        super(context);
        this.listener = listener;
        setOrientation(VERTICAL);
        // Added before any slider row, so it sits at the top of the page, aligned to the end by
        // its gravity.
        compareButton = new ImageView(context);
        compareButton.setImageResource(R.drawable.icon_beauty_compare);
        LayoutParams compareParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        compareParams.gravity = Gravity.END;
        addView(compareButton, compareParams);
    }

    /** Adds a slider for one parameter of range 0..max. */
    final void addSlider(int labelId, double max, ToDoubleFunction<BeautyParams> getter, ObjDoubleConsumer<BeautyParams> setter) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        TextView label = new TextView(getContext());
        label.setText(labelId);
        SeekBar bar = new SeekBar(getContext());
        // Every parameter gets 100 steps whatever its max, so one step is max/100: 0.06 for a max
        // of 6 and 0.01 for a max of 1.
        bar.setMax(100);
        // Label and bar share the row 1:3 by weight; their widths are zero so the weights alone
        // set the sizes.
        row.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(bar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));
        addView(row);
        sliders.add(new Slider(bar, max, getter));
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress from refresh also lands here with fromUser false, so showing a value
                // neither writes it back nor tells the panel.
                if (!fromUser || data == null) return;
                // Linear scale: with max 6, progress 50 gives 50 / 100.0 * 6 = 3.0. Dividing by
                // 100.0 keeps the result floating point; progress / 100 would be integer division
                // and give 0.
                setter.accept(data.beautyParams, progress / 100.0 * max);
                // The panel hears about every step of a drag, not only the last one.
                listener.onBeautyChanged();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /** Shows the parameters' values on the sliders. */
    final void refresh() {
        if (data == null) return;
        // The inverse of the drag mapping, rounded: 3.0 / 6 * 100 = 50, and 0.357 with max 1 shows
        // as 36. A value above max asks for more than 100, which SeekBar clamps to 100.
        for (Slider s : sliders) s.bar.setProgress((int) Math.round(s.getter.applyAsDouble(data.beautyParams) / s.max * 100));
    }

    /** Takes the panel's data; the sliders show it on the next frame (DispatchRunnable case 22/23). */
    public void bindData(FilterData data) {
        this.data = data;
        // post queues the refresh on the view's message queue instead of running it now, so it
        // runs on the UI thread after the current work.
        post(new DispatchRunnable(this, refreshKind()));
    }

    /** The DispatchRunnable case that refreshes this page. */
    abstract int refreshKind();
}
