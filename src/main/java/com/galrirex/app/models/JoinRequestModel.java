/*
 * Represents one request to join a room: the request id comes from the JSON key
 * "roomJoinRequestId" and the requesting user from "user". The user is held as a UserModel. The
 * nested UserDetails class has its own user fields, but it is not the type the user field holds.
 */
package com.galrirex.app.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class JoinRequestModel implements Serializable {
    @SerializedName("roomJoinRequestId")
    private int joinReqId = 0;

    @SerializedName("user")
    private UserModel userDetails = new UserModel();

    public int getJoinReqId() {
        return joinReqId;
    }

    public UserModel getUserDetails() {
        return userDetails;
    }

    public void setJoinReqId(int joinReqId) {
        this.joinReqId = joinReqId;
    }

    public void setUserDetails(UserModel userDetails) {
        this.userDetails = userDetails;
    }

    @Override
    public String toString() {
        return "JoinRequestModel{" +
                "joinReqId=" + joinReqId +
                ", userDetails=" + userDetails +
                '}';
    }

    /**
     * Standalone holder for user id, unique id, names and picture; the picture defaults to the
     * text "NA".
     */
    public static class UserDetails implements Serializable {
        private int userId = 0;

        /**
         * JSON key "uniqueUserId".
         */
        @SerializedName("uniqueUserId")
        private int uniqueId = 0;

        private String name = "";
        private String displayName = "";
        private String profilePic = "NA";

        @Override
        public String toString() {
            return "UserDetails{" +
                    "userId=" + userId +
                    ", uniqueId=" + uniqueId +
                    ", name='" + name + '\'' +
                    ", displayName='" + displayName + '\'' +
                    ", profilePic='" + profilePic + '\'' +
                    '}';
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getName() {
            return name;
        }

        public String getProfilePic() {
            return profilePic;
        }

        public int getUniqueId() {
            return uniqueId;
        }

        public int getUserId() {
            return userId;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProfilePic(String profilePic) {
            this.profilePic = profilePic;
        }

        public void setUniqueId(int uniqueId) {
            this.uniqueId = uniqueId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
