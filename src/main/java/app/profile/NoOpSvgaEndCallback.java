/*
 * Implements Refreshable with an empty refresh, so calling it has no effect.
 */
package app.profile;

import app.json.Refreshable;

public final class NoOpSvgaEndCallback implements Refreshable {
    public NoOpSvgaEndCallback() {
    }

    @Override
    public final void refresh() {
    }
}
