/*
 * Mutable settings record for one frame; every int starts at 0 and both flags at false until set.
 */
package frames;

/** How the FaceUnity kit reads one frame: its format, rotations, transforms and camera facing. */
public final class FrameOptions {
    public int inputFormat;
    public int inputRotation;
    public int deviceRotation;
    public int inputTransform;
    public int textureTransform;
    public int outputTransform;
    public boolean transformEnabled;
    public boolean returnBuffer;
    public int facing;
}
