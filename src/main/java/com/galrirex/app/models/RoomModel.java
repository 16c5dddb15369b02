/*
 * Models a room as three parts, a Publisher, a Room and a Subscriber, with the Room carrying a
 * nested PkRoom whose two CoinDetails hold per-side coin totals. Where JSON keys differ from field
 * names, Gson @SerializedName annotations bind them, so renaming a key means changing the
 * annotation, not the field. Every object field is created at declaration, so a fresh RoomModel
 * offers a full chain such as getRoom().getPkRoom().getHostCoinDetails() without null checks,
 * until a setter replaces a part with null. Several flags are stored as ints or strings and turned
 * into booleans by comparing with 1 or "1". All classes implement Serializable, and their toString
 * methods nest into one debug string.
 */
package com.galrirex.app.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RoomModel implements Serializable {

    /**
     * Parts are independent objects; replacing one via its setter leaves the others alone, and
     * getters return the live instances, so changes made through them show up in this model.
     */
    private Publisher publisher = new Publisher();
    private Room room = new Room();
    private Subscriber subscriber = new Subscriber();

    public Publisher getPublisher() {
        return publisher;
    }

    public Room getRoom() {
        return room;
    }

    public Subscriber getSubscriber() {
        return subscriber;
    }

    public void setPublisher(Publisher publisher) {
        this.publisher = publisher;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public void setSubscriber(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    /**
     * Delegates to each part's toString, so the output nests the Publisher, Room and Subscriber
     * strings, including the Room's nested PkRoom.
     */
    @Override
    public String toString() {
        return "RoomModel{" +
                "publisher=" + publisher +
                ", room=" + room +
                ", subscriber=" + subscriber +
                '}';
    }

    /**
     * Holds the data of a PK session attached to a Room: identifiers, two tokens, the remote
     * side's id, start time, duration and one CoinDetails per side.
     */
    public static class PkRoom implements Serializable {

        private String pkRoomId = "";
        /**
         * Bound to the agoraPkChatRoomId key; without the annotation the field name would not
         * match that key.
         */
        @SerializedName("agoraPkChatRoomId")
        private String pkChatRoomId = "";
        @SerializedName("channelName")
        private String pkChannelName = "";
        private String pkRequestId = "";
        private String rtcToken = "";
        private String attendeeRtcToken = "";
        /**
         * Read from the uniqueUserId key as an int, while CoinDetails maps the same key name to a
         * String field.
         */
        @SerializedName("uniqueUserId")
        private int remoteUniqueUserId = 0;

        /**
         * Kept as a raw string that nothing in this class parses; it defaults to a fixed
         * timestamp-formatted value rather than empty.
         */
        private String pkStartedAt = "2022-01-13 08:55:12";
        private long pkTimeDuration = 0;
        /**
         * Host and subscriber tallies come from hostTotalCoin and subscriberTotalCoin; both start
         * as CoinDetails with an empty id and 0 coins, so totals can be read before any data is
         * set.
         */
        @SerializedName("hostTotalCoin")
        private CoinDetails hostCoinDetails = new CoinDetails();
        @SerializedName("subscriberTotalCoin")
        private CoinDetails subscriberCoinDetails = new CoinDetails();

        public String getAttendeeRtcToken() {
            return attendeeRtcToken;
        }

        public CoinDetails getHostCoinDetails() {
            return hostCoinDetails;
        }

        public String getPkChannelName() {
            return pkChannelName;
        }

        public String getPkChatRoomId() {
            return pkChatRoomId;
        }

        public String getPkRequestId() {
            return pkRequestId;
        }

        public String getPkRoomId() {
            return pkRoomId;
        }

        public String getPkStartedAt() {
            return pkStartedAt;
        }

        public long getPkTimeDuration() {
            return pkTimeDuration;
        }

        public int getRemoteUniqueUserId() {
            return remoteUniqueUserId;
        }

        public String getRtcToken() {
            return rtcToken;
        }

        public CoinDetails getSubscriberCoinDetails() {
            return subscriberCoinDetails;
        }

        public void setAttendeeRtcToken(String attendeeRtcToken) {
            this.attendeeRtcToken = attendeeRtcToken;
        }

        public void setHostCoinDetails(CoinDetails hostCoinDetails) {
            this.hostCoinDetails = hostCoinDetails;
        }

        public void setPkChannelName(String pkChannelName) {
            this.pkChannelName = pkChannelName;
        }

        public void setPkChatRoomId(String pkChatRoomId) {
            this.pkChatRoomId = pkChatRoomId;
        }

        public void setPkRequestId(String pkRequestId) {
            this.pkRequestId = pkRequestId;
        }

        public void setPkRoomId(String pkRoomId) {
            this.pkRoomId = pkRoomId;
        }

        public void setPkStartedAt(String pkStartedAt) {
            this.pkStartedAt = pkStartedAt;
        }

        public void setPkTimeDuration(long pkTimeDuration) {
            this.pkTimeDuration = pkTimeDuration;
        }

        public void setRemoteUniqueUserId(int remoteUniqueUserId) {
            this.remoteUniqueUserId = remoteUniqueUserId;
        }

        public void setRtcToken(String rtcToken) {
            this.rtcToken = rtcToken;
        }

        public void setSubscriberCoinDetails(CoinDetails subscriberCoinDetails) {
            this.subscriberCoinDetails = subscriberCoinDetails;
        }

        /**
         * The labels channelName and uniqueUserId use the JSON key names rather than the field
         * names, and each CoinDetails is printed through its own toString inside quotes.
         */
        @Override
        public String toString() {
            return "PkRoom{" +
                    "pkRoomId='" + pkRoomId + '\'' +
                    ", channelName='" + pkChannelName + '\'' +
                    ", pkRequestId='" + pkRequestId + '\'' +
                    ", rtcToken='" + rtcToken + '\'' +
                    ", attendeeRtcToken='" + attendeeRtcToken + '\'' +
                    ", uniqueUserId=" + remoteUniqueUserId +
                    ", pkStartedAt='" + pkStartedAt + '\'' +
                    ", pkTimeDuration='" + pkTimeDuration + '\'' +
                    ", hostCoinDetails='" + hostCoinDetails + '\'' +
                    ", subscriberCoinDetails='" + subscriberCoinDetails + '\'' +
                    '}';
        }

        /**
         * One side's coin total in a PK session: the JSON key uniqueUserId fills the string
         * uniqueId, and coins fills coinCount, an int that starts at 0.
         */
        public static class CoinDetails implements Serializable {

            @SerializedName("uniqueUserId")
            private String uniqueId = "";
            @SerializedName("coins")
            private int coinCount = 0;

            @Override
            public String toString() {
                return "{" +
                        "uniqueId='" + uniqueId + '\'' +
                        ", coinCount=" + coinCount +
                        '}';
            }

            public int getCoinCount() {
                return coinCount;
            }

            public String getUniqueId() {
                return uniqueId;
            }

            public void setCoinCount(int coinCount) {
                this.coinCount = coinCount;
            }

            public void setUniqueId(String uniqueId) {
                this.uniqueId = uniqueId;
            }

        }

    }

    /**
     * Describes the room's publisher; the follow state is kept as the raw string and exposed both
     * raw and as a boolean.
     */
    public static class Publisher implements Serializable {

        private int userId = 0;
        private int uniqueUserId = 0;
        private String displayName = "";
        private String countryCode = "";
        /**
         * Stored as a string from the isFollowing key with default "0", which isFollowed() reads
         * as false.
         */
        @SerializedName("isFollowing")
        private String isFollowed = "0";
        private String profileFrame = "https://";
        private String profilePic = "https://";

        public String getCountryCode() {
            return countryCode;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getIsFollowed() {
            return isFollowed;
        }

        public String getProfileFrame() {
            return profileFrame;
        }

        public String getProfilePic() {
            return profilePic;
        }

        public int getUniqueUserId() {
            return uniqueUserId;
        }

        public int getUserId() {
            return userId;
        }

        /**
         * True only for exactly "1": values such as "0", "true", " 1" or a null passed to
         * setIsFollowed all give false, since calling equals on the literal handles null without
         * throwing.
         */
        public boolean isFollowed() {
            return "1".equals(isFollowed);
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        /**
         * Takes the raw string, so passing "1" makes isFollowed() true; there is no boolean
         * setter.
         */
        public void setIsFollowed(String isFollowed) {
            this.isFollowed = isFollowed;
        }

        public void setProfileFrame(String profileFrame) {
            this.profileFrame = profileFrame;
        }

        public void setProfilePic(String profilePic) {
            this.profilePic = profilePic;
        }

        public void setUniqueUserId(int uniqueUserId) {
            this.uniqueUserId = uniqueUserId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            return "Publisher{" +
                    "userId=" + userId +
                    ", uniqueUserId=" + uniqueUserId +
                    ", displayName=" + displayName +
                    ", countryCode=" + countryCode +
                    ", isFollowed=" + isFollowed +
                    ", profileFrame=" + profileFrame +
                    ", profilePic=" + profilePic +
                    '}';
        }

    }

    /**
     * Holds a room's identity, channel and token data, display settings, passwords, app
     * credentials and the nested PkRoom; several states are ints that the boolean getters compare
     * with 1.
     */
    public static class Room implements Serializable {

        private int roomId = 0;
        private String agoraChatRoomId = "";
        private String channelName = "";
        private String roomName = "";
        /**
         * These string defaults apply until set; the class does not restrict streamType or
         * roomType to any set of values.
         */
        private String streamType = "AUDIO_STREAM";
        private String roomType = "INDIVIDUAL";
        private String rtcToken = "";
        /**
         * isLive, isPkMode and joiningEnabled are int flags where only 1 means on: isLive = 2
         * makes isLive() false, and joiningEnabled starts at 1, so a new Room reports joining
         * enabled.
         */
        private int isLive = 0;
        /**
         * Read from the totalUser key and starts at 1 rather than 0.
         */
        @SerializedName("totalUser")
        private int totalViewers = 1;
        private int isPkMode = 0;
        private String roomImage = "https://";
        private String roomTheme = "https://";
        private int roomThemeId = 0;
        private String password = "";
        private String masterPassword = "";
        private String appId = "";
        private String appCertificate = "";
        private String orgName = "";
        private String appName = "";
        private int joiningEnabled = 1;
        /**
         * Present on every new Room even while isPkMode is 0, so a non-null PkRoom does not imply
         * PK mode; check getIsPkMode() for that.
         */
        private PkRoom pkRoom = new PkRoom();

        public String getAgoraChatRoomId() {
            return agoraChatRoomId;
        }

        public String getAppCertificate() {
            return appCertificate;
        }

        public String getAppId() {
            return appId;
        }

        public String getAppName() {
            return appName;
        }

        public String getChannelName() {
            return channelName;
        }

        /**
         * Returns the raw int; isLive() gives the boolean view of the same field.
         */
        public int getIsLive() {
            return isLive;
        }

        /**
         * Despite the get prefix this returns a boolean, true only when isPkMode is exactly 1,
         * while setIsPkMode takes the raw int.
         */
        public boolean getIsPkMode() {
            return isPkMode == 1;
        }

        /**
         * Raw int counterpart of isJoiningEnabled(), which is true only for 1.
         */
        public int getJoiningEnabled() {
            return joiningEnabled;
        }

        public String getMasterPassword() {
            return masterPassword;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getPassword() {
            return password;
        }

        public PkRoom getPkRoom() {
            return pkRoom;
        }

        public int getRoomId() {
            return roomId;
        }

        public String getRoomImage() {
            return roomImage;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getRoomTheme() {
            return roomTheme;
        }

        public int getRoomThemeId() {
            return roomThemeId;
        }

        public String getRoomType() {
            return roomType;
        }

        public String getRtcToken() {
            return rtcToken;
        }

        public String getStreamType() {
            return streamType;
        }

        public int getTotalViewers() {
            return totalViewers;
        }

        public boolean isJoiningEnabled() {
            return joiningEnabled == 1;
        }

        public boolean isLive() {
            return isLive == 1;
        }

        public void setAgoraChatRoomId(String agoraChatRoomId) {
            this.agoraChatRoomId = agoraChatRoomId;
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

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setIsLive(int isLive) {
            this.isLive = isLive;
        }

        /**
         * Accepts any int; only 1 makes getIsPkMode() true.
         */
        public void setIsPkMode(int isPkMode) {
            this.isPkMode = isPkMode;
        }

        public void setJoiningEnabled(int joiningEnabled) {
            this.joiningEnabled = joiningEnabled;
        }

        public void setMasterPassword(String masterPassword) {
            this.masterPassword = masterPassword;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPkRoom(PkRoom pkRoom) {
            this.pkRoom = pkRoom;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public void setRoomImage(String roomImage) {
            this.roomImage = roomImage;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setRoomTheme(String roomTheme) {
            this.roomTheme = roomTheme;
        }

        public void setRoomThemeId(int roomThemeId) {
            this.roomThemeId = roomThemeId;
        }

        public void setRoomType(String roomType) {
            this.roomType = roomType;
        }

        public void setRtcToken(String rtcToken) {
            this.rtcToken = rtcToken;
        }

        public void setStreamType(String streamType) {
            this.streamType = streamType;
        }

        /**
         * No lower bound is applied, so 0 or a negative count is stored as given.
         */
        public void setTotalViewers(int totalViewers) {
            this.totalViewers = totalViewers;
        }

        /**
         * Unlike the other parts, this string opens with a bare brace and no class name, and
         * pkRoom is appended through PkRoom.toString.
         */
        @Override
        public String toString() {
            return "{" +
                    "roomId=" + roomId +
                    ", agoraChatRoomId='" + agoraChatRoomId + '\'' +
                    ", channelName='" + channelName + '\'' +
                    ", roomName='" + roomName + '\'' +
                    ", streamType='" + streamType + '\'' +
                    ", roomType='" + roomType + '\'' +
                    ", rtcToken='" + rtcToken + '\'' +
                    ", isLive=" + isLive +
                    ", totalViewers=" + totalViewers +
                    ", isPkMode=" + isPkMode +
                    ", roomImage='" + roomImage + '\'' +
                    ", roomThemeId='" + roomThemeId + '\'' +
                    ", roomTheme='" + roomTheme + '\'' +
                    ", password='" + password + '\'' +
                    ", masterPassword='" + masterPassword + '\'' +
                    ", appId='" + appId + '\'' +
                    ", appCertificate='" + appCertificate + '\'' +
                    ", orgName='" + orgName + '\'' +
                    ", appName='" + appName + '\'' +
                    ", joiningEnabled=" + joiningEnabled +
                    ", pkRoom=" + pkRoom +
                    '}';
        }

    }

    /**
     * Holds the live subscriber total from the totalLiveSubscriber key and a list of image strings
     * from the image key.
     */
    public static class Subscriber implements Serializable {

        @SerializedName("totalLiveSubscriber")
        private int totalSubscriber = 0;
        /**
         * Starts as an empty ArrayList, so getImages() returns an empty list, not null, until
         * setImages replaces it.
         */
        @SerializedName("image")
        private List<String> images = new ArrayList<>();

        @Override
        public String toString() {
            return "Subscriber{" +
                    "totalSubscriber=" + totalSubscriber +
                    ", images=" + images +
                    '}';
        }

        /**
         * Returns the stored list itself, so adding or removing through it changes this
         * Subscriber.
         */
        public List<String> getImages() {
            return images;
        }

        public int getTotalSubscriber() {
            return totalSubscriber;
        }

        /**
         * Stores the given reference without copying, so later changes by the caller show up here,
         * and null is kept as null.
         */
        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setTotalSubscriber(int totalSubscriber) {
            this.totalSubscriber = totalSubscriber;
        }

    }

}
