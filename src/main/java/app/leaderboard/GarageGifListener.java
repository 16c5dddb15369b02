/*
 * Plays the item's sound through the fragment when a GIF preview finishes loading, and does
 * nothing extra when the load fails.
 */
package app.leaderboard;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener of a garage item's GIF preview (GarageAnimationRunnable, kind 1): once the GIF is
 * ready its sound plays; a failed load only leaves the view empty. Glide still sets the resource.
 */
public final class GarageGifListener implements RequestListener<Drawable> {
    public final String soundUrl;
    public final int kind;
    public final GarageFragment fragment;

    public GarageGifListener(String soundUrl, int kind, GarageFragment fragment) {
        this.soundUrl = soundUrl;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide's default path, such as an error
        // placeholder.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // The sound starts only once the resource is ready, so it begins with the animation.
        // Returning false afterwards still lets Glide put the drawable into the target.
        fragment.playAnimationSound(soundUrl);
        return false;
    }
}
