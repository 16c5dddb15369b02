/*
 * Update listener that writes each frame of a count animation into a TextView as a formatted
 * count. It also stores the raw Integer in the view's tag, so a later animation can read which
 * number is currently shown.
 */
package app.live.callbacks;

import android.animation.ValueAnimator;
import android.widget.TextView;

import app.profile.LiveProfileFragment;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.utils.Constants;

public final class CountAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final TextView countView;

    public CountAnimatorListener(TextView countView, int mode) {
        this.mode = mode;
        this.countView = countView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Integer value;
        switch (mode) {
            case 0: {
                int size = LiveRoom.defaultSeatIndex;
                // The cast requires an animator built with Integer values, such as
                // ValueAnimator.ofInt; both modes perform the same text and tag update.
                countView.setText(Constants.getFormattedCountString(value = (Integer) animation.getAnimatedValue()));
                countView.setTag(animation.getAnimatedValue());
                break;
            }
            default: {
                var size = LiveProfileFragment.START_INDEX;
                countView.setText(
                        Constants.getFormattedCountString((Integer) animation.getAnimatedValue())
                );
                countView.setTag((Integer) animation.getAnimatedValue());
            }
        }
    }
}
