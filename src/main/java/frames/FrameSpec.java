/*
 * Groups one frame's width and height with its read options and pixel buffer.
 */
package frames;

/** One frame for the FaceUnity kit to render: its size, how to read it and its pixels. */
public final class FrameSpec {
    public int width;
    public int height;
    public FrameOptions options;
    public FrameBuffer buffer;
}
