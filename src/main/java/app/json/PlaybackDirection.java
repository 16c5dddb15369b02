/*
 * Lists three playback states: backward, forward, and a clear state.
 */
package app.json;

public enum PlaybackDirection {
  Backward,
  Forward,
  Clear,
}
