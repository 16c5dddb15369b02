/*
 * Finds every view of the live-room user card by id once and keeps them in public final fields for
 * the sheet that fills the card. inflate inflates the layout into an optional parent and passes
 * the returned view to the private constructor, which does all lookups in one pass. Three
 * animation views are each stored under two names, so callers written against either name share
 * the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.R;
import com.hbb20.CountryCodePicker;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Views of layout user_profile_sheet (a user's card in a live room): picture with its frame and
 * level animations, name, id, ranks, gender, country, badges, and the follow and message buttons.
 * profileFrame/profileFrameView, wealthAnimation/wealthLevelView and charmAnimation/charmLevelView
 * are the same views under the names their users read.
 */
public final class UserProfileBinding {
    /**
     * Whatever the inflater returned; see inflate for when that is the parent rather than the
     * card's own root.
     */
    public final View root;
    public final RoundedImageView profilePic;
    public final SVGAImageView profileFrame;
    public final SVGAImageView profileFrameView;
    public final SVGAImageView wealthAnimation;
    public final SVGAImageView wealthLevelView;
    public final SVGAImageView charmAnimation;
    public final SVGAImageView charmLevelView;
    public final ImageView goLiveBadge;
    public final TextView displayName;
    public final TextView idText;
    public final TextView giftedRankText;
    public final TextView artistRankText;
    public final LinearLayout genderContainer;
    public final ImageView genderIcon;
    public final TextView genderText;
    public final CountryCodePicker countryPicker;
    public final ImageView countryFlag;
    public final LinearLayout badgesContainer;
    public final RecyclerView badgesList;
    public final TextView followButton;
    public final TextView messageButton;

    private UserProfileBinding(View root) {
        this.root = root;
        profilePic = root.findViewById(R.id.profilePic);
        profileFrame = root.findViewById(R.id.profileFrame);
        // An alias, not a second lookup: both fields hold the same object, so an animation started
        // through one shows through the other. wealthLevelView and charmLevelView follow the same
        // rule.
        profileFrameView = profileFrame;
        wealthAnimation = root.findViewById(R.id.wealthAnimation);
        wealthLevelView = wealthAnimation;
        charmAnimation = root.findViewById(R.id.charmAnimation);
        charmLevelView = charmAnimation;
        goLiveBadge = root.findViewById(R.id.goLiveBadge);
        displayName = root.findViewById(R.id.displayName);
        idText = root.findViewById(R.id.idText);
        giftedRankText = root.findViewById(R.id.giftedRankText);
        artistRankText = root.findViewById(R.id.artistRankText);
        genderContainer = root.findViewById(R.id.genderContainer);
        genderIcon = root.findViewById(R.id.genderIcon);
        genderText = root.findViewById(R.id.genderText);
        countryPicker = root.findViewById(R.id.countryPicker);
        countryFlag = root.findViewById(R.id.countryFlag);
        badgesContainer = root.findViewById(R.id.badgesContainer);
        badgesList = root.findViewById(R.id.badgesList);
        followButton = root.findViewById(R.id.followButton);
        messageButton = root.findViewById(R.id.messageButton);
    }

    public static UserProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // By LayoutInflater's rule, a non-null parent with attachToParent true makes the call
        // return the parent. Then root and getRoot are the parent, and the lookups search the
        // whole parent. With attachToParent false, the card's own root is returned and the parent
        // only supplies layout parameters.
        return new UserProfileBinding(inflater.inflate(R.layout.user_profile_sheet, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }
}
