/*
 * Holds one room member's profile and status as a plain serializable bean: identity, display name
 * and picture, wealth and charm levels with their animation files, profile frame, gender and a
 * chat-mute flag. Every field starts at a non-null default and is exposed through a getter and
 * setter pair, with no validation or derived values.
 */
package com.galrirex.app.models;

import java.io.Serializable;

public class RoomMemberModel implements Serializable {

    /**
     * Two identifiers coexist: id is a string defaulting to "0" while userId is an int defaulting
     * to 0, and nothing here ties one to the other.
     */
    private String id = "0";
    private int userId = 0;
    private String name = "";
    /**
     * URL-like fields default to a bare scheme prefix rather than null, so callers get a non-null
     * string before any setter runs; a setter can still store null.
     */
    private String imageUrl = "https://";

    private int wealthLevel = 0;
    private String wealthAnimationFile = "https://";
    private int charmLevel = 0;
    private String charmAnimationFile = "https://";

    private String profileFrame = "https://";
    private String gender = "unknown";

    /**
     * Starts false, so a newly built member is unmuted until setChatMuted(true) is called.
     */
    private boolean chatMuted = false;

    @Override
    public String toString() {
        // Builds a one-line debug string of every field in declaration order; a field set to null
        // prints as null rather than throwing, because string concatenation handles null.
        return "RoomMemberModel{" +
                "id='" + id + '\'' +
                "userId='" + userId + '\'' +
                ", name='" + name + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", wealthLevel=" + wealthLevel +
                ", wealthAnimationFile='" + wealthAnimationFile + '\'' +
                ", charmLevel=" + charmLevel +
                ", charmAnimationFile='" + charmAnimationFile + '\'' +
                ", profileFrame='" + profileFrame + '\'' +
                ", gender='" + gender +
                '\'' +", chatMuted=" + chatMuted +
                '}';
    }

    public String getCharmAnimationFile() {
        return charmAnimationFile;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getProfileFrame() {
        return profileFrame;
    }

    public int getUserId() {
        return userId;
    }

    public String getWealthAnimationFile() {
        return wealthAnimationFile;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public boolean isChatMuted() {
        return chatMuted;
    }

    public void setCharmAnimationFile(String charmAnimationFile) {
        this.charmAnimationFile = charmAnimationFile;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setChatMuted(boolean chatMuted) {
        this.chatMuted = chatMuted;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Setters assign directly with no checks, so empty, null or duplicate values are stored
     * exactly as given.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfileFrame(String profileFrame) {
        this.profileFrame = profileFrame;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWealthAnimationFile(String wealthAnimationFile) {
        this.wealthAnimationFile = wealthAnimationFile;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

}
