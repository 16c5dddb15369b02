package app.adapters;

/** The room gifter leaderboard sheet as host of its list. */
public interface GifterClickListener extends GifterLeaderboardListener {
}
