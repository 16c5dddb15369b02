/*
 * Closes a dialog when the view this listener is attached to is clicked. Every action value
 * reaches the same dialog.dismiss() call, including values outside 0 to 17 through the default
 * case. As a result, the number only tells apart the callers that built the listener, and the
 * click does the same thing for all of them.
 */
package app.live.callbacks;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    /**
     * The dialog is held until the click. This listener never creates or shows it, only closes it.
     */
    public final Dialog dialog;
    /**
     * Chosen by the caller. Each case and the default do the same thing, so any int is accepted.
     */
    public final int action;

    public DismissClickListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                break;
            case 4:
                dialog.dismiss();
                break;
            case 5:
                dialog.dismiss();
                break;
            case 6:
                dialog.dismiss();
                break;
            case 7:
                dialog.dismiss();
                break;
            case 8:
                dialog.dismiss();
                break;
            case 9:
                dialog.dismiss();
                break;
            case 10:
                dialog.dismiss();
                break;
            case 11:
                dialog.dismiss();
                break;
            case 12:
                dialog.dismiss();
                break;
            case 13:
                dialog.dismiss();
                break;
            case 14:
                dialog.dismiss();
                break;
            case 15:
                dialog.dismiss();
                break;
            case 16:
                dialog.dismiss();
                break;
            case 17:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
