package app.base;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** The base of the app's bottom sheet fragments (badge, frame, lucky id, garage item, mention). */
public class BaseBottomSheetFragment extends BottomSheetDialogFragment {
}
