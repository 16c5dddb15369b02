/*
 * Builds namespaced string keys from the base name, an underscore and the object's text, accepting
 * only text of one or more Unicode letters or digits.
 */
package app.routing;

import app.util.ConversionUtils;

import java.util.regex.Pattern;

public final class KeyBuilder implements KeyProvider {
    public static final Pattern KEY_PATTERN = Pattern.compile("^[\\p{L}\\p{N}]+$");
    public final String prefix;

    public KeyBuilder(String base) {
        this.prefix = base.concat("_");
    }

    @Override
    public final String buildKey(Object obj) {
        String key = obj.toString();
        // For example, base "user" and 42 give "user_42", while "a-b" or an empty string throw.
        if (!KEY_PATTERN.matcher(key).matches()) {
            throw new IllegalArgumentException(ConversionUtils.concatPair("Invalid key: ", key));
        }
        return this.prefix + obj;
    }
}
