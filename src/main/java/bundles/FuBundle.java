/*
 * Holds one bundle path string, fixed at construction because the field is final; a null path is
 * stored as given.
 */
package bundles;

/** A FaceUnity bundle file (an asset path) that an item is loaded from. */
public final class FuBundle {
    public final String path;

    public FuBundle(String path) {
        this.path = path;
    }
}
