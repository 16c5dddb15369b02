/*
 * Wraps a feed post as two parts parsed by Gson: the author under the JSON key "user" as a
 * UserModel, and the post body under "post" as the nested Post. Post holds its id, description,
 * creation text, like and comment counts, and a list of Image entries. Each Image reads its URL
 * from its own "image" key. A separate nested User type carries an id, names and a profile picture
 * URL mapped from "profilePic". Both top-level parts start as non-null empty objects.
 */
package com.galrirex.app.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PostModel implements Serializable {

    @SerializedName("user")
    private UserModel userDetails = new UserModel();

    @SerializedName("post")
    private Post postDetails = new Post();

    public static class Post implements Serializable {

        /**
         * The post id is a String defaulting to "0", so ids are held and compared as text.
         */
        private String postId = "0";
        private String postDescription = "";

        @SerializedName("createdAt")
        private String datePosted = "";

        @SerializedName("totalLike")
        private int totalLiked = 0;

        @SerializedName("totalComment")
        private int totalCommented = 0;

        @SerializedName("image")
        private List<Image> images = new ArrayList<>();

        /**
         * The like and comment counts are left out of this text.
         */
        @Override
        public String toString() {
            return "Post{" +
                    "postId=" + postId +
                    ", postDescription='" + postDescription + '\'' +
                    ", datePosted='" + datePosted + '\'' +
                    ", images=" + images +
                    '}';
        }

        public String getDatePosted() {
            return datePosted;
        }

        public List<Image> getImages() {
            return images;
        }

        public String getPostDescription() {
            return postDescription;
        }

        public String getPostId() {
            return postId;
        }

        public int getTotalCommented() {
            return totalCommented;
        }

        public int getTotalLiked() {
            return totalLiked;
        }

        public void setDatePosted(String datePosted) {
            this.datePosted = datePosted;
        }

        public void setImages(List<Image> images) {
            this.images = images;
        }

        public void setPostDescription(String postDescription) {
            this.postDescription = postDescription;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public void setTotalCommented(int totalCommented) {
            this.totalCommented = totalCommented;
        }

        public void setTotalLiked(int totalLiked) {
            this.totalLiked = totalLiked;
        }

        /**
         * A single post image whose only field is its URL, defaulting to the empty string.
         */
        public static class Image implements Serializable {

            @SerializedName("image")
            private String imgUrl = "";

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

        }

    }

    public UserModel getUserDetails() {
        return userDetails;
    }

    public Post getPostDetails() {
        return postDetails;
    }

    public void setUserDetails(UserModel userDetails) {
        this.userDetails = userDetails;
    }

    public void setPostDetails(Post postDetails) {
        this.postDetails = postDetails;
    }

    @Override
    public String toString() {
        return "PostModel{" +
                "userDetails=" + userDetails +
                ", postDetails=" + postDetails +
                '}';
    }

    /**
     * An author summary with its profile picture URL mapped from the JSON key "profilePic"; the
     * other fields use their own names.
     */
    public static class User implements Serializable {

        private int userId = 0;
        private String name = "";
        private String displayName = "";

        @SerializedName("profilePic")
        private String profilePicUrl = "";

        public int getUserId() {
            return userId;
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

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setProfilePicUrl(String profilePicUrl) {
            this.profilePicUrl = profilePicUrl;
        }

        @Override
        public String toString() {
            return "User{" +
                    "userId=" + userId +
                    ", name='" + name + '\'' +
                    ", displayName='" + displayName + '\'' +
                    ", profilePicUrl='" + profilePicUrl + '\'' +
                    '}';
        }

    }

}
