/*
 * Holds the fields of one social sign-in as plain strings and int flags, each with a getter and
 * setter and no other logic. Every field starts as an empty string or 0, so a freshly built
 * instance never returns null from a getter; only passing null to a setter can make one do so.
 * Being Serializable, the whole object can be passed wherever a Serializable is accepted, such as
 * an Intent extra.
 */
package com.galrirex.app.models;

import java.io.Serializable;

/**
 * A Google or Facebook sign-in, sent to the server as JSON to log in or register.
 */
public class SocialSignInDataModel implements Serializable {
    private String name = "";
    private String email = "";
    private String socialId = "";
    private String profilePic = "";
    /**
     * The verification flags are ints, not booleans, and stay 0 until setIsEmailVerified or
     * setIsPhoneVerified is called.
     */
    private int isEmailVerified = 0;
    private int isPhoneVerified = 0;
    private String provider = "";
    // The phone and its country code (e.g. "+91") that EmailPhoneCollector asks for when unverified.
    private String phone = "";
    /**
     * Both stay empty until set, and the code is kept in its own field rather than joined to the
     * number.
     */
    private String isdCode = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSocialId() {
        return socialId;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setIsEmailVerified(int isEmailVerified) {
        this.isEmailVerified = isEmailVerified;
    }

    public void setIsPhoneVerified(int isPhoneVerified) {
        this.isPhoneVerified = isPhoneVerified;
    }

    public int getIsEmailVerified() {
        return isEmailVerified;
    }

    public int getIsPhoneVerified() {
        return isPhoneVerified;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIsdCode() {
        return isdCode;
    }

    public void setIsdCode(String isdCode) {
        this.isdCode = isdCode;
    }
}
