/*
 * Handles one click of the PK-duration confirm button for a chosen friend. The host sheet, the
 * dialog's binding, the dialog and the friend's id are all fixed at construction. A click turns
 * the typed minutes into milliseconds, closes both windows, then sends a local broadcast on the
 * host's context.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.format.ItemRoomAdminBinding;
import app.room.TabbedBottomSheet;

/**
 * The confirm button of the PK duration dialog opened on a live friend (UserClickListener): reads
 * the duration in minutes, closes the dialog and the sheet, then asks the room for a PK with that
 * friend ("PK_REQUEST_TO_A_FRIEND" with the duration in milliseconds and the friend's id).
 * As for a random PK, input that is no number gives 5 minutes.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final TabbedBottomSheet host;
    public final ItemRoomAdminBinding binding;
    public final Dialog dialog;
    public final String userId;

    public ConfirmClickListener(TabbedBottomSheet host, ItemRoomAdminBinding binding, Dialog dialog, String userId) {
        this.host = host;
        this.binding = binding;
        this.dialog = dialog;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        long pkTimeDuration;
        try {
            // The int is cast to long before the multiply, so the product is computed in long:
            // "10" gives 10 × 60000 = 600000 ms. Trimming lets " 10 " parse too.
            pkTimeDuration = (long) Integer.parseInt(((EditText) binding.input).getText().toString().trim()) * 60000;
        } catch (Exception e) {
            // Reached for blank or non-numeric text (NumberFormatException). Because the catch
            // takes any Exception, it is also reached if binding.input is not an EditText. Either
            // way the result is 5 × 60000 = 300000.
            pkTimeDuration = 300000;
        }
        dialog.dismiss();
        host.dismiss();
        LocalBroadcastManager.getInstance(host.context).sendBroadcast(new Intent("PK_REQUEST_TO_A_FRIEND")
                .putExtra("pkTimeDuration", pkTimeDuration).putExtra("userId", userId));
    }
}
