package com.galrirex.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import com.galrirex.app.R;
import com.galrirex.app.activities.Home;
import com.galrirex.app.models.PostModel;
import com.galrirex.app.testing.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.feed.GlobalFeedFragment;
import app.feed.HomeTabsFragment;
import app.posts.AddPostFragment;

/** The feed (jobs H51, H52): a post written in AddPostFragment appears in the Global feed; an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
public class FeedScreenTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Test
    public void aNewPostAppearsInTheGlobalFeed() throws Exception {
        Home home = ScreenSupport.signInAndOpenHome("9833300001");
        AddPostFragment editor = new AddPostFragment();
        home.loadFragment(editor, "ADD_POST");
        shadowOf(Looper.getMainLooper()).idle();

        // An empty caption is refused by the screen's own check.
        editor.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.post_empty), ScreenSupport.latestToastText());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("ADD_POST").isVisible());

        ((EditText) editor.captionInput).setText("Sunset from the terrace");
        editor.submitButton.performClick();
        ScreenSupport.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("ADD_POST") == null);

        // The bottom bar's Global item opens the feed tabs; their second page is the global feed.
        home.findViewById(R.id.nav_global).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HomeTabsFragment tabs = (HomeTabsFragment) home.getSupportFragmentManager().findFragmentByTag("GLOBAL");
        ((ViewPager2) tabs.rootView.findViewById(R.id.pager)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        GlobalFeedFragment feed = null;
        for (androidx.fragment.app.Fragment f : tabs.getChildFragmentManager().getFragments())
            if (f instanceof GlobalFeedFragment) feed = (GlobalFeedFragment) f;
        GlobalFeedFragment global = feed;
        ScreenSupport.waitFor(() -> global != null && !global.posts.isEmpty());
        boolean found = false;
        for (PostModel post : global.posts)
            found |= post.getPostDetails().getPostDescription().contains("Sunset");
        assertTrue(found);
    }
}
