/*
 * Looks up every view of the other-user profile layout once, by id, and keeps them in public final
 * fields. The profile screen can then fill them without searching again. inflate is the only way
 * to make one: it inflates the layout and hands the root to the private constructor, which does
 * all the lookups in one pass. getRoot gives the screen the view to return or attach.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.R;
import com.hbb20.CountryCodePicker;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Views of layout fragment_other_profile (another user's profile): picture with its frame and
 * level animations, name, id, ranks, counts, gender, country, bio, badges, and the follow, lists
 * and report buttons.
 */
public final class OtherProfileBinding {
    /**
     * Private, unlike the view fields, and read only through getRoot.
     */
    private final View root;
    public final RoundedImageView profileImage;
    public final SVGAImageView profileFrame;
    public final SVGAImageView wealthLevel;
    public final SVGAImageView charmLevel;
    public final ImageView goLiveBadge;
    public final TextView displayNameText;
    public final TextView uniqueIdText;
    public final TextView giftedRankText;
    public final TextView artistRankText;
    public final LinearLayout genderLayout;
    public final ImageView genderIcon;
    public final TextView genderText;
    public final CountryCodePicker countryCodePicker;
    public final ImageView countryFlag;
    public final LinearLayout viewFollowers;
    public final TextView followersText;
    public final LinearLayout viewFollowings;
    public final TextView followingsText;
    public final LinearLayout viewFriends;
    public final TextView friendsText;
    public final LinearLayout bioLayout;
    public final TextView bioText;
    public final RecyclerView badgesList;
    public final TextView emptyBadgesView;
    public final CardView followCard;
    public final TextView followButton;
    public final CardView reportCard;

    /**
     * Each field holds whatever findViewById returns from the inflated tree. An id missing from
     * the layout leaves its field null instead of failing here.
     */
    private OtherProfileBinding(View root) {
        this.root = root;
        // findViewById is generic, so each assignment carries an implicit cast. If a view in the
        // layout does not match the declared field type, the constructor throws ClassCastException
        // at that line.
        profileImage = root.findViewById(R.id.profileImage);
        profileFrame = root.findViewById(R.id.profileFrame);
        wealthLevel = root.findViewById(R.id.wealthLevel);
        charmLevel = root.findViewById(R.id.charmLevel);
        goLiveBadge = root.findViewById(R.id.goLiveBadge);
        displayNameText = root.findViewById(R.id.displayNameText);
        uniqueIdText = root.findViewById(R.id.uniqueIdText);
        giftedRankText = root.findViewById(R.id.giftedRankText);
        artistRankText = root.findViewById(R.id.artistRankText);
        genderLayout = root.findViewById(R.id.genderLayout);
        genderIcon = root.findViewById(R.id.genderIcon);
        genderText = root.findViewById(R.id.genderText);
        countryCodePicker = root.findViewById(R.id.countryCodePicker);
        countryFlag = root.findViewById(R.id.countryFlag);
        viewFollowers = root.findViewById(R.id.viewFollowers);
        followersText = root.findViewById(R.id.followersText);
        viewFollowings = root.findViewById(R.id.viewFollowings);
        followingsText = root.findViewById(R.id.followingsText);
        viewFriends = root.findViewById(R.id.viewFriends);
        friendsText = root.findViewById(R.id.friendsText);
        bioLayout = root.findViewById(R.id.bioLayout);
        bioText = root.findViewById(R.id.bioText);
        badgesList = root.findViewById(R.id.badgesList);
        emptyBadgesView = root.findViewById(R.id.emptyBadgesView);
        followCard = root.findViewById(R.id.followCard);
        followButton = root.findViewById(R.id.followButton);
        reportCard = root.findViewById(R.id.reportCard);
    }

    public static OtherProfileBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and not attached, so the caller decides where the root goes.
        // The root's layout_ attributes from the file are not turned into layout parameters here.
        return new OtherProfileBinding(inflater.inflate(R.layout.fragment_other_profile, null, false));
    }

    public View getRoot() {
        return root;
    }
}
