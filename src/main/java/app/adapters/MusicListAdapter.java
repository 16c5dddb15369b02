/*
 * Shows music tracks as rows of title and artist, and highlights the track whose id equals
 * selectedId. Each bind reloads a GIF resource into the row's icon. A selected row is marked
 * selected, shows that icon and uses one text colour; any other row is unselected, hides the icon
 * and uses another colour. Every row then gets a click listener carrying the track and its row
 * index. selectedId starts at -1, so no row is highlighted until it changes, unless a track has id
 * -1.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.json.SvgaActionHandler;
import app.recycler.FaqAdapterUpdater;
import app.recycler.RecyclerViewHolder;
import app.util.ConversionUtils;
import com.galrirex.app.models.MusicModel;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public final class MusicListAdapter extends FaqAdapterUpdater {
    public final Activity activity;
    public final SvgaActionHandler callback;
    public final List<MusicModel> items;
    /**
     * Compared with MusicModel.getId on every bind, so a change appears on screen only after the
     * affected rows are bound again.
     */
    public long selectedId = -1;

    public MusicListAdapter(ArrayList<MusicModel> list, SvgaActionHandler svgaActionHandler, FragmentActivity fragmentActivity) {
        this.items = list;
        this.callback = svgaActionHandler;
        this.activity = fragmentActivity;
    }

    @Override // FaqAdapterUpdater
    public int getItemCount() {
        return items.size();
    }

    @Override // FaqAdapterUpdater
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        Activity activity = this.activity;
        LabelledItemViewHolder labelledItemViewHolder = (LabelledItemViewHolder) holder;
        AppCompatImageView appCompatImageView = labelledItemViewHolder.iconView;
        TextView textView = labelledItemViewHolder.subtitleText;
        TextView textView2 = labelledItemViewHolder.titleText;
        if (labelledItemViewHolder.itemView.getContext() != null) {
            try {
                int adapterPosition = labelledItemViewHolder.getAdapterPosition();
                MusicModel musicModel = (MusicModel) items.get(adapterPosition);
                textView2.setText("" + musicModel.getTitle());
                textView.setText("" + musicModel.getArtist());
                // The GIF is loaded for every row, selected or not; unselected rows hide it with
                // GONE, so it takes no space.
                RequestBuilder requestBuilder = Glide.with(activity).asGif();
                requestBuilder.load(Integer.valueOf(2131231267)).into(appCompatImageView);
                View view = labelledItemViewHolder.container;
                // A failure here is printed and stops the bind, so the row may keep the selection
                // state, colours or listener from its earlier bind.
                try {
                    if (musicModel.getId() == this.selectedId) {
                        view.setSelected(true);
                        appCompatImageView.setVisibility(View.VISIBLE);
                        textView2.setTextColor(activity.getResources().getColor(2131099716));
                        textView.setTextColor(activity.getResources().getColor(2131099716));
                    } else {
                        view.setSelected(false);
                        appCompatImageView.setVisibility(View.GONE);
                        textView2.setTextColor(activity.getResources().getColor(2131100806));
                        textView.setTextColor(activity.getResources().getColor(2131100806));
                    }
                    view.setOnClickListener(new LiveRoomClickListener(this, musicModel, adapterPosition));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override // FaqAdapterUpdater
    public RecyclerViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        return new LabelledItemViewHolder(ConversionUtils.inflateItemView(recyclerView, 2131558569, recyclerView, false));
    }

    @Override // FaqAdapterUpdater
    public void onViewRecycled(RecyclerViewHolder holder) {
        ((LabelledItemViewHolder) holder).itemView.setOnClickListener(null);
    }
}
