/*
 * Handles the positive button of the storage permission dialogs built in ChatImageCallback. Mode 0
 * dismisses the dialog and opens this app's system settings page. Any other mode dismisses it and
 * requests WRITE_EXTERNAL_STORAGE again through the screen's launcher.
 */
package app.leaderboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final PrivateChatFragment screen;

    public PermissionDialogClickListener(PrivateChatFragment screen, int n) {
        this.mode = n;
        this.screen = screen;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int mode = this.mode;
        PrivateChatFragment screen = this.screen;
        switch (mode) {
            case 0: {
                // permission permanently denied: open the app's settings page
                dialogInterface.dismiss();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.parse("package:" + screen.context.getPackageName()));
                // Without an activity to handle the intent, startActivity would throw
                // ActivityNotFoundException, so in that case the button only closes the dialog.
                if (intent.resolveActivity(screen.context.getPackageManager()) != null) {
                    screen.startActivity(intent);
                }
                return;
            }
            default:
                dialogInterface.dismiss();
                screen.storagePermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                return;
        }
    }
}
