/*
 * Shows a list of games as rows, taking each row's name and icon from a
 * JoySdkGameDataUtil.GamesModel. onCreateViewHolder inflates a NodeSearchVisitor binding for each
 * row. onBindViewHolder reads the model at the holder's position and attaches a click handler that
 * carries it. onViewRecycled removes that handler again.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.utils.JoySdkGameDataUtil;

import java.util.List;

import app.databinding.NodeSearchVisitor;
import app.live.callbacks.ActionClickListener;
import app.recycler.FaqAdapterUpdater;
import app.recycler.RecyclerViewHolder;

public final class GamesAdapter extends FaqAdapterUpdater {

    public final GameClickListener listener;
    /**
     * Raw List; each element is cast to JoySdkGameDataUtil.GamesModel when bound, so an element of
     * any other type fails with ClassCastException.
     */
    public final List games;

    public GamesAdapter(List games, GameClickListener listener) {
        this.games = games;
        this.listener = listener;
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(RecyclerView viewGroup, int i) {
        return new GameViewHolder(NodeSearchVisitor.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder viewHolder, int i) {
        GameViewHolder gameViewHolder = (GameViewHolder)viewHolder;
        int adapterPosition = gameViewHolder.getAdapterPosition();
        JoySdkGameDataUtil.GamesModel gamesModel = (JoySdkGameDataUtil.GamesModel) games.get(adapterPosition);
        NodeSearchVisitor fragmentGameListBinding = gameViewHolder.binding;
        ((TextView)fragmentGameListBinding.matcher).setText(gamesModel.getName());
        ((ImageView)fragmentGameListBinding.results).setImageResource(gamesModel.getIconRes());
        // A fresh ActionClickListener is built on every bind and holds this adapter and the row's
        // model; onViewRecycled clears it.
        fragmentGameListBinding.getContainer().setOnClickListener(new ActionClickListener(4, this, gamesModel));
    }

    @Override
    public final void onViewRecycled(RecyclerViewHolder viewHolder) {
        ((GameViewHolder) viewHolder).binding.getContainer().setOnClickListener(null);
    }

    @Override
    public final int getItemCount() {
        return games.size();
    }
}
