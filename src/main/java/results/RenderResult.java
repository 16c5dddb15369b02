/*
 * Typed as Object, so callers must check for null and cast output to FrameOutput.
 */
package results;

/** The result of one FaceUnity render call: its output (a FrameOutput, or null when nothing was rendered). */
public final class RenderResult {
    public Object output;
}
