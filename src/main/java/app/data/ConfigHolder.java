/*
 * Holds one final OptionsVisitor reference set by the constructor; DEFAULT_FLAG is always 0, and
 * loading the class also constructs a ValueHolder.
 */
package app.data;

import app.support.ValueHolder;

/** Wraps a single {@link OptionsVisitor} source. */
public final class ConfigHolder {
    public static final int DEFAULT_FLAG;
    public final OptionsVisitor source;

    static {
        DEFAULT_FLAG = 0;
        new ValueHolder(18);
    }

    public ConfigHolder(OptionsVisitor source) {
        this.source = source;
    }
}
