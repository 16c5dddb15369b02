/*
 * Holds a layout's root and thirteen views and gives them the names that layout's user reads. The
 * short constructor infers the variant from the root's class. The long constructor assigns each
 * view by position to that variant's names. Fields that belong to other layouts stay null.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * One holder for three layouts of a root and thirteen views, built by their users with no
 * variant, so the root tells them apart: 1 the live data page (LiveProfileFragment, a
 * SwipeRefreshLayout root), 2 the room publisher's card (LiveRoom, a CoordinatorLayout root), 3 a
 * seat of a party room (SubscriberAdapter2, a FrameLayout root). Each user reads the views under its
 * own names; those of the holder's layout are set, the others stay null.
 */
public final class LiveProfileBinding {
    public final View root;
    /**
     * The positional views are kept as given, so a view without a name in its variant is still
     * reachable; in variant 1, a12 and a13 have no name.
     */
    public final Object a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12, a13;
    public final int variant;

    // The views under the names the users of each layout read; null in the other layouts.
    public Object dateText, profileFrame, displayNameText, profileImage, luckyIdText, coinsSpentText;
    public Object coinsReceivedText, refreshLayout, totalDaysText, audioTimeText, videoTimeText, infoText;
    public Object messageButton, detailsCard, inviteCard, headerIcon, nameText, followButton;
    public Object frameView, subtitleText, roomImage, actionButton, footerText, uniqueIdText;
    public Object coinsText, emojiCard, emojiView, frameImage, svgaImage, avatarImage;
    public Object hostCard, hostIcon, muteCard, muteIcon, rootLayout, lockIcon;
    public Object speakingView;

    public LiveProfileBinding(View root, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, Object a7, Object a8, Object a9, Object a10, Object a11, Object a12, Object a13) {
        // The root's class picks the variant, with the checks made in order: a SwipeRefreshLayout
        // gives 1, a CoordinatorLayout 2, and anything else, including null, gives 3.
        this(root, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12, a13,
                root instanceof SwipeRefreshLayout ? 1 : root instanceof CoordinatorLayout ? 2 : 3);
    }

    /**
     * Takes the variant explicitly. A value outside 1 to 3 sets no named field, leaving only the
     * positional ones.
     */
    public LiveProfileBinding(View root, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, Object a7, Object a8, Object a9, Object a10, Object a11, Object a12, Object a13, int variant) {
        this.root = root;
        this.a1 = a1;
        this.a2 = a2;
        this.a3 = a3;
        this.a4 = a4;
        this.a5 = a5;
        this.a6 = a6;
        this.a7 = a7;
        this.a8 = a8;
        this.a9 = a9;
        this.a10 = a10;
        this.a11 = a11;
        this.a12 = a12;
        this.a13 = a13;
        this.variant = variant;
        switch (variant) {
            case 1:
                dateText = a1;
                profileFrame = a2;
                displayNameText = a3;
                profileImage = a4;
                luckyIdText = a5;
                coinsSpentText = a6;
                coinsReceivedText = a7;
                refreshLayout = a8;
                totalDaysText = a9;
                audioTimeText = a10;
                videoTimeText = a11;
                break;
            case 2:
                infoText = a1;
                messageButton = a2;
                detailsCard = a3;
                inviteCard = a4;
                headerIcon = a5;
                nameText = a6;
                followButton = a7;
                // frameView and frameImage hold the same object, so users of either name get the
                // eighth view.
                frameView = frameImage = a8;
                subtitleText = a9;
                roomImage = a10;
                actionButton = a11;
                footerText = a12;
                uniqueIdText = a13;
                break;
            case 3:
                coinsText = a1;
                // nameText is set in both variants 2 and 3, but from different positions (a6 and
                // a2), so its users must know which layout the holder carries.
                nameText = a2;
                emojiCard = a3;
                emojiView = a4;
                // frameImage and svgaImage alias the fifth view here. frameImage is also a variant
                // 2 name, where it holds the eighth view.
                frameImage = svgaImage = a5;
                avatarImage = a6;
                hostCard = a7;
                hostIcon = a8;
                muteCard = a9;
                muteIcon = a10;
                rootLayout = a11;
                lockIcon = a12;
                speakingView = a13;
                break;
            default:
                break;
        }
    }

    public View getRoot() {
        return root;
    }
}
