/*
 * Click handler for a transaction row, whose action depends on mode. Mode 0 copies the transaction
 * id to the clipboard. Any other mode opens a dialog with the payment type, amount, coloured
 * status, date and id. Both paths cast the adapter's host through ClickHost to PaymentsFragment,
 * using its context and, for the dialog, its listener. They act only when position is above -1.
 */
package app.adapters;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import app.live.callbacks.ActionClickListener;
import app.live.callbacks.DismissClickListener;

import com.galrirex.app.R;
import com.galrirex.app.models.TransactionModel;
import com.galrirex.app.utils.Constants;

import java.util.Locale;

import app.leaderboard.PaymentsFragment;
import androidx.core.content.res.ResourcesCompat;

public final class TransactionClickListener implements View.OnClickListener {
    /**
     * Selects the action in onClick: 0 copies the id, any other value shows the details dialog.
     */
    public final int mode;
    public final MultiTypeAdapter host;
    public final int position;
    public final TransactionModel transaction;

    public TransactionClickListener(MultiTypeAdapter multiTypeAdapter, int position, TransactionModel transactionModel, int mode) {
        this.mode = mode;
        this.host = multiTypeAdapter;
        this.position = position;
        this.transaction = transactionModel;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        TransactionModel transactionModel = this.transaction;
        int position = this.position;
        MultiTypeAdapter multiTypeAdapter = this.host;
        switch (mode) {
            case 0:
                // Copies the transaction id to the clipboard
                PaymentsFragment paymentsFragment = (PaymentsFragment) ((ClickHost) multiTypeAdapter.host);
                // A negative position, such as -1, skips the action.
                if (position > -1) {
                    Constants.copyToClipboard(paymentsFragment.context, transactionModel.getTransactionId());
                    return;
                }
                paymentsFragment.getClass();
                return;
            default:
                // Shows a dialog with the transaction details
                PaymentsFragment fragment = (PaymentsFragment) ((ClickHost) multiTypeAdapter.host);
                if (position > -1) {
                    // While the fragment's listener reports blocked, clicks open nothing.
                    if (!fragment.listener.isBlocked()) {
                        Dialog dialog = new Dialog(fragment.context);
                        dialog.setContentView(R.layout.dialog_transaction_history);
                        // getWindow can be null, so the rounded background is set only when a
                        // window exists.
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded_bg);
                        }
                        TextView paymentTypeView = dialog.findViewById(R.id.upiTypeTxt);
                        TextView amountView = dialog.findViewById(R.id.amountTxt);
                        TextView statusView = dialog.findViewById(R.id.statusTxt);
                        TextView dateView = dialog.findViewById(R.id.dateTxt);
                        TextView transactionIdView = dialog.findViewById(R.id.transactionIdTxt);
                        // Example: a status of "NA" or "" shows "INITIATED", and "success" shows
                        // "SUCCESS".
                        String status = (transactionModel.getStatus().equalsIgnoreCase("NA") || transactionModel.getStatus().isEmpty()) ? "INITIATED" : transactionModel.getStatus().toUpperCase();
                        paymentTypeView.setText(Constants.getPmNameFromPaymentType(transactionModel.getUpiType()));
                        paymentTypeView.setCompoundDrawablesWithIntrinsicBounds(0, Constants.getImageResourceFromPaymentType(transactionModel.getUpiType()), 0, 0);
                        Locale.getDefault();
                        amountView.setText(fragment.context.getString(R.string.rupees) + " " + transactionModel.getAmount());
                        statusView.setText(status);
                        dateView.setText(transactionModel.getDate());
                        transactionIdView.setText(transactionModel.getTransactionId());
                        Resources resources = fragment.context.getResources();
                        // SUCCESS shows green, FAILURE red and any other status, such as
                        // INITIATED, yellow.
                        int colorRes = R.color.green;
                        if (!status.equals("SUCCESS")) {
                            colorRes = status.equals("FAILURE") ? R.color.red : R.color.yellow;
                        }
                        Resources.Theme theme = fragment.context.getTheme();
                        statusView.setTextColor(ResourcesCompat.getColor(resources, colorRes, theme));
                        // Tapping the id inside the dialog hands action code 15 and the
                        // transaction to ActionClickListener.
                        transactionIdView.setOnClickListener(new ActionClickListener(15, fragment, transactionModel));
                        // The close button dismisses this dialog through DismissClickListener,
                        // with code 14.
                        dialog.findViewById(R.id.closeBtn).setOnClickListener(new DismissClickListener(dialog, 14));
                        dialog.show();
                        return;
                    }
                    return;
                }
                fragment.getClass();
                return;
        }
    }
}
