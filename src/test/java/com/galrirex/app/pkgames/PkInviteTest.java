/*
 * Drives the PK invite from the host's side. The PK button opens a tabbed sheet, and a tab's
 * button or a friend's row opens the duration dialog. Confirming the dialog sends the invite. The
 * server's recorded pushes are then searched for a PK_REQUEST addressed to the expected host, with
 * the entered duration as a string. One test uses the random tab with a single other live host;
 * the other has the two accounts follow each other and picks that host from the live friends tab.
 */
package com.galrirex.app.pkgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.galrirex.app.R;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.testing.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

import app.room.ButtonBarFragment;
import app.room.LiveFriendsFragment;
import app.room.TabbedBottomSheet;

/**
 * Starting a PK (job E38): a host in a video room taps the PK button, picks the random PK, enters
 * a duration, and the invite goes out (as a push) to the other live hosts, or to the live friend
 * picked in the second tab.
 */
@RunWith(RobolectricTestRunner.class)
public class PkInviteTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Test
    public void randomPkInviteGoesToTheOtherLiveHost() throws Exception {
        // Only the other host's id is kept; it is the address the random invite must reach.
        int otherId = PkSupport.otherHostLive("9844400012").userId;
        PkSupport.register("9844400011");
        LiveRoom room = PkSupport.goLive("9844400011");

        room.binding.pkInviteButton.performClick();
        TabbedBottomSheet[] sheet = new TabbedBottomSheet[1];
        ButtonBarFragment[] randomTab = new ButtonBarFragment[1];
        PkSupport.waitFor(() -> {
            // The sheet's tag is a string resource; the lookup repeats on every poll because the
            // sheet is added asynchronously.
            sheet[0] = (TabbedBottomSheet) room.getSupportFragmentManager().findFragmentByTag(room.getString(2131952278));
            // The tab counts only once its view exists, because its button is found through
            // getView below.
            if (sheet[0] != null && sheet[0].isAdded())
                for (Fragment f : sheet[0].getChildFragmentManager().getFragments())
                    if (f instanceof ButtonBarFragment && f.getView() != null) randomTab[0] = (ButtonBarFragment) f;
            return randomTab[0] != null;
        });
        assertNotNull("the random PK tab", randomTab[0]);

        randomTab[0].getView().findViewById(R.id.faqButton).performClick();
        // getLatestDialog returns the last dialog shown, so the duration dialog must be the latest
        // at this point.
        Dialog duration = ShadowDialog.getLatestDialog();
        ((EditText) duration.findViewById(R.id.pkDurationInput)).setText("3");
        duration.findViewById(R.id.pkDurationConfirm).performClick();

        String[] recorded = new String[1];
        // The duration is quoted: it travels in the push as the string "3", while the room keeps
        // it as 3 × 60000 = 180000 ms.
        String sent = "(?s).*\\{[^{}]*\"to\":" + otherId + ",\"notifyType\":\"PK_REQUEST\"[^{}]*\"pkTimeDuration\":\"3\"[^{}]*}.*";
        // Each poll saves the fetched log, so the assertion message shows the text last seen.
        PkSupport.waitFor(() -> (recorded[0] = PkSupport.recorded()).matches(sent));
        assertTrue(recorded[0], recorded[0].matches(sent));
        assertTrue(room.pkDurationMillis == 3 * 60000L);
    }

    @Test
    public void pkInviteGoesToTheLiveFriendTheHostPicks() throws Exception {
        PkSupport.Host friend = PkSupport.otherHostLive("9844400092");
        int userId = PkSupport.register("9844400091");
        // Each account follows the other, first with the friend's token and then with the user's
        // own login token, before the room opens; the tab is then expected to list exactly this
        // one live friend.
        PkSupport.postAs(friend.token, "followUser", "{\"userId\":" + userId + "}");
        PkSupport.postAs(PkSupport.login("9844400091").getPayload().getAuthToken(), "followUser", "{\"userId\":" + friend.userId + "}");
        LiveRoom room = PkSupport.goLive("9844400091");

        room.binding.pkInviteButton.performClick();
        LiveFriendsFragment[] friendsTab = new LiveFriendsFragment[1];
        PkSupport.waitFor(() -> {
            TabbedBottomSheet sheet = (TabbedBottomSheet) room.getSupportFragmentManager().findFragmentByTag(room.getString(2131952278));
            if (sheet == null || sheet.binding == null) return false;
            ((androidx.viewpager2.widget.ViewPager2) sheet.binding.pager).setCurrentItem(1, false);
            for (Fragment f : sheet.getChildFragmentManager().getFragments())
                if (f instanceof LiveFriendsFragment && f.getView() != null) friendsTab[0] = (LiveFriendsFragment) f;
            return friendsTab[0] != null && ((RecyclerView) friendsTab[0].binding.recyclerView).getChildCount() > 0;
        });
        assertNotNull("the live friends tab", friendsTab[0]);
        assertEquals(1, friendsTab[0].friends.size());

        ((RecyclerView) friendsTab[0].binding.recyclerView).getChildAt(0).findViewById(2131362914).performClick();
        Dialog duration = ShadowDialog.getLatestDialog();
        ((EditText) duration.findViewById(R.id.pkDurationInput)).setText("2");
        duration.findViewById(R.id.pkDurationConfirm).performClick();

        String[] recorded = new String[1];
        // The wait matches on the address only; the assertion below adds the duration "2", so a
        // wrong duration fails with the log as its message rather than timing out.
        PkSupport.waitFor(() -> (recorded[0] = PkSupport.recorded()).matches("(?s).*\\{[^{}]*\"to\":" + friend.userId + ",\"notifyType\":\"PK_REQUEST\"[^{}]*}.*"));
        assertTrue(recorded[0], recorded[0].matches("(?s).*\\{[^{}]*\"to\":" + friend.userId + ",\"notifyType\":\"PK_REQUEST\"[^{}]*\"pkTimeDuration\":\"2\"[^{}]*}.*"));
    }
}
