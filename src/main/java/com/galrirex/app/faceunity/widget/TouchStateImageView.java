/*
 * Keeps an image view's selected state in step with touches: a press marks it selected, and a
 * release or cancel clears it. This happens in onTouchEvent and also through the static
 * updateState entry point. When a TouchStateListener has been set, each touch is handed to it and
 * consumed, and the default image-view handling does not run.
 */
package com.galrirex.app.faceunity.widget;

import app.bridge.DispatchingCallback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import touch.TouchListenerWrapper;
import touch.TouchStateListener;

public class TouchStateImageView extends AppCompatImageView {

    /**
     * onTouchEvent casts this to DispatchingCallback, so any value stored here, whether through
     * the setter or directly, is used through that type.
     */
    public TouchStateListener touchStateListener;

    public TouchStateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Lets code outside this class update the selected state from a touch event.
    public static void updateState(TouchStateImageView view, MotionEvent event) {
        view.setState(event);
    }

    /**
     * Only the three listed actions change state; moves and other actions leave the selection as
     * it is.
     */
    private void setState(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            setSelected(true);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setSelected(false);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // State is updated before the listener runs, so the listener already sees the new selected
        // value.
        setState(event);
        if (this.touchStateListener != null) {
            ((DispatchingCallback) this.touchStateListener).onTouch(this, event);
            // Returning true consumes the event, so super's click and long-click handling does not
            // run while a listener is set.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setOnTouchStateListener(TouchStateListener mOnTouchListener) {
        this.touchStateListener = mOnTouchListener;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        // Each listener registered through this method is wrapped, together with this view, in a
        // TouchListenerWrapper before it reaches the platform.
        super.setOnTouchListener(new TouchListenerWrapper(this, l));
    }
}
