/*
 * Plain holder whose text and image fields start null; LeaderboardAdapter2.onCreateViewHolder
 * fills them right after construction, before any bind.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LeaderboardViewHolder2 extends RecyclerView.ViewHolder {
    public TextView rankView;
    public TextView nameView;
    public TextView coinsView;
    public TextView idView;
    public ImageView avatarView;

    public LeaderboardViewHolder2(View view) {
        super(view);
    }
}
