/*
 * A checked wrapper for the library's parse failure that keeps its message and cause.
 */
package app.serial;

/** A phone number that could not be read (PhoneUtil.parse, PhoneNumberParser.parse). */
public class PhoneParseException extends Exception {
    public PhoneParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
