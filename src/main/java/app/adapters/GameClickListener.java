package app.adapters;

/** Host of GamesAdapter (the game list sheet); game clicks cast it back to the sheet. */
public interface GameClickListener {
}
