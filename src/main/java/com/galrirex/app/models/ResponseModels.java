/*
 * Groups the reply types of the server calls as static nested classes: status and msg, plus a
 * payload whose shape depends on the call and the lists and nested objects it holds. Every field
 * starts at a default (0, empty text, an empty list or a fresh nested object) and mostly has only
 * a getter, so a parsed reply can be read through getter chains as long as the JSON leaves keys
 * out rather than sending them as null. Some types reuse others: GoLive's keys use
 * SimpleResponseModel.AgoraKey, and the follower lists use UsersResponseModel.UserList.
 */
package com.galrirex.app.models;

import android.net.Uri;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The server's replies, one nested class each, parsed with Gson from the JSON the REST API sends.
 * Every reply has the shape {"status": 1, "msg": "...", "payload": {...}}: status 1 is success, any
 * other status comes with a message to show. Paged lists carry currentPage and lastPage beside the
 * items. Fields start with defaults, so a reply that leaves a part out still reads safely.
 */
public class ResponseModels {

    /** A reply whose payload holds whichever plain values the call returns. */
    public static class SimpleResponseModel implements Serializable {
        /**
         * With Gson's default naming each JSON key must equal a field name, so renaming a private
         * field changes which key it reads. Gson builds the object through its no-argument
         * constructor first, so a missing key keeps the initializer's value; a key sent as null
         * replaces an object default with null.
         */
        private int status = 0;
        private String msg = "";
        /**
         * A fresh Payload rather than null, so getPayload().getX() still works on a reply with no
         * payload key.
         */
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        /**
         * One payload class for many calls: each call sends only some of these keys and the rest
         * stay 0 or empty, so a 0 here can mean either a real zero or a key that call never sends.
         */
        public static class Payload implements Serializable {
            private String aboutUs = "";
            private String termsConditions = "";
            private String privacyPolicy = "";
            /**
             * A nested object, so a reply without agoraKey gives an AgoraKey whose four strings
             * are all empty.
             */
            private AgoraKey agoraKey = new AgoraKey();
            private int availableCoins = 0;
            private int luckyGiftEarned = 0;
            private int canJoinCallStatus = 0;
            private String chatRoomId = "";
            private String channelName = "";
            private String rtcToken = "";
            private String attendeeRtcToken = "";
            private int pkHostUniqueUserId = 0;
            private String pkChatRoomId = "";
            private String pkRoomId = "";
            /**
             * Built here through RoomModel.PkRoom's no-argument constructor, so that class must
             * keep one for this line to compile.
             */
            private RoomModel.PkRoom pkRoom = new RoomModel.PkRoom();
            private int themeId = 0;
            private String themeUrl = "";
            /**
             * totalComment and totalLike are plain ints, defaulting to 0 when the call does not
             * send them.
             */
            private int totalComment = 0;
            private int totalLike = 0;
            private int userId = 0;

            public String getAboutUs() {
                return aboutUs;
            }

            public String getTermsConditions() {
                return termsConditions;
            }

            public String getPrivacyPolicy() {
                return privacyPolicy;
            }

            public AgoraKey getAgoraKey() {
                return agoraKey;
            }

            public int getAvailableCoins() {
                return availableCoins;
            }

            public int getLuckyGiftEarned() {
                return luckyGiftEarned;
            }

            public int getCanJoinCallStatus() {
                return canJoinCallStatus;
            }

            public String getChatRoomId() {
                return chatRoomId;
            }

            public String getChannelName() {
                return channelName;
            }

            public String getRtcToken() {
                return rtcToken;
            }

            public String getAttendeeRtcToken() {
                return attendeeRtcToken;
            }

            public int getPkHostUniqueUserId() {
                return pkHostUniqueUserId;
            }

            public String getPkChatRoomId() {
                return pkChatRoomId;
            }

            public String getPkRoomId() {
                return pkRoomId;
            }

            public RoomModel.PkRoom getPkRoom() {
                return pkRoom;
            }

            public int getThemeId() {
                return themeId;
            }

            public String getThemeUrl() {
                return themeUrl;
            }

            public int getTotalComment() {
                return totalComment;
            }

            public int getTotalLike() {
                return totalLike;
            }

            public int getUserId() {
                return userId;
            }
        }

        /**
         * Also used as GoLiveResponseModel's agoraKeys; each string defaults to empty, so a
         * missing key object shows up as empty strings, not null.
         */
        public static class AgoraKey implements Serializable {
            private String appId = "";
            private String appCertificate = "";
            private String orgName = "";
            private String appName = "";

            public String getAppId() {
                return appId;
            }

            public String getAppCertificate() {
                return appCertificate;
            }

            public String getOrgName() {
                return orgName;
            }

            public String getAppName() {
                return appName;
            }
        }
    }

    /** The people on a room's seats (or in a video room's grid). */
    public static class SubscribersResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        /**
         * A reply parsed from {} reads as status 0 with an empty message and no seat users.
         */
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * Items in the order the JSON lists them; the list index and each item's seatNumber
             * are separate values, and nothing here ties them together.
             */
            private List<Subscribers> subscribers = new ArrayList<>();
            /**
             * Seat numbers held as Integer; isSeatLocked looks them up by value.
             */
            private List<Integer> lockedSeats = new ArrayList<>();

            public List<Subscribers> getSubscribers() {
                return subscribers;
            }

            public List<Integer> getLockedSeats() {
                return lockedSeats;
            }

            /** Whether the seat at this position (0 is the first) is locked. */
            public boolean isSeatLocked(int seat) {
                // contains boxes the int to an Integer and compares by value, so with lockedSeats
                // [2, 5], isSeatLocked(5) is true and isSeatLocked(3) is false; an empty or
                // missing list leaves every seat unlocked.
                return lockedSeats.contains(seat);
            }

            /** One seat's user. mutedByHost is "1" when the host muted the user. */
            public static class Subscribers implements Serializable {
                private int userId = 0;
                private int uniqueUserId = 0;
                private int seatNumber = 0;
                private String displayName = "";
                private String profilePic = "";
                private String profileFrame = "";
                private int coinsReceived = 0;
                /**
                 * muted is a boolean of its own; the host's mute is tracked separately in
                 * mutedByHost, so the two can disagree.
                 */
                private boolean muted = false;
                /**
                 * Kept as text, and only the exact string "1" counts as muted by the host; a JSON
                 * number 1 read into this String also gives "1", while "0", "" or "true" read as
                 * not muted.
                 */
                private String mutedByHost = "";
                /**
                 * An int flag read through isRoomAdmin, where only 1 counts.
                 */
                private int isRoomAdmin = 0;
                /**
                 * Defaults to false and changes through setSelected or a matching key in the
                 * reply.
                 */
                private boolean selected = false;
                private boolean activeSpeaker = false;
                /**
                 * An int flag; isVideoTurnedOffByHost reads only 1 as off, while the getter above
                 * returns the raw number.
                 */
                private int videoTurnedOffByHost = 0;
                /**
                 * The only default here that starts true, so a user whose reply leaves the key out
                 * counts as visible.
                 */
                private boolean videoVisible = true;
                /**
                 * Gson skips transient fields by default and Java serialization skips them too, so
                 * this is never read from a reply, is set only through setEmojiToPlay, and is null
                 * again in a deserialized copy.
                 */
                private transient Uri emojiToPlay = null;

                public int getUserId() {
                    return userId;
                }

                public int getUniqueUserId() {
                    return uniqueUserId;
                }

                public int getSeatNumber() {
                    return seatNumber;
                }

                public String getDisplayName() {
                    return displayName;
                }

                public void setDisplayName(String displayName) {
                    this.displayName = displayName;
                }

                public String getProfilePic() {
                    return profilePic;
                }

                public void setProfilePic(String profilePic) {
                    this.profilePic = profilePic;
                }

                public String getProfileFrame() {
                    return profileFrame;
                }

                public int getCoinsReceived() {
                    return coinsReceived;
                }

                public boolean isMuted() {
                    return muted;
                }

                public void setMuted(boolean muted) {
                    this.muted = muted;
                }

                public void setMutedByHost(String mutedByHost) {
                    this.mutedByHost = mutedByHost;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }

                public boolean isActiveSpeaker() {
                    return activeSpeaker;
                }

                public void setActiveSpeaker(boolean activeSpeaker) {
                    this.activeSpeaker = activeSpeaker;
                }

                public int getVideoTurnedOffByHost() {
                    return videoTurnedOffByHost;
                }

                public void setVideoTurnedOffByHost(int videoTurnedOffByHost) {
                    this.videoTurnedOffByHost = videoTurnedOffByHost;
                }

                public boolean isVideoVisible() {
                    return videoVisible;
                }

                public void setVideoVisible(boolean videoVisible) {
                    this.videoVisible = videoVisible;
                }

                public Uri getEmojiToPlay() {
                    return emojiToPlay;
                }

                public void setEmojiToPlay(Uri emojiToPlay) {
                    this.emojiToPlay = emojiToPlay;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public void setUniqueUserId(int uniqueUserId) {
                    this.uniqueUserId = uniqueUserId;
                }

                public boolean isMutedByHost() {
                    // The constant comes first, so a null mutedByHost (from a JSON null) gives
                    // false instead of throwing.
                    return "1".equals(mutedByHost);
                }

                public boolean isRoomAdmin() {
                    // Only 1 counts; 0, 2 and -1 all give false.
                    return isRoomAdmin == 1;
                }

                public void setIsRoomAdmin(int isRoomAdmin) {
                    this.isRoomAdmin = isRoomAdmin;
                }

                public boolean isVideoTurnedOffByHost() {
                    // Only 1 counts as turned off; any other number, including the default 0,
                    // gives false.
                    return videoTurnedOffByHost == 1;
                }
            }
        }
    }

    /** A login or registration reply: the session token and the user. */
    public static class LogRegResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * An empty string when the key is missing, so callers that store it should check for
             * empty, not null.
             */
            private String authToken = "";
            /**
             * The key here is userModel, and a missing key gives a UserModel built with its
             * no-argument constructor.
             */
            private UserModel userModel = new UserModel();

            public String getAuthToken() {
                return authToken;
            }

            public UserModel getUserModel() {
                return userModel;
            }
        }
    }

    /** A reply that carries one user. */
    public static class LoginResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * The key is user here but userModel in LogRegResponseModel and
             * OtherUserProfileResponseModel, so the three types are not interchangeable for the
             * same JSON.
             */
            private UserModel user = new UserModel();

            public UserModel getUser() {
                return user;
            }
        }
    }

    /** Another user's profile. */
    public static class OtherUserProfileResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * Read from the key userModel, the same key LogRegResponseModel uses.
             */
            private UserModel userModel = new UserModel();

            public UserModel getUserModel() {
                return userModel;
            }
        }
    }

    /** The reply to a registration code request. */
    public static class RegSendOtpResModel implements Serializable {
        /**
         * Has no payload field; Gson drops keys it has no field for, so any payload sent with this
         * reply is ignored.
         */
        private int status = 0;
        private String msg = "";

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }
    }

    /** A page of the users banned from a room. */
    public static class BannedUsersResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * A missing banUserList gives an empty page, numbered 0 of 0.
             */
            private BanUserList banUserList = new BanUserList();

            public BanUserList getBanUserList() {
                return banUserList;
            }
        }

        public static class BanUserList implements Serializable {
            /**
             * currentPage and lastPage both default to 0, so a reply without this block reads as
             * page 0 of 0 with an empty list.
             */
            private int currentPage = 0;
            private int lastPage = 0;
            private List<BanUserModel> banUsers = new ArrayList<>();

            public int getCurrentPage() {
                return currentPage;
            }

            public int getLastPage() {
                return lastPage;
            }

            public List<BanUserModel> getBanUsers() {
                return banUsers;
            }
        }

        public static class BanUserModel implements Serializable {
            /**
             * userId and uniqueUserId are separate ints, each defaulting to 0.
             */
            private int userId = 0;
            private int uniqueUserId = 0;
            private String displayName = "";
            private String profilePic = "";

            public int getUserId() {
                return userId;
            }

            public int getUniqueUserId() {
                return uniqueUserId;
            }

            public String getDisplayName() {
                return displayName;
            }

            public String getProfilePic() {
                return profilePic;
            }
        }
    }

    /** A room's admins. */
    public static class RoomAdminListResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * A missing list gives an empty one, not null.
             */
            private List<RoomAdminModel> roomAdminList = new ArrayList<>();

            public List<RoomAdminModel> getRoomAdminList() {
                return roomAdminList;
            }
        }

        public static class RoomAdminModel implements Serializable {
            /**
             * The same four fields as BanUserModel, kept as a separate class, so a change to one
             * type does not carry over to the other.
             */
            private int userId = 0;
            private int uniqueUserId = 0;
            private String displayName = "";
            private String profilePic = "";

            public int getUserId() {
                return userId;
            }

            public int getUniqueUserId() {
                return uniqueUserId;
            }

            public String getDisplayName() {
                return displayName;
            }

            public String getProfilePic() {
                return profilePic;
            }
        }
    }

    /** A room's settings. */
    public static class RoomSettingsRM implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            private RoomSettings roomSettings = new RoomSettings();

            public RoomSettings getRoomSettings() {
                return roomSettings;
            }
        }

        public static class RoomSettings implements Serializable {
            /**
             * The only settings object here with setters on every field, so the parsed object can
             * carry changed values as well.
             */
            private int maxSeatCount = 0;
            private String roomName = "";
            /**
             * Text that defaults to empty, so an empty string and a missing key read the same.
             */
            private String password = "";
            private String roomTheme = "";
            /**
             * roomTheme and roomThemeId are separate fields; nothing here keeps them consistent.
             */
            private int roomThemeId = 0;

            public int getMaxSeatCount() {
                return maxSeatCount;
            }

            public void setMaxSeatCount(int maxSeatCount) {
                this.maxSeatCount = maxSeatCount;
            }

            public String getRoomName() {
                return roomName;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getRoomTheme() {
                return roomTheme;
            }

            public void setRoomTheme(String roomTheme) {
                this.roomTheme = roomTheme;
            }

            public int getRoomThemeId() {
                return roomThemeId;
            }

            public void setRoomThemeId(int roomThemeId) {
                this.roomThemeId = roomThemeId;
            }
        }
    }

    /** The reply to locking or unlocking a seat. */
    public static class LockSeatsRM implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * An int rather than a boolean, so the reply must send a number; Gson cannot read a
             * JSON true into an int and fails the whole parse.
             */
            private int isSeatLocked = 0;

            public int getIsSeatLocked() {
                return isSeatLocked;
            }
        }
    }

    /** A page of rooms. */
    public static class LiveRoomsResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * A missing roomData gives an empty page numbered 0 of 0.
             */
            private RoomData roomData = new RoomData();

            public RoomData getRoomData() {
                return roomData;
            }
        }

        public static class RoomData implements Serializable {
            private int currentPage = 0;
            private int lastPage = 0;
            /**
             * Items in the order the JSON lists them; each RoomModel is parsed by its own class's
             * fields.
             */
            private List<RoomModel> roomList = new ArrayList<>();

            public int getCurrentPage() {
                return currentPage;
            }

            public int getLastPage() {
                return lastPage;
            }

            public List<RoomModel> getRoomList() {
                return roomList;
            }
        }
    }

    /** A shared room's details. */
    public static class ShareResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * A missing roomDetails gives a RoomModel built with its no-argument constructor.
             */
            private RoomModel roomDetails = new RoomModel();

            public RoomModel getRoomDetails() {
                return roomDetails;
            }
        }
    }

    /** The reply to joining a room. */
    public static class JoinRoomResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * An empty string when the reply sends no token.
             */
            private String token = "";

            public String getToken() {
                return token;
            }
        }
    }

    /** The room made by going live. */
    public static class GoLiveResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * An int here, while MessagingResponseModel.Payload.roomId is text.
             */
            private int roomId = 0;
            private String roomName = "";
            /**
             * roomType and streamType are the only fields here with setters, so they can be
             * changed on the parsed object.
             */
            private String roomType = "";
            private String streamType = "";
            private String channelName = "";
            private String agoraChatRoomId = "";
            private String rtcToken = "";
            /**
             * The key is agoraKeys here but agoraKey in SimpleResponseModel.Payload, with the same
             * AgoraKey type behind both.
             */
            private SimpleResponseModel.AgoraKey agoraKeys = new SimpleResponseModel.AgoraKey();

            public int getRoomId() {
                return roomId;
            }

            public String getRoomName() {
                return roomName;
            }

            public String getRoomType() {
                return roomType;
            }

            public void setRoomType(String roomType) {
                this.roomType = roomType;
            }

            public String getStreamType() {
                return streamType;
            }

            public void setStreamType(String streamType) {
                this.streamType = streamType;
            }

            public String getChannelName() {
                return channelName;
            }

            public String getAgoraChatRoomId() {
                return agoraChatRoomId;
            }

            public String getRtcToken() {
                return rtcToken;
            }

            public SimpleResponseModel.AgoraKey getAgoraKeys() {
                return agoraKeys;
            }
        }
    }

    /** The requests to join a room's seats. */
    public static class JoinRequestResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * A missing joinRequests gives a count of 0 and an empty list.
             */
            private JoinRequests joinRequests = new JoinRequests();

            public JoinRequests getJoinRequests() {
                return joinRequests;
            }
        }

        public static class JoinRequests implements Serializable {
            /**
             * A count sent by the server and stored apart from joinRequestList, so it can differ
             * from the number of items in this reply.
             */
            private int totalRequestCount = 0;
            private List<JoinRequestModel> joinRequestList = new ArrayList<>();

            public int getTotalRequestCount() {
                return totalRequestCount;
            }

            public List<JoinRequestModel> getJoinRequestList() {
                return joinRequestList;
            }
        }
    }

    /** A leaderboard and the user's own rank. */
    public static class LeaderboardResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * A missing list gives an empty one, and a missing myRankDetails gives all-empty
             * strings.
             */
            private List<LeaderboardItem> leaderboardList = new ArrayList<>();
            private MyRankDetails myRankDetails = new MyRankDetails();

            public List<LeaderboardItem> getLeaderboardList() {
                return leaderboardList;
            }

            public MyRankDetails getMyRankDetails() {
                return myRankDetails;
            }
        }

        public static class LeaderboardItem implements Serializable {
            private int userId = 0;
            /**
             * The key is userUniqueId here, unlike uniqueUserId in the seat, ban and admin types.
             */
            private int userUniqueId = 0;
            private int adminUniqueId = 0;
            private String name = "";
            private String displayName = "";
            private String profilePicUrl = "";
            /**
             * An int here, while MyRankDetails.coins is text.
             */
            private int coins = 0;
            private String leaderboardFrame = "";
            private String levelImage = "";

            public int getUserId() {
                return userId;
            }

            public int getUserUniqueId() {
                return userUniqueId;
            }

            public int getAdminUniqueId() {
                return adminUniqueId;
            }

            public String getName() {
                return name;
            }

            public String getDisplayName() {
                return displayName;
            }

            public String getProfilePicUrl() {
                return profilePicUrl;
            }

            public int getCoins() {
                return coins;
            }

            public String getLeaderboardFrame() {
                return leaderboardFrame;
            }

            public String getLevelImage() {
                return levelImage;
            }
        }

        public static class MyRankDetails implements Serializable {
            /**
             * rank and coins are strings, unlike the list items' int coins; Gson reads a JSON
             * number into them as its text, for example 12 as "12".
             */
            private String rank = "";
            private String displayName = "";
            private String profilePicUrl = "";
            private String coins = "";

            public String getRank() {
                return rank;
            }

            public String getDisplayName() {
                return displayName;
            }

            public String getProfilePicUrl() {
                return profilePicUrl;
            }

            public String getCoins() {
                return coins;
            }
        }
    }

    /** The agencies' leaderboard. */
    public static class LeaderboardAgencyResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * A missing list gives an empty one.
             */
            private List<LeaderboardItem> leaderboardList = new ArrayList<>();

            public List<LeaderboardItem> getLeaderboardList() {
                return leaderboardList;
            }
        }

        /**
         * The fields of the user leaderboard's item without userId and name, in a class of its
         * own, so the two item types are parsed separately.
         */
        public static class LeaderboardItem implements Serializable {
            private int userUniqueId = 0;
            private int adminUniqueId = 0;
            private String displayName = "";
            private String profilePicUrl = "";
            private int coins = 0;
            private String leaderboardFrame = "";
            private String levelImage = "";

            public int getUserUniqueId() {
                return userUniqueId;
            }

            public int getAdminUniqueId() {
                return adminUniqueId;
            }

            public String getDisplayName() {
                return displayName;
            }

            public String getProfilePicUrl() {
                return profilePicUrl;
            }

            public int getCoins() {
                return coins;
            }

            public String getLeaderboardFrame() {
                return leaderboardFrame;
            }

            public String getLevelImage() {
                return levelImage;
            }
        }
    }

    /** A room's top gifters. */
    public static class GifterLeaderboardResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * The key is leaderBoard with a capital B, unlike leaderboardList in the other
             * leaderboard replies.
             */
            private List<Gifters> leaderBoard = new ArrayList<>();

            public List<Gifters> getLeaderBoard() {
                return leaderBoard;
            }
        }

        public static class Gifters implements Serializable {
            private String displayName = "";
            private String profilePic = "";
            /**
             * The key is coinCount here, not coins as in the leaderboard items.
             */
            private int coinCount = 0;
            private String wealthLevelAnimationFile = "";
            private String charmLevelAnimationFile = "";

            public String getDisplayName() {
                return displayName;
            }

            public String getProfilePic() {
                return profilePic;
            }

            public int getCoinCount() {
                return coinCount;
            }

            public String getWealthLevelAnimationFile() {
                return wealthLevelAnimationFile;
            }

            public String getCharmLevelAnimationFile() {
                return charmLevelAnimationFile;
            }
        }
    }

    /** An agent found by id. */
    public static class SearchAgentResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * A missing agentDetails gives ids of 0 and empty strings.
             */
            private AgentDetails agentDetails = new AgentDetails();

            public AgentDetails getAgentDetails() {
                return agentDetails;
            }
        }

        public static class AgentDetails implements Serializable {
            /**
             * adminId and uniqueAdminId are separate ints, each defaulting to 0.
             */
            private int adminId = 0;
            private int uniqueAdminId = 0;
            private String name = "";
            private String userName = "";
            private String country = "";
            private String profilePicUrl = "";

            public int getAdminId() {
                return adminId;
            }

            public int getUniqueAdminId() {
                return uniqueAdminId;
            }

            public String getName() {
                return name;
            }

            public String getUserName() {
                return userName;
            }

            public String getCountry() {
                return country;
            }

            public String getProfilePicUrl() {
                return profilePicUrl;
            }
        }
    }

    /** A page of agents or of reported frauds. */
    public static class FraudOrAgentsResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * Both lists share one type; a call that fills one leaves the other an empty page
             * numbered 0 of 0.
             */
            private FraudOrAgentList agentList = new FraudOrAgentList();
            private FraudOrAgentList fraudList = new FraudOrAgentList();

            public FraudOrAgentList getAgentList() {
                return agentList;
            }

            public FraudOrAgentList getFraudList() {
                return fraudList;
            }
        }

        public static class FraudOrAgentList implements Serializable {
            private int currentPage = 0;
            private int lastPage = 0;
            /**
             * The list key is fraudOrAgentList inside both agentList and fraudList.
             */
            private List<FraudOrAgentUserModel> fraudOrAgentList = new ArrayList<>();

            public int getCurrentPage() {
                return currentPage;
            }

            public int getLastPage() {
                return lastPage;
            }

            public List<FraudOrAgentUserModel> getFraudOrAgentList() {
                return fraudOrAgentList;
            }
        }
    }

    /** A page of room backgrounds. */
    public static class BackgroundResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * A missing backgrounds gives an empty page numbered 0 of 0.
             */
            private Backgrounds backgrounds = new Backgrounds();

            public Backgrounds getBackgrounds() {
                return backgrounds;
            }
        }

        public static class Backgrounds implements Serializable {
            private int currentPage = 0;
            private int lastPage = 0;
            /**
             * Each item carries its own selected flag, which starts false.
             */
            private List<BackgroundModel> backgroundList = new ArrayList<>();

            public int getCurrentPage() {
                return currentPage;
            }

            public int getLastPage() {
                return lastPage;
            }

            public List<BackgroundModel> getBackgroundList() {
                return backgroundList;
            }
        }
    }

    /** The home banners. */
    public static class BannerResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * A missing list gives an empty one.
             */
            private List<BannerModel> bannerList = new ArrayList<>();

            public List<BannerModel> getBannerList() {
                return bannerList;
            }
        }
    }

    /** Coins received or spent. */
    public static class CoinHistoryResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * Two separate lists; a missing one stays empty while the other is filled.
             */
            private List<CoinHistoryModel> coinReceived = new ArrayList<>();
            private List<CoinHistoryModel> coinSpent = new ArrayList<>();

            public List<CoinHistoryModel> getCoinReceived() {
                return coinReceived;
            }

            public List<CoinHistoryModel> getCoinSpent() {
                return coinSpent;
            }
        }
    }

    /** A page of a post's comments. */
    public static class CommentResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * The key is comment, singular, though it holds a whole page of comments.
             */
            private Comment comment = new Comment();

            public Comment getComment() {
                return comment;
            }
        }

        public static class Comment implements Serializable {
            private int currentPage = 0;
            private int lastPage = 0;
            /**
             * The list key is commentsList, plural.
             */
            private List<CommentModel> commentsList = new ArrayList<>();

            public int getCurrentPage() {
                return currentPage;
            }

            public int getLastPage() {
                return lastPage;
            }

            public List<CommentModel> getCommentsList() {
                return commentsList;
            }
        }
    }

    /** The questions and answers. */
    public static class FaqResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * Each item's expanded flag starts false.
             */
            private List<FaqModel> faqList = new ArrayList<>();

            public List<FaqModel> getFaqList() {
                return faqList;
            }
        }
    }

    /** A page of friends. */
    public static class FriendsResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * A missing users gives an empty page numbered 0 of 0.
             */
            private Users users = new Users();

            public Users getUsers() {
                return users;
            }
        }

        public static class Users implements Serializable {
            private int currentPage = 0;
            private int lastPage = 0;
            /**
             * The key is usersList here, but userList in UsersResponseModel.UserList, so these two
             * page types do not read the same JSON.
             */
            private List<UserModel> usersList = new ArrayList<>();

            public int getCurrentPage() {
                return currentPage;
            }

            public int getLastPage() {
                return lastPage;
            }

            public List<UserModel> getUsersList() {
                return usersList;
            }
        }
    }

    /** A page of users: friends, or people found by a search. */
    public static class UsersResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * friends and people share one type; a call that fills one leaves the other an empty
             * page.
             */
            private UserList friends = new UserList();
            private UserList people = new UserList();

            public UserList getFriends() {
                return friends;
            }

            public UserList getPeople() {
                return people;
            }
        }

        public static class UserList implements Serializable {
            private int currentPage = 0;
            private int lastPage = 0;
            /**
             * The list key is userList, singular, which the follower and following replies also
             * use.
             */
            private List<UserModel> userList = new ArrayList<>();

            public int getCurrentPage() {
                return currentPage;
            }

            public int getLastPage() {
                return lastPage;
            }

            public List<UserModel> getUserList() {
                return userList;
            }
        }
    }

    /** A page of a user's followers. */
    public static class UserFollowersResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * Reuses UsersResponseModel.UserList, so its JSON carries currentPage, lastPage and
             * userList.
             */
            private UsersResponseModel.UserList followers = new UsersResponseModel.UserList();

            public UsersResponseModel.UserList getFollowers() {
                return followers;
            }
        }
    }

    /** A page of the users a user follows. */
    public static class UserFollowingResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * The key is followings, plural, and its inner list key is userList.
             */
            private UsersResponseModel.UserList followings = new UsersResponseModel.UserList();

            public UsersResponseModel.UserList getFollowings() {
                return followings;
            }
        }
    }

    /** A page of friends who are live. */
    public static class LiveFriendsResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * The outer and inner keys are both liveFriends, the outer an object and the inner a
             * list.
             */
            private LiveFriends liveFriends = new LiveFriends();

            public LiveFriends getLiveFriends() {
                return liveFriends;
            }
        }

        public static class LiveFriends implements Serializable {
            private int currentPage = 0;
            private int lastPage = 0;
            private List<UserModel> liveFriends = new ArrayList<>();

            public int getCurrentPage() {
                return currentPage;
            }

            public int getLastPage() {
                return lastPage;
            }

            public List<UserModel> getLiveFriends() {
                return liveFriends;
            }
        }
    }

    /** A page of the store's garage items. */
    public static class GarageResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * A missing storeData gives an empty page numbered 0 of 0.
             */
            private StoreData storeData = new StoreData();

            public StoreData getStoreData() {
                return storeData;
            }
        }

        public static class StoreData implements Serializable {
            private int currentPage = 0;
            private int lastPage = 0;
            /**
             * The list key is assetList, the same as in LuckyIdResponseModel, but the items here
             * are GarageItemModel.
             */
            private List<GarageItemModel> assetList = new ArrayList<>();

            public int getCurrentPage() {
                return currentPage;
            }

            public int getLastPage() {
                return lastPage;
            }

            public List<GarageItemModel> getAssetList() {
                return assetList;
            }
        }
    }

    /** A page of the store's lucky ids. */
    public static class LuckyIdResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * The same key names as GarageResponseModel.StoreData, but a separate class whose
             * items are LuckyIdItemModel.
             */
            private StoreData storeData = new StoreData();

            public StoreData getStoreData() {
                return storeData;
            }
        }

        public static class StoreData implements Serializable {
            private int currentPage = 0;
            private int lastPage = 0;
            private List<LuckyIdItemModel> assetList = new ArrayList<>();

            public int getCurrentPage() {
                return currentPage;
            }

            public int getLastPage() {
                return lastPage;
            }

            public List<LuckyIdItemModel> getAssetList() {
                return assetList;
            }
        }
    }

    /** A page of the store's profile frames. */
    public static class ProfileFramesRM implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * The key is storeList here, not storeData as in the other store replies.
             */
            private StoreList storeList = new StoreList();

            public StoreList getStoreList() {
                return storeList;
            }
        }

        public static class StoreList implements Serializable {
            private int currentPage = 0;
            private int lastPage = 0;
            /**
             * The list key is frameList.
             */
            private List<ProfileFrameModel> frameList = new ArrayList<>();

            public int getCurrentPage() {
                return currentPage;
            }

            public int getLastPage() {
                return lastPage;
            }

            public List<ProfileFrameModel> getFrameList() {
                return frameList;
            }
        }
    }

    /** A new payment transaction's id. */
    public static class GetTransactionIdResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * Text rather than a number, empty when missing.
             */
            private String transactionId = "";

            public String getTransactionId() {
                return transactionId;
            }
        }
    }

    /** A page of payment transactions. */
    public static class PaymentsResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * A missing transactionData gives an empty page numbered 0 of 0.
             */
            private TransactionData transactionData = new TransactionData();

            public TransactionData getTransactionData() {
                return transactionData;
            }
        }

        public static class TransactionData implements Serializable {
            private int currentPage = 0;
            private int lastPage = 0;
            private List<TransactionModel> transactionList = new ArrayList<>();

            public int getCurrentPage() {
                return currentPage;
            }

            public int getLastPage() {
                return lastPage;
            }

            public List<TransactionModel> getTransactionList() {
                return transactionList;
            }
        }
    }

    /** The gift categories. */
    public static class GiftCategoryResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * The key is giftCatList; a missing list gives an empty one.
             */
            private List<GiftCategoryModel> giftCatList = new ArrayList<>();

            public List<GiftCategoryModel> getGiftCatList() {
                return giftCatList;
            }
        }
    }

    /** A page of the gifts of a category. */
    public static class GiftsResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * A missing gifts gives an empty page numbered 0 of 0.
             */
            private Gifts gifts = new Gifts();

            public Gifts getGifts() {
                return gifts;
            }
        }

        public static class Gifts implements Serializable {
            private int currentPage = 0;
            private int lastPage = 0;
            /**
             * Each gift's selected flag starts false.
             */
            private List<GiftModel> giftsList = new ArrayList<>();

            public int getCurrentPage() {
                return currentPage;
            }

            public int getLastPage() {
                return lastPage;
            }

            public List<GiftModel> getGiftsList() {
                return giftsList;
            }
        }
    }

    /** The user levels. */
    public static class LevelsResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * A missing list gives an empty one.
             */
            private List<LevelModel> levelList = new ArrayList<>();

            public List<LevelModel> getLevelList() {
                return levelList;
            }
        }
    }

    /** The user's live totals. */
    public static class LiveDataHistoryResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * A missing liveHistory gives a LiveDataHistoryModel built with its no-argument
             * constructor.
             */
            private LiveDataHistoryModel liveHistory = new LiveDataHistoryModel();

            public LiveDataHistoryModel getLiveHistory() {
                return liveHistory;
            }
        }
    }

    /** Earnings: rooms, streaming time and coins. */
    public static class WalletStatsResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * A missing stats gives 0 for every count.
             */
            private Stats stats = new Stats();

            public Stats getStats() {
                return stats;
            }
        }

        public static class Stats implements Serializable {
            private int roomCount = 0;
            /**
             * The only long among these counts, so a value past the int range still parses here,
             * where it would fail in an int field.
             */
            private long streamTime = 0;
            private int coinsEarned = 0;

            public int getRoomCount() {
                return roomCount;
            }

            public long getStreamTime() {
                return streamTime;
            }

            public int getCoinsEarned() {
                return coinsEarned;
            }
        }
    }

    /** A page of a private conversation's messages. */
    public static class MessagingResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * Text here, while GoLiveResponseModel.Payload.roomId is an int.
             */
            private String roomId = "";
            private Messages messages = new Messages();

            public String getRoomId() {
                return roomId;
            }

            public Messages getMessages() {
                return messages;
            }
        }

        public static class Messages implements Serializable {
            private int currentPage = 0;
            private int lastPage = 0;
            /**
             * The list key is messageList.
             */
            private List<MessagingModel> messageList = new ArrayList<>();

            public int getCurrentPage() {
                return currentPage;
            }

            public int getLastPage() {
                return lastPage;
            }

            public List<MessagingModel> getMessageList() {
                return messageList;
            }
        }
    }

    /** A page of posts: a feed, or posts found by a search (result). */
    public static class PostsResponseModel implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * posts and result share one type; a call that fills one leaves the other an empty
             * page.
             */
            private Posts posts = new Posts();
            private Posts result = new Posts();

            public Posts getPosts() {
                return posts;
            }

            public Posts getResult() {
                return result;
            }
        }

        public static class Posts implements Serializable {
            private int currentPage = 0;
            private int lastPage = 0;
            /**
             * The list key is postsList in both posts and result.
             */
            private List<PostModel> postsList = new ArrayList<>();

            public int getCurrentPage() {
                return currentPage;
            }

            public int getLastPage() {
                return lastPage;
            }

            public List<PostModel> getPostsList() {
                return postsList;
            }
        }
    }

    /** The game platform's settings for the room. */
    public static class BaishunGameRM implements Serializable {
        private int status = 0;
        private String msg = "";
        private Payload payload = new Payload();

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Payload getPayload() {
            return payload;
        }

        public static class Payload implements Serializable {
            /**
             * A missing configuration gives an appId of 0 and empty strings.
             */
            private Configuration configuration = new Configuration();

            public Configuration getConfiguration() {
                return configuration;
            }
        }

        public static class Configuration implements Serializable {
            private String appChannel = "";
            /**
             * A long, unlike the string ids in AgoraKey, so the reply must send a number here.
             */
            private long appId = 0;
            private String code = "";

            public String getAppChannel() {
                return appChannel;
            }

            public long getAppId() {
                return appId;
            }

            public String getCode() {
                return code;
            }
        }
    }

    /** The game platform's list of games: code 0 is success. */
    public static class BaishunGameListRM implements Serializable {
        /**
         * Has no status or payload field; the result is in code and the items sit directly in
         * data, so code that reads getStatus on the other replies does not fit this one.
         */
        private int code = 0;
        private String msg = "";
        /**
         * A missing data gives an empty list.
         */
        private List<BaishunGameList> data = new ArrayList<>();

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public List<BaishunGameList> getData() {
            return data;
        }

        public static class BaishunGameList implements Serializable {
            /**
             * Name, icon and game url are text, each empty by default.
             */
            private String name = "";
            private String gameIcon = "";
            private String gameUrl = "";

            public String getName() {
                return name;
            }

            public String getGameIcon() {
                return gameIcon;
            }

            public String getGameUrl() {
                return gameUrl;
            }
        }
    }
}
