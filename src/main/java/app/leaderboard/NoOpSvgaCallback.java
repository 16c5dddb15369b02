package app.leaderboard;

import app.json.Refreshable;

/**
 * Empty implementation, passed where populateRanking needs no reaction from refresh.
 */
public final class NoOpSvgaCallback implements Refreshable {
    @Override
    public final void refresh() {
    }
}
