/*
 * Receives activity results and chat SDK callbacks for the private chat screen, and serves several
 * roles chosen by mode. Mode 0 treats a Boolean as the take-picture outcome and sends
 * screen.capturedImageUri. Mode 1 treats a Boolean as the storage permission outcome. Any other
 * mode treats the result as a picked Uri and sends it. Sends are made with a new instance in mode
 * 3 as the SDK callback: its onSuccess posts the sent message to the main thread, and its errors
 * and progress are only logged.
 */
package app.leaderboard;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.galrirex.app.utils.AgoraPrivateChatHelper;
import com.galrirex.app.utils.Constants;
import result.ActivityResultListener;
import app.util.ChatMessageRunnable;
import app.util.ConversionUtils;

import io.agora.ValueCallBack;
import io.agora.chat.ChatMessage;

public final class ChatImageCallback implements ActivityResultListener, ValueCallBack {
    /**
     * Decides how onResult reads its argument: 0 and 1 expect a Boolean, and every other value
     * expects a Uri.
     */
    public final int mode;
    public final PrivateChatFragment screen;

    public ChatImageCallback(PrivateChatFragment screen, int i) {
        this.mode = i;
        this.screen = screen;
    }

    /**
     * Only mode 0 takes the first case; every other mode, including 1 as passed from onResult,
     * takes the permission branch.
     */
    public final void handlePermissionResult(Boolean granted) {
        int mode = this.mode;
        PrivateChatFragment screen = this.screen;
        switch (mode) {
            case 0:
                // picture taken: send the captured image
                if (granted) {
                    Uri capturedImageUri = screen.capturedImageUri;
                    AgoraPrivateChatHelper.sendImageOnlyMessage(screen.receiverId, capturedImageUri, screen.buildMessageAttributes(), new ChatImageCallback(screen, 3));
                }
                return;
            default:
                if (granted) {
                    ((ImageView) screen.binding.cameraButton).performClick();
                } else if (screen.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    // The dialog is skipped when the activity is finishing or the fragment is not
                    // visible, so nothing is shown over a screen that is going away.
                    if (!screen.requireActivity().isFinishing() && screen.isVisible()) {
                        new AlertDialog.Builder(screen.context).setTitle("Permission Required!")
                                .setMessage("We need permission to be able to let you take picture and use it to send messages. Please provide permission.")
                                .setPositiveButton("Grant Permission", new PermissionDialogClickListener(screen, 1))
                                .setNegativeButton("Not Now", null).create().show();
                    }
                } else {
                    if (!screen.requireActivity().isFinishing() && screen.isVisible()) {
                        new AlertDialog.Builder(screen.context).setTitle("Permission Required!")
                                .setMessage("We need permission to be able to let you take picture and use it to send messages. Please provide permission.")
                                .setPositiveButton("Grant Permission", new PermissionDialogClickListener(screen, 0))
                                .setNegativeButton("Not Now", null).create().show();
                    }
                }
                return;
        }
    }

    @Override
    public final void onResult(Object object) {
        switch (this.mode) {
            case 0:
                this.handlePermissionResult((Boolean) object);
                return;
            case 1:
                this.handlePermissionResult((Boolean) object);
                return;
            default: {
                Uri uri = (Uri) object;
                PrivateChatFragment screen = this.screen;
                // A null Uri means the picker returned no content, so the user gets the toast
                // instead of a send.
                if (uri != null) {
                    AgoraPrivateChatHelper.sendImageOnlyMessage(screen.receiverId, uri, screen.buildMessageAttributes(), new ChatImageCallback(screen, 3));
                } else {
                    Context context = screen.context;
                    Constants.showToastShort(context, context.getString(2131952386));
                }
                return;
            }
        }
    }

    @Override
    public final void onError(int errorCode, String string) {
        ConversionUtils.logWithCode("Error => ", errorCode, ", msg => ", string, "PrivateChatScreen");
    }

    @Override
    public final void onProgress(int progress, String string) {
        ConversionUtils.logWithCode("Progress => ", progress, ", status => ", string, "PrivateChatScreen");
    }

    @Override
    public final void onSuccess(Object object) {
        ChatMessage message = (ChatMessage) object;
        // The runnable is posted to the main looper, so its UI work runs on the main thread
        // whatever thread the SDK calls back on.
        new Handler(Looper.getMainLooper()).post(new ChatMessageRunnable(16, this, message));
    }
}
