/*
 * Wraps one private SharedPreferences file with typed getters and setters, one key each, storing
 * the user and beauty settings as Gson JSON strings. Every setter writes through apply(), which
 * updates the in-memory values at once and saves to disk in the background, so a read right after
 * a write already sees the new value. Getters fall back to fixed defaults when a key is absent,
 * and clearPrefs brings all of those defaults back at once.
 */
package com.galrirex.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galrirex.app.models.BeautificationSettingsModel;
import com.galrirex.app.models.UserModel;
import com.google.gson.Gson;

/**
 * The app's saved settings and session, in one SharedPreferences file: the logged-in flag, the
 * server's auth token, the user model (as JSON), the login provider, and the user's choices
 * (language, stream quality, last stream type, intro shown). Constants.setPrefs installs the one
 * instance at start; Constants.getPrefs returns it.
 */
public class Prefs {
    private static final String FILE = "app_prefs";
    private static final String LOGGED_IN = "isLoggedIn";
    private static final String AUTH_TOKEN = "authToken";
    private static final String USER_MODEL = "userModel";
    private static final String LOGIN_PROVIDER = "loginProvider";
    private static final String FCM_TOKEN = "fcmToken";
    private static final String APP_LOCALE = "appLocale";
    private static final String STREAM_QUALITY = "streamQuality";
    private static final String LAST_STREAM_TYPE = "lastSelectedStreamType";
    private static final String INTRO_SHOWN = "introShown";
    private static final String BEAUTY_SETTINGS = "beautySettingsModel";

    private final SharedPreferences prefs;
    /**
     * One Gson instance serves every JSON read and write of the stored models.
     */
    private final Gson gson = new Gson();

    public Prefs(Context context) {
        // Taking the application context means this long-lived object holds no Activity.
        prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public boolean isLoggedIn() {
        return prefs.getBoolean(LOGGED_IN, false);
    }

    public void setLoggedIn(boolean loggedIn) {
        prefs.edit().putBoolean(LOGGED_IN, loggedIn).apply();
    }

    public String getAuthToken() {
        // Returns an empty string, not null, when no token has been saved.
        return prefs.getString(AUTH_TOKEN, "");
    }

    public void setAuthToken(String authToken) {
        prefs.edit().putString(AUTH_TOKEN, authToken).apply();
    }

    /** The saved user, or null when none is saved (logged out). */
    public UserModel getUserModel() {
        // A missing key yields null rather than an empty string, so absence can be told apart from
        // stored JSON.
        String json = prefs.getString(USER_MODEL, null);
        return json == null ? null : gson.fromJson(json, UserModel.class);
    }

    public void setUserModel(UserModel userModel) {
        // A null is written through putString, which SharedPreferences treats as removing the key,
        // so getUserModel then returns null again.
        prefs.edit().putString(USER_MODEL, userModel == null ? null : gson.toJson(userModel)).apply();
    }

    /** "PHONE", "GOOGLE", "FACEBOOK" ..., or "" before any login. */
    public String getLoginProvider() {
        return prefs.getString(LOGIN_PROVIDER, "");
    }

    public void setLoginProvider(String loginProvider) {
        prefs.edit().putString(LOGIN_PROVIDER, loginProvider).apply();
    }

    public void setFcmToken(String fcmToken) {
        prefs.edit().putString(FCM_TOKEN, fcmToken).apply();
    }

    public String getAppLocale() {
        return prefs.getString(APP_LOCALE, "en");
    }

    public void setAppLocale(String appLocale) {
        prefs.edit().putString(APP_LOCALE, appLocale).apply();
    }

    public String getStreamQuality() {
        // Without a saved choice, HD quality is assumed.
        return prefs.getString(STREAM_QUALITY, "STREAM_QUALITY_HD");
    }

    public void setStreamQuality(String streamQuality) {
        prefs.edit().putString(STREAM_QUALITY, streamQuality).apply();
    }

    public String getLastSelectedStreamType() {
        // Without a saved choice, audio is taken as the last stream type.
        return prefs.getString(LAST_STREAM_TYPE, "AUDIO_STREAM");
    }

    public void setLastSelectedStreamType(String streamType) {
        prefs.edit().putString(LAST_STREAM_TYPE, streamType).apply();
    }

    public boolean isIntroShown() {
        // Reads false until setIntroShown(true), and false again after clearPrefs, so the intro
        // shows once more after a logout.
        return prefs.getBoolean(INTRO_SHOWN, false);
    }

    public void setIntroShown(boolean introShown) {
        prefs.edit().putBoolean(INTRO_SHOWN, introShown).apply();
    }

    /** The saved beauty settings, or the defaults when none are saved. */
    public BeautificationSettingsModel getBeautySettingsModel() {
        String json = prefs.getString(BEAUTY_SETTINGS, null);
        // Each call parses a fresh object, so changes made to a returned model stay only in that
        // object.
        return json == null ? new BeautificationSettingsModel() : gson.fromJson(json, BeautificationSettingsModel.class);
    }

    /** Logs out: everything saved is dropped, the session and the user's choices alike. */
    public void clearPrefs() {
        // Since the whole file is cleared, the locale returns to "en", both stream choices return
        // to their defaults, the intro becomes unshown again and the FCM token is dropped too.
        prefs.edit().clear().apply();
    }
}
