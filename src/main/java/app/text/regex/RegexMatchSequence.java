/*
 * Lazy sequence of regex matches over an input, starting at a start index. It only stores its
 * arguments, and each iterator call creates a fresh RegexMatchSequenceIterator over them.
 */
package app.text.regex;

import app.function.Transform;
import app.sequence.LazySequence;

import java.util.Iterator;

public final class RegexMatchSequence implements LazySequence {

    public final int end;

    public final Transform matcher;

    public RegexMatchSequence(CharSequence input, int startIndex, int maxLength, NextMatchFinder regex) {
        this.input = input;
        this.start = startIndex;
        this.end = maxLength;
        this.matcher = regex;
    }

    @Override
    public final Iterator iterator() {
        return new RegexMatchSequenceIterator(this);
    }

    public final CharSequence input;

    public final int start;
}
