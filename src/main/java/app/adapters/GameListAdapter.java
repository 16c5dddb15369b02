/*
 * Binds a list of game entries to rows that show each game's name and icon, and attaches a click
 * listener to each row. onCreateViewHolder inflates a NodeSearchVisitor binding, and
 * onBindViewHolder fills its matcher text and its results image. onViewRecycled removes the click
 * listener, so a recycled row carries none until it is bound again.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.NodeSearchVisitor;
import app.recycler.FaqAdapterUpdater;
import app.recycler.RecyclerViewHolder;
import com.galrirex.app.models.ResponseModels.BaishunGameListRM;

import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifOptions;

public final class GameListAdapter extends FaqAdapterUpdater {
    public final GameSelectCallback callback;
    public final List<BaishunGameListRM.BaishunGameList> items;

    public GameListAdapter(List<BaishunGameListRM.BaishunGameList> list, GameSelectCallback gameSelectCallback) {
        this.items = list;
        this.callback = gameSelectCallback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        GameViewHolder2 viewHolder = (GameViewHolder2) holder;
        // The item is fetched by getAdapterPosition rather than by the position argument, and that
        // same index is handed to the click listener.
        int adapterPosition = viewHolder.getAdapterPosition();
        BaishunGameListRM.BaishunGameList baishunGameList = (BaishunGameListRM.BaishunGameList) items.get(adapterPosition);
        TextView textView = (TextView) viewHolder.binding.matcher;
        textView.setText(baishunGameList.getName());
        ImageView imageView = (ImageView) viewHolder.binding.results;
        // The icon is loaded from getGameIcon with DiskCacheStrategy.AUTOMATIC, and
        // GifOptions.DISABLE_ANIMATION is set to true below.
        RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) Glide.with(imageView).load(baishunGameList.getGameIcon()).placeholder(2131231728)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // The chain below also calls dontAnimate, which skips Glide's transition so that the icon
        // appears without a fade when a reused row is bound again.
        requestBuilder.getClass();
        ((RequestBuilder) ((RequestBuilder) requestBuilder.set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE)).dontAnimate()).into((ImageView) viewHolder.binding.results);
        // The listener receives the adapter, the row index, the bound game and the kind value 14.
        viewHolder.binding.getContainer().setOnClickListener(new ItemClickListener(this, adapterPosition, baishunGameList, 14));
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        return new GameViewHolder2(NodeSearchVisitor.inflate(LayoutInflater.from(recyclerView.getContext()), recyclerView));
    }

    @Override
    public void onViewRecycled(RecyclerViewHolder holder) {
        ((GameViewHolder2) holder).binding.getContainer().setOnClickListener(null);
    }
}
