/*
 * Bottom sheet showing another user's profile. onCreate takes the UserModel and room id from the
 * arguments. onCreateView inflates the layout once, draws that model with bindUser and asks the
 * server for the full profile through UserProfileResponseHandler. It also attaches
 * ProfileOptionClickListener to the follow button, message button, id text and picture. bindUser
 * reads user and binding and fills gender, country, name, id, ranks, picture, animated
 * decorations, badges and the follow label.
 */
package app.room;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.volley.Request;
import com.galrirex.app.models.BadgeModel;
import com.galrirex.app.models.ReportReasonModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import app.base.BaseBottomSheetFragment;
import app.adapters.BadgeClickListener;
import app.adapters.MultiTypeAdapter;
import app.adapters.MultiTypeAdapter2;
import app.databinding.UserProfileBinding;
import app.util.ConversionUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import app.adapters.NoOpCallback;
import androidx.core.content.res.ResourcesCompat;

public class UserProfileSheet extends BaseBottomSheetFragment implements BadgeClickListener {
    /** A room id of 0: no room (read before the report and profile actions). */
    public static final int DEFAULT_ROOM_ID = 0;
    /**
     * Set in onAttach and used to build the profile request.
     */
    public Context context;
    public UserProfileBinding binding;
    public UserModel user = new UserModel();
    public final ArrayList<ReportReasonModel> badges = new ArrayList<>();
    public MultiTypeAdapter badgeAdapter;

    /**
     * Stays -1 when the arguments carry no roomId, because getInt is given -1 as its default.
     */
    public int roomId = -1;

    @Override
    public void onAttach(@NonNull Context mContext) {
        super.onAttach(mContext);
        this.context = mContext;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, 2132017442);

        if (getArguments() != null) {
            // Replaces the default empty UserModel; bindUser and the profile URL both read this
            // value.
            this.user = (UserModel) getArguments().getSerializable("model");
            this.roomId = getArguments().getInt("roomId", -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built only once; a later onCreateView returns the same root without a second request or
        // new listeners.
        if (binding == null) {
            binding = UserProfileBinding.inflate(inflater, null, false);
            bindUser();

            // The view is first filled from the passed model, so it shows at once, before this
            // asynchronous request for the user's profile by id returns.
            ConversionUtils.builderWithDataString(context, Request.Method.GET, null).setUrl(APIs.getOtherUserProfileUrl(user.getId())).setResponseHelper(new UserProfileResponseHandler(this)).execute();

            binding.followButton.setOnClickListener(new ProfileOptionClickListener(this, 0));
            binding.messageButton.setOnClickListener(new ProfileOptionClickListener(this, 1));
            binding.idText.setOnClickListener(new ProfileOptionClickListener(this, 2));
            binding.profilePic.setOnClickListener(new ProfileOptionClickListener(this, 3));
        }
        return binding.root;
    }

    @Override
    public void onBadgeClicked(int adapterPosition, BadgeModel badgeModel) {
    }

    public void bindUser() {
        try {
            // Skips drawing when the fragment is detached; the outer catch also absorbs
            // IllegalStateException from requireActivity when the sheet has no activity.
            if (isDetached()) return;
            binding.genderContainer.setVisibility(user.getGender().equalsIgnoreCase("NA") ? View.GONE : View.VISIBLE);
            binding.genderIcon.setBackgroundTintList(ResourcesCompat.getColorStateList(requireActivity().getResources(), user.getGender().toLowerCase().startsWith("m") ? 2131099791 : 2131099716, requireActivity().getTheme()));
            // Gender is matched by its lowercase first letter: for example, "Female" gives the f
            // icon and the text "F", "male" gives the m ones, and anything else gives the third
            // icon and "NA". The exact value NA, in any letter case, hides the whole container.
            binding.genderIcon.setImageResource(user.getGender().toLowerCase().startsWith("m") ? 2131231782 : user.getGender().toLowerCase().startsWith("f") ? 2131231775 : 2131231793);
            binding.genderText.setText(user.getGender().toLowerCase().startsWith("m") ? "M" : user.getGender().toLowerCase().startsWith("f") ? "F" : "NA");
            // An empty or "na" country code leaves the flag unset; any other value is parsed as a
            // numeric phone code to choose the country and its flag.
            if (!user.getCountryCode().isEmpty() && !user.getCountryCode().equalsIgnoreCase("na")) {
                binding.countryPicker.setCountryForPhoneCode(Integer.parseInt(user.getCountryCode()));
                binding.countryFlag.setImageResource(binding.countryPicker.getSelectedCountryFlagResourceId());
            }
            binding.displayName.setText(user.getDisplayName());
            // The lucky id wins unless it is empty or "na": for example, lucky id "na" and unique
            // id 123 give "ID: 123".
            binding.idText.setText(String.format(Locale.getDefault(), "ID: %s", !user.getLuckyId().isEmpty() && !user.getLuckyId().equalsIgnoreCase("na") ? user.getLuckyId() : user.getUniqueId()));
            binding.giftedRankText.setText(String.valueOf(user.getGiftedRank()));
            binding.artistRankText.setText(String.valueOf(user.getArtistRank()));
            Constants.loadImage(requireActivity(), user.getProfilePicUrl(), binding.profilePic, 2131231598);
            // The go-live badge shows only for the accepted permission status.
            binding.goLiveBadge.setVisibility(user.getGoLivePermissionStatus().equals(Constants.GO_LIVE_PERMISSION_ACCEPTED) ? View.VISIBLE : View.GONE);
            // Each of the three decorations is first decoded as an SVGA animation from its URL and
            // passed to ProfileDecorationLoader with its index 0, 1 or 2. If the string is not a
            // valid URL, or an IllegalStateException occurs, the same string is loaded as a plain
            // image with no placeholder. A second IllegalStateException is only printed.
            try {
                Constants.getSvgaParser().decodeFromURL(new URL(user.getProfileFrame()), new ProfileDecorationLoader(this, 0), new NoOpCallback());
            } catch (IllegalStateException | MalformedURLException e) {
                Constants.logData("UserProfileBsFrag", "MalformedURLException: " + e.getLocalizedMessage());
                try {
                    Constants.loadImage(requireActivity(), user.getProfileFrame(), binding.profileFrame, -1);
                } catch (IllegalStateException ise) {
                    ise.printStackTrace();
                }
            }
            try {
                Constants.getSvgaParser().decodeFromURL(new URL(user.getWealthLevelAnimationFile()), new ProfileDecorationLoader(this, 1), new NoOpCallback());
            } catch (IllegalStateException | MalformedURLException e) {
                Constants.logData("UserProfileBsFrag", "MalformedURLException: " + e.getLocalizedMessage());
                try {
                    Constants.loadImage(requireActivity(), user.getWealthLevelAnimationFile(), binding.wealthAnimation, -1);
                } catch (IllegalStateException ise) {
                    ise.printStackTrace();
                }
            }
            try {
                Constants.getSvgaParser().decodeFromURL(new URL(user.getCharmLevelAnimationFile()), new ProfileDecorationLoader(this, 2), new NoOpCallback());
            } catch (IllegalStateException | MalformedURLException e) {
                Constants.logData("UserProfileBsFrag", "MalformedURLException: " + e.getLocalizedMessage());
                try {
                    Constants.loadImage(requireActivity(), user.getCharmLevelAnimationFile(), binding.charmAnimation, -1);
                } catch (IllegalStateException ise) {
                    ise.printStackTrace();
                }
            }
            // A MultiTypeAdapter2 is created only when there are badges; an empty list hides the
            // whole section.
            if (user.getBadges().size() > 0) {
                binding.badgesContainer.setVisibility(View.VISIBLE);
                binding.badgesList.setAdapter(new MultiTypeAdapter2(user.getBadges(), this, requireActivity(), 1));
            } else {
                binding.badgesContainer.setVisibility(View.GONE);
            }
            // The label depends on whether the model is marked as followed.
            binding.followButton.setText(user.isFollowed() ? 2131952422 : 2131951944);
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
        }
    }
}
