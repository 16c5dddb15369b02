/*
 * A single static helper that joins three strings with no separator; the class keeps no state and
 * has a private constructor.
 */
package app.format;

/** String joining of the list rows' texts (the shrinker's StringBuilder helper). */
public final class TextJoiner {
    private TextJoiner() {
    }

    /** The three parts joined in order, with nothing between them: "2h", " ", "ago". */
    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
