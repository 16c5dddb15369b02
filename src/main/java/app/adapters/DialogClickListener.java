/*
 * Click handler that MixedUserRvAdapter builds for a row index, with the mode choosing what
 * happens. Modes 0 and 1 treat the adapter's listener as a JoinRequestsSheet. If the index is
 * within its request list and the hosting activity is alive, they show a two-button confirmation
 * dialog whose handler gets the same index and mode. The two modes differ only in the message
 * string. Any other mode casts the listener to JoinRequestListener and shows nothing.
 */
package app.adapters;

import android.view.View;

import app.room.JoinRequestActionHandler;
import app.room.JoinRequestsSheet;
import com.galrirex.app.R;
import com.galrirex.app.utils.Constants;

public final class DialogClickListener implements View.OnClickListener {
    public final MixedUserRvAdapter host;
    public final int index;
    public final int mode;

    public DialogClickListener(MixedUserRvAdapter host, int index, int mode) {
        this.mode = mode;
        this.host = host;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                JoinRequestsSheet sheet = (JoinRequestsSheet) host.listener;
                int position = this.index;
                // A negative index skips the dialog. The upper-bound check keeps a stale index
                // from reaching the handler, and the activity checks stop a dialog from opening on
                // a finishing or detached screen.
                if (position > -1) {
                    if (position < sheet.requests.size() && sheet.getActivity() != null && !sheet.getActivity().isFinishing()) {
                        Constants.getDoubleActionDialog(sheet.context, R.string.this_action_will_disband,
                                R.string.string17, R.string.disband, new JoinRequestActionHandler(sheet, position, 0)).show();
                    }
                } else {
                    sheet.getClass();
                }
                break;
            case 1:
                sheet = (JoinRequestsSheet) host.listener;
                position = this.index;
                if (position > -1) {
                    if (position < sheet.requests.size() && sheet.getActivity() != null && !sheet.getActivity().isFinishing()) {
                        Constants.getDoubleActionDialog(sheet.context, R.string.disconnect_slave_seat,
                                R.string.string17, R.string.disband, new JoinRequestActionHandler(sheet, position, 1)).show();
                    }
                } else {
                    sheet.getClass();
                }
                break;
            default:
                ((JoinRequestListener) host.listener).getClass();
                break;
        }
    }
}
