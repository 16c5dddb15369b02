/*
 * Runs a Facebook login from either an activity or a fragment and turns the outcome into an FbUser
 * or an error message. The constructor registers a callback on the shared LoginManager through a
 * new CallbackManager. startLoginFlow stores the result listener and opens the login screen, and
 * the host must forward its onActivityResult here so the CallbackManager can dispatch the outcome.
 * On success a Graph request fills the single FbUser instance, which getCurrentLoggedInUser
 * returns, and only then is the listener told.
 */
package com.galrirex.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.StringDef;
import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

public class FacebookLoginHelper {

    private static final String TAG = "FacebookLoginHelper";
    private final Activity activity;
    private final Fragment frag;
    /**
     * True when no fragment is given. Every later choice between the activity and the fragment,
     * both for the context and for launching login, follows this flag.
     */
    private final boolean isFromActivity;
    private OnFacebookLoginResultHelper helper;
    /**
     * There is one instance per helper, overwritten in place on each successful login, so a
     * reference obtained earlier sees the new values.
     */
    private final FbUser user;
    private CallbackManager callbackManager;

    public FacebookLoginHelper(Activity activity, Fragment frag) {
        this.activity = activity;
        this.frag = frag;
        isFromActivity = frag == null;
        user = new FbUser();
        // Registering here means the callback exists before startLoginFlow can produce a result.
        registerCallback();
    }


    private void registerCallback() {
        callbackManager = CallbackManager.Factory.create();
        // These callbacks use helper, which is only set in startLoginFlow, so that method must run
        // before any login result arrives.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Ask the Graph API for the fields FbUser holds; an account without an email gets "NA".
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
                    if (object == null) {
                        // A null JSON object means the Graph request failed, so the response's
                        // error message is reported instead of a user.
                        helper.onFailure(isFromActivity ? activity : frag.getContext(), response.getError().getErrorMessage());
                        return;
                    }
                    user.setId(object.optString("id"));
                    user.setName(object.optString("name"));
                    user.setEmail(object.optString("email", "NA"));
                    Constants.logData(TAG, "onSuccess: id " + user.getId() + ", name " + user.getName() + ", email " + user.getEmail());
                    helper.onSuccess(user);
                });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email");
                request.setParameters(parameters);
                // The request runs asynchronously, so the listener is called later when the
                // request completes, not from onSuccess itself.
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                helper.onFailure(isFromActivity ? activity : frag.getContext(), "Facebook login cancelled");
            }

            @Override
            public void onError(FacebookException error) {
                helper.onFailure(isFromActivity ? activity : frag.getContext(), error.getLocalizedMessage());
            }
        });
    }

    public FbUser getCurrentLoggedInUser() {
        return user;
    }

    public void logout() {
        LoginManager.getInstance().logOut();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this forwarding the callback registered in the constructor is not invoked.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void startLoginFlow(OnFacebookLoginResultHelper helper) {
        this.helper = helper;
        if (isFromActivity)
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
        else
            LoginManager.getInstance().logInWithReadPermissions(frag, Arrays.asList("public_profile", "email"));
    }

    public interface OnFacebookLoginResultHelper {
        void onSuccess(FbUser user);

        void onFailure(Context context, String errorMsg);
    }

    /**
     * Holds the three Graph fields. All of them start as empty strings, so before a successful
     * login the id is empty.
     */
    public static class FbUser implements Serializable {
        private String id;
        private String name;
        private String email;

        public static final String SMALL = "small";
        public static final String NORMAL = "normal";
        public static final String SQUARE = "square";
        public static final String LARGE = "large";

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

        public String getPhotoUrl(@PhotoSizeType String type) {
            // Builds the picture address from the id and the size. For example, id 42 with LARGE
            // gives a path ending in /42/picture?type=large.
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
