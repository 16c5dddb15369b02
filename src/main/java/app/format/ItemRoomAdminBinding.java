/*
 * Holds a root view and five child views for one of several layouts, with a variant that decides
 * which named fields point at them. The constructor stores a1..a5 and copies variant into kind as
 * well. The switch then assigns the views to that layout's names, and the rest stay null. inflate
 * builds the PK duration dialog as variant 0 from three looked-up views.
 */
package app.format;

import android.view.LayoutInflater;
import android.view.View;

import com.galrirex.app.R;

/**
 * One holder for several layouts of a root and five views, built by its users (root, a1..a5,
 * variant) or inflated here for the PK duration dialog (variant 0: input, cancelButton,
 * confirmButton). 5 this month's earnings, 6 the live friends list, 7 the profile frames list,
 * 8 a banned user row (item_room_admin), 9 a room admin row (item_room_admin). Each user reads the
 * views under its own names; those of the holder's layout are set, the others stay null.
 */
public final class ItemRoomAdminBinding {
    public final View root;
    public final Object a1, a2, a3, a4, a5;
    public final int variant;
    /**
     * kind always equals variant, since both come from the same argument.
     */
    public final int kind;

    // The views under the names the users of each layout read; null in the other layouts.
    public Object input, cancelButton, confirmButton, monthText, roomCountText, streamTimeText;
    public Object swipeLayout, coinsEarnedText, noDataText, progressBar, progressLayout, recyclerView;
    public Object refreshLayout, frameLayout, frameContainer, emptyText, frameView, framePreview;
    public Object svgaImageView, swipeRefresh, subtitle, lockIcon, title, avatar;
    public Object action, idText, removeButton, avatarImage, nameText, avatarImage3;

    public ItemRoomAdminBinding(View root, Object a1, Object a2, Object a3, Object a4, Object a5, int variant) {
        this.root = root;
        this.a1 = a1;
        this.a2 = a2;
        this.a3 = a3;
        this.a4 = a4;
        this.a5 = a5;
        this.variant = variant;
        this.kind = variant;
        switch (variant) {
            case 0:
                input = a1;
                cancelButton = a2;
                confirmButton = a3;
                break;
            case 5:
                monthText = a1;
                roomCountText = a2;
                streamTimeText = a3;
                swipeLayout = a4;
                coinsEarnedText = a5;
                break;
            case 6:
                noDataText = a1;
                progressBar = a2;
                progressLayout = a3;
                recyclerView = a4;
                refreshLayout = a5;
                break;
            case 7:
                // frameLayout and frameContainer are one view, so either name reads the same
                // container.
                frameLayout = frameContainer = a1;
                emptyText = a2;
                recyclerView = a3;
                // Three names share the fourth view. recyclerView here is the third view, while
                // variant 6 stores its fourth view under that name.
                frameView = framePreview = svgaImageView = a4;
                swipeRefresh = a5;
                break;
            case 8:
                subtitle = a1;
                lockIcon = a2;
                title = a3;
                avatar = a4;
                action = a5;
                break;
            case 9:
                idText = a1;
                removeButton = a2;
                avatarImage = a3;
                nameText = a4;
                avatarImage3 = a5;
                break;
            default:
                break;
        }
    }

    /** Inflates dialog_pk_duration. */
    public static ItemRoomAdminBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_pk_duration, null, false);
        // a4 and a5 are null for the dialog. An id missing from the layout also leaves its slot
        // null.
        return new ItemRoomAdminBinding(view, view.findViewById(R.id.pkDurationInput), view.findViewById(R.id.pkDurationCancel), view.findViewById(R.id.pkDurationConfirm), null, null, 0);
    }

    public View getRoot() {
        return root;
    }
}
