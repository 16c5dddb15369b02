/*
 * When the room admins bottom sheet appears, this listener stops the sheet from being dragged. It
 * also sets the peek height to 30% of the display height, taken from the fragment's activity.
 */
package app.room;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener2 implements DialogInterface.OnShowListener {
    public final RoomAdminsDialogFragment roomFragment;
    public final Dialog dialog;

    public BottomSheetShowListener2(RoomAdminsDialogFragment roomFragment, BottomSheetDialog dialog) {
        this.roomFragment = roomFragment;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Finds the sheet container by the Material library's id. BottomSheetBehavior.from throws
        // if that view has no bottom-sheet behavior.
        FrameLayout bs = ((BottomSheetDialog) dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior.from(bs).setDraggable(false);

        // Example: on a screen 1920 pixels tall, the sheet peeks at 576 pixels.
        int height = (int) (roomFragment.requireActivity().getResources().getDisplayMetrics().heightPixels * 0.3);
        BottomSheetBehavior.from(bs).setPeekHeight(height);
    }
}
