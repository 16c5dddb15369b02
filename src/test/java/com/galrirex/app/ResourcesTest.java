/*
 * One Robolectric test reads the app name string through the running Application to confirm that
 * the app's own resources are loaded.
 */
package com.galrirex.app;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The resource apk that the build links is the one the app runs with. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void appReadsItsOwnResources() {
        Context context = RuntimeEnvironment.getApplication();
        // A different resource set would give another app name or fail the lookup.
        assertEquals("Galrirex", context.getString(R.string.app_name));
    }
}
