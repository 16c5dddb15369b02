/*
 * RecyclerView adapter that shows a ranked list of agency leaderboard entries. Each row gets a
 * two-digit rank from its adapter position, the display name, a formatted coin count, the admin
 * unique id and an avatar loaded through Constants.loadImage. It also gets an ItemClickListener
 * with action type 10. onViewRecycled clears the row's click listener, so a recycled view holds no
 * handler tied to an old position until it is bound again.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ConversionUtils;

import com.galrirex.app.R;
import com.galrirex.app.models.ResponseModels.LeaderboardAgencyResponseModel;
import com.galrirex.app.utils.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class LeaderboardAdapter2 extends RecyclerView.Adapter {
    public final List items;
    public final Activity activity;
    public final AgencyItemListener listener;

    public LeaderboardAdapter2(ArrayList items, AgencyItemListener listener, androidx.fragment.app.FragmentActivity activityContext) {
        super();
        this.items = items;
        this.listener = listener;
        this.activity = activityContext;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LeaderboardViewHolder2 itemHolder = (LeaderboardViewHolder2) holder;
        View root = itemHolder.itemView;
        // Binding is skipped when the row's view has no context, and the row keeps whatever it
        // showed before.
        if (root.getContext() == null) return;

        // The holder's adapter position is used instead of the position argument, so the item, the
        // rank and the click listener all share one index.
        int pos = itemHolder.getAdapterPosition();
        LeaderboardAgencyResponseModel.LeaderboardItem item =
                (LeaderboardAgencyResponseModel.LeaderboardItem) items.get(pos);

        // Rank: "01", "02"...
        String rank = String.format(Locale.getDefault(), "%02d", pos + 1);
        itemHolder.rankView.setText(rank);
        itemHolder.nameView.setText(item.getDisplayName());

        // Coins
        String coins = Constants.getFormattedCountString(item.getCoins());
        itemHolder.coinsView.setText(coins);

        // ID text
        String idText = String.format(Locale.getDefault(), "ID: %d", item.getAdminUniqueId());
        itemHolder.idView.setText(idText);

        // Avatar
        Constants.loadImage(this.activity, item.getProfilePicUrl(), itemHolder.avatarView, R.drawable.ic_round_person);

        root.setOnClickListener(new ItemClickListener(this, pos, item, 10));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ConversionUtils.inflateItemView(parent, R.layout.item_leaderboard, parent, false);
        LeaderboardViewHolder2 holder = new LeaderboardViewHolder2(itemView);
        CardView cardView = itemView.findViewById(2131362073);

        holder.rankView = itemView.findViewById(R.id.tvRank);
        holder.idView = itemView.findViewById(R.id.uniqueId);
        holder.nameView = itemView.findViewById(R.id.name);
        holder.coinsView = itemView.findViewById(R.id.coins);
        holder.avatarView = itemView.findViewById(R.id.img);
        LinearLayout layFrame = itemView.findViewById(2131362867);

        return holder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ((LeaderboardViewHolder2) holder).itemView.setOnClickListener(null);
    }
}
