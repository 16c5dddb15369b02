/*
 * Drives a view's height from an int animator. Every frame writes the value into the shared layout
 * params and sets them on the view again.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Grows or shrinks a card with its animator (ConversationFragment.animateCard makes kind 2): each
 * frame's animated value becomes the card's height in pixels.
 */
public final class CardAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final ViewGroup.LayoutParams layoutParams;
    public final View view;

    public CardAnimatorUpdateListener(int kind, ViewGroup.LayoutParams layoutParams, View view) {
        this.kind = kind;
        this.layoutParams = layoutParams;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Integer values. For example, ValueAnimator.ofInt(0, 240) gives
        // heights from 0 to 240 px, while a float animator would throw ClassCastException.
        layoutParams.height = (Integer) animator.getAnimatedValue();
        view.setLayoutParams(layoutParams);
    }
}
