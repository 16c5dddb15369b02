/*
 * Turns a list of LeaderboardResponseModel.LeaderboardItem objects into leaderboard rows for a
 * RecyclerView. onCreateViewHolder inflates a row and stores its text and image views in a
 * LeaderboardViewHolder. onBindViewHolder fills in the rank, name, coin count, ID and avatar, then
 * attaches an ItemClickListener to the row. onViewRecycled removes that listener again.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ConversionUtils;

import com.galrirex.app.models.ResponseModels.LeaderboardResponseModel;
import com.galrirex.app.utils.Constants;

import app.recycler.FaqAdapterUpdater;
import app.recycler.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class LeaderboardAdapter extends FaqAdapterUpdater {
   public final Activity activity;
   public final DetailsListener listener;
   public final List items;

   /**
    * The caller's list is kept itself, not copied, so later changes to it show up in getItemCount
    * and in binding.
    */
   public LeaderboardAdapter(ArrayList items, DetailsListener listener, FragmentActivity activity) {
      this.items = items;
      this.listener = listener;
      this.activity = activity;
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerViewHolder holder, int position) {
      LeaderboardViewHolder rowHolder = (LeaderboardViewHolder)holder;
      // A row whose view has no context is left unbound.
      if (rowHolder.itemView.getContext() != null) {
         // The holder's adapter position is used instead of the position parameter, both for the
         // list lookup and for the rank.
         int adapterPosition = rowHolder.getAdapterPosition();
         LeaderboardResponseModel.LeaderboardItem item = (LeaderboardResponseModel.LeaderboardItem)this.items.get(adapterPosition);
         // The rank is one-based and padded to two digits: position 0 gives "01", position 11
         // gives "12", and position 99 gives "100" because %02d only sets a minimum width.
         String rank = String.format(Locale.getDefault(), "%02d", adapterPosition + 1);
         rowHolder.rankText.setText(rank);
         String text = item.getDisplayName();
         rowHolder.nameText.setText(text);
         text = Constants.getFormattedCountString(item.getCoins());
         rowHolder.coinsText.setText(text);
         rank = String.format(Locale.getDefault(), "ID: %d", item.getUserUniqueId());
         rowHolder.idText.setText(rank);
         Constants.loadImage(this.activity, item.getProfilePicUrl(), rowHolder.avatarImage, 2131231598);
         // The listener captures this row's position and item, so it has to be replaced on every
         // bind and cleared on recycle.
         rowHolder.itemView.setOnClickListener(new ItemClickListener(this, adapterPosition, item, 11));
      }
   }

   @Override
   public final RecyclerViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
      // Each view is looked up once here, so binding can use the holder fields without searching
      // the layout again.
      LeaderboardViewHolder rowHolder = new LeaderboardViewHolder(ConversionUtils.inflate(parent, 2131558746, parent, false));
      CardView card = (CardView)rowHolder.itemView.findViewById(2131362073);
      rowHolder.rankText = (TextView)rowHolder.itemView.findViewById(2131362780);
      rowHolder.idText = (TextView)rowHolder.itemView.findViewById(2131363082);
      rowHolder.nameText = (TextView)rowHolder.itemView.findViewById(2131362208);
      rowHolder.coinsText = (TextView)rowHolder.itemView.findViewById(2131362118);
      rowHolder.avatarImage = (ImageView)rowHolder.itemView.findViewById(2131362439);
      LinearLayout layout = (LinearLayout)rowHolder.itemView.findViewById(2131362867);
      return rowHolder;
   }

   @Override
   public final void onViewRecycled(RecyclerViewHolder holder) {
      ((LeaderboardViewHolder)holder).itemView.setOnClickListener(null);
   }
}
