package app.adapters;

/** Host of the emoji grid (MultiTypeAdapter2 emoji constructor); emoji clicks cast it back to the sheet. */
public interface EmojiListener {
}
