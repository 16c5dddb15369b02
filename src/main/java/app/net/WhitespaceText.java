/*
 * Collapses whitespace while appending, scanning once and tracking only two flags.
 */
package app.net;

/** Text with its whitespace normalised, as markup text nodes are rendered to plain text. */
public final class WhitespaceText {
    private WhitespaceText() {
    }

    /**
     * Appends text with each run of whitespace written as one space. When stripLeading is set (the
     * builder already ends in whitespace), whitespace at the start of text is dropped.
     */
    public static void appendNormalized(StringBuilder builder, String text, boolean stripLeading) {
        boolean lastWasWhite = false;
        boolean reachedNonWhite = false;
        int length = text.length();
        for (int i = 0; i < length; ) {
            int c = text.codePointAt(i);
            // Only these five ASCII characters count as whitespace; others, such as a non-breaking
            // space, are copied unchanged.
            if (c == ' ' || c == '\t' || c == '\n' || c == '\f' || c == '\r') {
                // stripLeading suppresses only the whitespace before the first other character;
                // later runs still give one space. With it set, "  a \t b " appends "a b ";
                // without it, the result is " a b ". Empty text appends nothing.
                if (!(stripLeading && !reachedNonWhite) && !lastWasWhite) {
                    builder.append(' ');
                    lastWasWhite = true;
                }
            } else {
                builder.appendCodePoint(c);
                lastWasWhite = false;
                reachedNonWhite = true;
            }
            // Advancing by charCount steps over both halves of a surrogate pair, so a character
            // outside the basic plane is copied whole.
            i += Character.charCount(c);
        }
    }
}
