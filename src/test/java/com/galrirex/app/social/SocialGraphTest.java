/*
 * Robolectric tests of following between accounts. A second account, registered straight on the
 * backend, acts through SocialSupport.call, while the app signs in as another account and is
 * driven through its profile screens, user lists and follow buttons. Screens the app starts are
 * built from their recorded intents by follow. Lists are laid out by hand so that rows exist to
 * tap. Each result is checked both in the app's stored user model and, through followersOnServer,
 * in the server's own count.
 */
package com.galrirex.app.social;

import static com.galrirex.app.social.SocialSupport.idle;
import static com.galrirex.app.social.SocialSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.R;
import com.galrirex.app.activities.Followers;
import com.galrirex.app.activities.Followings;
import com.galrirex.app.activities.Friends;
import com.galrirex.app.activities.Home;
import com.galrirex.app.activities.OtherProfileActivity;
import com.galrirex.app.models.ResponseModels.OtherUserProfileResponseModel;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adapters.DetailViewHolder;
import app.feed.GlobalFeedFragment;
import app.json.JsonParser;
import app.profile.OtherProfileFragment;
import app.profile.MyProfileFragment;

/** Another user's profile, follow and unfollow, and the follower lists (jobs G46, G47, G48). */
@RunWith(RobolectricTestRunner.class)
public class SocialGraphTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /** Starts the activity the app asked for last, as Android would. */
    static <T extends android.app.Activity> T follow(Class<T> type) {
        // Takes one recorded start and asserts that it targets the expected class before building
        // it, so a start aimed at another screen fails here instead of building the wrong
        // activity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static void tapRow(RecyclerView list, int row) {
        // A RecyclerView creates no children until it is measured and laid out, and getChildAt
        // would return null. The row index is a child index, so it is valid only for rows that fit
        // in the fixed bounds.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(row).performClick();
    }

    static int followersOnServer(SocialSupport.Account as, int userId) throws Exception {
        // The count is asked of the server as the given account, so it does not depend on any app
        // screen having refreshed.
        String reply = SocialSupport.call(as, "getOtherUserProfile?userId=" + userId, "{}");
        return JsonParser.fromJson(OtherUserProfileResponseModel.class, reply).getPayload().getUserModel().getFollowers();
    }

    @Test
    public void aFollowerOpensFromTheListAndFollowingBackMakesFriends() throws Exception {
        SocialSupport.Account asha = SocialSupport.register("9855500001");
        Home home = SocialSupport.signInAndOpenHome("9855500002");
        int me = Constants.getPrefs().getUserModel().getId();
        // The other account follows me before any screen opens, which makes it my only follower.
        SocialSupport.call(asha, "followUser", "{\"userId\":\"" + me + "\"}");

        // My profile's followers counter opens the list, which holds Asha; her row opens her profile.
        MyProfileFragment profile = ProfileTest.openMyProfile(home);
        profile.binding.rowB.performClick();
        Followers followers = follow(Followers.class);
        waitFor(() -> !followers.users.isEmpty());
        // Index 0 is that account because it is the only follower.
        assertEquals(asha.user.getId(), followers.users.get(0).getId());
        tapRow(followers.recyclerView, 0);
        OtherProfileActivity other = follow(OtherProfileActivity.class);
        waitFor(() -> asha.user.getDisplayName().contentEquals(((TextView) other.binding.textH).getText()));
        assertEquals("0", String.valueOf(((TextView) other.binding.textB).getText()));
        TextView button = (TextView) other.binding.followButton;
        assertEquals(other.getString(R.string.follow), String.valueOf(button.getText()));

        // Following her adds one to her followers and to my followings; we are now friends.
        button.performClick();
        // The stored model is updated only after the follow reply arrives; a count of 1 means this
        // account's only following.
        waitFor(() -> Constants.getPrefs().getUserModel().getFollowings() == 1);
        assertEquals(other.getString(R.string.unfollow), String.valueOf(button.getText()));
        assertEquals(1, followersOnServer(asha, asha.user.getId()));
        // Following back makes the follow mutual, so the other account's friends list holds
        // exactly me.
        other.binding.friendsLayout.performClick();
        Friends friends = follow(Friends.class);
        waitFor(() -> !friends.friends.isEmpty());
        assertEquals(me, friends.friends.get(0).getId());
        // The profile fragment opened earlier is still in Home, so its followings row still starts
        // the list.
        profile.binding.rowC.performClick();
        Followings followings = follow(Followings.class);
        waitFor(() -> !followings.users.isEmpty());
        assertEquals(asha.user.getId(), followings.users.get(0).getId());

        // Unfollowing takes it back.
        button.performClick();
        waitFor(() -> Constants.getPrefs().getUserModel().getFollowings() == 0);
        assertEquals(other.getString(R.string.follow), String.valueOf(button.getText()));
        assertEquals(0, followersOnServer(asha, asha.user.getId()));
        // Drains work that the unfollow posted, so nothing is left pending on the main looper when
        // the test ends.
        idle();
    }

    @Test
    public void aPostsAuthorOpensFromTheGlobalFeedAndIsFollowed() throws Exception {
        SocialSupport.Account kiran = SocialSupport.register("9855500003");
        // A public post with an empty image list is enough for the author to appear in the global
        // feed.
        SocialSupport.call(kiran, "savePost", "{\"postDescription\":\"Street food walk\",\"postPrivacy\":\"PUBLIC\",\"image\":[]}");
        Home home = SocialSupport.signInAndOpenHome("9855500004");
        GlobalFeedFragment global = FeedTest.openTab(home, 1, GlobalFeedFragment.class);
        waitFor(() -> !global.posts.isEmpty());
        FeedTest.layOut(global.recyclerView);
        ((DetailViewHolder) global.recyclerView.findViewHolderForAdapterPosition(0)).imageView.performClick();
        idle();
        OtherProfileFragment author = (OtherProfileFragment) home.getSupportFragmentManager().findFragmentByTag("OTHER_PROFILE_FRAG");
        waitFor(() -> kiran.user.getDisplayName().contentEquals(author.binding.displayNameText.getText()));
        assertEquals(home.getString(R.string.follow), String.valueOf(author.binding.followButton.getText()));

        // The click goes to the follow card; the button's text is then checked for the state
        // change.
        author.binding.followCard.performClick();
        waitFor(() -> Constants.getPrefs().getUserModel().getFollowings() == 1);
        assertEquals(home.getString(R.string.unfollow), String.valueOf(author.binding.followButton.getText()));
        assertEquals(1, followersOnServer(kiran, kiran.user.getId()));
    }

    @Test
    public void myOwnProfileShowsNoFollowButton() throws Exception {
        Home home = SocialSupport.signInAndOpenHome("9855500005");
        // rowM opens my own profile in the same activity used for other users, which is what lets
        // the follow button's visibility be checked.
        ProfileTest.openMyProfile(home).binding.rowM.performClick();
        OtherProfileActivity mine = follow(OtherProfileActivity.class);
        waitFor(() -> Constants.getPrefs().getUserModel().getDisplayName().contentEquals(((TextView) mine.binding.textH).getText()));
        assertEquals(android.view.View.GONE, ((TextView) mine.binding.followButton).getVisibility());
    }
}
