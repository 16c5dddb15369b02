/*
 * Shows another user's profile. The caller passes a UserModel in the intent, onCreate binds the
 * profile layout, and a request for that user's full profile is sent by id. onClick dispatches
 * taps on the bound views to back navigation, copying an id, following or unfollowing, or opening
 * the followers, followings and friends lists for the same user. onBadgeClicked opens a badge
 * detail sheet. State shared across these methods lives in binding and userModel, and both are set
 * in onCreate before any click can arrive.
 */
package com.galrirex.app.activities;

import app.adapters.BadgeClickListener;
import app.base.EditorHost;
import app.context.BaseContextWrapper;
import app.databinding.DetailScreenBinding;
import app.leaderboard.BadgeDetailFragment;
import app.live.callbacks.FollowResponseHandler;
import app.live.callbacks.OtherProfileResponseHandler;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.hbb20.CountryCodePicker;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.models.BadgeModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import java.util.ArrayList;
import androidx.core.content.res.ResourcesCompat;

public class OtherProfileActivity extends EditorHost implements View.OnClickListener, BadgeClickListener {

    public DetailScreenBinding binding;
    /**
     * Replaced in onCreate by the model from the intent; every later request and click reads the
     * id and follow state from it.
     */
    public UserModel userModel = new UserModel();

    public OtherProfileActivity() {
        new ArrayList<>();
    }

    /**
     * Wraps the incoming context before the activity uses it, so resources resolved later come
     * from the wrapped context.
     */
    @Override
    public final void attachBaseContext(Context newBase){
        Context context = BaseContextWrapper.wrap(newBase);
        super.attachBaseContext(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(2131558452, null, false);
        int missingId;
        // every required child view is looked up; the first missing one is reported below
        bind:
        {
            missingId = 2131361901;
            CardView infoCard = (CardView) view.findViewById(missingId);
            if (infoCard == null) break bind;
            missingId = 2131361904;
            TextView infoText = (TextView) view.findViewById(missingId);
            if (infoText == null) break bind;
            missingId = 2131361999;
            TextView detailsText = (TextView) view.findViewById(missingId);
            if (detailsText == null) break bind;
            missingId = 2131362015;
            ImageView backButton = (ImageView) view.findViewById(missingId);
            if (backButton == null) break bind;
            missingId = 2131362019;
            if ((CardView) view.findViewById(missingId) == null) break bind;
            missingId = 2131362021;
            RecyclerView badgesList = (RecyclerView) view.findViewById(missingId);
            if (badgesList == null) break bind;
            missingId = 2131362076;
            CountryCodePicker countryPicker = (CountryCodePicker) view.findViewById(missingId);
            if (countryPicker == null) break bind;
            missingId = 2131362086;
            SVGAImageView frameAnimation = (SVGAImageView) view.findViewById(missingId);
            if (frameAnimation == null) break bind;
            missingId = 2131362155;
            ImageView statusIcon = (ImageView) view.findViewById(missingId);
            if (statusIcon == null) break bind;
            missingId = 2131362232;
            if ((ImageView) view.findViewById(missingId) == null) break bind;
            missingId = 2131362318;
            TextView followButton = (TextView) view.findViewById(missingId);
            if (followButton == null) break bind;
            missingId = 2131362320;
            LinearLayout followersLayout = (LinearLayout) view.findViewById(missingId);
            if (followersLayout == null) break bind;
            missingId = 2131362321;
            TextView followersCount = (TextView) view.findViewById(missingId);
            if (followersCount == null) break bind;
            missingId = 2131362322;
            LinearLayout followingsLayout = (LinearLayout) view.findViewById(missingId);
            if (followingsLayout == null) break bind;
            missingId = 2131362324;
            TextView followingsCount = (TextView) view.findViewById(missingId);
            if (followingsCount == null) break bind;
            missingId = 2131362331;
            SVGAImageView entryAnimation = (SVGAImageView) view.findViewById(missingId);
            if (entryAnimation == null) break bind;
            missingId = 2131362339;
            LinearLayout friendsLayout = (LinearLayout) view.findViewById(missingId);
            if (friendsLayout == null) break bind;
            missingId = 2131362340;
            TextView friendsCount = (TextView) view.findViewById(missingId);
            if (friendsCount == null) break bind;
            missingId = 2131362350;
            ImageView levelIcon = (ImageView) view.findViewById(missingId);
            if (levelIcon == null) break bind;
            missingId = 2131362351;
            LinearLayout levelLayout = (LinearLayout) view.findViewById(missingId);
            if (levelLayout == null) break bind;
            missingId = 2131362353;
            TextView levelText = (TextView) view.findViewById(missingId);
            if (levelText == null) break bind;
            missingId = 2131362358;
            TextView rankText = (TextView) view.findViewById(missingId);
            if (rankText == null) break bind;
            missingId = 2131362625;
            TextView nameText = (TextView) view.findViewById(missingId);
            if (nameText == null) break bind;
            missingId = 2131362696;
            if ((TextView) view.findViewById(missingId) == null) break bind;
            missingId = 2131362761;
            RoundedImageView profileImage = (RoundedImageView) view.findViewById(missingId);
            if (profileImage == null) break bind;
            missingId = 2131362815;
            if ((LinearLayout) view.findViewById(missingId) == null) break bind;
            missingId = 2131363094;
            TextView titleText = (TextView) view.findViewById(missingId);
            if (titleText == null) break bind;
            missingId = 2131363099;
            TextView userIdText = (TextView) view.findViewById(missingId);
            if (userIdText == null) break bind;
            missingId = 2131363102;
            ImageView vipIcon = (ImageView) view.findViewById(missingId);
            if (vipIcon == null) break bind;
            missingId = 2131363128;
            SVGAImageView vipAnimation = (SVGAImageView) view.findViewById(missingId);
            if (vipAnimation == null) break bind;

            binding = new DetailScreenBinding((LinearLayout) view, infoCard, infoText, detailsText, backButton,
                    badgesList, countryPicker, frameAnimation, statusIcon, followButton, followersLayout,
                    followersCount, followingsLayout, followingsCount, entryAnimation, friendsLayout, friendsCount,
                    levelIcon, levelLayout, levelText, rankText, nameText, profileImage, titleText, userIdText,
                    vipIcon, vipAnimation);
            // Status bar colour is taken from a resource with the current theme;
            // setSystemUiVisibility(0) clears any system UI flags left by an earlier window state.
            getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), 2131099716, getTheme()));
            getWindow().getDecorView().setSystemUiVisibility(0);
            setContentView(binding.root);

            // The launching intent must carry a UserModel under "model", because the request URL
            // and the follow label below dereference it straight away.
            userModel = (UserModel) getIntent().getSerializableExtra("model");

            binding.backButton.setOnClickListener(this);
            binding.followButton.setOnClickListener(this);
            binding.followersLayout.setOnClickListener(this);
            binding.followingsLayout.setOnClickListener(this);
            binding.friendsLayout.setOnClickListener(this);

            // Fetches the profile by user id with no request body. OtherProfileResponseHandler
            // keeps a reference to this activity and handles the reply asynchronously, so the
            // lines below run before it arrives.
            VolleyHelper.builder(this)
                    .setMethod(0)
                    .setDataString(null)
                    .setUrl(APIs.getOtherUserProfileUrl(userModel.getId()))
                    .setResponseHelper(new OtherProfileResponseHandler(this))
                    .execute();

            // The label comes from the model passed in: the string "1" picks one resource and any
            // other value picks the other. onClick reads the boolean isFollowed instead.
            binding.followButton.setText(userModel.getIsFollowed().equals("1") ? 2131952422 : 2131951944);
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onClick(View v) {
        // Views are matched by equals against the bound fields, so only views held in binding are
        // told apart here.
        if (v.equals(binding.backButton)) {
            onBackPressed();
        } else if (v.equals(binding.userIdText)) {
            // Copies the lucky id unless it is empty or equals "na" in any case, in which case the
            // unique id is copied instead; for example, a lucky id of "NA" means the unique id is
            // copied.
            String id = String.valueOf(userModel.getLuckyId().isEmpty() || userModel.getLuckyId().equalsIgnoreCase("na") ? userModel.getUniqueId() : userModel.getLuckyId());
            Constants.copyToClipboard(this, id);
        } else if (v.equals(binding.followButton)) {
            // The follow state is read before the request, so it picks the endpoint (false gives
            // the follow URL, true the unfollow URL) and is handed unchanged to the handler.
            boolean isFollowing = userModel.isFollowed();
            Dialog progressDialog = Constants.getProgressDialog(this);
            // The progress dialog is shown only while the activity is not finishing; it is still
            // passed to the handler in both cases.
            if (!isFinishing())
                progressDialog.show();
            // The body is built by string concatenation, so an id of 42 gives {"userId":"42"}.
            String dataString = "{\"userId\":\"" + userModel.getId() + "\"}";
            VolleyHelper.builder(this)
                    .setMethod(1)
                    .setDataString(dataString)
                    .setUrl(!isFollowing ? APIs.getFollowUserUrl() : APIs.getUnfollowUserUrl())
                    .setResponseHelper(new FollowResponseHandler(this, progressDialog, isFollowing))
                    .execute();
        } else if (v.equals(binding.followersLayout)) {
            // Followers, Followings and Friends each receive the same user id under the key
            // "userId".
            startActivity(new Intent(this, Followers.class).putExtra("userId", userModel.getId()));
        } else if (v.equals(binding.followingsLayout)) {
            startActivity(new Intent(this, Followings.class).putExtra("userId", userModel.getId()));
        } else if (v.equals(binding.friendsLayout)) {
            startActivity(new Intent(this, Friends.class).putExtra("userId", userModel.getId()));
        }
    }

    @Override
    public final void onBadgeClicked(int position, BadgeModel badgeModel) {
        // A position of -1 is ignored, and so is any click that arrives while the activity is
        // finishing; otherwise the badge is passed under "model" and the sheet is tagged
        // BADGE_DETAILS.
        if (position > -1 && !isFinishing()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", badgeModel);
            BadgeDetailFragment fragment = new BadgeDetailFragment();
            fragment.setArguments(bundle);
            fragment.show(getSupportFragmentManager(), "BADGE_DETAILS");
        }
    }
}
