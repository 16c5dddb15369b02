/*
 * Wraps one native item handle so parameter requests can name their target.
 */
package frames;

/** A FaceUnity item (a loaded bundle's handle) that parameters are set on. */
public final class FuItem {
    public int handle;
}
