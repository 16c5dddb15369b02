/*
 * Holds one user's profile as read from a JSON response. It keeps scalar account, ban, level, rank
 * and social fields, plus nested holders for room-effect settings, app-alert settings,
 * linked-account flags, friend-request state and AgoraKeys. @SerializedName annotations map server
 * key names onto fields with different names, so a key and the field it fills often differ. Many
 * flags arrive as ints or strings and become booleans or status strings only when read, by
 * comparing against 1 or "1". Every reference field starts non-null, so a new or partly filled
 * instance can be read without null checks.
 */
package com.galrirex.app.models;

import com.galrirex.app.models.ResponseModels.BaishunGameRM;
import com.galrirex.app.utils.Constants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * A mutable bean with no validation: setters store what they are given, except the two
 * level-animation setters, which strip backslashes. Gson fills fields directly by reflection
 * rather than through setters, so that stripping runs only when a setter is called.
 */
public class UserModel implements Serializable {

    /**
     * The JSON key userId fills id. Fields without an annotation match keys by their own name
     * under Gson's default naming, so luckyId is read from the key luckyId.
     */
    @SerializedName("userId")
    private int id = 0;
    @SerializedName("uniqueUserId")
    private int uniqueId = 0;
    private String luckyId = "";
    private String  name = "", displayName = "", email = "";
    private int isEmailVerified = 0;
    private String isdCode = "";
    @SerializedName("phone")
    private String phoneNumber = "";
    private int isPhoneVerified = 0;
    private String bio = "";
    /**
     * The key availableCoins fills coins as a plain int. Nothing here caps it or keeps it above
     * zero.
     */
    @SerializedName("availableCoins")
    private int coins = 0;
    private String countryCode  = "";
    @SerializedName("profilePic")
    private String profilePicUrl = "NA";
    private String gender = "";
    /**
     * The key status fills the ban status rather than any online state, and toString prints it
     * back under the label status.
     */
    @SerializedName("status")
    private int userBanStatus = 0;
    private String userBanTime = "", userBanAt = "", userBanReason = "";
    /**
     * The key liveStatus fills this raw int. No method turns it into a boolean, so callers compare
     * the number themselves.
     */
    @SerializedName("liveStatus")
    private int isVideoStreamingPermitted = 0;
    private String liveBanTime = "", liveBanAt = "", liveBanReason = "";
    private int wealthLevel = 0, wealthXp = 0;
    @SerializedName("wealthLevelAnimation")
    private String wealthLevelAnimationFile = "http://";
    private int charmLevel = 0, charmXp = 0;
    @SerializedName("charmLevelAnimation")
    private String charmLevelAnimationFile = "http://";
    @SerializedName("profileFrame")
    private String profileFrame = "";
    private int artistRank = 0;
    @SerializedName("gifterRank")
    private int giftedRank = 0;
    private int followers = 0, followings = 0, friends  = 0;
    private int canChangePassword = 0;
    /**
     * This field has no annotation, so only a key named selected or a call to setSelected changes
     * it from false.
     */
    private boolean selected = false;
    @SerializedName("agoraChatRoomId")
    private String chatRoomId = "";
    /**
     * The key livePermission fills this int, and getGoLivePermissionStatus turns it into a status
     * string. A setter writes back the raw int, so the getter's string cannot be passed back to
     * it.
     */
    @SerializedName("livePermission")
    private int goLivePermissionStatus = 0;
    /**
     * The nested holders are built eagerly, so a response that omits their keys still leaves each
     * getter returning an object with its own defaults. Only a setter called with null would leave
     * one unset.
     */
    private FriendRequestInfo friendRequestInfo = new FriendRequestInfo();
    @SerializedName("settingsRoomEffect")
    private SettingsRoomEffects settingsRoomEffects = new SettingsRoomEffects();
    @SerializedName("settingsAppAlert")
    private SettingsAppAlert settingsAppAlerts = new SettingsAppAlert();
    /**
     * This field has no annotation, so it is read from a key with the same name. Unlike the other
     * settings holders, toString does not print it.
     */
    private SettingsSecurity settingsSecurity = new SettingsSecurity();
    @SerializedName("badge")
    private List<BadgeModel> badges = new ArrayList<>();
    @SerializedName("lastBadgeAchived")
    private BadgeModel lastAchievedBadge = new BadgeModel();
    @SerializedName("animationFile")
    private String entryAnimationUrl = "http://";
    @SerializedName("soundFile")
    private String entryAnimationAudioUrl = "http://";
    private String joySdkGameAuthToken = "";
    /**
     * The key gameVisibility fills this string flag. Callers read it only through
     * shouldShowGameIcon(), because no getter returns the raw value.
     */
    @SerializedName("gameVisibility")
    private String shouldShowGameIcon = "0";
    /**
     * The key isFollowing fills this string. Both getIsFollowed (raw) and isFollowed (boolean)
     * read it.
     */
    @SerializedName("isFollowing")
    private String isFollowed = "0";
    @SerializedName("agoraKey")
    private AgoraKeys agoraKeys = new AgoraKeys();
    /**
     * Built eagerly like the other holders. With no annotation, it is filled from a key spelled
     * newGamemodel.
     */
    private BaishunGameRM newGamemodel = new BaishunGameRM();

    public AgoraKeys getAgoraKeys() {
        return agoraKeys;
    }

    public void setAgoraKeys(AgoraKeys agoraKeys) {
        this.agoraKeys = agoraKeys;
    }

    public int getArtistRank() {
        return artistRank;
    }

    public void setArtistRank(int artistRank) {
        this.artistRank = artistRank;
    }

    /**
     * Returns the stored list itself, so adding or removing badges through the result changes this
     * model.
     */
    public List<BadgeModel> getBadges() {
        return badges;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show up
     * here.
     */
    public void setBadges(List<BadgeModel> badges) {
        this.badges = badges;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public int getCanChangePassword() {
        return canChangePassword;
    }

    public void setCanChangePassword(int canChangePassword) {
        this.canChangePassword = canChangePassword;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public String getCharmLevelAnimationFile() {
        return charmLevelAnimationFile;
    }

    public void setCharmLevelAnimationFile(String charmLevelAnimationFile) {
        this.charmLevelAnimationFile = charmLevelAnimationFile.replace("\\", "");
    }

    public int getCharmXp() {
        return charmXp;
    }

    public void setCharmXp(int charmXp) {
        this.charmXp = charmXp;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEntryAnimationAudioUrl() {
        return entryAnimationAudioUrl;
    }

    public void setEntryAnimationAudioUrl(String entryAnimationAudioUrl) {
        this.entryAnimationAudioUrl = entryAnimationAudioUrl;
    }

    public String getEntryAnimationUrl() {
        return entryAnimationUrl;
    }

    public void setEntryAnimationUrl(String entryAnimationUrl) {
        this.entryAnimationUrl = entryAnimationUrl;
    }

    public int getFollowers() {
        return followers;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public int getFollowings() {
        return followings;
    }

    public void setFollowings(int followings) {
        this.followings = followings;
    }

    public FriendRequestInfo getFriendRequestInfo() {
        return friendRequestInfo;
    }

    public void setFriendRequestInfo(FriendRequestInfo friendRequestInfo) {
        this.friendRequestInfo = friendRequestInfo;
    }

    public int getFriends() {
        return friends;
    }

    public void setFriends(int friends) {
        this.friends = friends;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getGiftedRank() {
        return giftedRank;
    }

    public void setGiftedRank(int giftedRank) {
        this.giftedRank = giftedRank;
    }

    /**
     * Turns the stored int into one of three Constants strings: 1 gives accepted and 2 gives
     * requested. Every other value, including the default 0 and any negative or unknown code,
     * falls to not-available.
     */
    public String getGoLivePermissionStatus() {
        switch (goLivePermissionStatus) {
            case 1:
                return Constants.GO_LIVE_PERMISSION_ACCEPTED;
            case 2:
                return Constants.GO_LIVE_PERMISSION_REQUESTED;
            default:
                return Constants.GO_LIVE_PERMISSION_NOT_AVAILABLE;
        }
    }

    /**
     * Stores the code unchecked. A value such as 3 is kept, but getGoLivePermissionStatus reads it
     * as not-available.
     */
    public void setGoLivePermissionStatus(int goLivePermissionStatus) {
        this.goLivePermissionStatus = goLivePermissionStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsEmailVerified() {
        return isEmailVerified;
    }

    public void setIsEmailVerified(int isEmailVerified) {
        this.isEmailVerified = isEmailVerified;
    }

    /**
     * Returns the raw string exactly as received, for example "0", "1" or any other text the
     * server sent.
     */
    public String getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(String isFollowed) {
        this.isFollowed = isFollowed;
    }

    /**
     * True only for the exact string "1". "0", "true", " 1" and null all give false, because
     * equals is called on the literal rather than on the field.
     */
    public boolean isFollowed() {
        return "1".equals(isFollowed);
    }

    public int getIsPhoneVerified() {
        return isPhoneVerified;
    }

    public void setIsPhoneVerified(int isPhoneVerified) {
        this.isPhoneVerified = isPhoneVerified;
    }

    public int getIsVideoStreamingPermitted() {
        return isVideoStreamingPermitted;
    }

    public void setIsVideoStreamingPermitted(int isVideoStreamingPermitted) {
        this.isVideoStreamingPermitted = isVideoStreamingPermitted;
    }

    public String getIsdCode() {
        return isdCode;
    }

    public void setIsdCode(String isdCode) {
        this.isdCode = isdCode;
    }

    public String getJoySdkGameAuthToken() {
        return joySdkGameAuthToken;
    }

    public void setJoySdkGameAuthToken(String joySdkGameAuthToken) {
        this.joySdkGameAuthToken = joySdkGameAuthToken;
    }

    public BadgeModel getLastAchievedBadge() {
        return lastAchievedBadge;
    }

    public void setLastAchievedBadge(BadgeModel lastAchievedBadge) {
        this.lastAchievedBadge = lastAchievedBadge;
    }

    public String getLiveBanAt() {
        return liveBanAt;
    }

    public void setLiveBanAt(String liveBanAt) {
        this.liveBanAt = liveBanAt;
    }

    public String getLiveBanReason() {
        return liveBanReason;
    }

    public void setLiveBanReason(String liveBanReason) {
        this.liveBanReason = liveBanReason;
    }

    public String getLiveBanTime() {
        return liveBanTime;
    }

    public void setLiveBanTime(String liveBanTime) {
        this.liveBanTime = liveBanTime;
    }

    public String getLuckyId() {
        return luckyId;
    }

    public void setLuckyId(String luckyId) {
        this.luckyId = luckyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BaishunGameRM getNewGamemodel() {
        return newGamemodel;
    }

    public void setNewGamemodel(BaishunGameRM newGamemodel) {
        this.newGamemodel = newGamemodel;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getProfileFrame() {
        return profileFrame;
    }

    public void setProfileFrame(String profileFrame) {
        this.profileFrame = profileFrame;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public SettingsAppAlert getSettingsAppAlerts() {
        return settingsAppAlerts;
    }

    public void setSettingsAppAlerts(SettingsAppAlert settingsAppAlerts) {
        this.settingsAppAlerts = settingsAppAlerts;
    }

    public SettingsRoomEffects getSettingsRoomEffects() {
        return settingsRoomEffects;
    }

    public void setSettingsRoomEffects(SettingsRoomEffects settingsRoomEffects) {
        this.settingsRoomEffects = settingsRoomEffects;
    }

    public SettingsSecurity getSettingsSecurity() {
        return settingsSecurity;
    }

    public void setSettingsSecurity(SettingsSecurity settingsSecurity) {
        this.settingsSecurity = settingsSecurity;
    }

    /**
     * Only a setter exists for this flag. Its value is read back through shouldShowGameIcon(),
     * which treats only "1" as true.
     */
    public void setShouldShowGameIcon(String shouldShowGameIcon) {
        this.shouldShowGameIcon = shouldShowGameIcon;
    }

    public int getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(int uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getUserBanAt() {
        return userBanAt;
    }

    public void setUserBanAt(String userBanAt) {
        this.userBanAt = userBanAt;
    }

    public String getUserBanReason() {
        return userBanReason;
    }

    public void setUserBanReason(String userBanReason) {
        this.userBanReason = userBanReason;
    }

    public int getUserBanStatus() {
        return userBanStatus;
    }

    public void setUserBanStatus(int userBanStatus) {
        this.userBanStatus = userBanStatus;
    }

    public String getUserBanTime() {
        return userBanTime;
    }

    public void setUserBanTime(String userBanTime) {
        this.userBanTime = userBanTime;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public String getWealthLevelAnimationFile() {
        return wealthLevelAnimationFile;
    }

    /**
     * Strips backslashes like setCharmLevelAnimationFile, and a null argument throws
     * NullPointerException in the same way.
     */
    public void setWealthLevelAnimationFile(String wealthLevelAnimationFile) {
        this.wealthLevelAnimationFile = wealthLevelAnimationFile.replace("\\", "");
    }

    public int getWealthXp() {
        return wealthXp;
    }

    public void setWealthXp(int wealthXp) {
        this.wealthXp = wealthXp;
    }

    /**
     * Compares ignoring case, which makes no difference for "1": only that exact string gives
     * true, and "0" or "yes" give false. Unlike isFollowed, equalsIgnoreCase is called on the
     * field, so after setShouldShowGameIcon(null) this throws NullPointerException.
     */
    public boolean shouldShowGameIcon() {
        return shouldShowGameIcon.equalsIgnoreCase("1");
    }

    @Override
    public String toString() {
        // Prints most fields, including email, phone number, joySdkGameAuthToken and agoraKeys. It
        // leaves out countryCode, both ban reasons, profileFrame, chatRoomId, settingsSecurity,
        // badges, lastAchievedBadge, isFollowed and newGamemodel. Some labels differ from the
        // field names: the ban status prints as status and the raw live-permission int as
        // canGoLive. Nested holders print through their own toString methods.
        return "UserModel{" +
                "id=" + id +
                ", uniqueId='" + uniqueId + '\'' +
                ", luckyId='" + luckyId + '\'' +
                ", name='" + name + '\'' +
                ", displayName='" + displayName + '\'' +
                ", bio='" + bio + '\'' +
                ", email='" + email + '\'' +
                ", isEmailVerified=" + isEmailVerified +
                ", isdCode='" + isdCode + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", isPhoneVerified=" + isPhoneVerified +
                ", gender='" + gender + '\'' +
                ", coins=" + coins +
                ", profilePicUrl='" + profilePicUrl + '\'' +
                ", status=" + userBanStatus +
                ", userBanTime='" + userBanTime + '\'' +
                ", userBanAt='" + userBanAt + '\'' +
                ", isVideoStreamingPermitted=" + isVideoStreamingPermitted +
                ", liveBanTime='" + liveBanTime + '\'' +
                ", liveBanAt='" + liveBanAt + '\'' +
                ", wealthLevel='" + wealthLevel + '\'' +
                ", wealthXp='" + wealthXp + '\'' +
                ", wealthLevelAnimationFile='" + wealthLevelAnimationFile + '\'' +
                ", charmLevel='" + charmLevel + '\'' +
                ", charmXp='" + charmXp + '\'' +
                ", charmLevelAnimationFile='" + charmLevelAnimationFile + '\'' +
                ", artistRank=" + artistRank +
                ", giftedRank=" + giftedRank +
                ", followers=" + followers +
                ", followings=" + followings +
                ", friends=" + friends +
                ", canChangePassword=" + canChangePassword +
                ", selected=" + selected +
                ", canGoLive=" + goLivePermissionStatus +
                ", friendRequestInfo=" + friendRequestInfo +
                ", settingsRoomEffects=" + settingsRoomEffects +
                ", settingsAppAlert=" + settingsAppAlerts +
                ", entryAnimationUrl=" + entryAnimationUrl +
                ", entryAnimationAudioUrl=" + entryAnimationAudioUrl +
                ", joySdkGameAuthToken=" + joySdkGameAuthToken +
                ", shouldShowGameIcon=" + shouldShowGameIcon +
                ", agoraKeys=" + agoraKeys +
                '}';
    }


    /**
     * Four strings read from the agoraKey object, each matched to a JSON key of the same name. All
     * default to empty and are never validated.
     */
    public static class AgoraKeys implements Serializable {

        private String appId = "";
        private String appCertificate = "";
        private String orgName = "";
        private String appName = "";

        public String getAppCertificate() {
            return appCertificate;
        }

        public String getAppId() {
            return appId;
        }

        public String getAppName() {
            return appName;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setAppCertificate(String appCertificate) {
            this.appCertificate = appCertificate;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        @Override
        public String toString() {
            // Prints all four values verbatim, appCertificate included, so anything logging a
            // UserModel also writes these strings.
            return "AgoraKeys{" +
                    "appId='" + appId + '\'' +
                    ", appCertificate='" + appCertificate + '\'' +
                    ", orgName='" + orgName + '\'' +
                    ", appName='" + appName + '\'' +
                    '}';
        }
    }

    /**
     * Linked-account flags read from the googleAccount and facebookAccount keys. Both default to
     * 0, so an absent key reads as not connected.
     */
    public static class SettingsSecurity implements Serializable {

        @SerializedName("googleAccount")
        private int googleAccountConnected = 0;
        @SerializedName("facebookAccount")
        private int facebookAccountConnected = 0;
        /**
         * True only when the stored int is exactly 1. 0, 2 or -1 all read as not connected.
         */
        public boolean isFacebookAccountConnected() {
            return facebookAccountConnected == 1;
        }
        public boolean isGoogleAccountConnected() {
            return googleAccountConnected == 1;
        }
        public void setFacebookAccountConnected(int facebookAccountConnected) {
            this.facebookAccountConnected = facebookAccountConnected;
        }
        public void setGoogleAccountConnected(int googleAccountConnected) {
            this.googleAccountConnected = googleAccountConnected;
        }

        @Override
        public String toString() {
            return "SettingsSecurity{" +
                    "googleAccountConnected=" + googleAccountConnected +
                    ", facebookAccountConnected=" + facebookAccountConnected +
                    '}';
        }
    }
    /**
     * Notification switches whose defaults are all 1, so a response that omits a key leaves that
     * alert enabled. Each reader treats only the value 1 as on, so 0, 2 or -1 all read as off.
     */
    public static class SettingsAppAlert implements Serializable {
        @SerializedName("roomCreationFromFriend")
        private int roomCreationFromFriendEnabled = 1;
        @SerializedName("promotionalNotification")
        private int promotionalNotificationEnabled = 1;
        @SerializedName("eventNotification")
        private int eventsNotificationEnabled = 1;
        @SerializedName("chatNotification")
        private int chatNotificationEnabled = 1;
        @SerializedName("onlineFriendNotification")
        private int onlineFriendNotificationEnabled = 1;

        /**
         * Named with get rather than is, unlike its sibling readers, but it compares against 1 the
         * same way.
         */
        public boolean getPromotionalNotificationEnabled() {
            return promotionalNotificationEnabled == 1;
        }
        public boolean isChatNotificationEnabled() {
            return chatNotificationEnabled == 1;
        }
        public boolean isEventsNotificationEnabled() {
            return eventsNotificationEnabled == 1;
        }
        public boolean isOnlineFriendNotificationEnabled() {
            return onlineFriendNotificationEnabled == 1;
        }
        public boolean isRoomCreationFromFriendEnabled() {
            return roomCreationFromFriendEnabled == 1;
        }
        public void setChatNotificationEnabled(int chatNotificationEnabled) {
            this.chatNotificationEnabled = chatNotificationEnabled;
        }
        public void setEventsNotificationEnabled(int eventsNotificationEnabled) {
            this.eventsNotificationEnabled = eventsNotificationEnabled;
        }
        public void setOnlineFriendNotificationEnabled(int onlineFriendNotificationEnabled) {
            this.onlineFriendNotificationEnabled = onlineFriendNotificationEnabled;
        }
        public void setPromotionalNotificationEnabled(int promotionalNotificationEnabled) {
            this.promotionalNotificationEnabled = promotionalNotificationEnabled;
        }
        public void setRoomCreationFromFriendEnabled(int roomCreationFromFriendEnabled) {
            this.roomCreationFromFriendEnabled = roomCreationFromFriendEnabled;
        }
        @Override
        public String toString() {
            // Some labels differ from the JSON keys the fields are read from:
            // promotionNotification for promotionalNotification and eventsNotification for
            // eventNotification. Match them against the annotations, not this output.
            return "SettingsAppAlert{" +
                    "roomCreationFromFriend=" + roomCreationFromFriendEnabled +
                    ", promotionNotification=" + promotionalNotificationEnabled +
                    ", eventsNotification=" + eventsNotificationEnabled +
                    ", chatNotification=" + chatNotificationEnabled +
                    ", onlineFriendNotification=" + onlineFriendNotificationEnabled +
                    '}';
        }
    }
    /**
     * Room-effect switches, also defaulting to 1, so an absent key leaves that effect enabled. As
     * in SettingsAppAlert, only the exact value 1 reads as enabled.
     */
    public static class SettingsRoomEffects implements Serializable {
        @SerializedName("roomEnterAnimation")
        private int roomEnterAnimationEnabled = 1;
        @SerializedName("joinRoomAnimation")
        private int joinRoomAnimationEnabled = 1;
        @SerializedName("playEffectSounds")
        private int playEffectsSoundEnabled = 1;
        @SerializedName("backgroundAnimation")
        private int backgroundAnimationEnabled = 1;
        @SerializedName("messageSounds")
        private int messageSoundEnabled = 1;

        /**
         * Uses the get prefix like getPromotionalNotificationEnabled, and is true only for the
         * value 1.
         */
        public boolean getPlayEffectsSoundEnabled() {
            return playEffectsSoundEnabled == 1;
        }
        public boolean isBackgroundAnimationEnabled() {
            return backgroundAnimationEnabled == 1;
        }
        public boolean isJoinRoomAnimationEnabled() {
            return joinRoomAnimationEnabled == 1;
        }
        public boolean isMessageSoundEnabled() {
            return messageSoundEnabled == 1;
        }
        public boolean isRoomEnterAnimationEnabled() {
            return roomEnterAnimationEnabled == 1;
        }
        public void setBackgroundAnimationEnabled(int backgroundAnimationEnabled) {
            this.backgroundAnimationEnabled = backgroundAnimationEnabled;
        }
        public void setJoinRoomAnimationEnabled(int joinRoomAnimationEnabled) {
            this.joinRoomAnimationEnabled = joinRoomAnimationEnabled;
        }
        public void setMessageSoundEnabled(int messageSoundEnabled) {
            this.messageSoundEnabled = messageSoundEnabled;
        }
        public void setPlayEffectsSoundEnabled(int playEffectsSoundEnabled) {
            this.playEffectsSoundEnabled = playEffectsSoundEnabled;
        }
        public void setRoomEnterAnimationEnabled(int roomEnterAnimationEnabled) {
            this.roomEnterAnimationEnabled = roomEnterAnimationEnabled;
        }
        @Override
        public String toString() {
            // The label playEffectsSoundAnimation matches neither the field name nor the JSON key
            // playEffectSounds.
            return "SettingsRoomEffects{" +
                    "roomEnterAnimation=" + roomEnterAnimationEnabled +
                    ", joinRoomAnimation=" + joinRoomAnimationEnabled +
                    ", playEffectsSoundAnimation=" + playEffectsSoundEnabled +
                    ", backgroundAnimation=" + backgroundAnimationEnabled +
                    ", messageSound=" + messageSoundEnabled +
                    '}';
        }
    }

    /**
     * Friend-request state, filled from keys that share the field names. With no response, status
     * starts as "UNFRIEND", both ids as 0 and date as an empty string. The date is kept as text,
     * and nothing here parses or checks it.
     */
    public static class FriendRequestInfo implements Serializable{
        private int friendListId = 0, friendRequestId = 0;
        private String status = "UNFRIEND", date = "";

        public String getDate() {
            return date;
        }
        public int getFriendListId() {
            return friendListId;
        }
        public int getFriendRequestId() {
            return friendRequestId;
        }
        /**
         * Returns the raw status text. Nothing here limits it to known values, so callers compare
         * strings themselves.
         */
        public String getStatus() {
            return status;
        }
        public void setDate(String date) {
            this.date = date;
        }
        public void setFriendListId(int friendListId) {
            this.friendListId = friendListId;
        }
        public void setFriendRequestId(int friendRequestId) {
            this.friendRequestId = friendRequestId;
        }
        public void setStatus(String status) {
            this.status = status;
        }
        @Override
        public String toString() {
            // Prints the list id, status and date, but not friendRequestId.
            return "FriendRequestInfo{" +
                    "friendListId=" + friendListId +
                    ", status='" + status + '\'' +
                    ", date='" + date + '\'' +
                    '}';
        }
    }

}
