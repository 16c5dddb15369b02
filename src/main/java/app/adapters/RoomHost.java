package app.adapters;

/** Host of the user rows of the search screen's MultiTypeAdapter2. */
public interface RoomHost {
}
