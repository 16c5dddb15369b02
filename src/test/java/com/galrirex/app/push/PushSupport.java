/*
 * Helpers shared by the push and friend-chat tests. register creates an account on Backend and
 * logs it in. signIn also writes that session into Constants.getPrefs() and makes sure a
 * FirebaseApp exists. openHome must therefore come after signIn for Home to start signed in. idle
 * runs only the main looper's queued work, while waitFor also gives the backend's replies time to
 * arrive.
 */
package com.galrirex.app.push;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrirex.app.activities.Home;
import com.galrirex.app.models.ResponseModels.LogRegResponseModel;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.json.JsonParser;

/** What the push and friend-chat tests share: accounts on the backend stand-in, a stored session, Home, waiting. */
final class PushSupport {
    private PushSupport() {
    }

    /** Registers and logs in on the backend stand-in; returns the login reply (token and user). */
    static LogRegResponseModel register(String phone) throws Exception {
        // The registration reply is ignored; every account gets the same password, which the login
        // below must repeat.
        Backend.post("auth/register", "{\"isdCode\":\"+91\",\"phone\":\"" + phone + "\",\"name\":\"Ravi " + phone
                + "\",\"email\":\"" + phone + "@mail.in\",\"password\":\"secret7\"}");
        // The login reply is parsed into the model that callers read the token and user from.
        return JsonParser.fromJson(LogRegResponseModel.class,
                Backend.post("auth/login", "{\"isdCode\":\"+91\",\"phone\":\"" + phone + "\",\"password\":\"secret7\"}"));
    }

    /** Registers the account and stores its session as the phone login handler does. */
    static LogRegResponseModel signIn(String phone) throws Exception {
        LogRegResponseModel me = register(phone);
        Constants.getPrefs().setAuthToken(me.getPayload().getAuthToken());
        Constants.getPrefs().setUserModel(me.getPayload().getUserModel());
        Constants.getPrefs().setLoginProvider("PHONE");
        // Logged-in is set last, after the token, user and provider it depends on are stored.
        Constants.getPrefs().setLoggedIn(true);
        // Firebase's own values come from google-services.json, absent here: placeholders.
        if (com.google.firebase.FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            com.google.firebase.FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new com.google.firebase.FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setProjectId("galrirex-test").setApiKey("test-key").build());
        }
        return me;
    }

    static Home openHome() {
        // setup() takes the activity through create, start, resume and visible before the looper
        // is idled.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        idle();
        return home;
    }

    /** Posts to the backend stand-in as the holder of token (what another client of the app sends). */
    static String call(String token, String path, String json) throws Exception {
        return Backend.postAs(token, path, json);
    }

    static void idle() {
        // Runs only what is already queued on the main looper; work that waits on the backend
        // needs waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets posted work and the backend's replies run until the condition holds (the clock moves at most 10 s; at most 20 s of real time). */
    static void waitFor(BooleanSupplier condition) {
        com.galrirex.app.testing.Waits.until(condition);
    }
}
