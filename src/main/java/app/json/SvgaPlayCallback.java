package app.json;

/** Callback when an SVGA video item is ready or the image is cleared. */
public interface SvgaPlayCallback {

  void onVideoReady(SvgaResult videoItem);

  /**
   * Implementations either do nothing, empty the view, or load a static image.
   */
  void clearImage();
}
