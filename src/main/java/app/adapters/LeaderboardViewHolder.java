/*
 * Holds the views of one leaderboard row; LeaderboardAdapter.onCreateViewHolder fills these fields
 * after construction.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.RecyclerViewHolder;

public final class LeaderboardViewHolder extends RecyclerViewHolder {
   public ImageView avatarImage;
   public TextView coinsText;
   public TextView idText;
   public TextView nameText;
   public TextView rankText;

   public LeaderboardViewHolder(View view) {
      super(view);
   }
}
