/*
 * Declares an empty interface with no methods, so it adds only a type.
 */
package app.adapters;

public interface GamePickListener {}
