package app.adapters;

/** Host of GifterLeaderboardAdapter. */
public interface GifterLeaderboardListener {
}
