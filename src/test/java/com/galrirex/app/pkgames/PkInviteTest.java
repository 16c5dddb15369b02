package com.galrirex.app.pkgames;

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

import app.room.ButtonBarFragment;
import app.room.TabbedBottomSheet;

/**
 * Starting a PK (job E38): a host in a video room taps the PK button, picks the random PK, enters
 * a duration, and the invite goes out (as a push) to the other live hosts.
 */
@RunWith(RobolectricTestRunner.class)
public class PkInviteTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Test
    public void randomPkInviteGoesToTheOtherLiveHost() throws Exception {
        int otherId = PkSupport.otherHostLive("9844400012").userId;
        PkSupport.register("9844400011");
        LiveRoom room = PkSupport.goLive("9844400011");

        room.binding.pkInviteButton.performClick();
        TabbedBottomSheet[] sheet = new TabbedBottomSheet[1];
        ButtonBarFragment[] randomTab = new ButtonBarFragment[1];
        PkSupport.waitFor(() -> {
            sheet[0] = (TabbedBottomSheet) room.getSupportFragmentManager().findFragmentByTag(room.getString(2131952278));
            if (sheet[0] != null && sheet[0].isAdded())
                for (Fragment f : sheet[0].getChildFragmentManager().getFragments())
                    if (f instanceof ButtonBarFragment && f.getView() != null) randomTab[0] = (ButtonBarFragment) f;
            return randomTab[0] != null;
        });
        assertNotNull("the random PK tab", randomTab[0]);

        randomTab[0].getView().findViewById(R.id.faqButton).performClick();
        Dialog duration = ShadowDialog.getLatestDialog();
        ((EditText) duration.findViewById(R.id.pkDurationInput)).setText("3");
        duration.findViewById(R.id.pkDurationConfirm).performClick();

        String[] recorded = new String[1];
        PkSupport.waitFor(() -> (recorded[0] = PkSupport.recorded()).contains("\"PK_REQUEST\""));
        assertTrue(recorded[0], recorded[0].matches("(?s).*\\{[^{}]*\"to\":" + otherId + ",\"notifyType\":\"PK_REQUEST\"[^{}]*}.*"));
        assertTrue(room.pkDurationMillis == 3 * 60000L);
    }
}
