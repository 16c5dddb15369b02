package app.leaderboard;

/**
 * Empty implementation, passed where populateRanking needs no reaction from d.
 */
public final class NoOpSvgaCallback implements C3.k_2 {
    @Override
    public final void d() {
    }
}
