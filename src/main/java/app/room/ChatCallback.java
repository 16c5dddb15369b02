/*
 * Turns a chat SDK completion callback into follow-up work for a fragment. Both success and error
 * hop to the main thread before anything touches the fragment, carrying the position given at
 * construction. mode picks which follow-up runs, 0 or any other value, and errors are also logged
 * under the PrivateChat tag.
 */
package app.room;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.galrirex.app.utils.Constants;

import io.agora.CallBack;



import app.util.ChatMessageRunnable;

public final class ChatCallback implements CallBack {

    public final Fragment fragment;
    public final int position;
    public final int mode;

    public ChatCallback(Fragment fragment, int position, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.position = position;
    }

    /**
     * The runnable receives this callback and reaches the fragment and position through its
     * fields.
     */
    @Override
    public void onSuccess() {
        switch (mode) {
            case 0:
                new Handler(Looper.getMainLooper()).post(new ChatCallbackRunnable(this, position, 3));
                break;
            default:
                new Handler(Looper.getMainLooper()).post(new ChatCallbackRunnable(this, position, 4));
                break;
        }
    }

    @Override
    public void onError(int code, String error) {
        switch (mode) {
            case 0:
                Constants.logData("PrivateChat", "errorCode => " + code + ", error => " + error);
                new Handler(Looper.getMainLooper()).post(new ChatMessageRunnable(15, this, error));
                break;
            default:
                Constants.logData("PrivateChat", "errorCode => " + code + ", error => " + error);
                new Handler(Looper.getMainLooper()).post(new ChatMessageRunnable(17, this, error));
                break;
        }
    }

    @Override
    public void onProgress(int progress, String status) {
        // Keeps the interface's default progress handling.
        CallBack.super.onProgress(progress, status);
    }
}
