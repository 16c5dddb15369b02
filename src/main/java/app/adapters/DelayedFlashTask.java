/*
 * A Refreshable whose refresh does nothing, for places that need a play-start callback but have
 * nothing to do then.
 */
package app.adapters;

import app.json.Refreshable;

/** Play callback of the SVGA frame and level animations of user rows: the rows need nothing when playback starts. */
public final class DelayedFlashTask implements Refreshable {
    @Override
    public void refresh() {
    }
}
