package com.galrirex.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galrirex.app.R;
import com.galrirex.app.activities.auth.Login;
import com.galrirex.app.activities.auth.LoginChooser;
import com.galrirex.app.activities.Home;
import com.galrirex.app.activities.auth.EmailPhoneCollector;
import com.galrirex.app.models.SocialSignInDataModel;
import com.galrirex.app.testing.AppProcess;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * LoginChooser, the screen a new user starts on (jobs A2, A3, A4, A5): the phone button opens Login, the Google button
 * reaches Google's sign-in intent, and a Google account the backend doesn't know is registered and reaches Home;
 * the Facebook button opens the Facebook SDK's login screen; the phone EmailPhoneCollector asks for is registered
 * with the account.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginChooserScreenTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /** What Google's sign-in screen hands back for an account (Google can't be reached here). */
    private static Intent googleAccount(String id, String email, String name) {
        GoogleSignInAccount account = GoogleSignInAccount.zaa(id, null, email, name, name, null, null,
                Long.MAX_VALUE / 1000, id, new java.util.HashSet<>());
        return new Intent().putExtra("googleSignInAccount", account);
    }

    @Test
    public void aNewGoogleUserIsRegisteredAndReachesHome() throws Exception {
        LoginChooser chooser = Robolectric.buildActivity(LoginChooser.class).setup().get();
        chooser.findViewById(R.id.facebook).performClick();
        Intent google = ScreenSupport.nextScreen();
        shadowOf(chooser).receiveResult(google, Activity.RESULT_OK, googleAccount("g-7001", "asha.rao@mail.in", "Asha Rao"));
        Intent next = ScreenSupport.nextScreen();
        assertNotNull(next);
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        assertTrue(Constants.getPrefs().isLoggedIn());
        assertEquals("GOOGLE", Constants.getPrefs().getLoginProvider());
        assertEquals("asha.rao@mail.in", Constants.getPrefs().getUserModel().getEmail());
    }

    @Test
    public void aGoogleSignInThatFailsShowsWhy() throws Exception {
        LoginChooser chooser = Robolectric.buildActivity(LoginChooser.class).setup().get();
        chooser.findViewById(R.id.facebook).performClick();
        Intent google = ScreenSupport.nextScreen();
        // Google's sign-in screen reports a failure as a cancelled result that carries its status.
        shadowOf(chooser).receiveResult(google, Activity.RESULT_CANCELED,
                new Intent().putExtra("googleSignInStatus", new Status(CommonStatusCodes.NETWORK_ERROR, "Network error")));
        assertEquals("7: Network error", ScreenSupport.latestToastText());
        assertFalse(Constants.getPrefs().isLoggedIn());
    }

    @Test
    public void thePhoneTheCollectorAsksForIsRegisteredWithTheAccount() throws Exception {
        LoginChooser chooser = Robolectric.buildActivity(LoginChooser.class).setup().get();
        // A Google account, its phone unverified: the collector is started for result 1102 (no present code starts it).
        SocialSignInDataModel data = new SocialSignInDataModel();
        data.setName("Meera Das");
        data.setEmail("meera.das@mail.in");
        data.setSocialId("g-7002");
        data.setIsEmailVerified(1);
        data.setProvider("GOOGLE");
        chooser.startActivityForResult(new Intent(chooser, EmailPhoneCollector.class).putExtra("model", data), 1102);
        Intent asked = ScreenSupport.nextScreen();
        EmailPhoneCollector collector = Robolectric.buildActivity(EmailPhoneCollector.class, asked).setup().get();
        collector.countryCodePicker.setCountryForNameCode("IN");
        collector.phoneNumberInput.setText("9866600001");
        collector.findViewById(R.id.proceedButton).performClick();
        assertTrue(collector.isFinishing());
        SocialSignInDataModel returned = (SocialSignInDataModel) shadowOf(collector).getResultIntent().getSerializableExtra("model");
        assertEquals("9866600001", returned.getPhone());
        assertEquals("+91", returned.getIsdCode());

        shadowOf(chooser).receiveResult(asked, shadowOf(collector).getResultCode(), shadowOf(collector).getResultIntent());
        assertEquals(Home.class.getName(), ScreenSupport.nextScreen().getComponent().getClassName());
        assertEquals("9866600001", Constants.getPrefs().getUserModel().getPhoneNumber());
        assertEquals("+91", Constants.getPrefs().getUserModel().getIsdCode());
    }
    @Test
    public void phoneAndGoogleButtons() throws Exception {
        LoginChooser chooser = Robolectric.buildActivity(LoginChooser.class).setup().get();
        chooser.findViewById(R.id.phoneNumberLogin).performClick();
        Intent phone = ScreenSupport.nextScreen();
        assertEquals(Login.class.getName(), phone.getComponent().getClassName());

        chooser.findViewById(R.id.facebook).performClick();
        Intent google = ScreenSupport.nextScreen();
        assertNotNull(google);
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", google.getComponent().getClassName());
    }

    @Test
    public void facebookButtonStartsFacebookLoginAndACancelShowsTheFailure() throws Exception {
        // The process's start: the Facebook SDK starts through its init provider, as on a device.
        AppProcess.startProviders();
        LoginChooser chooser = Robolectric.buildActivity(LoginChooser.class).setup().get();
        chooser.findViewById(R.id.guestLogin).performClick();
        Intent facebook = ScreenSupport.nextScreen();
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());

        // The user backs out of Facebook's screen: LoginChooser gets a cancelled result.
        shadowOf(chooser).receiveResult(facebook, Activity.RESULT_CANCELED, null);
        assertEquals("Facebook login cancelled", ScreenSupport.latestToastText());
        assertFalse(Constants.getPrefs().isLoggedIn());
        assertFalse(chooser.isFinishing());
    }
}
