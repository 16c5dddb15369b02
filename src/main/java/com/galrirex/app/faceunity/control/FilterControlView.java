/*
 * Builds a strength bar over a horizontal RecyclerView of filters and keeps the chosen filter in
 * filterData. Tapping a row calls selectFilter, which sets selectedIndex and the BeautyParams
 * filter name and strength from the FilterItem in filters, and dragging the bar writes a new
 * strength to both the selected item and the params. The adapter draws from its own list given
 * through setItems, while selection and strength read filters, so both must hold the same items in
 * the same order for a tap to pick the filter its row shows.
 */
package com.galrirex.app.faceunity.control;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.faceunity.data.FilterData;
import app.faceunity.entity.FilterItem;
import app.faceunity.params.BeautyParams;

/**
 * The beauty panel's filter page: a strength slider (hidden for "origin") over a row of filters.
 * Choosing a filter sets the filter name and strength of the beauty parameters and tells the panel.
 */
public class FilterControlView extends LinearLayout {
    /** The filter row's adapter: icon and description of each filter; a tap chooses it. */
    public final class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {
        /**
         * Keeps the row's icon and text views so that binding does not search the row again.
         */
        final class Holder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final TextView name;

            Holder(LinearLayout item, ImageView icon, TextView name) {
                super(item);
                this.icon = icon;
                this.name = name;
            }
        }

        /**
         * Replaced whole by setItems, not copied, so later changes to the caller's list show after
         * the next notify.
         */
        private List<FilterItem> items = new ArrayList<>();

        public void setItems(List<FilterItem> items) {
            this.items = items;
            // Rebinds every row, since any item may have changed.
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are built in code, with the icon above its text and no layout file.
            LinearLayout item = new LinearLayout(parent.getContext());
            item.setOrientation(VERTICAL);
            ImageView icon = new ImageView(parent.getContext());
            TextView name = new TextView(parent.getContext());
            item.addView(icon);
            item.addView(name);
            return new Holder(item, icon, name);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            FilterItem item = items.get(position);
            holder.icon.setImageResource(item.iconId);
            holder.name.setText(item.descriptionId);
            // A row is selected when its position equals filterData.selectedIndex; with no
            // filterData, no row is selected.
            holder.itemView.setSelected(filterData != null && filterData.selectedIndex == position);
            // Reads the position at tap time, so a row that has moved since binding reports where
            // it is now; while the adapter is updating, getAdapterPosition gives -1, which
            // selectFilter rejects.
            holder.itemView.setOnClickListener(v -> selectFilter(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public final FaceUnityView listener;
    public FilterData filterData;
    /**
     * Raw list of FilterItem; every read casts its element, so any other element type fails with
     * ClassCastException.
     */
    public List filters = new ArrayList<>();
    public final FilterAdapter filterAdapter = new FilterAdapter();
    public final RecyclerView recyclerView;
    public final LinearLayout intensityLayout;
    public final SeekBar intensityBar;

    public FilterControlView(Context context, FaceUnityView listener) {
        super(context);
        this.listener = listener;
        setOrientation(VERTICAL);
        intensityLayout = new LinearLayout(context);
        intensityBar = new SeekBar(context);
        // Progress 0..100 here maps to a strength of 0..1.
        intensityBar.setMax(100);
        intensityLayout.addView(intensityBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(intensityLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        intensityBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Nothing is written until there is data and at least one filter; fromUser false
                // stops setIntensity's own setProgress from writing back.
                if (!fromUser || filterData == null || filters.isEmpty()) return;
                // Uses selectedIndex as it stands, so the strength goes to the filter chosen last.
                FilterItem item = (FilterItem) filters.get(filterData.selectedIndex);
                // Stored on the item too, so choosing that filter again restores it: progress 70
                // makes 0.7 on both the item and the params.
                item.intensity = progress / 100.0;
                filterData.beautyParams.filterIntensity = item.intensity;
                FilterControlView.this.listener.onBeautyChanged();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /** Shows a filter strength (0 to 1) on the slider. */
    public void setIntensity(double intensity) {
        // Shown again here because choosing position 0 hides it.
        intensityLayout.setVisibility(View.VISIBLE);
        // 0.7 shows as 70; rounding rather than truncation keeps 0.29 at 29, since 0.29 * 100 is
        // 28.999999999999996.
        intensityBar.setProgress((int) Math.round(intensity * 100));
    }

    /** Chooses the filter at a position: it becomes the parameters' filter, with its own strength. */
    public void selectFilter(int position) {
        // No filterData, or an index outside filters (including -1), leaves everything unchanged
        // and tells no one.
        if (filterData == null || position < 0 || position >= filters.size()) return;
        FilterItem item = (FilterItem) filters.get(position);
        // selectedIndex changes before the adapter refresh below, so the highlight moves to this
        // row.
        filterData.selectedIndex = position;
        BeautyParams params = filterData.beautyParams;
        params.filterName = item.name;
        params.filterIntensity = item.intensity;
        // Position 0 hides the bar with INVISIBLE rather than GONE, so the bar keeps its space and
        // the list does not shift; that item's name and strength are still written to the params
        // above.
        if (position == 0) {
            intensityLayout.setVisibility(View.INVISIBLE);
        } else {
            setIntensity(item.intensity);
        }
        // Every row is rebound, so the old row loses its highlight and the new one gains it.
        filterAdapter.notifyDataSetChanged();
        // The panel is told once per choice, after every field is set.
        listener.onBeautyChanged();
    }
}
