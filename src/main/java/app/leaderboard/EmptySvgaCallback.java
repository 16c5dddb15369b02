/*
 * Refreshable whose refresh() does nothing; the leaderboard handler passes it to the SVGA parser.
 */
package app.leaderboard;

import app.json.Refreshable;

public final class EmptySvgaCallback implements Refreshable {
    @Override
    public final void refresh() {
    }
}
