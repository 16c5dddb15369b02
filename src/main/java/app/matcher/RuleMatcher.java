package app.matcher;

import app.serial.SerialRecord;

/** Tells whether a number matches the pattern a metadata record holds (the phone-number rules). */
public interface RuleMatcher {
    /**
     * Returns true when the character sequence fits the pattern held in the given record.
     */
    boolean matchesRule(CharSequence sequence, SerialRecord record);
}
