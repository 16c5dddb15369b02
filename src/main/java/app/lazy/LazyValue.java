/*
 * Memoizes a single supplier call behind the instance lock.
 */
package app.lazy;

import java.util.function.Supplier;

/** A value made on first use by its supplier, then kept. */
public final class LazyValue {
    private final Supplier<?> supplier;
    private Object value;
    private boolean made;

    public LazyValue(Supplier<?> supplier) {
        this.supplier = supplier;
    }

    /**
     * Synchronized so two threads never both run the supplier. The made flag, not a null check,
     * marks completion, so a null result is kept too.
     */
    public final synchronized Object get() {
        if (!made) {
            value = supplier.get();
            made = true;
        }
        return value;
    }
}
