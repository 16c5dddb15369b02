/*
 * Collects contact details that a social sign-in still lacks. onCreate reads a
 * SocialSignInDataModel from the model extra and hides the phone block or the email field when the
 * model flags that one as verified. Text watchers on both inputs and a click dispatcher on the
 * proceed button each receive this activity, along with the public picker, layout and input fields
 * that onCreate sets before attaching them. Back simply finishes the activity.
 */
package com.galrirex.app.activities.auth;

import app.json.JsonParser;

import app.auth.listeners.ErrorClearWatcher;

import insets.ViewInsetsHelper;
import insets.SlideUpdateListener;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.WindowCompat;
import app.auth.listeners.ViewClickDispatcher;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.galrirex.app.R;
import com.galrirex.app.models.SocialSignInDataModel;

import app.base.EditorHost;

import java.util.WeakHashMap;

import app.callbacks.DialogCallback;

public class EmailPhoneCollector extends EditorHost {
    public static final int NONE = 0;

    public CountryCodePicker countryCodePicker;
    public TextInputLayout phoneNumberLayout, emailLayout;
    public TextInputEditText phoneNumberInput, emailInput;
    /**
     * The launching intent must carry a model extra, because onCreate replaces this default with
     * the extra and then reads its flags.
     */
    public SocialSignInDataModel socialSignInDataModel = new SocialSignInDataModel();

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(JsonParser.wrapContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.activity_email_phone_collector);
        View mainLayout = findViewById(R.id.main_layout);
        DialogCallback insetsHandler = new DialogCallback(10);
        WeakHashMap viewMap = SlideUpdateListener.viewMap;
        ViewInsetsHelper.setInsetsListener(mainLayout, insetsHandler);

        if (getIntent() != null){
            socialSignInDataModel = (SocialSignInDataModel) getIntent().getSerializableExtra("model");
        }

        countryCodePicker = findViewById(R.id.countryCodePicker);
        phoneNumberLayout = findViewById(R.id.phoneTextInputLayout);
        phoneNumberInput = findViewById(R.id.phoneEditText);
        emailLayout = findViewById(R.id.emailTextInputLayout);
        emailInput = findViewById(R.id.emailEditText);

        //only UI hide/visible
        View phoneDriver = findViewById(R.id.driver3);
        // A flag of exactly 1 hides the field and any other value shows it. For example,
        // isPhoneVerified 1 with isEmailVerified 0 leaves only the email field visible.
        phoneDriver.setVisibility(socialSignInDataModel.getIsPhoneVerified() == 1 ? View.GONE : View.VISIBLE);
        emailLayout.setVisibility(socialSignInDataModel.getIsEmailVerified() == 1 ? View.GONE : View.VISIBLE);

        // change phone editText error
        phoneNumberInput.addTextChangedListener(new ErrorClearWatcher(this, 0));
        // Uses the same watcher class as the phone input; the second argument tells them apart, 0
        // for phone and 1 for email.
        emailInput.addTextChangedListener(new ErrorClearWatcher(this, 1));

        findViewById(R.id.proceedButton).setOnClickListener(new ViewClickDispatcher(this, 16));
    }


    @Override
    public void onBackPressed() {
        // Leaves through finish() alone instead of passing back to the superclass's default
        // handling.
        finish();
    }
}
