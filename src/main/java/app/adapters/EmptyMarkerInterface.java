/*
 * Declares no members; VisitorsAdapter stores its listener as this type.
 */
package app.adapters;

public interface EmptyMarkerInterface {
}
