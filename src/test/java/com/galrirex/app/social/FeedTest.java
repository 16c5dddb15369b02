/*
 * Drives the feed screens inside a Robolectric Home, against a Backend started once for the class.
 * Each test signs in with its own phone number and seeds posts or follows through backend calls.
 * It then reaches a tab with openTab, which goes from the bottom bar into the HomeTabsFragment
 * pager and finds that page's child fragment. layOut gives a RecyclerView a size so rows exist
 * before their view holders are clicked. The tests then wait on the fragments' lists and views to
 * change.
 */
package com.galrirex.app.social;

import static com.galrirex.app.social.SocialSupport.idle;
import static com.galrirex.app.social.SocialSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.galrirex.app.R;
import com.galrirex.app.activities.Home;
import com.galrirex.app.models.PostModel;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.adapters.FollowingPostHolder;
import app.feed.FollowingPostsFragment;
import app.feed.FriendsFragment;
import app.feed.GlobalFeedFragment;
import app.feed.GlobalFeedListener;
import app.feed.HomeTabsFragment;
import app.posts.AddPostFragment;
import app.posts.PostDetailsFragment;
import app.room.PostCommentsFragment;

/** The feed (jobs H51, H52, H53): the Following/Global/Friends tabs, a new post with a photo, likes and comments. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /** The bottom bar's Global item opens the feed tabs; returns the tab fragment at the given page. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T openTab(Home home, int page, Class<T> type) {
        // Clicking the bottom-bar item on every call lets a test switch to another page later.
        // Each idle runs the fragment transaction before the next lookup.
        home.findViewById(R.id.nav_global).performClick();
        idle();
        HomeTabsFragment tabs = (HomeTabsFragment) home.getSupportFragmentManager().findFragmentByTag("GLOBAL");
        ((ViewPager2) tabs.rootView.findViewById(R.id.pager)).setCurrentItem(page, false);
        idle();
        Fragment found = null;
        // The pager's pages live in the tabs fragment's child manager. The last instance of the
        // asked type wins, and the assert fails if that page was never created.
        for (Fragment f : tabs.getChildFragmentManager().getFragments())
            if (type.isInstance(f)) found = f;
        assertNotNull(found);
        return (T) found;
    }

    static void layOut(RecyclerView list) {
        // A measure spec of 0 means unspecified. The fixed 1080×1920 layout then binds rows, so
        // findViewHolderForAdapterPosition does not return null for visible positions.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void aPullToRefreshAfterScrollingPastTheFirstPageListsItAgain() throws Exception {
        Home home = SocialSupport.signInAndOpenHome("9822200031");
        // Twenty-five posts give more than one page: the first load is expected to hold exactly
        // 10.
        for (int i = 1; i <= 25; i++)
            Backend.postAs(Constants.getPrefs().getAuthToken(), "savePost", "{\"postDescription\":\"Note " + i + "\"}");
        GlobalFeedFragment global = openTab(home, 1, GlobalFeedFragment.class);
        waitFor(() -> global.posts.size() == 10 && !global.swipeRefreshLayout.isRefreshing());
        // Scrolling to the end of the grid loads the next pages.
        RecyclerView list = global.recyclerView;
        // Scrolling to index 9, the last row of the first page, and advancing the looper 3 seconds
        // lets the smooth scroll finish and the next page load; the wait then expects at least 20
        // posts.
        list.smoothScrollToPosition(9);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        waitFor(() -> global.posts.size() >= 20 && !global.swipeRefreshLayout.isRefreshing());
        // A second scroll goes to the last row loaded so far, for example position 19 once 20
        // posts are shown.
        list.smoothScrollToPosition(global.posts.size() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        waitFor(() -> !global.swipeRefreshLayout.isRefreshing());

        // Calls the refresh handler directly instead of making a swipe gesture. The list must fall
        // back to one page of 10, with the last post saved, "Note 25", first.
        new GlobalFeedListener(global).onRefresh();
        waitFor(() -> global.posts.size() == 10 && !global.swipeRefreshLayout.isRefreshing());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("Note 25", global.posts.get(0).getPostDetails().getPostDescription());
        // After the extra second of idling, the list still has child views, so the refreshed page
        // is drawn.
        assertTrue(list.getChildCount() > 0);
    }

    @Test
    public void aNewPostWithAPhotoAppearsInTheGlobalFeed() throws Exception {
        Home home = SocialSupport.signInAndOpenHome("9833300001");
        GlobalFeedFragment global = openTab(home, 1, GlobalFeedFragment.class);
        global.rootView.findViewById(R.id.addPostButton).performClick();
        idle();
        AddPostFragment editor = (AddPostFragment) home.getSupportFragmentManager().findFragmentByTag(Constants.ADD_POST);

        // An empty caption is refused by the screen's own check.
        editor.submitButton.performClick();
        idle();
        // The empty-caption check shows a toast and the editor fragment stays visible.
        assertEquals(home.getString(R.string.post_empty), SocialSupport.latestToastText());
        assertTrue(editor.isVisible());

        // The photo: the picture opens the camera-or-gallery dialog, the gallery answers, the crop stand-in returns it.
        editor.imagePreview.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pick_image_view_2).performClick();
        ShadowActivity shadow = shadowOf(home);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // Writes an 80×60 JPEG into the cache and exposes it through FileProvider, using the
        // package name as the authority, so the result carries a content Uri.
        File photo = new File(home.getCacheDir(), "terrace.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri uri = FileProvider.getUriForFile(home, home.getPackageName(), photo);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // Builds whatever activity the crop intent names, running only create(). The result it
        // sets is handed back as the crop activity's result.
        Activity cropper = Robolectric.buildActivity(getClass().getClassLoader().loadClass(crop.getComponent().getClassName()).asSubclass(Activity.class), crop).create().get();
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle();
        assertFalse(editor.encodedImage.isEmpty());

        editor.captionInput.setText("Sunset from the terrace");
        editor.submitButton.performClick();
        // Removal of the ADD_POST fragment is the sign that the submit completed.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(Constants.ADD_POST) == null);

        // Back on the feed, a pull to refresh lists the post with its photo.
        new GlobalFeedListener(global).onRefresh();
        waitFor(() -> !global.posts.isEmpty() && global.posts.get(0).getPostDetails().getPostDescription().startsWith("Sunset"));
        PostModel post = global.posts.get(0);
        assertEquals("Sunset from the terrace", post.getPostDetails().getPostDescription());
        assertEquals(1, post.getPostDetails().getImages().size());

        // The grid's like icon counts a like (LikeResponseHelper takes the server's total).
        layOut(global.recyclerView);
        ((app.adapters.DetailViewHolder) global.recyclerView.findViewHolderForAdapterPosition(0)).imageView10.performClick();
        waitFor(() -> post.getPostDetails().getTotalLiked() == 1);
        assertEquals(1, post.getPostDetails().getTotalLiked());
    }

    @Test
    public void followedPostsAreListedLikedAndCommented() throws Exception {
        SocialSupport.Account meera = SocialSupport.register("9833300002");
        // Meera's post exists before the viewer signs in. The two follows that follow make them
        // mutual, which is what the Friends tab lists.
        SocialSupport.call(meera, "savePost", "{\"postDescription\":\"Morning chai\",\"postPrivacy\":\"PUBLIC\",\"image\":[]}");
        Home home = SocialSupport.signInAndOpenHome("9833300003");
        SocialSupport.Account me = new SocialSupport.Account();
        // Only the token is filled in, taken from the prefs, because signInAndOpenHome returns the
        // Home screen rather than an Account.
        me.token = Constants.getPrefs().getAuthToken();
        SocialSupport.call(me, "followUser", "{\"userId\":\"" + meera.user.getId() + "\"}");
        SocialSupport.call(meera, "followUser", "{\"userId\":\"" + Constants.getPrefs().getUserModel().getId() + "\"}");

        // Following tab: the followed user's post. Friends tab: the mutual follower.
        FollowingPostsFragment following = openTab(home, 0, FollowingPostsFragment.class);
        waitFor(() -> !following.posts.isEmpty());
        assertEquals("Morning chai", following.posts.get(0).getPostDetails().getPostDescription());
        FriendsFragment friends = openTab(home, 2, FriendsFragment.class);
        waitFor(() -> !friends.friends.isEmpty());
        assertEquals(meera.user.getId(), friends.friends.get(0).getId());

        // A like on the row counts, a second one takes it back.
        openTab(home, 0, FollowingPostsFragment.class);
        // The list is laid out again after the tab switch so that row 0 has a holder to click.
        layOut(following.recyclerView);
        FollowingPostHolder row = (FollowingPostHolder) following.recyclerView.findViewHolderForAdapterPosition(0);
        row.likeIcon.performClick();
        waitFor(() -> following.posts.get(0).getPostDetails().getTotalLiked() == 1);
        layOut(following.recyclerView);
        // The row's count view is read from a freshly bound holder, after a second layOut, rather
        // than from the earlier one.
        assertEquals("1", String.valueOf(((TextView) ((FollowingPostHolder) following.recyclerView.findViewHolderForAdapterPosition(0)).likeCountText).getText()));

        // The row opens the post's details; its like button toggles the count back.
        following.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        PostDetailsFragment details = (PostDetailsFragment) home.getSupportFragmentManager().findFragmentByTag(Constants.POST_DETAILS);
        assertEquals("Morning chai", String.valueOf(details.descriptionView.getText()));
        // The author's name and the post's time each have their own view.
        assertEquals(meera.user.getDisplayName(), String.valueOf(details.nameView.getText()));
        assertTrue(String.valueOf(details.timeView.getText()).endsWith(home.getString(2131951668)));
        // The post is already liked from the row, so this click takes the like back and the count
        // drops to "0".
        details.likeButton.performClick();
        waitFor(() -> "0".contentEquals(details.likesView.getText()));
        assertEquals("0", String.valueOf(details.likesView.getText()));

        // Comments, after a visit to the profile page and back: the sheet sends one and lists it,
        // and the details show the new count.
        home.findViewById(R.id.nav_my_profile).performClick();
        idle();
        home.onBackPressed();
        idle();
        details.commentButton.performClick();
        idle();
        // The comments sheet is added to the details fragment's child manager under the tag
        // "Comments", so it is looked up there.
        PostCommentsFragment comments = (PostCommentsFragment) details.getChildFragmentManager().findFragmentByTag("Comments");
        // commentInput is set only once the sheet's view exists, so the test waits for it before
        // typing.
        waitFor(() -> comments.commentInput != null);
        comments.commentInput.setText("Looks lovely");
        comments.sendCard.performClick();
        waitFor(() -> !comments.comments.isEmpty());
        assertEquals(1, comments.comments.size());
        assertEquals(1, comments.post.getPostDetails().getTotalCommented());
        // The details screen picks up the new comment total without being reopened.
        waitFor(() -> "1".contentEquals(details.commentsView.getText()));
        assertEquals("1", String.valueOf(details.commentsView.getText()));
    }

    @Test
    public void followingSomeoneReloadsTheFollowingFeed() throws Exception {
        SocialSupport.Account raj = SocialSupport.register("9833300004");
        SocialSupport.call(raj, "savePost", "{\"postDescription\":\"Monsoon drive\",\"postPrivacy\":\"PUBLIC\",\"image\":[]}");
        Home home = SocialSupport.signInAndOpenHome("9833300005");
        FollowingPostsFragment following = openTab(home, 0, FollowingPostsFragment.class);
        // The wait for the refresh to end makes the empty list a real result rather than a load
        // still in progress.
        waitFor(() -> !following.swipeRefreshLayout.isRefreshing());
        assertTrue(following.posts.isEmpty());

        // Following Raj from his profile refreshes my profile, and the following feed loads again.
        Robolectric.buildActivity(com.galrirex.app.activities.OtherProfileActivity.class,
                new Intent(home, com.galrirex.app.activities.OtherProfileActivity.class).putExtra("model", raj.user)).setup().get()
                .binding.followButton.performClick();
        waitFor(() -> !following.posts.isEmpty());
        assertEquals("Monsoon drive", following.posts.get(0).getPostDetails().getPostDescription());
    }
}
