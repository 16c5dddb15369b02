/*
 * Handles the private chat screen's attachment buttons and picks the action from the mode given at
 * construction. Mode 0 sends the trimmed input text through AgoraPrivateChatHelper. Mode 1 creates
 * a FileProvider Uri for a new file in a pictures subfolder and hands it to the screen's
 * take-picture launcher. Any other mode opens the screen's image picker. The capture Uri is stored
 * on the screen so the picture result can later send that same file.
 */
package app.leaderboard;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import C1.TaskCallback;
import com.galrirex.app.utils.AgoraPrivateChatHelper;
import com.galrirex.app.utils.Constants;

import java.io.File;
import java.io.IOException;
import androidx.core.content.ContextCompat;

public final class ChatAttachmentClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 sends text, 1 starts the camera, and any other value opens
     * the image picker.
     */
    public final int mode;
    public final PrivateChatFragment screen;

    public ChatAttachmentClickListener(PrivateChatFragment screen, int i) {
        this.mode = i;
        this.screen = screen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        PrivateChatFragment screen = this.screen;
        switch (mode) {
            case 0: {
                // send the typed text; the button stays disabled until the send finishes
                view.setEnabled(false);
                // Trimming turns input of only spaces, such as "   ", into an empty string, which
                // is then not sent.
                String message = ((EditText) screen.binding.messageInput).getText().toString().trim();
                if (TextUtils.isEmpty(message)) {
                    // Nothing is sent here, so no send callback will run to re-enable the button,
                    // and it is re-enabled directly.
                    view.setEnabled(true);
                } else {
                    AgoraPrivateChatHelper.sendTextMessage(screen.receiverId, message, screen.buildMessageAttributes(),
                            new TaskCallback(screen, view, 25));
                }
                return;
            }
            case 1: {
                // create a target file for the camera picture and launch the capture
                int sdk = Build.VERSION.SDK_INT;
                Uri uri = null;
                createUri: {
                    // Below API 33 the storage permission is checked before writing to the public
                    // pictures folder; from API 33 on the check is skipped.
                    if (sdk < 33) {
                        if (ContextCompat.checkSelfPermission(screen.context,
                                "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                            screen.storagePermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                            // Leaves the block with uri still null, so the failure toast below is
                            // also shown while the permission request is pending.
                            break createUri;
                        }
                    }
                    File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            screen.context.getString(2131951675));
                    // createTempFile appends its own random characters to this prefix, so two
                    // captures in the same millisecond still get distinct files.
                    String fileName = "IMG_" + System.currentTimeMillis();
                    // A failed mkdirs is only logged; createTempFile then throws IOException into
                    // the catch below and uri stays null.
                    if (!directory.exists()) {
                        Constants.logData("PrivateChatScreen",
                                (directory.mkdirs()
                                        ? new StringBuilder("createImageFile: Directory created successfully => ")
                                        : new StringBuilder("createImageFile: Could not make directory => "))
                                        .append(directory.getPath()).toString());
                    }
                    try {
                        File imageFile = File.createTempFile(fileName, ".jpg", directory);
                        Context context = screen.context;
                        uri = FileProvider.getUriForFile(context, context.getPackageName(), imageFile);
                    } catch (NullPointerException | IOException e) {
                    }
                }
                // Assigned even when null, so the screen never keeps a Uri from an earlier
                // capture.
                screen.capturedImageUri = uri;
                Context context = screen.context;
                if (uri != null) {
                    // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, applied to this app's own package
                    // for the new file's Uri.
                    context.grantUriPermission(context.getPackageName(), screen.capturedImageUri, 1);
                    Uri capturedImageUri = screen.capturedImageUri;
                    screen.takePictureLauncher.launch(capturedImageUri);
                } else {
                    Constants.showToastShort(context, context.getString(2131952386));
                }
                return;
            }
            default:
                screen.documentLauncher.launch("image/*");
                return;
        }
    }
}
