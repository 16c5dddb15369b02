/*
 * Dismiss listener that re-checks the Home navigation entry for Constants.CURRENT_FRAG, so the
 * selection returns to the current fragment once the dialog closes.
 */
package app.live.callbacks;

import android.content.DialogInterface;

import com.galrirex.app.activities.Home;
import com.galrirex.app.utils.Constants;

/**
 * Dialog dismiss listener that restores the current fragment.
 */
public final class HomeDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final Home home;

    public HomeDismissListener(Home home, int mode) {
        this.mode = mode;
        this.home = home;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (mode) {
            // Both branches make the same call, so the mode value does not change the result.
            case 0:
                home.setCheckedNav(Constants.CURRENT_FRAG);
                break;
            default:
                home.setCheckedNav(Constants.CURRENT_FRAG);
                break;
        }
    }
}
