/*
 * A static consume(Object) that accepts any value, null included, and does nothing; the class
 * cannot be instantiated.
 */
package app.values;

/** Takes a value that is read only for its side effects (a decompiled unused read). */
public final class ValueSink {
    private ValueSink() {
    }

    public static void consume(Object value) {
    }
}
