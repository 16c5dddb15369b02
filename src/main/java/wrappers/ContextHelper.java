/*
 * A single static method passes the base context to JsonParser.wrapContext and returns its result
 * unchanged.
 */
package wrappers;

import android.content.Context;

import app.json.JsonParser;

/** The activities' base context, in the language saved in prefs (as JsonParser.wrapContext). */
public final class ContextHelper {
    public static Context wrap(Context base) {
        return JsonParser.wrapContext(base);
    }
}
