/*
 * Shared helpers for the screen tests. They create accounts by posting straight to the test
 * backend and sign in either through the Login screen or by writing the login reply into
 * Constants' prefs. They also open Home and read back started activities and toasts. signIn stores
 * the session that openHome expects, so signIn comes first. The toast helpers read the
 * application's shown-toast list, which collects every toast shown in the current test.
 */
package com.galrirex.app.screens;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.galrirex.app.R;
import com.galrirex.app.activities.Home;
import com.galrirex.app.activities.auth.Login;
import com.galrirex.app.models.ResponseModels.LogRegResponseModel;
import com.galrirex.app.utils.Constants;

import app.json.JsonParser;
import com.galrirex.app.testing.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the screen tests share: an account on the backend stand-in, and signing in through the app's Login screen. */
final class ScreenSupport {
    /**
     * Never instantiated; every helper is static.
     */
    private ScreenSupport() {
    }

    /** Registers the account on the backend stand-in (as the registration flow would have). */
    static void register(String phone, String password) throws Exception {
        Backend.post("auth/register", "{\"isdCode\":\"+91\",\"phone\":\"" + phone + "\",\"name\":\"Ravi " + phone
                + "\",\"email\":\"" + phone + "@mail.in\",\"password\":\"" + password + "\"}");
    }

    /** Types phone and password into Login and taps sign in; returns the screen once the reply came. */
    static Login logIn(String phone, String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.phoneEditText)).setText(phone);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        // Clears the toasts recorded so far, so a toast from an earlier step is not read as this
        // attempt's answer.
        org.robolectric.shadows.ShadowToast.reset();
        login.findViewById(R.id.signinButton).performClick();
        // A toast of another screen still open (a late reply to Home) is not Login's answer.
        waitFor(() -> login.isFinishing() || toastShownBy(login));
        return login;
    }

    /** Whether a toast made with the screen as its context was shown (the app's toasts carry a view inflated from it). */
    static boolean toastShownBy(android.app.Activity screen) {
        // A toast without a custom view has a null context and is never matched.
        for (android.widget.Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            android.content.Context c = toast.getView() == null ? null : toast.getView().getContext();
            while (c instanceof android.content.ContextWrapper && c != screen) c = ((android.content.ContextWrapper) c).getBaseContext();
            if (c == screen) return true;
        }
        return false;
    }

    /** Lets posted work and the backend's replies run until the condition holds (the clock moves at most 10 s; at most 20 s of real time). */
    static void waitFor(BooleanSupplier condition) {
        // The time limits are the defaults of Waits.until.
        com.galrirex.app.testing.Waits.until(condition);
    }

    /**
     * Signs in as PhoneLoginResponseHandler does with the server's login reply (token, user,
     * provider, flag), then opens Home.
     */
    static Home signInAndOpenHome(String phone) throws Exception {
        // The session is stored before Home is created, since Home is opened as a signed-in user.
        signIn(phone);
        return openHome(new Intent(RuntimeEnvironment.getApplication(), Home.class));
    }

    /** Registers the account and stores its session as PhoneLoginResponseHandler does. */
    static void signIn(String phone) throws Exception {
        // A fresh start: the chat session of an earlier test's user (the stand-in lives as long as the JVM) ends, as logging out does.
        if (com.galrirex.app.utils.AgoraPrivateChatHelper.isReady()) {
            // Logging out finishes asynchronously, so the next user's session starts only after
            // isReady turns false.
            com.galrirex.app.utils.AgoraPrivateChatHelper.logout();
            waitFor(() -> !com.galrirex.app.utils.AgoraPrivateChatHelper.isReady());
        }
        ScreenSupport.register(phone, "secret7");
        // Logs in with the fixed password that register was just given, and decodes the reply
        // below.
        String reply = Backend.post("auth/login", "{\"isdCode\":\"+91\",\"phone\":\"" + phone + "\",\"password\":\"secret7\"}");
        LogRegResponseModel model = JsonParser.fromJson(LogRegResponseModel.class, reply);
        Constants.getPrefs().setAuthToken(model.getPayload().getAuthToken());
        Constants.getPrefs().setUserModel(model.getPayload().getUserModel());
        Constants.getPrefs().setLoginProvider("PHONE");
        // The logged-in flag is set last, after the token, user and provider are stored.
        Constants.getPrefs().setLoggedIn(true);
        // Firebase's own values come from google-services.json, absent here: placeholders, as the app's start gives them.
        if (com.google.firebase.FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            // Initialized only when no app exists yet, because initializing the default Firebase
            // app a second time throws.
            com.google.firebase.FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new com.google.firebase.FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setProjectId("galrirex-test").setApiKey("test-key").build());
        }
    }

    /** Opens Home with the given intent (a signed-in session must be stored). */
    static Home openHome(Intent intent) {
        // After setup, idling runs the work Home posted on start, such as acting on a link in the
        // intent.
        Home home = Robolectric.buildActivity(Home.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The next activity the app started (the notification-permission request has no component: skipped). */
    static Intent nextScreen() throws InterruptedException {
        // The array lets the lambda pass the found intent back.
        Intent[] found = new Intent[1];
        // Started activities without a component are taken from the list and skipped; the clock moves 100 ms a time, at most 10 s.
        com.galrirex.app.testing.Waits.until(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
                if (next.getComponent() != null) return (found[0] = next) != null;
            return false;
        }, java.time.Duration.ofMillis(100), java.time.Duration.ofSeconds(10));
        return found[0];
    }


    /** The text of the app's last toast (Constants shows them with a custom view whose text is R.id.message). */
    static String latestToastText() {
        // Null when no toast has been shown.
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) return null;
        // A plain text toast has no custom view, so the shadow's recorded text is used.
        if (toast.getView() == null) return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return String.valueOf(((android.widget.TextView) toast.getView().findViewById(R.id.message)).getText());
    }

    /** Posts to the backend stand-in as the signed-in holder of token (what another client of the app would send). */
    static String postAs(String token, String path, String json) throws java.io.IOException {
        return Backend.postAs(token, path, json);
    }

    /** The texts of all toasts shown in this test, oldest first (the latest may be another screen's late reply). */
    static java.util.List<String> shownToastTexts() {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (android.widget.Toast toast : org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts())
            texts.add(toast.getView() == null ? null : String.valueOf(((android.widget.TextView) toast.getView().findViewById(com.galrirex.app.R.id.message)).getText()));
        return texts;
    }
}
