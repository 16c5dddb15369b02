/*
 * Builds a MultiRoleHolder with a null first argument, a disabled button and kind 26, then fires
 * onError. The button stays disabled until the main looper's queued work runs, and only after that
 * is it enabled again.
 */
package com.galrirex.app.shared;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.registry.MultiRoleHolder;

/**
 * The send callback of the private chat (MultiRoleHolder kind 26, made by ChatClickListener for the
 * send button, which is disabled while a message is on its way).
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatSendCallbackTest {

    @Test
    public void aFailedSendLetsTheUserSendAgain() {
        View sendButton = new View(RuntimeEnvironment.getApplication());
        sendButton.setEnabled(false);
        // Only the button and the kind matter for this path; the first argument is null.
        MultiRoleHolder callback = new MultiRoleHolder(null, sendButton, 26);

        callback.onError(500, "server unavailable");
        // The button is touched only on the main thread.
        assertFalse(sendButton.isEnabled());
        // Runs the work onError queued on the main looper; the assertion just above proves it had
        // not run yet.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(sendButton.isEnabled());
    }
}
