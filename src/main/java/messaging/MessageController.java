/*
 * Base controller that starts its own named HandlerThread on the first sendTask. It then runs each
 * posted Runnable on that thread, one at a time, in the order sent. The thread's name is KIT_ plus
 * the subclass's simple name, e.g. KIT_HandlerHolder.
 */
package messaging;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * A FaceUnity kit controller that runs its work as messages on its own thread: sendTask posts a
 * task under a message code, so a later task of the same code can replace one still queued.
 */
public class MessageController {
    public Handler handler;

    public void sendTask(int what, Runnable task) {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("KIT_" + getClass().getSimpleName());
            thread.start();
            handler = new Handler(thread.getLooper(), msg -> {
                ((Runnable) msg.obj).run();
                return true;
            });
        }
        // The task rides in msg.obj and the handler callback runs it, so a null task would fail on
        // the controller's thread, not here.
        handler.sendMessage(Message.obtain(handler, what, task));
    }
}
