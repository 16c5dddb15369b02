/*
 * Positive-button handler for the storage permission dialogs built in ImagePickListener. Kind 0
 * opens this app's system settings page, and any other kind requests WRITE_EXTERNAL_STORAGE again
 * through the fragment's videoLauncher.
 */
package app.privatechat;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final PrivateChatFragment owner;

    public PermissionDialogClickListener(PrivateChatFragment privateChatFragment, int kind) {
        this.kind = kind;
        this.owner = privateChatFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PrivateChatFragment self = this.owner;
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                Intent intent = new Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.parse("package:" + self.context.getPackageName()));
                // resolveActivity returns null when no activity handles the settings action, and
                // startActivity would then throw ActivityNotFoundException. In that case the click
                // only dismisses the dialog.
                if (intent.resolveActivity(self.context.getPackageManager()) != null) {
                    self.startActivity(intent);
                    return;
                }
                return;
            default:
                dialogInterface.dismiss();
                self.videoLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }
}
