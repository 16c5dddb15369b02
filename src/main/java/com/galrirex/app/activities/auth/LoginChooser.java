/*
 * Shows the sign-in choice screen and runs the social sign-in and sign-up network requests for it.
 * onCreate draws the layout edge-to-edge, picks the logo for the current night-mode resource and
 * attaches one LoginChooserButtonListener per button. socialLogin and socialRegister both
 * serialize a SocialSignInDataModel to JSON and POST it through VolleyHelper, handing a progress
 * dialog and the model to a response handler. onActivityResult first passes every result to the
 * Google and Facebook helpers, when they are set, and then handles request codes 1101 and 1102
 * itself.
 */
package com.galrirex.app.activities.auth;

import app.auth.listeners.LoginChooserButtonListener;
import app.auth.listeners.LoginChooserSocialHomeResponseHandler;
import app.auth.listeners.LoginChooserSocialResponseHandler;

import insets.ViewInsetsCompat;
import insets.ViewTagStore;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Request;
import androidx.core.view.WindowCompat;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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

import app.callbacks.TransportDataHandler;

import wrappers.ContextHelper;

public class LoginChooser extends EditorHost {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Public and never assigned in this class, so either helper may be null; onActivityResult
     * checks for that, while signOutProvider expects the matching helper to be set.
     */
    public GoogleSignInHelper googleSignInHelper;
    public FacebookLoginHelper facebookLoginHelper;

    /**
     * Static, so it takes the activity explicitly; the dialog is shown only while the activity is
     * not finishing, but it is passed to the response handler, together with the model, in either
     * case.
     */
    public static void socialLogin(LoginChooser activity, SocialSignInDataModel socialSignInDataModel) {
        Dialog dialog = Constants.getProgressDialog(activity);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        GsonBuilder b = new GsonBuilder();
        b.disableHtmlEscaping();
        Gson j = b.create();
        String json = j.toJson(socialSignInDataModel, SocialSignInDataModel.class);

        VolleyHelper.builder(activity)
                .setMethod(Request.Method.POST)
                .setDataString(json)
                .setUrl(APIs.getSocialLoginUrl())
                .setResponseHelper(new LoginChooserSocialResponseHandler(activity, dialog, socialSignInDataModel))
                .execute();
    }

    /**
     * The comparison is exact and case-sensitive: only "GOOGLE" signs out of Google, and every
     * other value, including "google", logs out of Facebook; a null type throws
     * NullPointerException.
     */
    public static void signOutProvider(LoginChooser activity, String type) {
        if (type.equals("GOOGLE")) {
            activity.googleSignInHelper.signOut();
        } else {
            activity.facebookLoginHelper.logout();
        }
    }

    /**
     * Uses a default Gson, so unlike socialLogin it escapes HTML-sensitive characters; both forms
     * decode to the same JSON strings.
     */
    public final void socialRegister(SocialSignInDataModel socialSignInDataModel) {
        Dialog dialog = Constants.getProgressDialog(this);
        if (!isFinishing()) {
            dialog.show();
        }
        Gson parser = new Gson();
        String json = parser.toJson(socialSignInDataModel, SocialSignInDataModel.class);
        VolleyHelper.builder(this)
                .setMethod(Request.Method.POST)
                .setDataString(json)
                .setUrl(APIs.getSocialRegistrationUrl())
                .setResponseHelper(new LoginChooserSocialHomeResponseHandler(this, dialog, socialSignInDataModel))
                .execute();
    }


    @Override
    public final void attachBaseContext(Context newBase) {
        // The wrapped context, not newBase, becomes this activity's base context.
        super.attachBaseContext(ContextHelper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is drawn behind the system bars from here on, which is why an insets listener is
        // attached to the root view next.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.login_chooser);

        // Обработка inset-ов (например, для edge-to-edge)
        View parentView = findViewById(R.id.parent);
        TransportDataHandler insetsCallback = new TransportDataHandler(12);
        WeakHashMap viewMap = ViewTagStore.weakViewMap;
        ViewInsetsCompat.setOnApplyWindowInsetsListener(parentView, insetsCallback);

        // Установка логотипа в зависимости от темы
        ImageView logoImageView = findViewById(R.id.icon);
        // The flag is read as a boolean resource, so the logo follows whichever resource
        // configuration is active.
        logoImageView.setImageResource(getResources().getBoolean(R.bool.isNightMode) ?
                R.drawable.ic_login_logo_night : R.drawable.ic_login_logo);

        // Навешивание слушателей кликов
        findViewById(R.id.login).setOnClickListener(new LoginChooserButtonListener(this, 0) );
        // Each button gets its own instance of the same listener class, differing only in the
        // integer argument (0 to 4).
        findViewById(R.id.register).setOnClickListener(new LoginChooserButtonListener(this, 1));
        findViewById(R.id.phoneNumberLogin).setOnClickListener(new LoginChooserButtonListener(this, 2));
        findViewById(R.id.facebook).setOnClickListener(new LoginChooserButtonListener(this, 3));
        findViewById(R.id.guestLogin).setOnClickListener(new LoginChooserButtonListener(this, 4));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helpers see each result before this class's own request codes are checked.
        if (googleSignInHelper != null) {
            googleSignInHelper.onActivityResult(requestCode, resultCode, data);
        }
        if (facebookLoginHelper != null) {
            facebookLoginHelper.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);


        // обработка других результатов
        if (requestCode == 1101 && resultCode == RESULT_OK) {
            startActivity(getIntent().setClass(this, Home.class));
            finishAffinity();
        }

        // A RESULT_OK with data sends the returned "model" extra to socialRegister; RESULT_OK with
        // null data does nothing; any other result code signs out of both providers that are set.
        if (requestCode == 1102) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    SocialSignInDataModel dataModel = (SocialSignInDataModel) data.getSerializableExtra("model");
                    socialRegister(dataModel);
                }
            } else {
                // Отмена — сбрасываем сессии
                if (googleSignInHelper != null) googleSignInHelper.signOut();
                if (facebookLoginHelper != null) facebookLoginHelper.logout();
            }
        }
    }


}
