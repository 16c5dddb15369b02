/*
 * Slides a view from its start x to -1500 over 500 ms with an anticipate-overshoot curve, moving
 * it through a position update listener. The end of the slide is handled by a mode-1
 * SlideAnimatorListener, which hides the view and restores its start x.
 */
package app.live.callbacks;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;

import com.galrirex.app.activities.LiveRoom;

public final class SlideOutTask implements Runnable {
    public final SlideAnimatorListener parentListener;
    public final View view;

    public final float startX;

    public SlideOutTask(SlideAnimatorListener parent, View view, float startX) {
        this.parentListener = parent;
        this.view = view;
        this.startX = startX;
    }

    @Override
    public final void run() {
        LiveRoom room = this.parentListener.room;

        room.getClass();
        float startX = this.startX;

        Log.e("LiveRoom", "slideOut: " + startX);

        ValueAnimator animator = ValueAnimator.ofFloat(startX, -1500.0f);
        // 0x1f4 = 500 ms.
        animator.setDuration(0x1f4L);
        animator.setInterpolator(new AnticipateOvershootInterpolator());

        View playerView = this.view;
        animator.addUpdateListener(new ViewPositionAnimationListener(1, playerView));
        // The start x is passed on so the view can be reset to it once the slide finishes.
        animator.addListener(new SlideAnimatorListener(room, playerView, startX, 1));
        animator.start();
    }
}
