/*
 * Callback with one no-argument method per outcome, so the receiver learns only which outcome
 * happened, with no result or error detail.
 */
package callbacks;

/** Told on the main thread whether Constants.colorToBlackAndWhite made its grey copy. */
public interface GrayscaleCallback {
    void onSuccess();

    void onFailure();
}
