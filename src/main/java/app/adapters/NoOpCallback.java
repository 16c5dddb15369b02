package app.adapters;

import app.json.Refreshable;

/** Callback that does nothing. */
public final class NoOpCallback implements Refreshable {

    /**
     * Empty body, so a refresh request has no effect.
     */
    @Override
    public final void refresh() {
    }

}
