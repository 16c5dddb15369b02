/*
 * Click listener that closes the alert dialog it was built with. The action code passed in selects
 * a switch branch, but both branches only dismiss the dialog, so the code does not change the
 * outcome.
 */
package app.live.callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.galrirex.app.activities.GoLive;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog alertDialog;
    public final int action;

    public DialogDismissListener(AlertDialog alertDialog, int i) {
        this.action = i;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Dialog dialog = this.alertDialog;
        switch (i) {
            case 0:
                int i2 = GoLive.defaultIndex;
                dialog.dismiss();
                return;
            default:
                int i3 = GoLive.defaultIndex;
                dialog.dismiss();
                return;
        }
    }
}
