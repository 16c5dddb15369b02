/*
 * Signs users in by phone and password or through Google or Facebook, and routes to registration
 * and password recovery. onCreate wires each button to LoginButtonListener with its own action
 * number and both inputs to LoginFieldWatcher. startSocialLogin posts a SocialSignInDataModel as
 * JSON to the social login endpoint. registerSocial posts it to the social registration endpoint
 * when a request 2021 result returns one. onActivityResult first feeds the Google and Facebook
 * helpers, then opens Home on a successful 2020 result or handles 2021.
 */
package com.galrirex.app.activities.auth;

import app.json.JsonParser;

import app.live.callbacks.EditorActionHandler;

import app.auth.listeners.LoginButtonListener;
import app.auth.listeners.LoginFieldWatcher;
import app.auth.listeners.SocialLoginResponseHandler;
import app.auth.listeners.SocialLoginHomeResponseHandler;

import insets.ViewInsetsHelper;
import insets.SlideUpdateListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import androidx.core.view.WindowCompat;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hbb20.CountryCodePicker;
import com.galrirex.app.R;
import com.galrirex.app.activities.Home;
import com.galrirex.app.models.SocialSignInDataModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.FacebookLoginHelper;
import com.galrirex.app.utils.GoogleSignInHelper;
import com.galrirex.app.utils.VolleyHelper;

import app.base.EditorHost;

import java.util.WeakHashMap;

import app.callbacks.CallbackAdapter;

public class Login extends EditorHost {
    public static final int NONE = 0;

    public CountryCodePicker countryCodePicker;
    public TextInputLayout phoneNumberLayout, passwordLayout;
    public EditText phoneNumberInput, passwordInput;
    public Button loginButton;


    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(JsonParser.wrapContext(newBase));
    }


    /**
     * Neither helper is created in onCreate, so onActivityResult checks each one for null before
     * forwarding results.
     */
    public GoogleSignInHelper googleHelper;
    public FacebookLoginHelper facebookHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.activity_login);
        View mainLayout = findViewById(R.id.main_layout);
        CallbackAdapter insetsHandler = new CallbackAdapter(12);
        WeakHashMap viewMap = SlideUpdateListener.viewMap;
        ViewInsetsHelper.setInsetsListener(mainLayout, insetsHandler);


        //registration button click
        findViewById(R.id.registerTextView).setOnClickListener(new LoginButtonListener(this, 0));

        // The number after this is the action LoginButtonListener runs, and each view gets its
        // own, from 0 for the register text to 6 for the sign-in button.
        findViewById(2131362758).setOnClickListener(new LoginButtonListener(this, 1));

        //login with google button
        findViewById(R.id.googleLoginCardView).setOnClickListener(new LoginButtonListener(this, 4));

        //login with facebook button
        findViewById(R.id.facebookLoginCardView).setOnClickListener(new LoginButtonListener(this, 5));

        // Forget password button click
        findViewById(R.id.frgPassTextView).setOnClickListener(new LoginButtonListener(this, 2));

        findViewById(2131362158).setOnClickListener(new LoginButtonListener(this, 3));


        // login button click
        loginButton = findViewById(R.id.signinButton);
        loginButton.setOnClickListener(new LoginButtonListener(this, 6));


        countryCodePicker = findViewById(R.id.countryCodePicker);
        phoneNumberLayout = findViewById(R.id.phoneTextInputLayout);
        passwordLayout = findViewById(R.id.passwordTextInputLayout);
        phoneNumberInput = findViewById(R.id.phoneEditText);
        passwordInput = findViewById(R.id.passwordEditText);

        // change phone editText error
        phoneNumberInput.addTextChangedListener(new LoginFieldWatcher(this, 0));

        // change password editText error
        passwordInput.addTextChangedListener(new LoginFieldWatcher(this, 1));

        // The keyboard action on the password field goes to EditorActionHandler with index 2, the
        // class ForgotPasswordOtp uses with index 1.
        passwordInput.setOnEditorActionListener(new EditorActionHandler(this, 2));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forward the result to the Google and Facebook helpers
        if (googleHelper != null) {
            // Both helpers see every result before the request codes below are checked, so they
            // handle their own codes whatever this activity does with 2020 or 2021.
            googleHelper.onActivityResult(requestCode, resultCode, data);
        }
        if (facebookHelper != null) {
            facebookHelper.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2020 && resultCode == Activity.RESULT_OK) {
            // Reuses the launching intent, extras included, retargeted at Home. finishAffinity
            // then closes this activity and the activities below it in the task that share its
            // affinity.
            startActivity(getIntent().setClass(this, Home.class));
            finishAffinity();
        }

        // For 2021, RESULT_OK with data registers the account, and any other result code signs out
        // of whichever providers exist; RESULT_OK with null data does neither.
        if (requestCode == 2021) {
            if(resultCode == Activity.RESULT_OK){
                if (data != null) {
                    SocialSignInDataModel socialSignInDataModel = (SocialSignInDataModel) data.getSerializableExtra("model");
                    registerSocial(socialSignInDataModel);
                }
            } else {
                // not completed: sign out of the social providers
                if (googleHelper != null) googleHelper.signOut();
                if (facebookHelper != null) facebookHelper.logout();
            }
        }

    }



    public static void startSocialLogin(Login login, SocialSignInDataModel socialSignInDataModel) {
        // Show progress dialog
        Dialog progressDialog = Constants.getProgressDialog(login);
        if (!login.isFinishing()) {
            progressDialog.show();
        }
        // Create Gson instance
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        Gson gson = gsonBuilder.create();

        // Call API
        VolleyHelper.builder(login)
                .setMethod(Request.Method.POST)
                .setDataString(gson.toJson(socialSignInDataModel, SocialSignInDataModel.class))
                .setUrl(APIs.getSocialLoginUrl())
                .setResponseHelper(new SocialLoginResponseHandler(login, progressDialog, socialSignInDataModel))
                .execute();
    }
    /**
     * Any provider string other than exactly GOOGLE, including lower-case google, takes the
     * Facebook branch; a null provider throws on equals.
     */
    public static void signOutSocial(Login login,String strProvider){
        // sign out
        if (strProvider.equals("GOOGLE")) {
            login.googleHelper.signOut();
        } else {
            login.facebookHelper.logout();
        }
    }
    /**
     * Unlike startSocialLogin, this uses a default Gson with HTML escaping on, so the same model
     * can serialize differently here; the response goes to SocialLoginHomeResponseHandler.
     */
    public void registerSocial(SocialSignInDataModel socialSignInDataModel) {
        // Show progress dialog
        Dialog progressDialog = Constants.getProgressDialog(this);
        if (!isFinishing()) {
            progressDialog.show();
        }
        // Create Gson instance
        Gson gsonGoogle = new Gson();

        // Call API
        VolleyHelper.builder(this)
                .setMethod(Request.Method.POST)
                .setDataString(gsonGoogle.toJson(socialSignInDataModel, SocialSignInDataModel.class))
                .setUrl(APIs.getSocialRegistrationUrl())
                .setResponseHelper(new SocialLoginHomeResponseHandler(this, progressDialog, socialSignInDataModel))
                .execute();
    }


}
