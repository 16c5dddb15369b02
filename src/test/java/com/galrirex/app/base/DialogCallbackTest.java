/*
 * Two Robolectric tests build the two-button dialog with Constants.getDoubleActionDialog, show it,
 * click its buttons by id and record which listener method each click reached. The same factory
 * accepts two listener types, and the recorded order shows how each button is routed for each
 * type.
 */
package com.galrirex.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.Button;

import com.galrirex.app.R;
import com.galrirex.app.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.dialogs.DialogActionListener;
import app.dialogs.DialogButtonListener;

/** The app's two-button dialog (Constants.getDoubleActionDialog) reaching each kind of handler. */
@RunWith(RobolectricTestRunner.class)
public class DialogCallbackTest {

    private static Context themed() {
        // An AppCompat theme lets the dialog's views inflate.
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat);
    }

    /** Positive goes to onDialogAction, negative to dismissDialog (PermissionRetryAction's names). */
    @Test
    public void buttonListenerGetsItsOwnNamesForEachButton() {
        List<String> calls = new ArrayList<>();
        Dialog dialog = Constants.getDoubleActionDialog(themed(), "Retry?", "No", "Retry", new DialogButtonListener() {
            @Override
            public void onDialogAction(Dialog d) {
                calls.add("action");
            }

            @Override
            public void dismissDialog(Dialog d) {
                calls.add("dismiss");
                // The handler dismisses the dialog itself; the final isShowing check expects it
                // closed after the negative click.
                d.dismiss();
            }
        });
        dialog.show();
        ((Button) dialog.findViewById(R.id.positiveBtn)).performClick();
        ((Button) dialog.findViewById(R.id.negativeBtn)).performClick();
        // Positive is clicked before negative, so the calls read action, then dismiss.
        assertEquals(List.of("action", "dismiss"), calls);
        assertFalse(dialog.isShowing());
    }

    /** MultiCallback's names: onDialogConfirm for positive, onDialogShown for negative. */
    @Test
    public void actionListenerRoutesToDialogConfirmAndShown() {
        List<String> calls = new ArrayList<>();
        Dialog dialog = Constants.getDoubleActionDialog(themed(), "Restart?", "No", "Yes", new DialogActionListener() {
            @Override
            public void onDialogConfirm(Dialog d) {
                calls.add("confirm");
            }

            @Override
            public void onDialogShown(Dialog d) {
                calls.add("shown");
            }
        });
        dialog.show();
        ((Button) dialog.findViewById(R.id.negativeBtn)).performClick();
        ((Button) dialog.findViewById(R.id.positiveBtn)).performClick();
        // The negative click comes first, and show() adds nothing to the list, so onDialogShown is
        // reached by the negative button rather than by showing the dialog.
        assertEquals(List.of("shown", "confirm"), calls);
    }
}
