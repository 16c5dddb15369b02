/*
 * Forwards each ValueAnimator frame to a LiveRoom view, chosen by mode: mode 1 drives the seek
 * bar's progress and any other mode moves the animated frame horizontally.
 */
package app.live.callbacks;

import android.animation.ValueAnimator;

import com.galrirex.app.activities.LiveRoom;

public final class AnimationProgressListener implements ValueAnimator.AnimatorUpdateListener {

	public final int mode;
	public final LiveRoom room;

	public AnimationProgressListener(LiveRoom room ,int mode) {
		this.mode = mode;
		this.room = room;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The cast must match the animator: a float animator for every mode except 1, and an int
		// animator for mode 1, or a ClassCastException is thrown.
		switch (mode) {
			case 0 -> room.binding.animatedFrame.setX((Float) animation.getAnimatedValue());

			case 1 -> room.binding.seekBar.setProgress((Integer) animation.getAnimatedValue());

			default -> room.binding.animatedFrame.setX((Float) animation.getAnimatedValue());
		}
	}
}
