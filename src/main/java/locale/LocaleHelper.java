/*
 * Static pass-through returning JsonParser.wrapContext's result for the given base context.
 */
package locale;

import android.content.Context;

import app.json.JsonParser;

/** The activities' base context, in the language saved in prefs (as JsonParser.wrapContext). */
public final class LocaleHelper {
    public static Context wrapContext(Context base) {
        return JsonParser.wrapContext(base);
    }
}
