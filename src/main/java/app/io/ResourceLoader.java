/*
 * Opens a classpath resource through Class.getResourceAsStream, which resolves a name without a
 * leading slash against this class's package. When nothing is found it logs a WARNING and returns
 * null, so callers must check for null and close any stream they get.
 */
package app.io;

import app.serial.ResourceOpener;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ResourceLoader implements ResourceOpener {
    public static final Logger logger = Logger.getLogger(ResourceLoader.class.getName());

    public final InputStream openResource(String location) {
        InputStream resource = ResourceLoader.class.getResourceAsStream(location);
        if (resource == null) {
            logger.log(Level.WARNING, "File " + location + " not found");
        }
        return resource;
    }
}
