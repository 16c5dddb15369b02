/*
 * Tests the levels screen, plus the live-data and earnings screens reached from my profile's rows
 * and the top-up store's coin balance, against the test backend. A second account sends coins or
 * follows, so the server has real data to report. Each screen is found by its fragment tag after a
 * click and an idle, then polled until its views show loaded values. One test drives
 * LevelsFragment.updateLevelUi directly with edited user levels to check the progress bar at the
 * first and top levels, and another opens a badge's details.
 */
package com.galrirex.app.social;

import static com.galrirex.app.social.SocialSupport.idle;
import static com.galrirex.app.social.SocialSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.galrirex.app.R;
import com.galrirex.app.activities.Home;
import com.galrirex.app.models.LevelModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.leaderboard.BadgeDetailFragment;
import app.leaderboard.LevelsFragment;
import app.leaderboard.ProfileFragment;
import app.leaderboard.TopUpStoreFragment;
import app.profile.CoinsReceivedFragment;
import app.profile.CoinsSpentFragment;
import app.profile.LifetimeEarningsFragment;
import app.profile.EarningsTabsFragment;
import app.profile.LiveProfileFragment;
import app.profile.MyProfileFragment;
import app.profile.ThisMonthEarningsFragment;

/** Levels (job G49), my live data and earnings (job G50), opened from my profile's rows. */
@RunWith(RobolectricTestRunner.class)
public class LevelsAndEarningsTest {
    /**
     * Started once for the class; each test signs in with its own number.
     */
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Test
    public void levelsRowListsTheServersLevelsAndMyProgress() throws Exception {
        Home home = SocialSupport.signInAndOpenHome("9877700001");
        MyProfileFragment profile = ProfileTest.openMyProfile(home);
        // rowL opens LevelsFragment under the tag "LEVELS".
        profile.binding.rowL.performClick();
        idle();
        LevelsFragment levels = (LevelsFragment) home.getSupportFragmentManager().findFragmentByTag("LEVELS");
        // Loading counts as done once the level list is filled and the XP text ends in "xp".
        waitFor(() -> !levels.levels.isEmpty() && String.valueOf(levels.xpText.getText()).endsWith("xp"));
        assertFalse(levels.levels.isEmpty());
        assertTrue(String.valueOf(levels.xpText.getText()).endsWith("xp"));
        assertTrue(String.valueOf(levels.levelText.getText()).startsWith("Lvl "));
        // The current level shown is the signed-in user's charm level from prefs.
        assertEquals(String.valueOf(Constants.getPrefs().getUserModel().getCharmLevel()), String.valueOf(levels.currentLevelText.getText()));
    }

    @Test
    public void liveDataAndEarningsShowTheServersStatistics() throws Exception {
        // A fan sends me 120 coins (an agent recharged the fan first).
        SocialSupport.Account fan = SocialSupport.register("9877700004");
        // The backend's agent endpoint gives the fan 500 coins, enough for the 120 sent below.
        Backend.post("stub/agent/recharge", "{\"userId\":" + fan.user.getId() + ",\"coins\":500}");
        Home home = SocialSupport.signInAndOpenHome("9877700002");
        // Sent after sign-in, because the receiver id is read from the stored user model.
        SocialSupport.call(fan, "sendCoin", "{\"coins\":120,\"receiverId\":" + Constants.getPrefs().getUserModel().getId() + "}");

        MyProfileFragment profile = ProfileTest.openMyProfile(home);
        // rowK opens LiveProfileFragment under "LIVE_DATA".
        profile.binding.rowK.performClick();
        idle();
        LiveProfileFragment live = (LiveProfileFragment) home.getSupportFragmentManager().findFragmentByTag("LIVE_DATA");
        // The received coins are kept in the view's tag, and a non-null tag means the data has
        // loaded; comparing with 120 needs the tag to be an Integer.
        waitFor(() -> ((TextView) live.binding.coinsReceivedText).getTag() != null);
        assertEquals(120, ((TextView) live.binding.coinsReceivedText).getTag());
        // A new user's day total starts with "0 ", followed by its unit.
        assertTrue(String.valueOf(((TextView) live.binding.totalDaysText).getText()).startsWith("0 "));
        assertEquals(Constants.getPrefs().getUserModel().getDisplayName(), String.valueOf(((TextView) live.binding.displayNameText).getText()));

        // The top-up screen's coin balance opens the earnings tabs: this month and coins received.
        home.findViewById(R.id.drawer_top_up).performClick();
        // The drawer's top-up item opens the store under "TOP_UP_STORE"; its coin panel is a
        // ProfileFragment in the frameLayout child container, which appears only after loading.
        idle();
        TopUpStoreFragment store = (TopUpStoreFragment) home.getSupportFragmentManager().findFragmentByTag("TOP_UP_STORE");
        waitFor(() -> store.getChildFragmentManager().findFragmentById(R.id.frameLayout) != null);
        ((ProfileFragment) store.getChildFragmentManager().findFragmentById(R.id.frameLayout)).coinsText.performClick();
        // Tapping the coin balance opens the earnings tabs under Constants.COIN_HISTORY.
        idle();
        EarningsTabsFragment earnings = (EarningsTabsFragment) home.getSupportFragmentManager().findFragmentByTag(Constants.COIN_HISTORY);
        // Page 0 is this month: the 120 received coins count as earned.
        ThisMonthEarningsFragment month = tab(earnings, 0, ThisMonthEarningsFragment.class);
        waitFor(() -> "120".contentEquals(((TextView) month.binding.coinsEarnedText).getText()));
        assertEquals("120", String.valueOf(((TextView) month.binding.coinsEarnedText).getText()));
        LifetimeEarningsFragment lifetime = tab(earnings, 1, LifetimeEarningsFragment.class);
        // Page 1, lifetime, shows the same 120 in its f view.
        waitFor(() -> "120".contentEquals(((TextView) lifetime.binding.f).getText()));
        assertEquals("120", String.valueOf(((TextView) lifetime.binding.f).getText()));
        CoinsSpentFragment spent = tab(earnings, 2, CoinsSpentFragment.class);
        // Page 2 lists coins spent; waiting for refreshing to stop makes the empty list a loaded
        // result and not the starting state.
        waitFor(() -> !spent.swipeRefresh.isRefreshing());
        assertTrue(spent.items.isEmpty());
        CoinsReceivedFragment received = tab(earnings, 3, CoinsReceivedFragment.class);
        // Page 3 lists coins received: the single transfer from the fan.
        waitFor(() -> !received.items.isEmpty());
        assertEquals(1, received.items.size());
    }

    /**
     * Switches the earnings pager without animation and idles so the page fragment is created. It
     * returns the first child fragment of the requested type, unlike FeedTest.openTab, which keeps
     * the last, and throws AssertionError when none is found.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T tab(EarningsTabsFragment earnings, int page, Class<T> type) {
        ((ViewPager2) earnings.rootView.findViewById(R.id.view_pager)).setCurrentItem(page, false);
        idle();
        for (Fragment f : earnings.getChildFragmentManager().getFragments())
            if (type.isInstance(f)) return (T) f;
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    @Test
    public void progressAimsAtTheNextLevelAndStopsAtTheTop() throws Exception {
        Home home = SocialSupport.signInAndOpenHome("9877700003");
        MyProfileFragment profile = ProfileTest.openMyProfile(home);
        profile.binding.rowL.performClick();
        idle();
        LevelsFragment levels = (LevelsFragment) home.getSupportFragmentManager().findFragmentByTag("LEVELS");
        waitFor(() -> !levels.levels.isEmpty() && String.valueOf(levels.xpText.getText()).endsWith("xp"));
        UserModel user = Constants.getPrefs().getUserModel();
        LevelModel first = levels.levels.get(0);
        LevelModel second = levels.levels.get(1);
        // The server's levels are taken in list order, first to top, and get(1) needs at least two
        // of them.
        LevelModel top = levels.levels.get(levels.levels.size() - 1);

        // At the first level the bar aims at the second level's XP (wealth tab).
        user.setWealthLevel(first.getLevel());
        // The user is saved back to prefs before each updateLevelUi call, which the assertions
        // show reads the user from there.
        user.setWealthXp(5);
        Constants.getPrefs().setUserModel(user);
        LevelsFragment.updateLevelUi(levels, 1);
        // With 5 XP and a second level at, for example, 100 XP, the text reads "5/100 xp" and the
        // bar's max is 100.
        assertEquals("5/" + second.getWealthXp() + " xp", String.valueOf(levels.xpText.getText()));
        assertEquals("Lvl " + second.getLevel(), String.valueOf(levels.nextLevelText.getText()));
        assertEquals(second.getWealthXp(), levels.progressBar.getMax());

        // At the top level there is no next level: the bar is full at the user's own XP.
        user.setWealthLevel(top.getLevel());
        // 40 XP past the top level's threshold, so the text can only come from the user's own XP
        // with no target.
        user.setWealthXp(top.getWealthXp() + 40);
        Constants.getPrefs().setUserModel(user);
        LevelsFragment.updateLevelUi(levels, 1);
        assertEquals((top.getWealthXp() + 40) + " xp", String.valueOf(levels.xpText.getText()));
        // No next level exists, so its label is empty.
        assertEquals("", String.valueOf(levels.nextLevelText.getText()));
        assertEquals("Lvl " + top.getLevel(), String.valueOf(levels.levelText.getText()));
        // updateLevelUi leaves the static levelType at the type it was given, 1.
        assertEquals(1, LevelsFragment.levelType);
    }

    @Test
    public void aBadgeTapShowsItsDetails() throws Exception {
        SocialSupport.Account fan = SocialSupport.register("9877700005");
        Home home = SocialSupport.signInAndOpenHome("9877700006");
        // The fan follows the signed-in user, which is what the first badge checked below reports.
        SocialSupport.call(fan, "followUser", "{\"userId\":\"" + Constants.getPrefs().getUserModel().getId() + "\"}");
        MyProfileFragment profile = ProfileTest.openMyProfile(home);
        // The profile refreshes from the server (Constants.getProfileData) and lists the badges.
        waitFor(() -> Constants.getPrefs().getUserModel().getFollowers() == 1 && profile.binding.list.getAdapter().getItemCount() > 0);
        // textG is GONE while the badge list has items.
        assertEquals(android.view.View.GONE, ((TextView) profile.binding.textG).getVisibility());
        // Tapping the first badge row opens BadgeDetailFragment as a child of the profile under
        // "BADGE_DETAILS".
        SocialGraphTest.tapRow(profile.binding.list, 0);
        idle();
        BadgeDetailFragment badge = (BadgeDetailFragment) profile.getChildFragmentManager().findFragmentByTag("BADGE_DETAILS");
        assertEquals("First follower", String.valueOf(((TextView) badge.rootView.findViewById(R.id.title)).getText()));
        // isEarned is an int flag, and 1 marks the badge as earned.
        assertEquals(1, badge.badge.isEarned());
    }
}
