/*
 * Same chain as ConversionUtils.builderWithDataString: each call starts a new VolleyHelper builder
 * from context, sets method and body, and returns the unfinished DataStringSetter.
 */
package app.util;

import android.content.Context;

import com.galrirex.app.utils.VolleyHelper;

/** The first steps of a room's VolleyHelper request: method and body; the caller adds the rest. */
public final class RequestBuilderFactory {
    private RequestBuilderFactory() {
    }

    public static VolleyHelper.DataStringSetter roomBuilderWithDataString(Context context, int method, String data) {
        return VolleyHelper.builder(context).setMethod(method).setDataString(data);
    }
}
