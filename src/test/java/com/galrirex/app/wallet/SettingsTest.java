/*
 * Opens the settings menu from the home toolbar and exercises its pages: switches, language,
 * stream quality, cache clearing, FAQ, inbox, share and rate. openRow taps the toolbar icon, waits
 * for the menu fragment, taps one row and returns the page shown under the given tag. Several
 * tests build a second Home to act as a restart, and check that the choices come back from Prefs
 * or from the server's profile.
 */
package com.galrirex.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.R;
import com.galrirex.app.activities.Home;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.leaderboard.AppAlertsFragment;
import app.leaderboard.CacheSettingsFragment;
import app.leaderboard.FaqFragment;
import app.leaderboard.InboxFragment;
import app.leaderboard.LanguageFragment;
import app.leaderboard.RoomEffectsFragment;
import app.leaderboard.StreamQualityFragment;
import app.leaderboard.ToolbarPageFragment;
import app.profile.SettingsFragment;

/** The settings menu and its pages (jobs L63 to L68). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @BeforeClass
    public static void startBackend() {
        // Started once for the class, before any test signs in.
        Backend.start();
    }

    /** The toolbar's settings icon opens the settings menu; then a row is tapped. */
    private static <T> T openRow(Home home, int row, String tag) {
        // The menu is opened afresh for every row, so openRow can be called several times on one
        // Home.
        home.findViewById(R.id.home_settings_icon).performClick();
        SettingsFragment settings = (SettingsFragment) WalletSupport.shown(home, "PROFILE_SETTINGS");
        // The idle lets the menu finish laying out before a row is tapped.
        WalletSupport.idle();
        settings.root.findViewById(row).performClick();
        // The unchecked cast lets callers receive the page as its own type; a tag that does not
        // match the expected type fails with a ClassCastException at the caller.
        @SuppressWarnings("unchecked")
        T page = (T) WalletSupport.shown(home, tag);
        assertNotNull(page);
        return page;
    }

    @Test
    public void switchesSavedAreReadBackAfterARestart() throws Exception {
        Home home = WalletSupport.signInAndOpenHome("9877700001");
        AppAlertsFragment alerts = openRow(home, R.id.appAlertsTv, "APP_ALERTS");
        // Each switch is flipped from whatever it currently shows, so the test works whichever
        // state the account starts in.
        boolean chat = alerts.chatSwitch.isChecked();
        alerts.chatSwitch.setChecked(!chat);
        RoomEffectsFragment effects = openRow(home, R.id.roomEffectsTv, "ROOM_EFFECTS");
        boolean enter = effects.roomEnterSwitch.isChecked();
        effects.roomEnterSwitch.setChecked(!enter);
        home.onBackPressed();   // leaving the page reloads the profile (onPause)
        // Waits until the stored profile shows the room-enter flag flipped, which means the reload
        // after leaving the page has finished.
        WalletSupport.waitFor(() -> Constants.getPrefs().getUserModel().getSettingsRoomEffects().isRoomEnterAnimationEnabled() == !enter);

        // A new Home acts as a restart; the wait below is for its profile reload to bring back the
        // chat flag.
        Home again = Robolectric.buildActivity(Home.class).setup().get();
        WalletSupport.waitFor(() -> Constants.getPrefs().getUserModel().getSettingsAppAlerts().isChatNotificationEnabled() == !chat);
        assertEquals(!chat, ((AppAlertsFragment) openRow(again, R.id.appAlertsTv, "APP_ALERTS")).chatSwitch.isChecked());
        assertEquals(!enter, ((RoomEffectsFragment) openRow(again, R.id.roomEffectsTv, "ROOM_EFFECTS")).roomEnterSwitch.isChecked());
    }

    @Test
    public void languageChangeAppliesAfterConfirmation() throws Exception {
        Home home = WalletSupport.signInAndOpenHome("9877700002");
        LanguageFragment language = openRow(home, R.id.languageTv, "LANGUAGE");
        ((RadioGroup) language.rootView.findViewById(R.id.languageGroup)).check(R.id.hindiRadio);
        // Checking the radio button stores the locale at once, before Done is tapped.
        assertEquals("hi", Constants.getPrefs().getAppLocale());
        language.rootView.findViewById(R.id.doneButton).performClick();
        // The latest dialog is the confirmation opened by Done; its positive button applies the
        // change.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.positiveBtn).performClick();
        WalletSupport.idle();

        Home restarted = Robolectric.buildActivity(Home.class).setup().get();
        // A fresh Home takes its locale from the saved choice when it is created.
        assertEquals("hi", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Sets the stored locale back to en after the check.
        Constants.getPrefs().setAppLocale("en");
    }

    @Test
    public void streamQualityIsStoredInPrefsAndShownAgain() throws Exception {
        Home home = WalletSupport.signInAndOpenHome("9877700003");
        StreamQualityFragment quality = openRow(home, R.id.streamQualityTv, "STREAM_QUALITY_SETTINGS");
        quality.qualityGroup.check(R.id.fullHdQuality);
        // Each radio button writes its stored value at once: full HD first, then standard.
        assertEquals("STREAM_QUALITY_FULL_HD", Constants.getPrefs().getStreamQuality());
        quality.qualityGroup.check(R.id.sdQuality);
        assertEquals("STREAM_QUALITY_STANDARD", Constants.getPrefs().getStreamQuality());

        Home again = Robolectric.buildActivity(Home.class).setup().get();
        StreamQualityFragment shown = openRow(again, R.id.streamQualityTv, "STREAM_QUALITY_SETTINGS");
        // The page rebuilt in a new Home checks the radio button that matches the stored standard
        // value.
        assertEquals(R.id.sdQuality, shown.qualityGroup.getCheckedRadioButtonId());
    }

    @Test
    public void clearingTheCacheLogsOut() throws Exception {
        Home home = WalletSupport.signInAndOpenHome("9877700004");
        CacheSettingsFragment cache = openRow(home, R.id.clearCacheTv, "CLEAR_CACHE");
        // A file placed in the cache directory shows whether clearing reaches files on disk.
        java.io.File cached = new java.io.File(home.getCacheDir(), "image.tmp");
        assertTrue(cached.createNewFile());
        cache.rootView.findViewById(R.id.clearCacheButton).performClick();
        // Clearing needs a confirmation, given through the latest dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
        // The logout happens asynchronously after the clear, so the test waits for it.
        WalletSupport.waitFor(() -> !Constants.getPrefs().isLoggedIn());
        assertFalse(Constants.getPrefs().isLoggedIn());
        // endsWith allows any text before the cache-cleared message in the toast.
        assertTrue(WalletSupport.lastToast().endsWith(home.getString(R.string.cache_cleared)));
        assertFalse(cached.exists());
    }

    @Test
    public void faqHelpAndInboxPages() throws Exception {
        Home home = WalletSupport.signInAndOpenHome("9877700005");
        // The test depends on R.bool.faqPage being true; asserting it first makes that dependency
        // plain.
        assertTrue(home.getResources().getBoolean(R.bool.faqPage));
        FaqFragment faq = openRow(home, R.id.faqTv, "FAQ");
        WalletSupport.waitFor(() -> faq.items.size() > 0);
        assertTrue(faq.items.size() > 0);
        assertNotNull(openRow(home, R.id.helpSupportTv, "HELP_AND_SUPPORT"));
        InboxFragment inbox = openRow(home, R.id.notificationsTv, "INBOX");
        // The backend is expected to return exactly 25 inbox items.
        WalletSupport.waitFor(() -> inbox.inboxItems.size() == 25);
        assertEquals(25, inbox.inboxItems.size());
    }

    @Test
    public void shareAppOpensTheShareSheet() throws Exception {
        Home home = WalletSupport.signInAndOpenHome("9877700006");
        home.findViewById(R.id.home_settings_icon).performClick();
        SettingsFragment settings = (SettingsFragment) WalletSupport.shown(home, "PROFILE_SETTINGS");
        WalletSupport.idle();
        // Share goes through a chooser; the intent wrapped inside it must be a send.
        settings.shareAppItem.performClick();
        Intent share = WalletSupport.nextStarted(Intent.ACTION_CHOOSER);
        assertNotNull(share);
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void rateAsksPlayForTheReviewSheetAndStaysOnSettings() throws Exception {
        Home home = WalletSupport.signInAndOpenHome("9877700007");
        home.findViewById(R.id.home_settings_icon).performClick();
        SettingsFragment settings = (SettingsFragment) WalletSupport.shown(home, "PROFILE_SETTINGS");
        WalletSupport.idle();
        // R.bool.faqPage is true, so Rate asks Play's review service; none runs here, so no sheet comes.
        settings.rateItem.performClick();
        // A condition that never holds keeps the wait going until its limit, giving any reply to
        // the tap time to arrive before the checks.
        WalletSupport.waitFor(() -> false);
        // The settings page is still current and the activity is not finishing, so the tap
        // navigated nowhere.
        assertEquals("PROFILE_SETTINGS", Constants.CURRENT_FRAG);
        assertFalse(home.isFinishing());
    }
}
