/*
 * Handles clicks on profile frame items from ProfileFrameAdapter, whose listener must be a
 * ProfileFramesFragment. Action type 0 opens a ProfileFrameFragment bottom sheet with the frame
 * passed as the serializable "model" argument. Any other type posts an SvgaLoadTask that plays the
 * frame's animation file in the fragment's SVGA view. Both paths act only when the position is
 * inside the fragment's frames list and no animation is playing, so a tap during playback is
 * ignored.
 */
package app.adapters;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.leaderboard.ProfileFrameFragment;
import app.leaderboard.ProfileFramesFragment;
import app.leaderboard.SvgaLoadTask;

import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.models.ProfileFrameModel;

public final class FrameClickListener implements View.OnClickListener {
    public final ProfileFrameAdapter host;
    public final int position;
    public final ProfileFrameModel frame;
    public final int actionType; // 0 for Details, otherwise Preview

    public FrameClickListener(ProfileFrameAdapter host, int position, ProfileFrameModel frame, int actionType) {
        this.actionType = actionType;
        this.host = host;
        this.position = position;
        this.frame = frame;
    }

    @Override
    public void onClick(View v) {
        // The cast assumes the adapter was built with a ProfileFramesFragment as its listener; any
        // other listener throws ClassCastException on the first click.
        ProfileFramesFragment fragment = (ProfileFramesFragment) host.listener;

        if (this.actionType == 0) {
            // "Show Details" Bottom Sheet
            if (this.position > -1) {
                // The position must satisfy 0 <= position < frames.size(): with 3 frames,
                // positions 0 to 2 act and any other position does nothing.
                if (this.position < fragment.frames.size()) {
                    // Skip while an animation is playing
                    if (!((SVGAImageView) fragment.binding.svgaImageView).isAnimating()) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("model", frame);
                        ProfileFrameFragment detailFragment = new ProfileFrameFragment();
                        detailFragment.setArguments(bundle);
                        detailFragment.show(fragment.getChildFragmentManager(), "GarageItemDetailsBottomSheetFragment");
                    }
                }
            } else {
                // Its only effect is a NullPointerException when the fragment is null; otherwise a
                // negative position leaves the click with no effect.
                fragment.getClass();
            }
        } else {
            // "Animate" Logic
            if (this.position > -1) {
                if (this.position < fragment.frames.size()) {
                    if (!((SVGAImageView) fragment.binding.svgaImageView).isAnimating()) { // Check if already playing
                        String animationFile = this.frame.getAnimationFile();
                        // Post to the main loop to load the animation
                        new Handler().post(new SvgaLoadTask(fragment, animationFile, 0));
                    }
                }
            } else {
                fragment.getClass();
            }
        }
    }
}
