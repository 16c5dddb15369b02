/*
 * Empty marker interface; GameListAdapter keeps one as its callback.
 */
package app.adapters;

public interface GameSelectCallback {}
