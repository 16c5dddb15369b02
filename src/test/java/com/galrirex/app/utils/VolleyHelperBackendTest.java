/*
 * Runs sign-up, a wrong-password login, a correct login and a profile read against the test
 * backend, using the app's own URLs and VolleyHelper. Every request goes through send, which
 * blocks the test thread and pumps the main looper until a callback fills the reply, then parses
 * it as LogRegResponseModel. The profile request carries no body, and the test stores the login
 * token in the shared Prefs just before it, so the steps must run in this order.
 */
package com.galrirex.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.volley.Request;
import com.galrirex.app.models.ResponseModels.LogRegResponseModel;
import com.galrirex.app.testing.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.json.JsonParser;

/** The app's request code (APIs, VolleyHelper, ResponseModels) signs up, signs in and reads the profile. */
@RunWith(RobolectricTestRunner.class)
public class VolleyHelperBackendTest {
    /**
     * Started once for the class, before any test sends a request.
     */
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Test
    public void registeredUserSignsInWithItsPasswordOnly() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Constants.setPrefs(new Prefs(context));
        // One account template for all calls; only the password, filled in through %s, differs.
        // The name's plus sign comes back as a space in the profile check below.
        String account = "{\"isdCode\":\"+91\",\"phone\":\"9812345670\",\"name\":\"Mira+K\",\"email\":\"m@k.in\",\"password\":\"%s\"}";

        assertEquals(1, send(context, Request.Method.POST, APIs.getRegisterUrl(), String.format(account, "secret7")).getStatus());
        // Status 0 marks the refused login; status 1 marks success.
        assertEquals(0, send(context, Request.Method.POST, APIs.getLoginUrl(), String.format(account, "wrong77")).getStatus());
        LogRegResponseModel login = send(context, Request.Method.POST, APIs.getLoginUrl(), String.format(account, "secret7"));
        assertEquals(1, login.getStatus());
        assertFalse(login.getPayload().getAuthToken().isEmpty());

        // The token saved here is the only sign-in state the following GET has.
        Constants.getPrefs().setAuthToken(login.getPayload().getAuthToken());
        LogRegResponseModel profile = send(context, Request.Method.GET, APIs.getProfileUrl(), null);
        assertEquals(1, profile.getStatus());
        assertEquals("Mira K", profile.getPayload().getUserModel().getDisplayName());
        assertEquals("9812345670", profile.getPayload().getUserModel().getPhoneNumber());
    }

    /** Sends one request through VolleyHelper and runs the main looper until its reply arrives. */
    private static LogRegResponseModel send(Context context, int method, String url, String body) throws InterruptedException {
        // Filled in by whichever callback fires; it stays null until a reply or an error arrives.
        String[] reply = new String[1];
        VolleyHelper.builder(context).setMethod(method).setDataString(body).setUrl(url).setResponseHelper(new VolleyHelper.OnResponseHelper() {
            @Override
            public void onSuccess(String response) {
                reply[0] = response;
            }

            @Override
            public void onFailure(String error) {
                // An error becomes a status -1 reply, so it parses like any other reply and fails
                // the status checks. JSONObject.quote escapes the error text into a JSON string.
                reply[0] = "{\"status\":-1,\"msg\":" + org.json.JSONObject.quote(error) + "}";
            }
        }).execute();
        // Idles the main looper, where the callbacks run, every 10 ms for at most 20 s of real
        // time.
        for (long end = System.currentTimeMillis() + 20000; reply[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return JsonParser.fromJson(LogRegResponseModel.class, reply[0]);
    }
}
