/*
 * Walks the intro pager: two taps on next move it to pages 1 and 2. A third tap on the last page
 * starts LoginChooser, records in the prefs that the intro was shown, and finishes the intro. No
 * backend is started here.
 */
package com.galrirex.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.galrirex.app.R;
import com.galrirex.app.activities.auth.IntroGraphics;
import com.galrirex.app.activities.auth.LoginChooser;
import com.galrirex.app.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The intro walkthrough (job A1): three pages, then LoginChooser with introShown set. */
@RunWith(RobolectricTestRunner.class)
public class IntroScreenTest {
    @Test
    public void threePagesThenLoginChooser() throws Exception {
        IntroGraphics intro = Robolectric.buildActivity(IntroGraphics.class).setup().get();
        ViewPager2 pager = intro.findViewById(R.id.introViewPager);
        // page starts at 1 because the pager opens on item 0. Idling for a second lets the
        // animated page change settle before getCurrentItem is read.
        for (int page = 1; page < 3; page++) {
            intro.findViewById(R.id.nextButton).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(page, pager.getCurrentItem());
        }
        intro.findViewById(R.id.nextButton).performClick();
        Intent next = ScreenSupport.nextScreen();
        assertEquals(LoginChooser.class.getName(), next.getComponent().getClassName());
        assertTrue(Constants.getPrefs().isIntroShown());
        assertTrue(intro.isFinishing());
    }
}
