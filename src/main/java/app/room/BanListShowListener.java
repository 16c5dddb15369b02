/*
 * When the banned-users bottom sheet appears, this listener stops the sheet from being dragged. It
 * also sets the sheet's collapsed height to 30% of the display height, read from the fragment's
 * activity when the sheet is shown.
 */
package app.room;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BanListShowListener implements DialogInterface.OnShowListener {
    public final BannedUsersFragment fragment;
    public final Dialog dialog;

    public BanListShowListener(BannedUsersFragment fragment, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Finds the sheet container by the Material library's id. The cast back to
        // BottomSheetDialog holds because the constructor only accepts that type.
        FrameLayout bs = ((BottomSheetDialog) dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior.from(bs).setDraggable(false);

        // Example: a display 2400 pixels tall gives a peek height of 720; the int cast drops any
        // fraction.
        int height = (int) (fragment.requireActivity().getResources().getDisplayMetrics().heightPixels * 0.3);
        BottomSheetBehavior.from(bs).setPeekHeight(height);
    }
}
