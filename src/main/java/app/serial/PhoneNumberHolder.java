/*
 * Wraps a libphonenumber PhoneNumber so callers pass one object around.
 */
package app.serial;

import io.michaelrocks.libphonenumber.android.Phonenumber;

/** A phone number read by PhoneUtil (libphonenumber's PhoneNumber). */
public class PhoneNumberHolder {
    public final Phonenumber.PhoneNumber number;

    public PhoneNumberHolder(Phonenumber.PhoneNumber number) {
        this.number = number;
    }

    @Override
    public String toString() {
        // Delegates to the wrapped library object's own text form.
        return number.toString();
    }
}
