package app.util.registry;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.galrirex.app.utils.Constants;

import io.agora.ValueCallBack;
import io.agora.chat.ChatMessage;

import runnables.MessageRunnable;
import viewcompat.ViewRunnable;

/**
 * One class serves several callback and factory interfaces. kind picks the role, and each method
 * casts primary and secondary to the types its role needs, so calling a method outside the
 * holder's role throws ClassCastException.
 */
public final class MultiRoleHolder implements ValueCallBack {

    public Object primary;

    public Object secondary;

    public int kind;


    public MultiRoleHolder(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * The argument order is the reverse of the (kind, primary, secondary) constructor: the first
     * argument becomes secondary.
     */
    public MultiRoleHolder(Object secondValue, Object firstValue, int flag) {
        this.secondary = secondValue;
        this.primary = firstValue;
        this.kind = flag;
    }

    public final LinearLayout getLinearLayout(){
        LinearLayout cHlayout=null;
        switch (kind){
            case 19 -> cHlayout = (LinearLayout) primary;
            case 20 -> cHlayout = (LinearLayout) primary;
            default -> cHlayout = (LinearLayout) primary;
        }
        return cHlayout;
    }

    /**
     * The view in primary is touched only from a Runnable posted to the main looper, so this may
     * be called from any thread. Kind 25 posts variant 5, every other kind variant 6.
     */
    public final void postMessage(ChatMessage message) {
        switch (kind) {
            case 25: {
                Handler handler = new Handler(Looper.getMainLooper());
                View view = (View) primary;
                handler.post(new MessageRunnable(this, message, view, 5));
                return;
            }

            default: {
                Handler handler = new Handler(Looper.getMainLooper());
                View view = (View) primary;
                handler.post(new MessageRunnable(this, message, view, 6));
                return;
            }
        }
    }

    /**
     * Logs code and message, then posts a ViewRunnable for the view in primary to the main looper:
     * variant 1 for kind 25, variant 2 otherwise.
     */
    @Override
    public final void onError(int code, String message) {
        switch (kind) {
            case 25: {
                Handler handler = new Handler(Looper.getMainLooper());
                View view = (View) primary;
                handler.post(new ViewRunnable(1, view));
                Constants.logData("PrivateChatScreen", "error => " + code + ", msg => " + message);
                return;
            }
            default: {
                Handler handler = new Handler(Looper.getMainLooper());
                View view = (View) primary;
                handler.post(new ViewRunnable(2, view));
                Constants.logData("PrivateChatScreen", "error => " + code + ", msg => " + message);
                return;
            }
        }
    }

    @Override
    public final void onProgress(int progress, String status) {
        ValueCallBack.super.onProgress(progress, status);
    }

    /**
     * value must be a ChatMessage, or the cast throws.
     */
    @Override
    public final void onSuccess(Object value) {
        switch (kind) {
            case 25: {
                postMessage((ChatMessage) value);
                return;
            }
            default: {
                postMessage((ChatMessage) value);
                return;
            }
        }
    }
}
