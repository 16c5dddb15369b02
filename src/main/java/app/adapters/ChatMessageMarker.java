package app.adapters;

/** Marker interface LiveRoom implements (like ListItemMarker); it declares no members. */
public interface ChatMessageMarker {
}
