/*
 * Declares no members, so it serves only as a type.
 */
package app.adapters;

public interface MarkerInterface2 {
}
