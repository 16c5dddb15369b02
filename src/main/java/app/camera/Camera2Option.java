/*
 * Passes an options object and a kind code to OptionsConfig; reading the static NONE runs the
 * static block, which sets NONE to 0.
 */
package app.camera;

import config.OptionsConfig;

public final class Camera2Option  extends OptionsConfig {
    public static final int NONE;

    static {
        NONE = 0;
        // Value class checks of the int and long options
        if (int.class == null) {
            throw new NullPointerException("Null valueClass");
        }
        if (long.class == null) {
            throw new NullPointerException("Null valueClass");
        }
    }

    public Camera2Option(Object config, int kind) {
        super(config, kind);
    }

}
