/*
 * Applies each animation frame to one splash text: target 0 moves the app name, and any other
 * value moves the app description.
 */
package app.live.callbacks;

import android.animation.ValueAnimator;

import com.galrirex.app.activities.Splash;

public final class SplashSlideListener implements ValueAnimator.AnimatorUpdateListener {
    public final Splash splash;
    public final int target;

    public SplashSlideListener(Splash splash, int target) {
        this.target = target;
        this.splash = splash;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Splash splash = this.splash;

        switch (this.target) {
        case 0:
            splash.tvAppName.setX((Float) animation.getAnimatedValue());
            // Alpha follows the animated fraction, so the text fades in as it slides.
            splash.tvAppName.setAlpha(animation.getAnimatedFraction());
            break;
        default:
            splash.tvAppDesc.setX((Float) animation.getAnimatedValue());
            splash.tvAppDesc.setAlpha(animation.getAnimatedFraction());
        }
    }
}
