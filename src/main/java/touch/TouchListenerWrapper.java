/*
 * Wraps an optional touch listener: each event first updates the image view's touch state, then
 * goes to the wrapped listener.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

import com.galrirex.app.faceunity.widget.TouchStateImageView;

/** Keeps a TouchStateImageView's selected state in step with the finger, then hands the touch on. */
public final class TouchListenerWrapper implements View.OnTouchListener {
    public final TouchStateImageView view;
    public final View.OnTouchListener listener;

    public TouchListenerWrapper(TouchStateImageView view, View.OnTouchListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The state is updated before delegating, and even when no listener was given.
        TouchStateImageView.updateState(view, event);
        // With a null listener the event is reported as not consumed.
        return listener != null && listener.onTouch(v, event);
    }
}
