/*
 * A Refreshable whose refresh does nothing, for callers that need one.
 */
package app.adapters;

import app.json.Refreshable;

public final class EmptyCallback implements Refreshable {
    @Override // app.json.Refreshable
    public final void refresh() {
    }
}
