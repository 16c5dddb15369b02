/*
 * Checks that a parsed login reply, saved through Prefs, is read back by a fresh Prefs on the same
 * context, and that clearPrefs wipes it for every Prefs instance at once.
 */
package com.galrirex.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galrirex.app.models.ResponseModels.LogRegResponseModel;
import com.galrirex.app.models.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.json.JsonParser;

/** A login reply parsed as the login handlers parse it, saved as they save it, read back after a restart, then logged out. */
@RunWith(RobolectricTestRunner.class)
public class PrefsSessionTest {
    /**
     * The reply follows the server's shape: status 1, with the token and the user nested under
     * payload. The profilePic field comes back through getProfilePicUrl.
     */
    private static final String REPLY = "{\"status\":1,\"msg\":\"ok\",\"payload\":{\"authToken\":\"tok-42\",\"userModel\":"
            + "{\"userId\":7,\"displayName\":\"Asha\",\"phone\":\"9800000001\",\"profilePic\":\"https://x/p.png\",\"gender\":\"F\",\"availableCoins\":120}}}";

    @Test
    public void sessionSurvivesRestartAndLogoutDropsIt() {
        Context context = RuntimeEnvironment.getApplication();
        // Installs a fresh Prefs as the shared one; the first two asserts show that nothing is
        // stored yet.
        Constants.setPrefs(new Prefs(context));
        assertFalse(Constants.getPrefs().isLoggedIn());
        assertNull(Constants.getPrefs().getUserModel());

        LogRegResponseModel parsed = JsonParser.fromJson(LogRegResponseModel.class, REPLY);
        Constants.getPrefs().setAuthToken(parsed.getPayload().getAuthToken());
        Constants.getPrefs().setUserModel(parsed.getPayload().getUserModel());
        Constants.getPrefs().setLoginProvider("GOOGLE");
        Constants.getPrefs().setLoggedIn(true);

        // A new Prefs over the same context acts as a restart, so everything checked below comes
        // from storage and not from the first instance.
        Prefs restarted = new Prefs(context);
        assertTrue(restarted.isLoggedIn());
        assertEquals("tok-42", restarted.getAuthToken());
        assertEquals("GOOGLE", restarted.getLoginProvider());
        UserModel user = restarted.getUserModel();
        assertEquals(7, user.getId());
        assertEquals("https://x/p.png", user.getProfilePicUrl());
        assertEquals("F", user.getGender());
        assertEquals(120, user.getCoins());

        // Clearing through the second instance and checking through the shared one shows that both
        // read the same storage.
        restarted.clearPrefs();
        assertFalse(Constants.getPrefs().isLoggedIn());
        assertNull(Constants.getPrefs().getUserModel());
        // After the clear, the token reads back as empty text, not null.
        assertEquals("", Constants.getPrefs().getAuthToken());
    }
}
