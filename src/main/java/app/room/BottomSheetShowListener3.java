/*
 * Locks a BottomSheetDialog in place when it appears by turning off dragging on its standard
 * Material sheet container. Every branch of the switch, default included, runs the same steps, so
 * the mode given to the constructor does not change the result.
 */
package app.room;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener3 implements DialogInterface.OnShowListener {

    /**
     * Selector read by onShow; any int value is accepted.
     */
    public final int mode;

    public BottomSheetShowListener3(int mode) {
        this.mode = mode;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Each case casts the dialog to BottomSheetDialog, so this listener fits only such
        // dialogs, then looks up the design_bottom_sheet frame and changes nothing if it is
        // absent. With dragging off, the user cannot swipe the sheet down to close it.
        switch (mode) {
            case 0: {
                FrameLayout view = (FrameLayout) ((BottomSheetDialog) dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
                if (view != null) {
                    BottomSheetBehavior.from(view).setDraggable(false);
                }
                break;
            }
            case 1: {
                FrameLayout view = (FrameLayout) ((BottomSheetDialog) dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
                if (view != null) {
                    BottomSheetBehavior.from(view).setDraggable(false);
                }
                break;
            }
            case 2: {
                FrameLayout view = (FrameLayout) ((BottomSheetDialog) dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
                if (view != null) {
                    BottomSheetBehavior.from(view).setDraggable(false);
                }
                break;
            }
            case 3: {
                FrameLayout view = (FrameLayout) ((BottomSheetDialog) dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
                if (view != null) {
                    BottomSheetBehavior.from(view).setDraggable(false);
                }
                break;
            }
            default: {
                FrameLayout view = (FrameLayout) ((BottomSheetDialog) dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
                if (view != null) {
                    BottomSheetBehavior.from(view).setDraggable(false);
                }
                break;
            }
        }
    }
}
