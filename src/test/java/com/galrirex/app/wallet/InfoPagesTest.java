/*
 * Opens the terms, policy and about screens and waits for each to show text loaded from the
 * backend, then checks the contact screen and the feedback form. textOnceLoaded treats any
 * non-empty text as loaded, so the content checks run only after the reply has arrived. An empty
 * feedback is refused with a toast; a sent one clears the input and is recorded by the backend.
 */
package com.galrirex.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.galrirex.app.R;
import com.galrirex.app.activities.AboutUs;
import com.galrirex.app.activities.ContactUs;
import com.galrirex.app.activities.Feedback;
import com.galrirex.app.activities.Policy;
import com.galrirex.app.activities.Terms;
import com.galrirex.app.testing.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Help and info pages (job L67): terms, policy and about show the server's text; feedback is sent, an empty one refused. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {
    /**
     * Started once for the class, before any screen is opened.
     */
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /**
     * Blocks until the view shows any text, then returns it; an empty view means the reply is not
     * in yet.
     */
    private static String textOnceLoaded(TextView view) {
        WalletSupport.waitFor(() -> view.getText().length() > 0);
        return view.getText().toString();
    }

    @Test
    public void termsPolicyAndAboutShowTheServersText() throws Exception {
        // Each test signs in with a different phone number before opening any screen.
        WalletSupport.signIn("9833300001");
        Terms terms = Robolectric.buildActivity(Terms.class).setup().get();
        String t = textOnceLoaded(terms.findViewById(R.id.tvContent));
        assertTrue(t, t.contains("Gifts are final once sent."));
        Policy policy = Robolectric.buildActivity(Policy.class).setup().get();
        t = textOnceLoaded(policy.findViewById(R.id.tvMessage));
        assertTrue(t, t.contains("We keep your profile"));
        AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
        t = textOnceLoaded(about.findViewById(R.id.about_text));
        assertTrue(t, t.contains("live rooms, parties and PK battles"));
        ContactUs contact = Robolectric.buildActivity(ContactUs.class).setup().get();
        // The contact email is read at once, without waiting, because the check only asks that it
        // contains an @.
        assertTrue(((TextView) contact.findViewById(R.id.email_view)).getText().toString().contains("@"));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
        WalletSupport.signIn("9833300002");
        Feedback feedback = Robolectric.buildActivity(Feedback.class).setup().get();
        // With no text entered, the refusal toast is checked at once, with no wait.
        feedback.findViewById(R.id.send_message_btn).performClick();
        assertEquals("Message is empty", WalletSupport.lastToast());

        feedback.messageInput.setText("More PK rooms please");
        feedback.findViewById(R.id.send_message_btn).performClick();
        // Waits for the input to be emptied, which marks that the send has finished.
        WalletSupport.waitFor(() -> feedback.messageInput.getText().length() == 0);
        assertEquals(0, feedback.messageInput.getText().length());
        assertEquals(feedback.getString(R.string.text_feedback_success), WalletSupport.lastToast());
        // The backend's record of received requests must contain the sent text.
        assertTrue(Backend.post("stub/recorded", "{}").contains("More PK rooms please"));
    }
}
