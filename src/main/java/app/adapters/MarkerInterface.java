package app.adapters;

// Marker type; declares no methods.
public interface MarkerInterface {
}
