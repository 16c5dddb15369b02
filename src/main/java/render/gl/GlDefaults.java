package render.gl;

import android.opengl.Matrix;

/**
 * Holds one shared constant, set once in the static block when the class first loads.
 */
public abstract class GlDefaults {
    public static final int ZERO;
    
    static {
        ZERO = 0;
        // Loads the identity into a scratch matrix; the result is not kept.
        final float[] mtx = new float[16];
        Matrix.setIdentityM(mtx, 0);
    }
}
