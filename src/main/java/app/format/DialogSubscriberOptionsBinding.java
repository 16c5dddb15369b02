/*
 * Holds a root view and up to six child views for one of several layouts, plus a variant number
 * that decides which named fields those views are also stored under. Callers either pass their own
 * views or call inflate, which inflates the ban-options dialog as variant 0. The constructor first
 * stores a1..a6 as given, then the switch copies them onto the layout's names and leaves every
 * other name null. An unknown variant sets no names, but a1..a6 can still be read.
 */
package app.format;

import android.view.LayoutInflater;
import android.view.View;

import com.galrirex.app.R;

/**
 * One holder for several layouts of a root and six views, built by its users or inflated here
 * for the ban-duration dialog (variant 0: the option group, cancelButton, confirmButton).
 * 1 the chat image viewer, 7 the room menu sheet, 10 a profile frame item, 11 a join request item
 * (item_subscriber). Each user reads the views under its own names; those of the holder's layout
 * are set, the others stay null.
 */
public final class DialogSubscriberOptionsBinding {
    public final View root;
    /**
     * The views in constructor order. Their meaning depends on variant.
     */
    public final Object a1, a2, a3, a4, a5, a6;
    public final int variant;

    // The views under the names the users of each layout read; null in the other layouts.
    public Object optionGroup, optionsGroup, cancelButton, confirmButton, closeButton, prevButton;
    public Object frameLayout, recyclerView, nextButton, titleText, adminSS, bannedUsersSS;
    public Object actViewProfile, otherOption, roomManagement, roomThemeSS, actionButton, purchasedBadge;
    public Object periodText, frameImage, nameText, priceText, acceptView, charmAnimView;
    public Object charmView, avatar, declineView, wealthAnimView, wealthView;

    /** A holder with no views yet, only its kind (NodeSearchVisitor's). */
    public DialogSubscriberOptionsBinding(int variant) {
        // Delegates with every view null, so all named fields stay null whatever the variant.
        this(null, null, null, null, null, null, null, variant);
    }

    public DialogSubscriberOptionsBinding(View root, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6) {
        // Without a variant argument the holder is variant 1, the case that fills closeButton
        // through titleText.
        this(root, a1, a2, a3, a4, a5, a6, 1);
    }

    public DialogSubscriberOptionsBinding(View root, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, int variant) {
        this.root = root;
        this.a1 = a1;
        this.a2 = a2;
        this.a3 = a3;
        this.a4 = a4;
        this.a5 = a5;
        this.a6 = a6;
        this.variant = variant;
        switch (variant) {
            case 0:
                // Both names point at the same first view, so code reading either one gets the
                // option group.
                optionGroup = optionsGroup = a1;
                cancelButton = a2;
                confirmButton = a3;
                break;
            case 1:
                closeButton = a1;
                prevButton = a2;
                frameLayout = a3;
                recyclerView = a4;
                nextButton = a5;
                titleText = a6;
                break;
            case 7:
                adminSS = a1;
                bannedUsersSS = a2;
                actViewProfile = a3;
                otherOption = a4;
                roomManagement = a5;
                roomThemeSS = a6;
                break;
            case 10:
                actionButton = a1;
                purchasedBadge = a2;
                periodText = a3;
                frameImage = a4;
                nameText = a5;
                priceText = a6;
                break;
            case 11:
                acceptView = a1;
                // Two names share one view here as well. nameText is also filled by variant 10
                // from a5, so the view it holds depends on variant.
                charmAnimView = charmView = a2;
                nameText = a3;
                avatar = a4;
                declineView = a5;
                wealthAnimView = wealthView = a6;
                break;
            default:
                break;
        }
    }

    /** Inflates dialog_subscriber_options. */
    public static DialogSubscriberOptionsBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_subscriber_options, null, false);
        // Only the first three slots are filled, and a4..a6 are null because variant 0 reads
        // nothing from them. findViewById returns null for an id missing from the layout, and that
        // null is stored as it is.
        return new DialogSubscriberOptionsBinding(view, view.findViewById(R.id.banOptionGroup), view.findViewById(R.id.banOptionCancel), view.findViewById(R.id.banOptionConfirm), null, null, null, 0);
    }

    public View getRoot() {
        return root;
    }
}
