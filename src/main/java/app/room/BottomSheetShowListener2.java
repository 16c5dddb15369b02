package app.room;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.sheet.SheetDialog;

/**
 * Sizes the admin sheet once it is shown, because the design_bottom_sheet view exists only then.
 */
public final class BottomSheetShowListener2 implements DialogInterface.OnShowListener {
    public final RoomAdminsDialogFragment roomFragment;
    public final Dialog dialog;

    public BottomSheetShowListener2(RoomAdminsDialogFragment roomFragment, SheetDialog dialog) {
        this.roomFragment = roomFragment;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        FrameLayout bs = ((SheetDialog) dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior.from(bs).K = false;

        // This is 30% of the screen height, truncated. For example, 2400 px gives 720.
        int height = (int) (roomFragment.requireActivity().getResources().getDisplayMetrics().heightPixels * 0.3);
        BottomSheetBehavior.from(bs).H(height);
    }
}
