/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package app.adapters;

public interface EmptyMarker {
}
