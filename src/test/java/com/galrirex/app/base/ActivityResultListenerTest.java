/*
 * One Robolectric test sends two kinds of input through onActivityResult, an androidx
 * ActivityResult with a code and data and then a Boolean, and checks what onResult receives and in
 * which order.
 */
package com.galrirex.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.result.ActivityResult;
import app.result.ActivityResultListener;

/** What a launcher's result looks like when it reaches the app's ActivityResultListener. */
@RunWith(RobolectricTestRunner.class)
public class ActivityResultListenerTest {

    @Test
    public void launcherResultArrivesWithResultCodeAndData() {
        List<Object> got = new ArrayList<>();
        ActivityResultListener listener = new ActivityResultListener() {
            @Override
            public void onResult(Object result) {
                got.add(result);
            }
        };
        Intent data = new Intent().putExtra("Status", "SUCCESS");
        // The androidx result must arrive as the app's ActivityResult with the same code and the
        // very same Intent instance.
        listener.onActivityResult(new androidx.activity.result.ActivityResult(Activity.RESULT_OK, data));
        listener.onActivityResult(Boolean.TRUE);

        // The onResult calls follow the order of the onActivityResult calls.
        assertTrue(got.get(0) instanceof ActivityResult);
        assertEquals(Activity.RESULT_OK, ((ActivityResult) got.get(0)).resultCode);
        assertSame(data, ((ActivityResult) got.get(0)).data);
        // A permission launcher's Boolean is passed on as it is.
        assertSame(Boolean.TRUE, got.get(1));
    }
}
