/*
 * One receiver class serves many screens. Each instance pairs an owner object with a kind number,
 * and onReceive casts the owner according to that kind and runs the screen's reaction, which is
 * mostly resetting a page counter to 1 and reloading. Home (kind 3) is the only kind that keeps
 * state here: onReceive stores the requested tab in pendingTab and posts a DeferredActionRunnable,
 * and handle() later selects that tab. Kinds without a branch, including 0 and the unlisted 1, 8
 * and 15, ignore every broadcast.
 */
package app.receivers;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.galrirex.app.activities.Followings;
import com.galrirex.app.activities.Home;
import com.galrirex.app.activities.PrivateChatImageViewer;
import com.google.android.material.tabs.TabLayout;

import app.chat.ConversationFragment;
import app.feed.FollowingPostsFragment;
import app.home.HomeFragment;
import app.leaderboard.DeferredActionRunnable;
import app.leaderboard.GarageFragment;
import app.leaderboard.LuckyIdListFragment;
import app.leaderboard.ProfileFragment;
import app.leaderboard.ProfileFramesFragment;
import app.profile.MyProfileFragment;
import app.room.JoinRequestsSheet;
import app.room.MusicBottomSheet;
import app.room.SongSwitchListener;
import app.search.PostsFragment;
import app.search.RoomsFragment;
import app.search.UsersFragment;

/**
 * The local broadcast receiver of the screens that listen for app events: new MessageReceiver(owner,
 * kind), and kind says what the owner does with each broadcast it registered for.
 * 2 Followings, 3 Home, 4 PrivateChatImageViewer, 5 JoinRequestsSheet, 6 MusicBottomSheet,
 * 7 FollowingPostsFragment, 9 HomeFragment, 10 ConversationFragment, 11 GarageFragment,
 * 12 LuckyIdListFragment, 13 ProfileFramesFragment, 14 ProfileFragment, 16 MyProfileFragment,
 * 17 UsersFragment, 18 PostsFragment, 19 RoomsFragment.
 */
public final class MessageReceiver extends BroadcastReceiver {
    public static final int DEFAULT_STATE = 0;

    /**
     * Cast in onReceive to the screen class its kind names; a mismatched pair fails with a
     * ClassCastException on the first broadcast.
     */
    public final Object owner;
    /**
     * Chooses the switch branch and is fixed for the life of the receiver.
     */
    public final int kind;
    /** The home tab a page change asked for; handle() selects it once the tab bar is laid out. */
    public int pendingTab = -1;

    /**
     * Only stores the pair; this class never registers itself for any action.
     */
    public MessageReceiver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null action becomes the empty string so the equals calls below cannot throw; such an
        // intent takes each else branch, so kind 3, for example, then calls loadUserData.
        String action = intent.getAction() == null ? "" : intent.getAction();
        // Every branch returns at once, so exactly one reaction runs per broadcast.
        switch (kind) {
            case 2: {
                // The profile changed (a follow or unfollow): the list is loaded again.
                ((Followings) owner).loadFollowings(true);
                return;
            }
            case 3: {
                Home home = (Home) owner;
                // A page change carries the wanted tab in the "pos" extra, 0 when absent; it is
                // stored in the field because the selection happens later and no longer has the
                // intent.
                if (action.equals("ACTION_HOME_VP_PAGE_CHANGED")) {
                    pendingTab = intent.getIntExtra("pos", 0);
                    // Posting to the tab bar puts the selection in the UI thread's queue, so it
                    // runs after the work already queued, such as a pending layout.
                    home.tabLayout.post(new DeferredActionRunnable(this, 1));
                } else {
                    // Any other action this receiver was registered for reloads the user data.
                    home.loadUserData();
                }
                return;
            }
            case 4: {
                PrivateChatImageViewer viewer = (PrivateChatImageViewer) owner;
                // The download manager's completion broadcast shows a toast; any other action
                // opens the system downloads screen from the viewer.
                if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    Toast.makeText(viewer, "Download complete", Toast.LENGTH_SHORT).show();
                } else {
                    viewer.startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
                }
                return;
            }
            case 5: {
                JoinRequestsSheet sheet = (JoinRequestsSheet) owner;
                if (action.equals("JOIN_CALL_STATUS_UPDATED")) {
                    // The extra's default is the current flag, so a broadcast without
                    // "isJoiningEnabled" leaves it unchanged; refreshUi runs after the flag is set
                    // so the UI shows the new value.
                    sheet.isJoiningEnabled = intent.getBooleanExtra("isJoiningEnabled", sheet.isJoiningEnabled);
                    sheet.refreshUi();
                } else {
                    // Other actions reload the join requests with true (the paging listener passes
                    // false) and then the subscribers.
                    sheet.loadJoinRequests(true);
                    sheet.loadSubscribers();
                }
                return;
            }
            case 6: {
                // The song playing in the room ended: the next one is selected.
                new SongSwitchListener((MusicBottomSheet) owner, 0).onClick(null);
                return;
            }
            case 7: {
                FollowingPostsFragment fragment = (FollowingPostsFragment) owner;
                // currentPage is reset before the call so the load asks for the first page rather
                // than the next one.
                fragment.currentPage = 1;
                fragment.loadFollowingPosts();
                return;
            }
            case 9: {
                ((HomeFragment) owner).showTab(intent.getIntExtra("pos", 0));
                return;
            }
            case 10: {
                // A private message arrived: the first page is loaded again.
                ConversationFragment fragment = (ConversationFragment) owner;
                fragment.page = 1;
                fragment.loadMessages();
                return;
            }
            case 11: {
                // An item was bought: the list is loaded again from its first page, whose rows carry
                // the server's "purchased" flags. (The saved profile cannot tell yet: the purchase
                // handlers send this right after starting Constants.getProfileData.)
                GarageFragment fragment = (GarageFragment) owner;
                fragment.currentPage = 1;
                fragment.loadGarageList();
                return;
            }
            case 12: {
                // As case 11, for the lucky ids.
                LuckyIdListFragment fragment = (LuckyIdListFragment) owner;
                fragment.currentPage = 1;
                fragment.loadLuckyIds();
                return;
            }
            case 13: {
                ProfileFramesFragment fragment = (ProfileFramesFragment) owner;
                // The same reset-then-load order as the garage and lucky-id lists.
                fragment.currentPage = 1;
                fragment.loadFrames();
                return;
            }
            case 14: {
                ((ProfileFragment) owner).refreshProfileInfo();
                return;
            }
            case 16: {
                ((MyProfileFragment) owner).populateProfile();
                return;
            }
            case 17: {
                UsersFragment fragment = (UsersFragment) owner;
                // The new search text comes from the "key" extra, and page and lastPage both go
                // back to 1 before search runs, so the paging counters restart for the new query
                // rather than continuing from an old one.
                fragment.searchText = intent.getStringExtra("key");
                fragment.page = 1;
                fragment.lastPage = 1;
                fragment.search(fragment.searchText);
                return;
            }
            case 18: {
                // As kind 17, for posts.
                PostsFragment fragment = (PostsFragment) owner;
                fragment.searchText = intent.getStringExtra("key");
                fragment.page = 1;
                fragment.lastPage = 1;
                fragment.search(fragment.searchText);
                return;
            }
            case 19: {
                // As kind 17, for rooms.
                RoomsFragment fragment = (RoomsFragment) owner;
                fragment.searchText = intent.getStringExtra("key");
                fragment.page = 1;
                fragment.lastPage = 1;
                fragment.search(fragment.searchText);
                return;
            }
            // Kinds without a branch do nothing.
            default:
                return;
        }
    }

    /** Selects the home tab a page change asked for (kind 3). */
    public void handle() {
        // pendingTab starts at -1, and TabLayout.getTabAt gives null for an index outside the tab
        // bar, so an unset or out-of-range tab is skipped instead of selected.
        TabLayout.Tab tab = ((Home) owner).tabLayout.getTabAt(pendingTab);
        if (tab != null) {
            tab.select();
        }
    }
}
