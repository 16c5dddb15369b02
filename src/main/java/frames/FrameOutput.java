/*
 * Holds the renderer's output texture id; a new instance has 0, meaning no texture.
 */
package frames;

/** What the FaceUnity kit rendered for one frame: the output texture (0 = none). */
public final class FrameOutput {
    public int texture;
}
