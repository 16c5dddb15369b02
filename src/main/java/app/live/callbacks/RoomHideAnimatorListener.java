/*
 * Runs cleanup when a hide animation in a live room ends. Mode 0 hides the empty-state animation
 * view and stops its sound. Any other mode makes the left and right views invisible.
 */
package app.live.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.galrirex.app.activities.LiveRoom;

public final class RoomHideAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final LiveRoom room;

    public RoomHideAnimatorListener(LiveRoom room, int mode) {
        this.mode = mode;
        this.room = room;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        int mode = this.mode;
        LiveRoom room = this.room;

        switch (mode) {
        case 0:
            super.onAnimationEnd(animation);

            room.binding.lottieEmpty.setVisibility(View.GONE);
            room.stopAnimationSound();
            break;
        default:
            super.onAnimationEnd(animation);

            // INVISIBLE keeps the two views' layout space, unlike GONE.
            room.binding.leftView.setVisibility(View.INVISIBLE);
            room.binding.rightView.setVisibility(View.INVISIBLE);
            break;
        }

    }
}
