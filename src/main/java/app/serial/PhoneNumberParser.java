/*
 * A lazily made singleton subclass of PhoneUtil. Each method forwards to the matching PhoneUtil
 * method, and parse is narrowed to return ParsedPhoneNumber. It keeps its own instance, separate
 * from the one PhoneUtil.getInstance returns.
 */
package app.serial;

import android.content.Context;

import app.context.AppContext;

/** The login form's phone number checks: PhoneUtil under the names the login code uses. */
public final class PhoneNumberParser extends PhoneUtil {
    private static PhoneNumberParser instance;

    private PhoneNumberParser(Context context) {
        super(context);
    }

    /**
     * Synchronized so concurrent first calls build one instance. AppContext must be set before the
     * first call.
     */
    public static synchronized PhoneNumberParser getInstance() {
        if (instance == null) {
            instance = new PhoneNumberParser(AppContext.get());
        }
        return instance;
    }

    public String getRegion(int countryCode) {
        return getRegionCodeForCountryCode(countryCode);
    }

    @Override
    public ParsedPhoneNumber parse(String number, String region) throws PhoneParseException {
        // Wraps the parsed number in the subtype that isValid and confirm accept.
        return new ParsedPhoneNumber(parseNumber(number, region));
    }

    public boolean isValid(ParsedPhoneNumber number) {
        return isValidNumber(number);
    }

    /** The number in international format (the login code does not use it further). */
    public String confirm(ParsedPhoneNumber number) {
        return format(number);
    }
}
