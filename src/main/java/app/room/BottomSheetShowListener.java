/*
 * Stretches a bottom sheet dialog to the full screen height and opens it expanded as soon as it
 * appears. It runs as the dialog's show listener: it reads the sheet frame that the Material
 * dialog inflates, sizes it from the display metrics of the fragment's activity, and then sets the
 * behaviour state.
 */
package app.room;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.galrirex.app.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener
{
    public final PostCommentsFragment sheet;

    public BottomSheetShowListener(PostCommentsFragment fragment)
    {
        sheet = fragment;
    }

    @Override
    public void onShow(DialogInterface dialog)
    {
        BottomSheetDialog dialog2 = (BottomSheetDialog) dialog;

        // BottomSheetBehavior.from needs this frame, because the frame's layout params carry the
        // sheet behaviour.
        FrameLayout bottomSheetDialog = (FrameLayout) dialog2.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> sheetBehavior = BottomSheetBehavior.from(bottomSheetDialog);

        // HEIGHT: full screen height
        ViewGroup.LayoutParams layoutParams = bottomSheetDialog.getLayoutParams();
        // The fragment's context must be an Activity when the dialog shows, or the cast below
        // fails; heightPixels is the display's reported pixel height, for example 2400 on a
        // 1080x2400 screen.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) sheet.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int heightPixels = metrics.heightPixels;
        if (layoutParams != null)
        {
            layoutParams.height = heightPixels;
        }
        // Setting the params again applies the new height, and expanding afterwards shows the
        // whole sheet at once instead of its peek height.
        bottomSheetDialog.setLayoutParams(layoutParams);
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
