/*
 * Helpers shared by the wallet tests. signIn creates and logs in an account through Backend.post
 * and writes the session into Constants' prefs, so Home starts signed in. The other helpers add
 * coins, find shown fragments, started activities and toasts, and run the main looper. recharge
 * reads the stored user's unique id, so signIn must come first.
 */
package com.galrirex.app.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.galrirex.app.activities.Home;
import com.galrirex.app.models.ResponseModels.LogRegResponseModel;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.json.JsonParser;

/** What the wallet tests share: a signed-in user on the backend stand-in with Home open, and waiting for replies. */
final class WalletSupport {
    private WalletSupport() {
    }

    /**
     * Registers the account on the backend stand-in, signs in and stores the session as the phone
     * login's reply handler does (token, user, provider, flag), then opens Home.
     */
    static Home signInAndOpenHome(String phone) throws Exception {
        signIn(phone);
        // setup() takes Home through create, start and resume; idle then runs the work it posted
        // on the main looper.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        idle();
        return home;
    }

    /** Registers the account and stores the session as the phone login's reply handler does. */
    static void signIn(String phone) throws Exception {
        // The register reply is ignored. If the number is already taken, login still succeeds with
        // the same fixed password and reuses that account.
        Backend.post("auth/register", "{\"isdCode\":\"+91\",\"phone\":\"" + phone + "\",\"name\":\"Asha " + phone
                + "\",\"email\":\"" + phone + "@mail.in\",\"password\":\"secret7\"}");
        String reply = Backend.post("auth/login", "{\"isdCode\":\"+91\",\"phone\":\"" + phone + "\",\"password\":\"secret7\"}");
        // The reply is parsed with the app's own JsonParser into the model the app uses, so token
        // and user are stored in the app's own form.
        LogRegResponseModel model = JsonParser.fromJson(LogRegResponseModel.class, reply);
        Constants.getPrefs().setAuthToken(model.getPayload().getAuthToken());
        Constants.getPrefs().setUserModel(model.getPayload().getUserModel());
        Constants.getPrefs().setLoginProvider("PHONE");
        Constants.getPrefs().setLoggedIn(true);
        // Firebase's own values come from google-services.json, absent here: placeholders.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setProjectId("galrirex-test").setApiKey("test-key").build());
        }
    }

    /** Gives the signed-in user coins as a recharge agent would (the stand-in's agent panel). */
    static void recharge(int coins) throws Exception {
        // The request names the stored user's unique id. The stored balance changes only when the
        // app reloads the profile, which is why StoreTest waits for it.
        Backend.post("stub/agent/recharge", "{\"uniqueUserId\":" + Constants.getPrefs().getUserModel().getUniqueId() + ",\"coins\":" + coins + "}");
    }

    /** The fragment Home shows under the tag, once it is there. */
    static Fragment shown(Home home, String tag) {
        // The lookup is repeated after the wait because the condition's result is not kept.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The text of the app's latest toast (Constants shows its toasts with a custom view). */
    static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        // Gives null when no toast was shown. Otherwise it reads the message TextView of the
        // toast's custom view, and a toast without that view would throw here.
        if (toast == null) return null;
        return ((android.widget.TextView) toast.getView().findViewById(com.galrirex.app.R.id.message)).getText().toString();
    }

    /** The next activity the app started with this action (earlier ones, e.g. Home's permission request, are passed over). */
    static android.content.Intent nextStarted(String action) {
        android.content.Intent next;
        do {
            // Takes started activities off the queue one by one, so skipped ones are gone for
            // later calls. It matches on action or component class name and gives null when the
            // queue runs out.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !action.equals(next.getAction()) && !action.equals(next.getComponent() == null ? null : next.getComponent().getClassName()));
        return next;
    }

    static void idle() {
        // Runs everything already due on the main looper without moving its clock; delayed work is
        // left for waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets posted work and the backend's replies run until the condition holds (the clock moves at most 10 s; at most 20 s of real time). */
    static void waitFor(BooleanSupplier condition) {
        com.galrirex.app.testing.Waits.until(condition);
    }

    /** The texts of all toasts shown in this test, oldest first (the latest may be another screen's late reply). */
    static java.util.List<String> shownToastTexts() {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (android.widget.Toast toast : org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts())
            texts.add(toast.getView() == null ? null : String.valueOf(((android.widget.TextView) toast.getView().findViewById(com.galrirex.app.R.id.message)).getText()));
        return texts;
    }
}
