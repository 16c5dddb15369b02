/*
 * Moves a view horizontally while a ValueAnimator runs, setting the view's X to the animated value
 * on each update. Every branch of the switch makes the same setX call, so animationType does not
 * change the result.
 */
package app.live.callbacks;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewPositionAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int animationType;
    public final View targetView;

    public ViewPositionAnimationListener(final int animationType, final View targetView) {
        this.animationType = animationType;
        this.targetView = targetView;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        switch (this.animationType) {
            // The animated value must be a Float, as ValueAnimator.ofFloat produces; any other
            // value type fails this cast with a ClassCastException.
            case 0 -> this.targetView.setX((Float) valueAnimator.getAnimatedValue());
            case 1 -> this.targetView.setX((Float) valueAnimator.getAnimatedValue());
            case 2 -> this.targetView.setX((Float) valueAnimator.getAnimatedValue());
            default -> this.targetView.setX((Float) valueAnimator.getAnimatedValue());
        }
    }
}
