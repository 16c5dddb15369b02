package com.galrirex.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.StringDef;
import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FacebookLoginHelper {

    private static final String TAG = "FacebookLoginHelper";
    private final Activity activity;
    private final Fragment frag;
    private final boolean isFromActivity;
    private OnFacebookLoginResultHelper helper;
    private final FbUser user;

    public FacebookLoginHelper(Activity activity, Fragment frag) {
        this.activity = activity;
        this.frag = frag;
        // A null fragment marks the activity as the host, so at least one of the two arguments
        // must be non-null.
        isFromActivity = frag == null;
        // A single FbUser is created per helper. Its fields start as empty strings rather than
        // null, and getCurrentLoggedInUser always returns this same instance.
        user = new FbUser();
        registerCallback();
    }


    private void registerCallback() {

    }

    public FbUser getCurrentLoggedInUser() {
        return user;
    }

    public void logout() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void startLoginFlow(OnFacebookLoginResultHelper helper) {
        this.helper = helper;

    }

    public interface OnFacebookLoginResultHelper {
        void onSuccess(FbUser user);

        void onFailure(Context context, String errorMsg);
    }

    public static class FbUser implements Serializable {
        private String id;
        private String name;
        private String email;

        public static final String SMALL = "small";
        public static final String NORMAL = "normal";
        public static final String SQUARE = "square";
        public static final String LARGE = "large";

        /**
         * SOURCE retention means only lint checks this. Any String is accepted at runtime.
         */
        @Retention(RetentionPolicy.SOURCE)
        @StringDef({SMALL, NORMAL, SQUARE, LARGE})
        public @interface PhotoSizeType {
        }

        public FbUser() {
            id = "";
            name = "";
            email = "";
        }

        public String getEmail() {
            return email;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * The size value is appended without checking, so pass one of the PhotoSizeType constants.
         */
        public String getPhotoUrl(@PhotoSizeType String type) {
            return "https://graph.facebook.com/" + id + "/picture?type=" + type;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
