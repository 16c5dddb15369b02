/*
 * Helpers shared by the social tests. register creates an account on the backend through HTTP and
 * keeps its login token. call acts as that account. signInAndOpenHome writes a registered account
 * into the app's prefs the way a login does, then builds Home. idle, waitFor and latestToastText
 * let tests wait for work to settle and read its visible results.
 */
package com.galrirex.app.social;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrirex.app.activities.Home;
import com.galrirex.app.models.ResponseModels.LogRegResponseModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.json.JsonParser;

/** What the social tests share: accounts on the backend stand-in, a signed-in Home, and waiting for replies. */
final class SocialSupport {
    private SocialSupport() {
    }

    /** An account registered on the backend stand-in, as the registration flow makes it: its user model and token. */
    static final class Account {
        UserModel user;
        String token;
    }

    /**
     * Logs in after registering because the token comes from the login reply. Name and email are
     * derived from the phone, so a distinct phone gives a distinct account, and the password is
     * the same for every account.
     */
    static Account register(String phone) throws Exception {
        Backend.post("auth/register", "{\"isdCode\":\"+91\",\"phone\":\"" + phone + "\",\"name\":\"Ravi " + phone
                + "\",\"email\":\"" + phone + "@mail.in\",\"password\":\"secret7\"}");
        String reply = Backend.post("auth/login", "{\"isdCode\":\"+91\",\"phone\":\"" + phone + "\",\"password\":\"secret7\"}");
        LogRegResponseModel model = JsonParser.fromJson(LogRegResponseModel.class, reply);
        Account account = new Account();
        account.user = model.getPayload().getUserModel();
        account.token = model.getPayload().getAuthToken();
        return account;
    }

    /** What another user does on the server (posts, follows), through the same endpoints the app calls. */
    static String call(Account as, String path, String json) throws Exception {
        return Backend.postAs(as.token, path, json);
    }

    /** Signs in as the login handler does with the server's reply (token, user, provider, flag), then opens Home. */
    static Home signInAndOpenHome(String phone) throws Exception {
        // Must happen before Home or any picker first asks FileProvider for a URI in this test.
        forgetFileProviderRoots();
        Account me = register(phone);
        // The token, user, provider and logged-in flag are written before Home is built, so Home
        // starts already signed in.
        Constants.getPrefs().setAuthToken(me.token);
        Constants.getPrefs().setUserModel(me.user);
        Constants.getPrefs().setLoginProvider("PHONE");
        Constants.getPrefs().setLoggedIn(true);
        // Firebase's own values come from google-services.json, absent here: placeholders, as the app's start gives them.
        if (com.google.firebase.FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            com.google.firebase.FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new com.google.firebase.FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setProjectId("galrirex-test").setApiKey("test-key").build());
        }
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // Lets the work Home posted while starting run before the caller touches its views.
        idle();
        return home;
    }

    /**
     * Each Robolectric test gets new app folders, while FileProvider keeps the roots it read first
     * in a static cache (a device keeps one app's folders): forgotten, so the photo pickers share
     * files under this test's folders.
     */
    static void forgetFileProviderRoots() throws Exception {
        // Reads the private static cache by reflection, and locks on the cache map itself while
        // clearing it.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        synchronized (cache.get(null)) {
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        }
    }

    static void idle() {
        // Runs the main-looper tasks that are already due, without moving the clock; it does not
        // wait for network replies.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets posted work and the backend's replies run until the condition holds (the clock moves at most 10 s; at most 20 s of real time). */
    static void waitFor(BooleanSupplier condition) {
        com.galrirex.app.testing.Waits.until(condition);
    }

    /** The text of the app's last toast (Constants shows them with a custom view whose text is R.id.message). */
    static String latestToastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        // Null when no toast has been shown.
        if (toast == null) return null;
        // A toast without a custom view keeps its text in the shadow.
        if (toast.getView() == null) return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return String.valueOf(((android.widget.TextView) toast.getView().findViewById(com.galrirex.app.R.id.message)).getText());
    }
}
