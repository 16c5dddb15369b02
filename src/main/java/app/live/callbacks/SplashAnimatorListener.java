/*
 * Runs when the splash's first animation ends. It sets the logo scale to 0.8, starts the two
 * follow-up animators, and slides the app description and app name in from opposite sides. Both
 * slides run for 1000 ms on an anticipate-overshoot curve. SplashSlideListener moves each text and
 * fades it in as the slide runs.
 */
package app.live.callbacks;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;

import com.galrirex.app.activities.Splash;


public final class SplashAnimatorListener implements Animator.AnimatorListener {
    public final ImageView logo;
    public final Splash splash;
    public final Animator firstStep, secondStep;

    public SplashAnimatorListener(
        Splash splash, ImageView logo, Animator firstStep, Animator secondStep
    ) {
        this.splash = splash;
        this.logo = logo;
        this.firstStep = firstStep;
        this.secondStep = secondStep;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ImageView logo = this.logo;
        logo.setScaleX(0.8f);
        logo.setScaleY(0.8f);

        this.firstStep.start();
        this.secondStep.start();

        Splash splash = this.splash;

        {
            // The current x is taken as the final position, so the view must already be laid out;
            // the slide starts 1024 px to the right of it.
            float originalX = splash.tvAppDesc.getX();

            ValueAnimator animator = ValueAnimator.ofFloat(1024.0f + originalX, originalX);
            // 0x3e8 = 1000 ms, the same as the name slide below.
            animator.setDuration(0x3e8L);
            animator.setInterpolator(new AnticipateOvershootInterpolator());
            animator.addUpdateListener(new SplashSlideListener(splash, 1));
            animator.start();
        }

        {
            float originalX = splash.tvAppName.getX();

            // The name starts 1024 px to the left, mirroring the description.
            ValueAnimator animator = ValueAnimator.ofFloat(originalX - 1024.0f, originalX);
            animator.setDuration(0x3e8L);
            animator.setInterpolator(new AnticipateOvershootInterpolator());
            animator.addUpdateListener(new SplashSlideListener(splash, 0));
            animator.start();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
