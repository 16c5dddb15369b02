/*
 * Loads a whole asset file into memory; try-with-resources closes the stream on success and on
 * failure.
 */
package app.camera;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/** Reads a FaceUnity bundle from the app's assets; null when it is not there. */
public final class AssetLoader {
    private AssetLoader() {
    }

    /**
     * A missing path or a read error yields null rather than throwing.
     */
    public static byte[] readBytes(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }
}
