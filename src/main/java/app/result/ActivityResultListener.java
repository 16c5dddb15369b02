package app.result;

import androidx.activity.result.ActivityResultCallback;

/**
 * The callback of an activity-result launcher. Its users name the method onActivityResult,
 * onResult or onShareResult; the launcher's result reaches onResult and onShareResult as an
 * app ActivityResult (a permission's Boolean or Map as it is).
 */
public interface ActivityResultListener extends ActivityResultCallback<Object> {

    @Override
    default void onActivityResult(Object result) {
        onResult(ActivityResult.from(result));
    }

    default void onResult(Object result) {
        onShareResult(result);
    }

    default void onShareResult(Object result) {
    }
}
