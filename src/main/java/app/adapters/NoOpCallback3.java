/*
 * A Refreshable whose refresh does nothing, for callers that need one.
 */
package app.adapters;

import app.json.Refreshable;

public final class NoOpCallback3 implements Refreshable {
    @Override
    public final void refresh() {
    }
}
