/*
 * Holds one admin-side user record: two admin ids, name, user name, calling code, phone, country
 * and profile picture. Gson fills it from JSON, and it exposes plain getters and setters. Apart
 * from the renamed JSON keys and the "NA" picture default, there is no logic.
 */
package com.galrirex.app.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class FraudOrAgentUserModel implements Serializable {
    private int adminId = 0;
    /**
     * Held separately from adminId; nothing here links the two values.
     */
    private int uniqueAdminId = 0;
    private String name = "";
    /**
     * Read from the JSON key "username", with a lower-case n, unlike the field name.
     */
    @SerializedName("username")
    private String userName = "";
    /**
     * Kept as its own string, apart from phone.
     */
    private String isdCode = "";
    private String phone = "";
    private String country = "";

    /**
     * Defaults to the text "NA" rather than an empty string, so an unset picture carries that
     * marker, not a blank.
     */
    @SerializedName("profilePic")
    private String profilePicUrl = "NA";

    @Override
    public String toString() {
        // Labels the output FraudUserModel, which differs from the class name.
        return "FraudUserModel{" +
                "adminId=" + adminId +
                ", uniqueAdminId=" + uniqueAdminId +
                ", name='" + name + '\'' +
                ", userName='" + userName + '\'' +
                ", isdCode='" + isdCode + '\'' +
                ", phone='" + phone + '\'' +
                ", country='" + country + '\'' +
                ", profilePicUrl='" + profilePicUrl + '\'' +
                '}';
    }

    public int getAdminId() {
        return adminId;
    }

    public String getCountry() {
        return country;
    }

    public String getIsdCode() {
        return isdCode;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public int getUniqueAdminId() {
        return uniqueAdminId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAdminId(int adminId) {
        this.adminId = adminId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setIsdCode(String isdCode) {
        this.isdCode = isdCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
    }

    public void setUniqueAdminId(int uniqueAdminId) {
        this.uniqueAdminId = uniqueAdminId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
