/*
 * Handles the buttons of the storage permission dialog in PrivateChatImageViewer. Action 0
 * dismisses the dialog and opens this app's details page in system settings. Any other action
 * dismisses it and requests WRITE_EXTERNAL_STORAGE again through the activity's launcher.
 */
package app.live.callbacks;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.galrirex.app.activities.PrivateChatImageViewer;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final PrivateChatImageViewer activity;

    public PermissionDialogListener(PrivateChatImageViewer activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                dialog.dismiss();
                // The package: URI points the settings screen at this app; if no activity handles
                // it, nothing opens and no message is shown.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
                if (intent.resolveActivity(activity.getPackageManager()) != null)
                    activity.startActivity(intent);
                break;
            default:
                dialog.dismiss();
                activity.activityLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }
    }
}
