/*
 * Empty interface; SearchRoomsAdapter stores an instance of it as its listener.
 */
package app.adapters;

public interface RoomSearchListener {}
