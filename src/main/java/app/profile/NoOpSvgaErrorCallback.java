/*
 * Implements Refreshable with an empty refresh; it is passed as the last `decodeFromURL` argument
 * for profile animations.
 */
package app.profile;

import app.json.Refreshable;

public final class NoOpSvgaErrorCallback implements Refreshable {
    public NoOpSvgaErrorCallback() {
    }

    @Override
    public final void refresh() {
    }
}
