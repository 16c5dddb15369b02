/*
 * Plain holder of one frame's pixels: the buffer type, the main data array and separate U and V
 * plane arrays.
 */
package frames;

import types.InputBufferType;

/** The camera pixels of one frame handed to the FaceUnity kit: the buffer type and its planes. */
public final class FrameBuffer {
    public InputBufferType bufferType;
    public byte[] data;
    public byte[] planeU;
    public byte[] planeV;
}
