/*
 * One method that receives the touched view and the motion event and returns a boolean.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

/** Told each touch of a TouchStateImageView (the FaceUnity panel's compare button). */
public interface TouchStateListener {
    boolean onTouch(View view, MotionEvent event);
}
