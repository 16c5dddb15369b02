/*
 * Three constants naming NV21, I420 and RGBA buffers, in declaration order.
 */
package types;

/** The pixel layout of a camera buffer handed to the FaceUnity detector. */
public enum InputBufferType {
    FU_FORMAT_NV21_BUFFER,
    FU_FORMAT_I420_BUFFER,
    FU_FORMAT_RGBA_BUFFER
}
