/*
 * Queues one action at a time and runs it on the next draw of the activity's window, stopping draw
 * listening once the activity reports being fully drawn, or, when there is no action left to run,
 * once a 10-second deadline has passed. Until the draw listener is registered, an action is run on
 * the next animation frame through DispatchRunnable kind 0; after that, each execute call
 * invalidates the window so a draw follows soon.
 */
package app.util;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.ComponentActivity;
import androidx.activity.FullyDrawnReporter;

import java.util.concurrent.Executor;

/**
 * Runs posted actions when the activity's window next draws, and stops listening for draws once
 * the activity has reported being fully drawn or the deadline has passed.
 */
public final class FirstDrawExecutor implements Executor, ViewTreeObserver.OnDrawListener, Runnable {

    public final ComponentActivity activity;
    public boolean drawn;
    public final long deadlineMillis;
    public Runnable pendingAction;

    public FirstDrawExecutor(ComponentActivity activity) {
        this.activity = activity;
        // Deadline is 10 000 ms of uptime after construction.
        this.deadlineMillis = SystemClock.uptimeMillis() + 10000;
    }

    public final void registerDrawListener(View view) {
        // Guards against adding the draw listener twice.
        if (this.drawn) {
            return;
        }
        this.drawn = true;
        view.getViewTreeObserver().addOnDrawListener(this);
    }

    @Override
    public final void execute(Runnable runnable) {
        this.pendingAction = runnable;
        View decorView = this.activity.getWindow().getDecorView();
        if (this.drawn) {
            // On the main thread the view is invalidated directly; from any other thread
            // postInvalidate is used instead.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decorView.invalidate();
                return;
            } else {
                decorView.postInvalidate();
                return;
            }
        }
        decorView.postOnAnimation(new DispatchRunnable(this, 0));
    }

    @Override
    public final void onDraw() {
        Runnable runnable = this.pendingAction;
        if (runnable != null) {
            runnable.run();
            this.pendingAction = null;
            FullyDrawnReporter fullyDrawnReporter = this.activity.getFullyDrawnReporter();
            boolean reported;
            reported = fullyDrawnReporter.isFullyDrawnReported();
            // After running an action, listening goes on until the activity has reported being
            // fully drawn.
            if (!reported) {
                return;
            }
        } else if (SystemClock.uptimeMillis() <= this.deadlineMillis) {
            return;
        }
        this.drawn = false;
        // Removal is posted instead of done here, because ViewTreeObserver does not allow removing
        // a draw listener from inside onDraw.
        this.activity.getWindow().getDecorView().post(this);
    }

    @Override
    public final void run() {
        this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
