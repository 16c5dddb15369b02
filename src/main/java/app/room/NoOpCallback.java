package app.room;

import app.json.Refreshable;

/** Refreshable that does nothing. */
public final class NoOpCallback implements Refreshable {
    /**
     * Has no effect; calling it any number of times changes nothing.
     */
    @Override public final void refresh() {}
}
