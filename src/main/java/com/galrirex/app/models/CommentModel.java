/*
 * Pairs a comment with its author for Gson: the outer object maps the JSON keys "user" and
 * "comment" to two nested holders. Both holders are created in field initializers with string and
 * zero defaults. An instance built through the no-argument constructor therefore returns non-null
 * parts until a setter stores null.
 */
package com.galrirex.app.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CommentModel implements Serializable {
    /**
     * Gson reads and writes this field under the JSON key "user" rather than its Java name.
     */
    @SerializedName("user")
    private User userDetails = new User();

    @SerializedName("comment")
    private Comment commentDetails = new Comment();

    /**
     * Returns the held instance itself, so changes made through it affect this model.
     */
    public Comment getCommentDetails() {
        return commentDetails;
    }

    public User getUserDetails() {
        return userDetails;
    }

    public void setCommentDetails(Comment commentDetails) {
        this.commentDetails = commentDetails;
    }

    public void setUserDetails(User userDetails) {
        this.userDetails = userDetails;
    }

    public static class Comment implements Serializable {
        /**
         * The comment id is kept as a string defaulting to "0", while User's id is an int.
         */
        private String commentId = "0";
        private String comment = "";
        private String createdAt = "";

        @Override
        public String toString() {
            return "Comment{" +
                    "commentId='" + commentId + '\'' +
                    ", comment='" + comment + '\'' +
                    ", createdAt='" + createdAt + '\'' +
                    '}';
        }

        public String getComment() {
            return comment;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }
    }

    public static class User implements Serializable {
        private int userId = 0;
        private String name = "";
        private String displayName = "";
        /**
         * The JSON key is "profilePic"; the other User fields use their Java names as keys.
         */
        @SerializedName("profilePic")
        private String profilePicUrl = "";

        @Override
        public String toString() {
            return "User{" +
                    "userId=" + userId +
                    ", name='" + name + '\'' +
                    ", displayName='" + displayName + '\'' +
                    ", profilePicUrl='" + profilePicUrl + '\'' +
                    '}';
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getName() {
            return name;
        }

        public String getProfilePicUrl() {
            return profilePicUrl;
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

        public void setProfilePicUrl(String profilePicUrl) {
            this.profilePicUrl = profilePicUrl;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
