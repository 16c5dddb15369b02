/*
 * Holds one PhoneNumberUtil built from a context and answers region lookup, parsing, validity and
 * formatting through it. Parsing is the only step that can fail. The library's exception is turned
 * into PhoneParseException there, and the other methods work on the holder that parsing returns.
 */
package app.serial;

import android.content.Context;

import app.context.AppContext;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

/**
 * Phone number checks of the sign-up and login forms, through libphonenumber (its metadata is read
 * from the app's assets, so the application context must be set: ApplicationClass does it).
 */
public class PhoneUtil {
    private static PhoneUtil instance;
    private final PhoneNumberUtil util;

    /**
     * Protected so that PhoneNumberParser can build its own copy through the same setup.
     */
    protected PhoneUtil(Context context) {
        util = PhoneNumberUtil.createInstance(context);
    }

    /**
     * Created on the first call and synchronized, so concurrent first calls produce a single
     * instance.
     */
    public static synchronized PhoneUtil getInstance() {
        if (instance == null) {
            instance = new PhoneUtil(AppContext.get());
        }
        return instance;
    }

    /** The region (e.g. "IN") of a country calling code (e.g. 91); "ZZ" when unknown. */
    public String getRegionCodeForCountryCode(int countryCode) {
        return util.getRegionCodeForCountryCode(countryCode);
    }

    public PhoneNumberHolder parse(String number, String region) throws PhoneParseException {
        return new PhoneNumberHolder(parseNumber(number, region));
    }

    /** Whether the number is valid for its region; a number that did not parse (null) is not. */
    public boolean isValidNumber(PhoneNumberHolder number) {
        return number != null && util.isValidNumber(number.number);
    }

    /** The number in international format, e.g. "+91 98123 45670". */
    public String format(PhoneNumberHolder number) {
        // Unlike isValidNumber this has no null check, so it needs a holder that parsed.
        return util.format(number.number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
    }

    /**
     * Package-private and final: both parse methods reach the library through here, so the
     * exception mapping exists only in this one place.
     */
    final io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber parseNumber(String number, String region)
            throws PhoneParseException {
        try {
            return util.parse(number, region);
        } catch (NumberParseException e) {
            throw new PhoneParseException(e.getMessage(), e);
        }
    }
}
