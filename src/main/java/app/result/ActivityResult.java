/*
 * Adapts the androidx result type into the app's own ActivityResultData subclass.
 */
package app.result;

import android.content.Intent;

/**
 * An activity result as the app's callbacks read it (resultCode, data). from() turns the result the
 * androidx launcher delivers into one; any other value (a permission's Boolean or Map) is returned
 * as it is.
 */
public final class ActivityResult extends ActivityResultData {

    public ActivityResult(int resultCode, Intent data) {
        super(resultCode, data);
    }

    /**
     * A launcher result of RESULT_OK (-1) with an Intent becomes ActivityResult(-1, intent); a
     * Boolean true, or null, fails the instanceof test and comes back unchanged.
     */
    public static Object from(Object result) {
        if (result instanceof androidx.activity.result.ActivityResult) {
            androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) result;
            return new ActivityResult(activityResult.getResultCode(), activityResult.getData());
        }
        return result;
    }
}
