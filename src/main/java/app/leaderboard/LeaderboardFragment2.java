/*
 * Fragment that shows one leaderboard page: a highlighted top three, a header for the current
 * user's own rank, and a scrolling list of every entry. onCreate reads the "duration" argument.
 * onCreateView inflates and binds all views once, wraps the shared items list in a
 * LeaderboardAdapter, shows the loading overlay and sends a request. The request goes to the
 * artist or the gifter URL, chosen by the "type" argument. LeaderboardResponseHandler later reads
 * and writes this fragment's public fields to fill the list and header. Tapping one of the three
 * top avatars opens that user's profile from the first three items.
 */
package app.leaderboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.R;
import com.galrirex.app.activities.OtherProfileActivity;
import com.galrirex.app.models.ResponseModels.LeaderboardResponseModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.APIs;

import java.util.ArrayList;

import app.adapters.DetailsListener;
import app.adapters.LeaderboardAdapter;
import app.recycler.ItemAnimator;
import app.util.ConversionUtils;

public class LeaderboardFragment2 extends Fragment implements DetailsListener, View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    public LeaderboardAdapter adapter;
    public Context context;
    public String duration = "";
    public LinearLayout headerLayout;
    public FrameLayout loadingOverlay;
    public ImageView myAvatar;
    public TextView myCoinsText;
    public TextView myNameText;
    public TextView myRankText;
    public SVGAImageView rank1Frame;
    public ImageView rank1Avatar;
    public TextView rank1Coins;
    public TextView rank1Name;
    public SVGAImageView rank2Frame;
    public ImageView rank2Avatar;
    public TextView rank2Coins;
    public TextView rank2Name;
    public SVGAImageView rank3Frame;
    public ImageView rank3Avatar;
    public TextView rank3Coins;
    public TextView rank3Name;
    public RecyclerView recyclerView;
    public View rootView;
    /**
     * Shared with the adapter and refilled in place by LeaderboardResponseHandler; it stays the
     * same list object, so the adapter's reference remains valid.
     */
    public final ArrayList<LeaderboardResponseModel.LeaderboardItem> items = new ArrayList<>();

    /**
     * 0 and 8 are View.VISIBLE and View.GONE. This needs loadingOverlay, which is only bound once
     * onCreateView has run.
     */
    public final void setLoadingVisible(boolean z) {
        this.loadingOverlay.setVisibility(z ? 0 : 8);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Finds which top-three avatar was tapped and maps it to items index 0, 1 or 2. It copies that
     * entry's id, unique id, names and picture URL into a UserModel, then opens
     * OtherProfileActivity with it as the "model" extra. Any exception is caught and ignored, so
     * the tap does nothing. This includes the IndexOutOfBoundsException thrown when the list holds
     * fewer entries than the tapped rank.
     */
    @Override
    public final void onClick(View view) {
        try {
            boolean equals = view.equals(this.rank1Avatar);
            ArrayList<LeaderboardResponseModel.LeaderboardItem> arrayList = this.items;
            if (equals) {
                // Skips a null entry at that position instead of opening an empty profile.
                if (arrayList.get(0) == null) {
                    return;
                }
                UserModel userModel = new UserModel();
                userModel.setId(arrayList.get(0).getUserId());
                userModel.setUniqueId(arrayList.get(0).getUserUniqueId());
                userModel.setDisplayName(arrayList.get(0).getDisplayName());
                userModel.setName(arrayList.get(0).getName());
                userModel.setProfilePicUrl(arrayList.get(0).getProfilePicUrl());
                startActivity(new Intent(this.context, (Class<?>) OtherProfileActivity.class).putExtra("model", userModel));
            } else if (view.equals(this.rank2Avatar)) {
                if (arrayList.get(1) == null) {
                    return;
                }
                UserModel userModel2 = new UserModel();
                userModel2.setId(arrayList.get(1).getUserId());
                userModel2.setUniqueId(arrayList.get(1).getUserUniqueId());
                userModel2.setDisplayName(arrayList.get(1).getDisplayName());
                userModel2.setName(arrayList.get(1).getName());
                userModel2.setProfilePicUrl(arrayList.get(1).getProfilePicUrl());
                startActivity(new Intent(this.context, (Class<?>) OtherProfileActivity.class).putExtra("model", userModel2));
            } else if (view.equals(this.rank3Avatar)) {
                if (arrayList.get(2) == null) {
                    return;
                }
                UserModel userModel3 = new UserModel();
                userModel3.setId(arrayList.get(2).getUserId());
                userModel3.setUniqueId(arrayList.get(2).getUserUniqueId());
                userModel3.setDisplayName(arrayList.get(2).getDisplayName());
                userModel3.setName(arrayList.get(2).getName());
                userModel3.setProfilePicUrl(arrayList.get(2).getProfilePicUrl());
                startActivity(new Intent(this.context, (Class<?>) OtherProfileActivity.class).putExtra("model", userModel3));
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments, duration keeps its "" default. It is only read when the request URL
        // is built in onCreateView.
        if (getArguments() != null) {
            this.duration = getArguments().getString("duration");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Views are bound and the request sent only on the first call; recreating the view later
        // reuses rootView and sends no new request.
        if (this.rootView == null) {
            View inflate = layoutInflater.inflate(2131558552, viewGroup, false);
            this.rootView = inflate;
            CardView cardView = (CardView) inflate.findViewById(R.id.my_rank_card_view);
            this.headerLayout = (LinearLayout) this.rootView.findViewById(R.id.my_rank_background_linear_layout);
            this.myRankText = (TextView) this.rootView.findViewById(R.id.my_rank_text_view);
            this.myNameText = (TextView) this.rootView.findViewById(R.id.my_rank_name_text_view);
            this.myCoinsText = (TextView) this.rootView.findViewById(R.id.my_rank_coins_text_view);
            this.myAvatar = (ImageView) this.rootView.findViewById(R.id.my_rank_image_view);
            this.loadingOverlay = (FrameLayout) this.rootView.findViewById(R.id.loading_overlay_frame_layout);
            this.rank1Avatar = (ImageView) this.rootView.findViewById(R.id.rank1_avatar_image_view);
            this.rank2Avatar = (ImageView) this.rootView.findViewById(R.id.rank2_avatar_image_view);
            this.rank3Avatar = (ImageView) this.rootView.findViewById(R.id.rank3_avatar_image_view);
            this.rank1Name = (TextView) this.rootView.findViewById(R.id.rank1_name_text_view);
            this.rank2Name = (TextView) this.rootView.findViewById(R.id.rank2_name_text_view);
            this.rank3Name = (TextView) this.rootView.findViewById(R.id.rank3_name_text_view);
            this.rank1Coins = (TextView) this.rootView.findViewById(R.id.rank1_coins_text_view);
            this.rank2Coins = (TextView) this.rootView.findViewById(R.id.rank2_coins_text_view);
            this.rank3Coins = (TextView) this.rootView.findViewById(R.id.rank3_coins_text_view);
            this.rank1Frame = (SVGAImageView) this.rootView.findViewById(R.id.rank1_svga_player);
            this.rank2Frame = (SVGAImageView) this.rootView.findViewById(R.id.rank2_svga_player);
            this.rank3Frame = (SVGAImageView) this.rootView.findViewById(R.id.rank3_svga_player);
            RecyclerView recyclerView = (RecyclerView) this.rootView.findViewById(R.id.leaderboard_recycler_view);
            this.recyclerView = recyclerView;
            recyclerView.setItemAnimator(new ItemAnimator());
            this.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            // The adapter holds the same items list the response handler refills, and it gets this
            // fragment as its DetailsListener.
            LeaderboardAdapter leaderboardAdapter = new LeaderboardAdapter(this.items, this, requireActivity());
            this.adapter = leaderboardAdapter;
            this.recyclerView.setAdapter(leaderboardAdapter);
            this.rank1Avatar.setOnClickListener(this);
            this.rank2Avatar.setOnClickListener(this);
            this.rank3Avatar.setOnClickListener(this);
            // The overlay stays up until LeaderboardResponseHandler hides it on success or
            // failure.
            setLoadingVisible(true);
            // Uses the artist URL when "type" equals a given string resource, ignoring case, and
            // the gifter URL otherwise; both are built from duration. The response is passed to
            // LeaderboardResponseHandler, which writes back into this fragment. getArguments()
            // must hold "type" here.
            ConversionUtils.builderWithDataString(this.context, 0, null).setUrl(getArguments().getString("type").equalsIgnoreCase(this.context.getString(2131951681)) ? APIs.getLeaderBoardAsArtistUrl(this.duration) : APIs.getLeaderBoardAsGifterUrl(this.duration)).setResponseHelper(new LeaderboardResponseHandler(this)).execute();
        }
        return this.rootView;
    }
}
