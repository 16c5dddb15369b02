/*
 * Sets the coin fields on a live room directly and reads back the score bar and the result dialog,
 * with no second host involved. bar writes both totals, calls updateProgressBar and returns the
 * seek bar's progress after one second of clock time. verdict writes the totals and the
 * opponent-left flag, shows the result dialog, and returns its two texts before dismissing it.
 */
package com.galrirex.app.pkgames;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.testing.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The PK's rules: the score bar's share of each side, and the result dialog's verdict. */
@RunWith(RobolectricTestRunner.class)
public class PkRulesTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    private static int bar(LiveRoom room, int hostCoins, int opponentCoins) {
        room.hostCoins = hostCoins;
        room.subscriberCoins = opponentCoins;
        room.updateProgressBar();
        // One second of looper time lets any work updateProgressBar posted run before the progress
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return room.binding.seekBar.getProgress();
    }

    private static String[] verdict(LiveRoom room, int hostCoins, int opponentCoins, boolean opponentLeft) {
        room.hostCoins = hostCoins;
        room.subscriberCoins = opponentCoins;
        room.isOpponentLeft = opponentLeft;
        LiveRoom.showPkResultDialog(room);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String[] texts = {((TextView) dialog.findViewById(2131362508)).getText().toString(),
                ((TextView) dialog.findViewById(2131362806)).getText().toString()};
        // Each result dialog is dismissed before the next verdict, so dialogs do not pile up over
        // the room.
        dialog.dismiss();
        return texts;
    }

    @Test
    public void theScoreBarGivesEachSideItsShareWithinFifteenToEightyFive() throws Exception {
        PkSupport.register("9844400061");
        LiveRoom room = PkSupport.goLive("9844400061");
        // Each expected value is the host's share of the total, held between 15 and 85. 0 against
        // 0 gives 50, and 300 of 400 gives 75. 1 of 3 is 33.3 and shows as 34. 950 of 1000 would
        // be 95 and is held at 85. 0 of 500 is held at 15.
        assertEquals(50, bar(room, 0, 0));
        assertEquals(75, bar(room, 300, 100));
        assertEquals(34, bar(room, 1, 2));
        assertEquals(85, bar(room, 950, 50));
        assertEquals(15, bar(room, 0, 500));
    }

    @Test
    public void theResultFollowsTheCoinsUnlessASideLeft() throws Exception {
        PkSupport.register("9844400071");
        LiveRoom room = PkSupport.goLive("9844400071");
        // The three outcome strings are looked up from resources, so the checks do not depend on
        // their wording.
        String win = room.getString(2131952444), lose = room.getString(2131952058), draw = room.getString(2131951865);
        // The first text is this side's outcome and the second the opponent's.
        assertEquals(win + "/" + lose, String.join("/", verdict(room, 300, 100, false)));
        assertEquals(lose + "/" + win, String.join("/", verdict(room, 100, 300, false)));
        assertEquals(draw + "/" + draw, String.join("/", verdict(room, 200, 200, false)));
        // The other host left: this side wins whatever the coins say.
        assertEquals(win + "/" + lose, String.join("/", verdict(room, 100, 300, true)));
    }
}
