/*
 * An untyped one-step mapping; the caller casts the result to what the next stage expects.
 */
package app.transport;

/** Turns one value of the transport's pipeline (a cursor, a connection, a request) into another. */
public interface PayloadTransformer {
    Object apply(Object obj);
}
