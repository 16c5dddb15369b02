package app.adapters;

import app.json.Refreshable;

/** Callback that does nothing. */
public final class EmptyAnimationCallback implements Refreshable {

    /**
     * Empty body, so refresh requests are ignored.
     */
    @Override
    public final void refresh() {
    }

}
