/*
 * Static pass-through that wraps a base context with JsonParser.wrapContext and returns its result
 * unchanged.
 */
package app.context;

import android.content.Context;

import app.json.JsonParser;

/** The activities' base context, in the language saved in prefs (as JsonParser.wrapContext). */
public final class BaseContextWrapper {
    public static Context wrap(Context base) {
        return JsonParser.wrapContext(base);
    }
}
