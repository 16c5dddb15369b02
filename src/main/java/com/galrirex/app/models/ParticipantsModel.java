/*
 * Describes one participant of a live room: identity, profile imagery, level styling, coin balance
 * and audio and video state, with several JSON keys renamed for Gson. Flags set by the host arrive
 * as ints and are exposed as booleans that treat only 1 as true. Local state such as the
 * active-speaker flag, the selection flag and the emoji to play sits beside the parsed data.
 * getFrame chooses between two image fields, preferring the special profile frame whenever it
 * starts with "http".
 */
package com.galrirex.app.models;

import android.net.Uri;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ParticipantsModel implements Serializable {

    /**
     * Mapped from "uniqueUserId" and kept apart from userId; both default to 0.
     */
    @SerializedName("uniqueUserId")
    private int uniqueId = 0;
    private int userId = 0;
    private String name = "";
    private String displayName = "";
    private String role = "";
    private String profilePic = "";

    @SerializedName("profileFrame")
    private String specialProfileFrame = "";

    @SerializedName("levelImage")
    private String frame = "";
    private String badge = "";
    private boolean muted = false;
    /**
     * Int flag: isMutedByHost reads only 1 as true, and setMutedByHost writes only 1 or 0.
     */
    private int mutedByHost = 0;

    @SerializedName("availableCoins")
    private long coinCount = 0;
    private boolean isActiveSpeaker = false;
    /**
     * Defaults to true, so video counts as visible until it is set false.
     */
    private boolean videoVisible = true;

    @SerializedName("isVideoOff")
    private int videoTurnedOffByHost = 0;

    @SerializedName("level")
    private int userLevel = 1;
    /**
     * A colour string in hex form, defaulting to "#ededed".
     */
    private String levelColorCode = "#ededed";
    private String levelBackgroundImage = "";
    /**
     * Null until an emoji is assigned through setEmojiToPlay.
     */
    private Uri emojiToPlay = null;
    private boolean selected = false;
    /**
     * Stored as a string: getIsRoomAdmin is true only for exactly "1", so values such as "true"
     * read as false.
     */
    private String isRoomAdmin = "0";

    /**
     * The level, frame, badge, emoji and selection fields are left out of this text.
     */
    @Override
    public String toString() {
        return "ParticipantsModel{" +
                "uniqueId=" + uniqueId +
                ", userId=" + userId +
                ", name='" + name + '\'' +
                ", displayName='" + displayName + '\'' +
                ", role='" + role + '\'' +
                ", profilePic='" + profilePic + '\'' +
                ", muted='" + muted + '\'' +
                ", mutedByHost='" + mutedByHost + '\'' +
                ", videoVisible='" + videoVisible + '\'' +
                ", videoTurnedOffByHost='" + videoTurnedOffByHost + '\'' +
                ", coinCount='" + coinCount + '\'' +
                ", isActiveSpeaker=" + isActiveSpeaker +
                '}';
    }

    public String getBadge() {
        return badge;
    }

    public long getCoinCount() {
        return coinCount;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getEmojiToPlay() {
        return emojiToPlay;
    }

    /**
     * Example: with specialProfileFrame "" the check fails and frame is returned. The match is
     * case-sensitive, so a value starting "HTTP" also falls back to frame.
     */
    public String getFrame() {

        if (specialProfileFrame.startsWith("http")) {
            return specialProfileFrame;
        } else {
            return frame;
        }

    }

    public boolean getIsRoomAdmin() {
        return isRoomAdmin.equals("1");
    }

    public String getLevelBackgroundImage() {
        return levelBackgroundImage;
    }

    public String getLevelColorCode() {
        return levelColorCode;
    }

    public String getName() {
        return name;
    }

    public String getProfilePicUrl() {
        return profilePic;
    }

    public String getRole() {
        return role;
    }

    public int getUniqueId() {
        return uniqueId;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public boolean isActiveSpeaker() {
        return isActiveSpeaker;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isMutedByHost() {
        return mutedByHost == 1;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVideoTurnedOffByHost() {
        return videoTurnedOffByHost == 1;
    }

    public boolean isVideoVisible() {
        return videoVisible;
    }

    public void setActiveSpeaker(boolean activeSpeaker) {
        isActiveSpeaker = activeSpeaker;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setCoinCount(long coinCount) {
        this.coinCount = coinCount;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEmojiToPlay(Uri emojiToPlay) {
        this.emojiToPlay = emojiToPlay;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public void setIsRoomAdmin(String isRoomAdmin) {
        this.isRoomAdmin = isRoomAdmin;
    }

    public void setLevelBackgroundImage(String levelBackgroundImage) {
        this.levelBackgroundImage = levelBackgroundImage;
    }

    public void setLevelColorCode(String levelColorCode) {
        this.levelColorCode = levelColorCode;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * Converts the boolean to the 1/0 form that isMutedByHost compares against.
     */
    public void setMutedByHost(boolean mutedByHost) {
        this.mutedByHost = mutedByHost ? 1 : 0;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSpecialProfileFrame(String specialProfileFrame) {
        this.specialProfileFrame = specialProfileFrame;
    }

    public void setUniqueId(int uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setVideoTurnedOffByHost(int videoTurnedOffByHost) {
        this.videoTurnedOffByHost = videoTurnedOffByHost;
    }

    public void setVideoVisible(boolean videoVisible) {
        this.videoVisible = videoVisible;
    }

}
