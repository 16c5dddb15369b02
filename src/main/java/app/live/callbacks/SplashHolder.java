/*
 * Wraps a single final reference to a Splash activity.
 */
package app.live.callbacks;

import com.galrirex.app.activities.Splash;

public final class SplashHolder {

    public final Splash activity;

    public SplashHolder(Splash activity) {
        this.activity = activity;
    }
}
