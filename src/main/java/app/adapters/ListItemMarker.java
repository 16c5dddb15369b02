package app.adapters;

/** Marker interface. */
public interface ListItemMarker {
}
