/*
 * Turns the single androidx callback into a chain of default methods, each passing the result to
 * the next: onActivityResult, onResult, onShareResult, onImageChosen. An implementer overrides one
 * link, and the earlier links still route to it; overriding onActivityResult itself skips the
 * conversion.
 */
package app.result;

import androidx.activity.result.ActivityResultCallback;

/**
 * The callback of an activity-result launcher (raw, as its users register it for any contract).
 * Its users name the method onActivityResult, onResult, onShareResult or onImageChosen; the
 * launcher's result reaches the last three as an app ActivityResult (a permission's Boolean or Map
 * as it is).
 */
@SuppressWarnings("rawtypes")
public interface ActivityResultListener extends ActivityResultCallback {

    @Override
    default void onActivityResult(Object result) {
        onResult(ActivityResult.from(result));
    }

    default void onResult(Object result) {
        onShareResult(result);
    }

    default void onShareResult(Object result) {
        onImageChosen(result);
    }

    /**
     * End of the chain: with nothing overridden, the result is dropped.
     */
    default void onImageChosen(Object result) {
    }
}
