/*
 * Turns a settled scroll at the end of a list into a request for that screen's next page. The
 * guards are ordered so that cheap checks come first: scroll state, then layout manager type, then
 * whether the last item is in view, and only then the screen-specific page test chosen by kind.
 * Each case casts target to one concrete screen and reads that screen's own counter and limit
 * fields, so the listener keeps no paging state of its own. Nothing is loaded unless the screen's
 * own fields allow it.
 */
package app.recycler;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.activities.BannedUser;
import com.galrirex.app.activities.Followers;
import com.galrirex.app.activities.Followings;
import com.galrirex.app.activities.Friends;
import com.galrirex.app.activities.GoLive;
import com.galrirex.app.activities.SelectFriend;
import com.galrirex.app.models.GiftCategoryModel;
import com.google.android.material.tabs.TabLayout;

import app.chat.ConversationFragment;
import app.feed.FollowingPostsFragment;
import app.feed.FriendsFragment;
import app.home.GlobalRoomsFragment;
import app.home.LiveRoomsFragment;
import app.home.PartyRoomsFragment;
import app.home.PkRoomsFragment;
import app.leaderboard.FraudAgentsFragment;
import app.leaderboard.FraudListFragment;
import app.leaderboard.GarageFragment;
import app.leaderboard.InboxFragment;
import app.leaderboard.LiveRoomsOfFollowingsFragment;
import app.leaderboard.LuckyIdListFragment;
import app.leaderboard.PaymentsFragment;
import app.leaderboard.ProfileFramesFragment;
import app.room.BannedUsersFragment;
import app.room.GiftDialogFragment;
import app.room.JoinRequestsSheet;
import app.room.LiveFriendsFragment;
import app.room.PostCommentsFragment;
import app.room.ThemeDialogFragment;


/**
 * Paging listener shared by the lists: when a scroll settles with the last item in view, the
 * screen selected by {@code kind} loads its next page, while its response handler has left a page
 * to load (the handlers keep the next page to request and the server's last page).
 * Kind 29 comes only from the older chat screen copy that the build leaves out, so it has no case
 * here; the built private chat screen pages its older messages through ChatScrollListener.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Must be the screen type that the case for kind casts to; a mismatch throws
     * ClassCastException the first time a scroll settles at the end.
     */
    public final Object target;
    /**
     * Selects the case in onScrollStateChanged; a value with no case reaches default and loads
     * nothing.
     */
    public final int kind;

    public ScrollListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only SCROLL_STATE_IDLE is acted on, so a fling is checked once when it stops rather than
        // on every frame. A layout manager that is neither a LinearLayoutManager nor a subclass of
        // it is ignored, since the last-visible position below needs one.
        if (newState != RecyclerView.SCROLL_STATE_IDLE
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // -1 means no item is in view, as with an empty list, so an empty list never asks for a
        // page from here. With 20 items, a last visible position of 19 passes (19 < 19 is false)
        // and 17 returns.
        if (lastVisible == -1 || lastVisible < layoutManager.getItemCount() - 1) {
            return;
        }
        // Most cases load while the screen's counter is <= its limit field: counter 3 with limit 3
        // loads, and counter 4 stops.
        switch (kind) {
            case 1: {
                BannedUser activity = (BannedUser) target;
                if (activity.page <= activity.maxPage) activity.loadBannedUsers();
                return;
            }
            case 2: {
                Followers activity = (Followers) target;
                if (activity.page <= activity.pageIndex) activity.loadFollowers(false);
                return;
            }
            case 3: {
                Followings activity = (Followings) target;
                if (activity.page <= activity.pageIndex) activity.loadFollowings(false);
                return;
            }
            case 4: {
                Friends activity = (Friends) target;
                if (activity.page <= activity.pageIndex) activity.loadFriends();
                return;
            }
            case 5: {
                GoLive activity = (GoLive) target;
                if (activity.backgroundCategory <= activity.lastPage) activity.loadBackgrounds();
                return;
            }
            case 6: {
                SelectFriend activity = (SelectFriend) target;
                if (activity.page <= activity.loadedPage) activity.loadFriends();
                return;
            }
            case 7: {
                BannedUsersFragment fragment = (BannedUsersFragment) target;
                if (fragment.page <= fragment.lastPage) fragment.loadBannedUsers();
                return;
            }
            case 8: {
                // The next page of the category whose tab is selected, unless a page is loading.
                GiftDialogFragment fragment = (GiftDialogFragment) target;
                // getSelectedTabPosition gives -1 when no tab is selected, and the tab bounds test
                // below keeps categories.get within range.
                int tab = ((TabLayout) fragment.binding.categoryTabs).getSelectedTabPosition();
                if (fragment.currentPage <= fragment.lastPage && tab > -1 && tab < fragment.categories.size()
                        && ((LinearLayout) fragment.binding.loadingLayout).getVisibility() != View.VISIBLE) {
                    // The gifts requested are those of the category id taken from the selected
                    // tab's model.
                    fragment.loadGifts(((GiftCategoryModel) fragment.categories.get(tab)).getCatId());
                }
                return;
            }
            case 9: {
                // Its handler does not advance the page, so the page is moved on here.
                JoinRequestsSheet sheet = (JoinRequestsSheet) target;
                // This test is strict, unlike the <= tests in the other cases, because the counter
                // is raised before loading. With lastPage 5, currentPage 4 becomes 5 and loads,
                // and currentPage 5 stops.
                if (sheet.currentPage < sheet.lastPage) {
                    sheet.currentPage++;
                    sheet.loadJoinRequests(false);
                }
                return;
            }
            case 10: {
                LiveFriendsFragment fragment = (LiveFriendsFragment) target;
                if (fragment.page <= fragment.startPage) fragment.loadFriends(false);
                return;
            }
            case 11: {
                PostCommentsFragment fragment = (PostCommentsFragment) target;
                if (fragment.page <= fragment.lastPage) fragment.loadComments();
                return;
            }
            case 12: {
                ThemeDialogFragment fragment = (ThemeDialogFragment) target;
                if (fragment.currentPage <= fragment.totalPages) fragment.loadBackgrounds();
                return;
            }
            case 13: {
                FollowingPostsFragment fragment = (FollowingPostsFragment) target;
                if (fragment.currentPage <= fragment.lastPage) fragment.loadFollowingPosts();
                return;
            }
            case 14: {
                FriendsFragment fragment = (FriendsFragment) target;
                if (fragment.currentPage <= fragment.lastPage) fragment.loadFriends();
                return;
            }
            case 16: {
                LiveRoomsFragment fragment = (LiveRoomsFragment) target;
                // The loading flag is tested first, so a scroll that settles while a request is
                // pending is dropped rather than queued; the user must scroll to the end again.
                if (!fragment.loading && fragment.currentPage <= fragment.lastPage) fragment.loadRooms();
                return;
            }
            case 17: {
                GlobalRoomsFragment fragment = (GlobalRoomsFragment) target;
                // Same rule as case 16, with GlobalRoomsFragment's own loading flag and page
                // fields.
                if (!fragment.loading && fragment.currentPage <= fragment.lastPage) fragment.loadRooms();
                return;
            }
            case 18: {
                PartyRoomsFragment fragment = (PartyRoomsFragment) target;
                // Same rule as case 16, with PartyRoomsFragment's own fields.
                if (!fragment.loading && fragment.currentPage <= fragment.lastPage) fragment.loadRooms();
                return;
            }
            case 19: {
                PkRoomsFragment fragment = (PkRoomsFragment) target;
                // Same rule as case 16, with PkRoomsFragment's own fields.
                if (!fragment.loading && fragment.currentPage <= fragment.lastPage) fragment.loadRooms();
                return;
            }
            case 20: {
                ConversationFragment fragment = (ConversationFragment) target;
                // The counter is compared with pageSize, not a lastPage field.
                if (fragment.page <= fragment.pageSize) fragment.loadMessages();
                return;
            }
            case 21: {
                FraudListFragment fragment = (FraudListFragment) target;
                if (fragment.page <= fragment.lastPage) fragment.loadFraudList();
                return;
            }
            case 22: {
                GarageFragment fragment = (GarageFragment) target;
                if (fragment.currentPage <= fragment.lastPage) fragment.loadGarageList();
                return;
            }
            case 23: {
                // The inbox has no server paging: each page end adds the next batch.
                InboxFragment fragment = (InboxFragment) target;
                // Nothing caps currentPage here, so each settle at the end raises it by one before
                // refreshInbox runs.
                fragment.currentPage++;
                fragment.refreshInbox();
                return;
            }
            case 24: {
                LiveRoomsOfFollowingsFragment fragment = (LiveRoomsOfFollowingsFragment) target;
                // Same loading-then-page rule as the room lists in cases 16 to 19.
                if (!fragment.loading && fragment.currentPage <= fragment.lastPage) fragment.loadRooms();
                return;
            }
            case 25: {
                LuckyIdListFragment fragment = (LuckyIdListFragment) target;
                if (fragment.currentPage <= fragment.lastPage) fragment.loadLuckyIds();
                return;
            }
            case 26: {
                FraudAgentsFragment fragment = (FraudAgentsFragment) target;
                if (fragment.currentPage <= fragment.lastPage) fragment.loadAgents();
                return;
            }
            case 27: {
                PaymentsFragment fragment = (PaymentsFragment) target;
                if (fragment.currentPage <= fragment.lastPage) fragment.loadPayments();
                return;
            }
            case 28: {
                ProfileFramesFragment fragment = (ProfileFramesFragment) target;
                if (fragment.currentPage <= fragment.lastPage) fragment.loadFrames();
                return;
            }
            // Kinds without a case end here, and no load runs.
            default:
        }
    }
}
