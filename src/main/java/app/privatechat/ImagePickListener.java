/*
 * Handles the private chat screen's image results by kind, always sending through
 * AgoraPrivateChatHelper.sendImageOnlyMessage. Kind 0 sends the image at the fragment's imageUri
 * when its Boolean result is true, and kind 1 handles a storage permission answer. Higher kinds
 * treat the result as a picked Uri to send. Kind 3 also serves as the upload callback, whose
 * onSuccess posts the sent message to the main looper.
 */
package app.privatechat;

import android.Manifest;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import app.util.ChatMessageRunnable;

import com.galrirex.app.R;
import com.galrirex.app.utils.AgoraPrivateChatHelper;
import com.galrirex.app.utils.Constants;

import io.agora.ValueCallBack;
import io.agora.chat.ChatMessage;
import androidx.activity.result.ActivityResultCallback;

public final class ImagePickListener implements ActivityResultCallback, ValueCallBack {
    public final int kind;
    public final PrivateChatFragment owner;

    public ImagePickListener(PrivateChatFragment privateChatFragment, int kind) {
        this.kind = kind;
        this.owner = privateChatFragment;
    }

    /**
     * Called for kinds 0 and 1 only, and it switches on kind again to tell the two apart.
     */
    public final void handlePermissionResult(Boolean bool) {
        PrivateChatFragment self = this.owner;
        switch (this.kind) {
            case 0:
                // A false result sends nothing and leaves imageUri as it is.
                if (bool) {
                    AgoraPrivateChatHelper.sendImageOnlyMessage(self.uniqueId,
                            self.imageUri, self.buildUserModel(),
                            new ImagePickListener(self, 3));
                }
                return;
            default:
                if (bool) {
                    ((ImageView) self.binding.cameraButton).performClick();
                    return;
                }
                // The rationale check is true after an earlier plain denial, so the dialog offers
                // to ask again (PermissionDialogClickListener kind 1). When it is false, the
                // system prompt will not appear, so kind 0 opens the app's settings page instead.
                if (self.shouldShowRequestPermissionRationale( Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Dialogs are built only while the host activity is not closing and the
                    // fragment is visible.
                    if (!self.host.isActivityClosing() && self.isVisible()) {
                        new AlertDialog.Builder(self.context)
                                .setTitle("Permission Required!")
                                .setMessage("We need permission to be able to let you take picture and use it to send messages. Please provide permission.")
                                .setPositiveButton( "Grant Permission",
                                        new PermissionDialogClickListener(self, 1))
                                .setNegativeButton("Not Now", null)
                                .create()
                                .show();
                    }
                    return;
                }
                if (!self.host.isActivityClosing() && self.isVisible()) {
                    new AlertDialog.Builder(self.context)
                            .setTitle("Permission Required!")
                            .setMessage("We need permission to be able to let you take picture and use it to send messages. Please provide permission.")
                            .setPositiveButton("Grant Permission", new PermissionDialogClickListener(self, 0))
                            .setNegativeButton("Not Now", null)
                            .create()
                            .show();
                }
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        PrivateChatFragment self = this.owner;
        switch (this.kind) {
            case 0:
                handlePermissionResult((Boolean) obj);
                return;
            case 1:
                handlePermissionResult((Boolean) obj);
                return;
            default:
                // A null Uri means the picker closed without a choice, which shows the error
                // toast.
                Uri uri = (Uri) obj;
                if (uri != null) {
                    AgoraPrivateChatHelper.sendImageOnlyMessage(self.uniqueId, uri,
                            self.buildUserModel(), new ImagePickListener(self, 3));
                } else {
                    Constants.showToastShort(self.context, self.context.getString(R.string.image_select_error));
                }
                return;
        }
    }

    @Override
    public final void onError(int i, String s) {
        // Upload errors and progress are only logged; nothing is shown to the user.
        Constants.logData("PrivateChatScreen",
                "Error => " + i + ", msg => " + s);
    }

    @Override
    public final void onProgress(int i, String s) {

        String str = "Progress => " + i + ", status => " + s;
        Constants.logData("PrivateChatScreen", str);
    }

    @Override
    public final void onSuccess(Object obj) {
        ChatMessage message = (ChatMessage) obj;
        new Handler(Looper.getMainLooper()).post(new ChatMessageRunnable(18,this, message));
    }
}
