package com.galrirex.app.rooms;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.galrirex.app.R;
import com.galrirex.app.activities.Home;
import com.galrirex.app.activities.auth.Login;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What the room tests share: accounts on the backend stand-in, signing in through Login, waiting for replies. */
final class RoomSupport {
    private RoomSupport() {
    }

    /** Registers an account on the backend stand-in and returns its user id. */
    static int register(String phone) throws Exception {
        String reply = Backend.post("auth/register", "{\"isdCode\":\"+91\",\"phone\":\"" + phone + "\",\"name\":\"Ravi " + phone
                + "\",\"email\":\"" + phone + "@mail.in\",\"password\":\"secret7\"}");
        Matcher m = Pattern.compile("\"userId\"\\s*:\\s*(\\d+)").matcher(reply);
        assertTrue(reply, m.find());
        return Integer.parseInt(m.group(1));
    }

    /** Signs the account in through Login, as a user would, and opens Home. */
    static Home signInAndOpenHome(String phone) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.phoneEditText)).setText(phone);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText("secret7");
        login.findViewById(R.id.signinButton).performClick();
        waitFor(() -> Constants.getPrefs() != null && Constants.getPrefs().isLoggedIn());
        assertTrue(Constants.getPrefs().isLoggedIn());
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Lets posted work and the backend's replies run until the condition holds (at most 10 s). */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
