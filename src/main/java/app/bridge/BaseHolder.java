/*
 * Adds one constant, FLAG, set to 0 in the static initializer, to a CompatBase subclass.
 */
package app.bridge;

import app.core.CompatBase;

public abstract class BaseHolder extends CompatBase {

    public static final int FLAG;

    static {
        FLAG = 0;
    }
}
