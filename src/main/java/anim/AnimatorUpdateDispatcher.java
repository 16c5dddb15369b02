/*
 * Drives the PK countdown text of the room held by the LiveRoomPkTimer target from a
 * ValueAnimator's float value: on each frame the text is scaled to that value on both axes, and
 * its alpha follows the value.
 */
package anim;

import android.animation.ValueAnimator;

import app.live.callbacks.LiveRoomPkTimer;

/**
 * Animator update listener chosen by kind (written from its one caller). Kind 1: LiveRoomPkTimer's
 * last-ten-seconds countdown, whose number grows in (0.3 to 1) and fades in with the value.
 */
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public AnimatorUpdateDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, as ValueAnimator.ofFloat does; an animator of
        // any other value type throws ClassCastException here.
        float value = (Float) animation.getAnimatedValue();
        android.view.View countdown = ((LiveRoomPkTimer) target).room.binding.pkCountdownText;
        countdown.setScaleX(value);
        countdown.setScaleY(value);
        // Alpha is capped at 1, so a value above 1 still enlarges the text but leaves it fully
        // opaque.
        countdown.setAlpha(Math.min(1f, value));
    }
}
