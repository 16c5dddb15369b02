/*
 * Dismisses the dialog it was given when clicked; the stored id picks a switch branch, and the
 * branch for 0 and the one for every other value both dismiss the same dialog.
 */
package app.room;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener
{
    public final Dialog dialog;
    public final int clickId;

    public DismissClickListener(Dialog dialog, int id)
    {
        this.dialog = dialog;
        clickId = id;
    }

    @Override
    public void onClick(View v)
    {
        switch (clickId)
        {
            case 0:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
