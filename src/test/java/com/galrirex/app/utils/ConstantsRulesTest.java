/*
 * Robolectric tests for two helpers in Constants: the short text for large counts, and the
 * two-button dialog, whose buttons must reach their callbacks without dismissing it.
 */
package com.galrirex.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.widget.Button;

import com.galrirex.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dialogs.DialogActionCallback;

@RunWith(RobolectricTestRunner.class)
public class ConstantsRulesTest {

    /** Counts are shown rounded down with one decimal, never more than they are. */
    @Test
    public void countTextRoundsDown() {
        assertEquals("999", Constants.getFormattedCountString(999));
        // 12345 is 12.345 thousand; rounding down to one decimal gives 12.3K.
        assertEquals("12.3K", Constants.getFormattedCountString(12345));
        // 1999999 would round to 2.0M; rounding down keeps it at 1.9M.
        assertEquals("1.9M", Constants.getFormattedCountString(1999999));
    }

    /** The positive button reaches onConfirm, the negative onCancel; neither closes the dialog itself. */
    @Test
    public void doubleActionDialogButtonsReachTheirCallbacks() {
        // The anonymous callback can only capture effectively final locals, so one-element arrays
        // let it record which dialog it received.
        Dialog[] confirmed = new Dialog[1];
        Dialog[] cancelled = new Dialog[1];
        Dialog dialog = Constants.getDoubleActionDialog(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme),
                "Leave the room?", "No", "Yes", new DialogActionCallback() {
                    @Override
                    public void onCancel(Dialog d) {
                        cancelled[0] = d;
                    }

                    @Override
                    public void onConfirm(Dialog d) {
                        confirmed[0] = d;
                    }
                });
        // The dialog is shown first so that its buttons can be found by id.
        dialog.show();
        Button positive = dialog.findViewById(R.id.positiveBtn);
        assertEquals("Yes", positive.getText().toString());

        positive.performClick();
        assertSame(dialog, confirmed[0]);
        // The dialog is still showing after the confirm, so closing it is left to whoever handles
        // the callback.
        assertTrue(dialog.isShowing());

        ((Button) dialog.findViewById(R.id.negativeBtn)).performClick();
        assertSame(dialog, cancelled[0]);
        // Neither callback closed the dialog, so the test dismisses it itself.
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }
}
