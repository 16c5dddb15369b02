/*
 * Copies the profile fields of a Google sign-in result into plain strings in a Serializable
 * object: display, given and family names, account id, ID token and picture URI. Every field
 * defaults to empty and nothing is validated.
 */
package com.galrirex.app.models;

import java.io.Serializable;

public class GoogleSignInModel implements Serializable {
    private String displayName = "";
    private String id = "";
    private String googleIdToken = "";
    private String givenName = "";
    private String familyName = "";
    /**
     * Held as a string rather than a Uri, so it serializes with the default mechanism.
     */
    private String profilePictureUri = "";

    @Override
    public String toString() {
        return "GoogleSignInModel{" +
                "displayName='" + displayName + '\'' +
                ", id='" + id + '\'' +
                ", googleIdToken='" + googleIdToken + '\'' +
                ", givenName='" + givenName + '\'' +
                ", familyName='" + familyName + '\'' +
                ", profilePictureUri='" + profilePictureUri + '\'' +
                '}';
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getGoogleIdToken() {
        return googleIdToken;
    }

    public String getId() {
        return id;
    }

    public String getProfilePictureUri() {
        return profilePictureUri;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public void setGoogleIdToken(String googleIdToken) {
        this.googleIdToken = googleIdToken;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProfilePictureUri(String profilePictureUri) {
        this.profilePictureUri = profilePictureUri;
    }
}
