package app.lazy;

import java.util.function.Supplier;

/** A value made once, under a lock, by its supplier on the first getValue(), then kept. */
public final class SyncLazy {
    private Supplier<?> initializer;
    private Object value;
    private boolean made;

    public SyncLazy(Supplier<?> initializer) {
        this.initializer = initializer;
    }

    /**
     * The made flag guards every later call. Clearing initializer after the first call releases
     * the supplier and whatever it captured, and the null initializer is never touched again.
     */
    public synchronized Object getValue() {
        if (!made) {
            value = initializer.get();
            made = true;
            initializer = null;
        }
        return value;
    }
}
