/*
 * Fills another user's profile screen from the profile response. On status 1 it stores the user on
 * the fragment and sets the follow button text straight away. The rest of the screen is filled
 * only while the fragment is attached and visible: gender, country flag, picture, live badge,
 * three SVGA animations, bio, badges and counts. Each animation is decoded from its URL through an
 * `OtherProfileAnimationCallback`, falling back to a plain image load when the URL is malformed. A
 * non-1 status changes nothing, and a failed request shows its error as a toast.
 */
package app.profile;

import app.json.JsonParser;
import app.adapters.MultiTypeAdapter2;

import com.galrirex.app.models.ResponseModels.OtherUserProfileResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import java.net.MalformedURLException;
import java.net.URL;
import androidx.core.content.res.ResourcesCompat;

public final class OtherProfileResponseHandler implements VolleyHelper.OnResponseHelper {
    public final OtherProfileFragment fragment;

    public OtherProfileResponseHandler(OtherProfileFragment otherProfileFragment) {
        this.fragment = otherProfileFragment;
    }

    @Override
    public final void onSuccess(String str) {
        OtherUserProfileResponseModel otherUserProfileResponseModel = (OtherUserProfileResponseModel) JsonParser.fromJson(OtherUserProfileResponseModel.class, str);
        if (otherUserProfileResponseModel.getStatus() == 1) {
            // The user is stored before any UI work, since the animation callbacks read
            // `fragment.user` later, when decoding finishes.
            this.fragment.user = otherUserProfileResponseModel.getPayload().getUserModel();
            // A flag of "1" picks one text and anything else the other, matching the text
            // `FollowResponseHandler` sets for the same flag.
            this.fragment.binding.followButton.setText(otherUserProfileResponseModel.getPayload().getUserModel().getIsFollowed().equals("1") ? 2131952422 : 2131951944);
            if (!this.fragment.isDetached() && this.fragment.isVisible()) {
                // A gender of "NA" in any letter case hides the whole gender row (8 is View.GONE).
                this.fragment.binding.genderLayout.setVisibility(this.fragment.user.getGender().equalsIgnoreCase("NA") ? 8 : 0);
                // The tint is chosen by the first letter only: a gender starting with "m" in any
                // case gets one color list, and everything else the other.
                this.fragment.binding.genderIcon.setBackgroundTintList(ResourcesCompat.getColorStateList(this.fragment.requireActivity().getResources(), this.fragment.user.getGender().toLowerCase().startsWith("m") ? 2131099791 : 2131099716, this.fragment.requireActivity().getTheme()));
                // For example, "Male" gets the first icon, "female" the second, and "Other" the
                // third; "m" is tested first, and "female" does not start with "m".
                this.fragment.binding.genderIcon.setImageResource(this.fragment.user.getGender().toLowerCase().startsWith("m") ? 2131231782 : this.fragment.user.getGender().toLowerCase().startsWith("f") ? 2131231775 : 2131231793);
                this.fragment.binding.genderText.setText(this.fragment.user.getGender().toLowerCase().startsWith("m") ? "M" : this.fragment.user.getGender().toLowerCase().startsWith("f") ? "F" : "NA");
                // An empty code or "na" leaves the flag untouched. A numeric code such as "91"
                // selects the country by phone code, and the picker's flag is copied to
                // `countryFlag`. A non-numeric code makes `parseInt` throw NumberFormatException,
                // which is not caught in this method.
                if (!this.fragment.user.getCountryCode().isEmpty() && !this.fragment.user.getCountryCode().equalsIgnoreCase("na")) {
                    this.fragment.binding.countryCodePicker.setCountryForPhoneCode(Integer.parseInt(this.fragment.user.getCountryCode()));
                    this.fragment.binding.countryFlag.setImageResource(this.fragment.binding.countryCodePicker.getSelectedCountryFlagResourceId());
                }
                Constants.loadImage(this.fragment.requireActivity(), this.fragment.user.getProfilePicUrl(), this.fragment.binding.profileImage, 2131231598);
                // The badge is visible only when the permission status equals
                // `GO_LIVE_PERMISSION_ACCEPTED`.
                this.fragment.binding.goLiveBadge.setVisibility(this.fragment.user.getGoLivePermissionStatus().equals(Constants.GO_LIVE_PERMISSION_ACCEPTED) ? 0 : 8);
                try {
                    // This block catches only MalformedURLException, while the wealth and charm
                    // blocks below also catch IllegalStateException.
                    Constants.getSvgaParser().decodeFromURL(new URL(this.fragment.user.getProfileFrame()), new OtherProfileAnimationCallback(this.fragment, 0), new NoOpSvgaErrorCallback());
                } catch (MalformedURLException e) {
                    Constants.logData("OtherProfileFrag", "MalformedURLException: " + e.getLocalizedMessage());
                    try {
                        // The fallback uses the same attached-and-visible guard as the frame
                        // branch of the callback.
                        if (!this.fragment.isDetached() && this.fragment.isVisible()) {
                            Constants.loadImage(this.fragment.requireActivity(), this.fragment.user.getProfileFrame(), this.fragment.binding.profileFrame, -1);
                        }
                    } catch (IllegalStateException e2) {
                        e2.printStackTrace();
                    }
                }
                try {
                    // Action 1 routes the decoded result to the wealth level view.
                    Constants.getSvgaParser().decodeFromURL(new URL(this.fragment.user.getWealthLevelAnimationFile()), new OtherProfileAnimationCallback(this.fragment, 1), new NoOpSvgaErrorCallback());
                } catch (IllegalStateException | MalformedURLException e3) {
                    Constants.logData("OtherProfileFrag", "MalformedURLException: " + e3.getLocalizedMessage());
                    try {
                        Constants.loadImage(this.fragment.requireActivity(), this.fragment.user.getWealthLevelAnimationFile(), this.fragment.binding.wealthLevel, -1);
                    } catch (IllegalStateException e4) {
                        e4.printStackTrace();
                    }
                }
                try {
                    // Action 2 reaches the callback's default branch, which targets the charm
                    // level view.
                    Constants.getSvgaParser().decodeFromURL(new URL(this.fragment.user.getCharmLevelAnimationFile()), new OtherProfileAnimationCallback(this.fragment, 2), new NoOpSvgaErrorCallback());
                } catch (IllegalStateException | MalformedURLException e5) {
                    Constants.logData("OtherProfileFrag", "MalformedURLException: " + e5.getLocalizedMessage());
                    try {
                        Constants.loadImage(this.fragment.requireActivity(), this.fragment.user.getCharmLevelAnimationFile(), this.fragment.binding.charmLevel, -1);
                    } catch (IllegalStateException e6) {
                        e6.printStackTrace();
                    }
                }
                // A bio of "NA" in any letter case hides the bio section.
                this.fragment.binding.bioLayout.setVisibility(this.fragment.user.getBio().equalsIgnoreCase("NA") ? 8 : 0);
                // The empty-badges view is shown only when the badge list has no entries.
                this.fragment.binding.emptyBadgesView.setVisibility(this.fragment.user.getBadges().size() > 0 ? 8 : 0);
                // The follow button is hidden on the signed-in user's own profile
                this.fragment.binding.followButton.setVisibility(this.fragment.user.getId() != Constants.getPrefs().getUserModel().getId() ? 0 : 8);
                // A new adapter is set on every successful response, replacing any earlier badge
                // list.
                this.fragment.binding.badgesList.setAdapter(new MultiTypeAdapter2(this.fragment.user.getBadges(), this.fragment, this.fragment.requireActivity(), 1));
                this.fragment.binding.displayNameText.setText(this.fragment.user.getDisplayName());
                // Numbers go through `String.valueOf` because `setText` with an int is read as a
                // string resource ID, not as text.
                this.fragment.binding.uniqueIdText.setText(String.valueOf(this.fragment.user.getUniqueId()));
                this.fragment.binding.giftedRankText.setText(String.valueOf(this.fragment.user.getGiftedRank()));
                this.fragment.binding.artistRankText.setText(String.valueOf(this.fragment.user.getArtistRank()));
                this.fragment.binding.followersText.setText(String.valueOf(this.fragment.user.getFollowers()));
                this.fragment.binding.followingsText.setText(String.valueOf(this.fragment.user.getFollowings()));
                this.fragment.binding.friendsText.setText(String.valueOf(this.fragment.user.getFriends()));
                this.fragment.binding.bioText.setText(this.fragment.user.getBio());
                // Only the top and bottom drawables are set; 0 means no drawable on the left and
                // right.
                this.fragment.binding.bioText.setCompoundDrawablesWithIntrinsicBounds(0, 2131231712, 0, 2131231582);
            }
        }
    }

    @Override
    public final void onFailure(String str) {
        // The error text from the request is shown as-is in a short toast.
        Constants.showToastShort(this.fragment.context, str);
    }
}
