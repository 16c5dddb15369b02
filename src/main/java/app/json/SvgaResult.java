/*
 * Stores a parsed animation's source string and a render flag that callers may set; it holds these
 * values and does nothing else.
 */
package app.json;

/**
 * A parsed SVGA animation, as SvgaPlayCallback.onVideoReady receives it from the SVGA parser. The
 * SVGA player is not served here, so it holds only where the animation came from; SvgaDrawable
 * wraps it for an SVGAImageView.
 */
public class SvgaResult {
    /**
     * Fixed at construction, so a result always refers to the one source it was made for.
     */
    public final String source;
    /** Anti-aliasing asked for by the SVGAImageView that shows it (nothing is drawn here). */
    public boolean renderFlag;

    public SvgaResult(String source) {
        this.source = source;
    }
}
