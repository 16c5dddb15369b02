/*
 * A one-method contract for opening a bundled resource as a stream by its location.
 */
package app.serial;

import java.io.InputStream;

/** Opens a bundled resource by its path (app.io.ResourceLoader); null when it is absent. */
public interface ResourceOpener {
    InputStream openResource(String location);
}
