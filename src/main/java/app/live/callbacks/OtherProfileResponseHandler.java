/*
 * Fills OtherProfileActivity with the profile returned by the server. A status 1 reply replaces
 * the activity's userModel and sets the follow button label. If the model is present, it also sets
 * the gender badge, country flag, avatar, go-live icon, three animated decorations, bio, badges
 * and the name, id, rank and count texts. Failures show a toast, and any other status changes
 * nothing.
 */
package app.live.callbacks;

import android.view.View;

import com.galrirex.app.R;
import com.galrirex.app.activities.OtherProfileActivity;
import com.galrirex.app.models.ResponseModels.OtherUserProfileResponseModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import java.net.MalformedURLException;
import java.net.URL;

import app.adapters.MultiTypeAdapter2;
import androidx.core.content.res.ResourcesCompat;

/**
 * Response handler for profile data fetch.
 */
public final class OtherProfileResponseHandler implements VolleyHelper.OnResponseHelper {
    public final OtherProfileActivity profileActivity;

    public OtherProfileResponseHandler(OtherProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onFailure(String message) {
        Constants.showToastShort(profileActivity, message);
    }

    @Override
    public void onSuccess(String response) {
        final OtherUserProfileResponseModel simpleResponseModel = (OtherUserProfileResponseModel) app.json.JsonParser.fromJson(OtherUserProfileResponseModel.class, response);
        if (simpleResponseModel.getStatus() == 1) {
            // The model is replaced before any view is touched. Every later read, including
            // FollowResponseHandler's use of profileActivity.userModel, therefore sees this
            // profile.
            profileActivity.userModel = simpleResponseModel.getPayload().getUserModel();
            Constants.logData("getIsFollowed", simpleResponseModel.getPayload().getUserModel().getIsFollowed());
            profileActivity.binding.textA.setText(simpleResponseModel.getPayload().getUserModel().getIsFollowed().equals("1") ? R.string.unfollow : R.string.follow);
            if (profileActivity.userModel != null) {
                // Gender is matched on its lower-cased first letter. For "Male" the tint is male,
                // the icon ic_male_small and the text "M". For "Female" they are the female tint,
                // ic_female_small and "F". For anything else, such as "Other", the tint is female
                // because the tint test checks only m, the icon is ic_others_small and the text
                // "NA". The row is hidden when the value is "NA" in any case.
                profileActivity.binding.rowE.setVisibility(profileActivity.userModel.getGender().equalsIgnoreCase("NA") ? View.GONE : View.VISIBLE);
                profileActivity.binding.iconC.setBackgroundTintList(
                        ResourcesCompat.getColorStateList(profileActivity.getResources(),
                                profileActivity.userModel.getGender().toLowerCase().startsWith("m") ? R.color.male : R.color.female, profileActivity.getTheme()));
                profileActivity.binding.iconC.setImageResource(profileActivity.userModel.getGender().toLowerCase().startsWith("m") ?
                        R.drawable.ic_male_small : profileActivity.userModel.getGender().toLowerCase().startsWith("f") ?
                        R.drawable.ic_female_small : R.drawable.ic_others_small);
                profileActivity.binding.textE.setText(profileActivity.userModel.getGender().toLowerCase().startsWith("m") ?
                        "M" : profileActivity.userModel.getGender().toLowerCase().startsWith("f") ?
                        "F" : "NA");
                // The country code is used only when it is non-empty and not "na" in any case. It
                // is parsed as an integer phone code for the picker, and the picker's flag
                // resource then fills iconB.
                if (!profileActivity.userModel.getCountryCode().isEmpty() && !profileActivity.userModel.getCountryCode().equalsIgnoreCase("na")) {
                    profileActivity.binding.countryPicker.setCountryForPhoneCode(Integer.parseInt(profileActivity.userModel.getCountryCode()));
                    profileActivity.binding.iconB.setImageResource(profileActivity.binding.countryPicker.getSelectedCountryFlagResourceId());
                }
                Constants.loadImage(profileActivity, profileActivity.userModel.getProfilePicUrl(), profileActivity.binding.avatar, R.drawable.ic_user);

                profileActivity.binding.iconD.setVisibility(profileActivity.userModel.getGoLivePermissionStatus().equals(Constants.GO_LIVE_PERMISSION_ACCEPTED) ?
                        View.VISIBLE :
                        View.GONE);
                // Each of the three decorations follows the same pattern. Its URL goes with a
                // ProfileMediaCallback to the object from Constants.getSvgaParser(), and the
                // callback's mode picks the view: 0 is the frame in svgaB, 1 the wealth level in
                // svgaC, 2 the charm level in svgaA. If the URL cannot be built, the same file is
                // loaded as a plain image into that view.
                try {
                    Constants.getSvgaParser().g(new URL(profileActivity.userModel.getProfileFrame()), new ProfileMediaCallback(profileActivity, 0), new app.profile.NoOpSvgaEndCallback());
                } catch (MalformedURLException exception) {
                    Constants.logData("OtherProfileActivity", "MalformedURLException: " + exception.getLocalizedMessage());
                    Constants.loadImage(profileActivity, profileActivity.userModel.getProfileFrame(), profileActivity.binding.svgaB, -1);
                }

                try {
                    Constants.getSvgaParser().g(new URL(profileActivity.userModel.getWealthLevelAnimationFile()), new ProfileMediaCallback(profileActivity, 1), new app.profile.NoOpSvgaEndCallback());
                } catch (IllegalStateException | MalformedURLException exception) {
                    Constants.logData("OtherProfileActivity", "MalformedURLException: " + exception.getLocalizedMessage());
                    try {
                        Constants.loadImage(profileActivity, profileActivity.userModel.getWealthLevelAnimationFile(), profileActivity.binding.svgaC, -1);
                    } catch (IllegalStateException illegalStateException) {
                        illegalStateException.printStackTrace();
                    }
                }

                try {
                    Constants.getSvgaParser().g(new URL(profileActivity.userModel.getCharmLevelAnimationFile()), new ProfileMediaCallback(profileActivity, 2), new app.profile.NoOpSvgaEndCallback());
                } catch (IllegalStateException | MalformedURLException exception) {
                    Constants.logData("OtherProfileActivity", "MalformedURLException: " + exception.getLocalizedMessage());
                    try {
                        Constants.loadImage(profileActivity, profileActivity.userModel.getCharmLevelAnimationFile(), profileActivity.binding.svgaA, -1);
                    } catch (IllegalStateException illegalStateException) {
                        illegalStateException.printStackTrace();
                    }
                }

                // The bio card is hidden when the bio is "NA" in any case. textG is visible only
                // when the badge list is empty.
                profileActivity.binding.cardA.setVisibility(profileActivity.userModel.getBio().equalsIgnoreCase("NA") ? View.GONE : View.VISIBLE);
                profileActivity.binding.textG.setVisibility(profileActivity.userModel.getBadges().size() > 0 ? View.GONE : View.VISIBLE);
                // The follow button is hidden on the signed-in user's own profile, detected by
                // comparing this id with the one stored in preferences.
                profileActivity.binding.textA.setVisibility(profileActivity.userModel.getId() != Constants.getPrefs().getUserModel().getId() ?
                        View.VISIBLE :
                        View.GONE);
                profileActivity.binding.list.setAdapter(new MultiTypeAdapter2(profileActivity.userModel.getBadges(), profileActivity, profileActivity, 1));

                profileActivity.binding.textH.setText(profileActivity.userModel.getDisplayName());
                // The lucky id is shown when set, meaning non-empty and not "na" in any case;
                // otherwise the unique id is shown.
                profileActivity.binding.textI.setText(String.valueOf(!profileActivity.userModel.getLuckyId().isEmpty() && !profileActivity.userModel.getLuckyId().equalsIgnoreCase("na") ? profileActivity.userModel.getLuckyId() : profileActivity.userModel.getUniqueId()));
                profileActivity.binding.textF.setText(String.valueOf(profileActivity.userModel.getGiftedRank()));
                profileActivity.binding.titleB.setText(String.valueOf(profileActivity.userModel.getArtistRank()));
                profileActivity.binding.textB.setText(String.valueOf(profileActivity.userModel.getFollowers()));
                profileActivity.binding.textC.setText(String.valueOf(profileActivity.userModel.getFollowings()));
                profileActivity.binding.textD.setText(String.valueOf(profileActivity.userModel.getFriends()));
                profileActivity.binding.titleA.setText(profileActivity.userModel.getBio());
                profileActivity.binding.titleA.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pin, 0, R.drawable.ic_tick_small);
            }
        }
    }
}
