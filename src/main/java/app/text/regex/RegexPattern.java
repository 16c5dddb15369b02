/*
 * Wraps a fixed compiled pattern that accepts whole strings of up to 100 ASCII letters, digits,
 * slashes or underscores, and prints as that pattern's source.
 */
package app.text.regex;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class RegexPattern implements Serializable {
    public final Pattern pattern;

    public RegexPattern() {
        Pattern compile = Pattern.compile("^[a-zA-Z0-9/_]{0,100}$");
        this.pattern = compile;
    }

    @Override
    public final String toString() {
        String pattern = this.pattern.toString();
        return pattern;
    }
}
