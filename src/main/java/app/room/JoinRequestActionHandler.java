/*
 * Runs when the host confirms or cancels the accept or reject dialog for the join request at
 * position. Confirming posts a JSON body to the reject or accept endpoint and shows a progress
 * dialog while the request runs. The reply goes to JoinRequestCallback or AcceptJoinRequestHandler
 * along with both dialogs and the position.
 */
package app.room;

import android.app.Dialog;

import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import app.dialogs.DialogActionListener;
import app.network.RequestFactory;

/** Accept (kind 0) or reject (other kinds) listener for a join request in JoinRequestsSheet. */
public final class JoinRequestActionHandler implements DialogActionListener {
    public final int kind;
    public final JoinRequestsSheet fragment;
    public final int position;

    public JoinRequestActionHandler(JoinRequestsSheet fragment, int position, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.position = position;
    }

    /**
     * Both kinds only close the dialog, and nothing is sent.
     */
    @Override public final void onCancel(Dialog dialog) {
        switch (kind) {
            case 0: dialog.dismiss(); break;
            default: dialog.dismiss(); break;
        }
    }

    @Override public final void onConfirm(Dialog dialog) {
        int kind = this.kind;
        int position = this.position;
        JoinRequestsSheet fragment = this.fragment;
        switch (kind) {
            default:
                // The position was taken when the dialog opened; if the list has since shrunk to
                // it or below, nothing is sent and the dialog stays open.
                if (position < fragment.requests.size()) {
                    Dialog dialog1 = Constants.getProgressDialog(fragment.context);
                    // The progress dialog is shown only while the hosting activity is alive, but
                    // it is still handed to the callback; AcceptJoinRequestHandler checks
                    // isShowing before dismissing it.
                    if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) dialog1.show();
                    String str = "{\"roomJoinRequestId\": " + fragment.requests.get(position).getJoinReqId() + "}";
                    RequestFactory.builderWithDataString(fragment.context, 1, str)
                            .setUrl(APIs.getRejectJoinRequestUrl())
                            .setResponseHelper(new JoinRequestCallback(fragment, dialog1, dialog, position))
                            .execute();
                }
                return;
            case 0:
                // Accepting needs a free seat, which means fewer than three guests. The seat
                // number is the next one, so two guests give seatNo 3. With three guests the host
                // gets a toast and the dialog closes.
                if (fragment.guests.size() < 3) {
                    if (position < fragment.requests.size()) {
                        Dialog dialog1 = Constants.getProgressDialog(fragment.context);
                        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) dialog1.show();
                        String str = "{\"roomJoinRequestId\": " + fragment.requests.get(position).getJoinReqId()
                                + ", \"roomId\": " + fragment.roomId
                                + ", \"channelName\": \"" + fragment.channelName + "\""
                                + ", \"uniqueUserId\": " + fragment.requests.get(position).getUserDetails().getUniqueId()
                                + ", \"seatNo\": " + (fragment.guests.size() + 1) + "}";
                        RequestFactory.builderWithDataString(fragment.context, 1, str)
                                .setUrl(APIs.getAcceptJoinRequestUrl())
                                .setResponseHelper(new AcceptJoinRequestHandler(fragment, dialog1, dialog, position))
                                .execute();
                    }
                } else {
                    Constants.showToastShort(fragment.context, "All seats are taken");
                    dialog.dismiss();
                }
                return;
        }
    }
}
