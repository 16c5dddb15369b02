/*
 * Static string helpers that join parts with no separator, or append an int and a suffix to the
 * caller's builder. The class keeps no state and cannot be instantiated.
 */
package app.format;

/**
 * String building for request bodies and chat payloads (the shrinker's StringBuilder helpers).
 */
public final class GameConfigFormatter {
    private GameConfigFormatter() {
    }

    /** Appends the number and then the suffix to builder, and returns its text: 42 and "" give "42". */
    public static String appendInt(StringBuilder builder, int value, String suffix) {
        // The caller's builder keeps the appended text, so repeated calls accumulate: a builder
        // holding "a", given 1 and "x", returns "a1x".
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** The five parts joined in order, with nothing between them. */
    public static String join(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    /** The three parts joined in order, with nothing between them: "label", " ", "purpose". */
    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    /** The three parts joined in order, with nothing between them: "2h", " ", "ago". */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
