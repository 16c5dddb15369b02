/*
 * Reads a PK duration in minutes from the admin input and converts it to milliseconds. It then
 * closes the input dialog and the tabbed sheet, and sends the duration as a local
 * "PK_REQUEST_RANDOM" broadcast.
 */
package app.room;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.format.ItemRoomAdminBinding;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class PkRandomClickListener implements View.OnClickListener
{
    public final TabbedBottomSheet owner;
    public final ItemRoomAdminBinding durationInput;
    public final Dialog dialog;

    public PkRandomClickListener(TabbedBottomSheet sheet, ItemRoomAdminBinding input, Dialog dialog)
    {
        owner = sheet;
        this.durationInput = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        long pkTimeDuration;
        final String pkTimeString = ((EditText)durationInput.input).getText().toString().trim();

        try
        {
            int pkTimeInMinutes = Integer.parseInt(pkTimeString);
            // The value is cast to long before multiplying, so large minute counts do not overflow
            // an int; for example, 10 minutes becomes 600000 ms.
            pkTimeDuration = (long)pkTimeInMinutes * 60000;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any parse failure, such as empty or non-numeric text, falls back to this default.
            pkTimeDuration = 300000; // 5 minutes in milliSeconds
        }

        dialog.dismiss();
        owner.dismiss();

        // The context saved in onAttach is still used after the sheet is dismissed.
        LocalBroadcastManager.getInstance(owner.context).sendBroadcast(new Intent("PK_REQUEST_RANDOM").putExtra("pkTimeDuration", pkTimeDuration));
    }
}
