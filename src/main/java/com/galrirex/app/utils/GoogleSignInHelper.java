package com.galrirex.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.galrirex.app.R;

public class GoogleSignInHelper {
    /**
     * The host must forward its onActivityResult here with this same code. Results carrying any
     * other request code are ignored.
     */
    private final int RC_SIGN_IN = 101;
    private OnGoogleSignInResultHelper helper;
    private final Activity activity;
    private final Fragment frag;
    private final boolean isFromActivity;
    private final GoogleSignInClient mGoogleSignInClient;

    public interface OnGoogleSignInResultHelper {
        void onSuccess(GoogleSignInAccount account);

        void onFailure(Context context, String errorMsg);
    }

    private static final String TAG = "GoogleSignInHelper";

    public GoogleSignInHelper(@Nullable Activity activity, @Nullable Fragment frag) {
        this.activity = activity;
        this.frag = frag;
        // A null fragment selects the activity. A fragment must already be attached, because its
        // context is read right away.
        isFromActivity = this.frag == null;
        // Configure sign-in to request the user's ID, email address, and basic
// profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken((isFromActivity ? activity : frag.getContext()).getResources().getString(R.string.default_web_client_id))
                .requestId()
                .requestEmail()
                .requestProfile()
                .build();

// Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(isFromActivity ? activity : frag.getContext(), gso);
    }

    public GoogleSignInAccount getCurrentLoggedInUser() {
        return GoogleSignIn.getLastSignedInAccount(isFromActivity ? activity : frag.getContext());
    }

    /**
     * Call this from whichever activity or fragment started the flow. Any result code is read, as
     * a failed or cancelled sign-in comes back as RESULT_CANCELED and reaches onFailure.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Constants.logData(TAG, "onSuccess:" +
                        "\nGoogle Account Info :" +
                        "\nDisplay name      =>   " + account.getDisplayName() +
                        "\nEmail Address    =>   " + account.getEmail() +
                        "\nAccount Id        =>   " + account.getId() +
                        "\nPhoto Url           =>   " + account.getPhotoUrl());
                // helper is set in startSignInFlow, so that must run before a result arrives.
                helper.onSuccess(account);
            } catch (ApiException e) {
                // Google Sign In failed, update UI appropriately
                Log.w(TAG, "Google sign in failed", e);
                helper.onFailure(isFromActivity ? activity : frag.getContext(), e.getLocalizedMessage());
            }
        }
    }

    public void signOut() {
        mGoogleSignInClient.signOut();
    }

    public void startSignInFlow(OnGoogleSignInResultHelper helper) {
        // The callback is stored before launching so the later result can reach it.
        this.helper = helper;
        if (isFromActivity)
            activity.startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
        else
            frag.startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }
}
