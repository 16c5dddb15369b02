/*
 * Builds the log folder path once, when the class first loads, under the external storage root.
 * The trailing separator lets callers append a file name directly.
 */
package csvlog;

import android.os.Environment;

import java.io.File;

/** Where the live room's CSV performance logs go: FaceUnity/log/ on the external storage, ending in a separator. */
public final class LogPaths {
    public static final String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "FaceUnity" + File.separator + "log" + File.separator;

    private LogPaths() {
    }
}
