/*
 * An immutable pair: both fields are final and set once in the constructor.
 */
package app.result;

import android.content.Intent;

/** The result code and data of an activity started for a result. */
public class ActivityResultData {
    public final int resultCode;
    /**
     * Holds whatever Intent, or null, the caller passed.
     */
    public final Intent data;

    public ActivityResultData(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
