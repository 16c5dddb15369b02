/*
 * Empty interface declaring no methods, so it can serve only as a type.
 */
package app.adapters;

public interface DetailsListener {
}
