/*
 * A narrow subtype of PhoneNumberHolder, so PhoneNumberParser's parse, isValid and confirm work on
 * their own type.
 */
package app.serial;

import io.michaelrocks.libphonenumber.android.Phonenumber;

/** A phone number read by PhoneNumberParser. */
public final class ParsedPhoneNumber extends PhoneNumberHolder {
    public ParsedPhoneNumber(Phonenumber.PhoneNumber number) {
        super(number);
    }
}
