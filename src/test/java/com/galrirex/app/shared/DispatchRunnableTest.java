/*
 * Runs app.util.DispatchRunnable directly, without posting it, for two kinds. Kind 20 moves a
 * three-page ViewPager2 forward one page per run. Kind 14 dismisses the dialog it holds and
 * tolerates a null target. Widgets are built on the application context wrapped in a
 * MaterialComponents theme.
 */
package com.galrirex.app.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.DispatchRunnable;

/** app.util.DispatchRunnable, the posted tasks of the intro pager (20) and of PK dialogs (14). */
@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    /**
     * Same themed context as TabLayoutMediatorTest, whose Pages adapter is reused here.
     */
    private final ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);

    @Test
    public void theIntroPagerMovesOnOnePage() {
        ViewPager2 pager = new ViewPager2(context);
        pager.setAdapter(new TabLayoutMediatorTest.Pages(3));

        // Each run advances from the current item: 0 to 1 here, then 1 to 2, so a fresh runnable
        // per step is enough.
        new DispatchRunnable(pager, 20).run();
        assertEquals(1, pager.getCurrentItem());
        new DispatchRunnable(pager, 20).run();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void aShowingDialogIsDismissedAndAMissingOneIsLeftAlone() {
        Dialog dialog = new Dialog(context);
        dialog.show();
        assertTrue(dialog.isShowing());

        // Kind 14 dismisses the dialog passed to it.
        new DispatchRunnable(dialog, 14).run();
        assertFalse(dialog.isShowing());

        // PkNotificationTask may post it after the dialog is gone.
        new DispatchRunnable(null, 14).run();
    }
}
