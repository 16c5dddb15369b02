/*
 * Drives a two-stage slide of a view in a live room, chosen by mode. In mode 0 the view becomes
 * visible when the animation starts. Then, 2000 ms after it ends, a SlideOutTask slides it away to
 * the left. In any other mode the end of the animation hides the view and puts it back at its
 * starting x.
 */
package app.live.callbacks;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

import com.galrirex.app.activities.LiveRoom;

public final class SlideAnimatorListener implements Animator.AnimatorListener {
    public final View view;
    public final int mode;

    public final float startX;
    public final LiveRoom room;

    public SlideAnimatorListener(LiveRoom room, View view, float position, int mode) {
        this.mode = mode;
        this.room = room;
        this.view = view;
        this.startX = position;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        int mode = this.mode;
        final float startX = this.startX;

        final View view = this.view;

        switch (mode) {
        case 0:
            // 0x7d0 = 2000 ms; the task reuses this listener's room and the same start x.
            new Handler().postDelayed(new SlideOutTask(this, view, startX), 0x7d0L);
            break;
        default:
            view.setVisibility(View.GONE);
            // Restoring the start x after hiding leaves the view in place for its next slide.
            view.setX(startX);
            break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (this.mode) {
        case 0:
            view.setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }
    }
}
