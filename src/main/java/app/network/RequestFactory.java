/*
 * Hands back a VolleyHelper builder that already carries the request method and body string, so
 * callers only chain the URL and response stages; the three public methods are interchangeable.
 */
package app.network;

import android.content.Context;

import com.galrirex.app.utils.VolleyHelper;

/**
 * The first steps of a VolleyHelper request under the names some callers use: the method and the
 * body (null for none) are set; the caller adds the URL and the response helper, then executes.
 */
public final class RequestFactory {
    /**
     * The private constructor leaves only the static methods.
     */
    private RequestFactory() {
    }

    public static VolleyHelper.DataStringSetter builderWithDataString(Context context, int method, String data) {
        // The chain runs builder, then setMethod, then setDataString, and the stage returned is
        // whatever setDataString returns.
        return VolleyHelper.builder(context).setMethod(method).setDataString(data);
    }

    /**
     * Delegates straight to builderWithDataString, so a change there applies under every name.
     */
    public static VolleyHelper.DataStringSetter build(Context context, int method, String data) {
        return builderWithDataString(context, method, data);
    }

    public static VolleyHelper.DataStringSetter create(Context context, int method, String data) {
        return builderWithDataString(context, method, data);
    }
}
