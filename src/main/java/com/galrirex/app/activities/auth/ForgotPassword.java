/*
 * First step of password recovery. onCreate lays out edge to edge with an insets listener and sets
 * the country picker and phone input as public fields. It then wires the back and next buttons to
 * ForgotPasswordClickListener with actions 0 and 1. When a result for request code 1111 arrives
 * with RESULT_OK, this activity reports RESULT_OK to its own caller and finishes, so a successful
 * result passes back up.
 */
package com.galrirex.app.activities.auth;

import app.json.JsonParser;

import app.auth.listeners.ForgotPasswordClickListener;

import insets.ViewInsetsHelper;
import insets.SlideUpdateListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.view.WindowCompat;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.galrirex.app.R;

import app.base.EditorHost;

import java.util.WeakHashMap;

import app.callbacks.CallbackAdapter;

public class ForgotPassword extends EditorHost {
    public static final int NONE = 0;

    public CountryCodePicker countryCodePicker;
    public TextInputLayout phoneNumberLayout;
    public EditText phoneNumberInput;


    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(JsonParser.wrapContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.activity_forgot_password);
        View mainLayout = findViewById(R.id.mainLayout);
        CallbackAdapter insetsHandler = new CallbackAdapter(11);
        WeakHashMap viewMap = SlideUpdateListener.viewMap;
        ViewInsetsHelper.setInsetsListener(mainLayout, insetsHandler);


        // UI binding
        findViewById(R.id.backImageView).setOnClickListener(new ForgotPasswordClickListener(this, 0));

        // These public fields are assigned before the next button's listener is attached below, so
        // that listener, which holds this activity, never sees them null.
        countryCodePicker = findViewById(R.id.countryCodePicker);
        phoneNumberLayout = findViewById(R.id.phoneTextInputLayout);
        phoneNumberInput = findViewById(R.id.phoneEditText);

        ((Button) findViewById(R.id.nextBtn)).setOnClickListener(
                new ForgotPasswordClickListener(this, 1));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request code 1111 and RESULT_OK are required; a cancelled result or any other code
        // leaves this screen open.
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
