/*
 * Tears down a GarageFragment's animation view once its animation stops, whether it ended or was
 * cancelled. Start and repeat need nothing.
 */
package anim;

import android.animation.Animator;
import android.view.View;

import app.leaderboard.GarageFragment;

/**
 * Animator listener of a screen's animation view, by kind. Kind 12: the garage item's Lottie
 * preview (GarageAnimationRunnable) is hidden and its sound stopped when it ends or is cancelled,
 * so the next item can play.
 */
public final class MultiAnimatorListener implements Animator.AnimatorListener {
    public final Object target;
    public final int kind;

    public MultiAnimatorListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * End and cancel share this path. The listener first removes itself from the view, so a later
     * run on the same view does not call it again. It then hides the view and has the fragment
     * stop the sound.
     */
    private void finish() {
        GarageFragment fragment = (GarageFragment) target;
        fragment.lottieView.removeAnimatorListener(this);
        fragment.lottieView.setVisibility(View.GONE);
        fragment.stopAnimationSound();
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        finish();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        finish();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
