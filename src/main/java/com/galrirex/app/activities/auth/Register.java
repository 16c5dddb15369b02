/*
 * Shows the registration form and wires its inputs to listener objects that hold a reference to
 * the activity. onCreate draws the layout edge-to-edge, stores the country code picker, input
 * layouts, text fields and register button in public fields, then attaches RegisterActionListener,
 * EditorActionHandler and RegisterTextWatcher instances that each receive the activity and an
 * integer. onActivityResult closes the screen with RESULT_OK once request 1212 comes back
 * successful.
 */
package com.galrirex.app.activities.auth;

import wrappers.ContextHelper;

import app.live.callbacks.EditorActionHandler;

import app.auth.listeners.RegisterActionListener;
import app.auth.listeners.RegisterTextWatcher;

import insets.ViewInsetsCompat;
import insets.ViewTagStore;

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

import app.callbacks.DialogCallback;

public class Register extends EditorHost {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Public so the listener objects, which only receive the activity, can read and update them;
     * all are null until onCreate assigns them.
     */
    public EditText nameEditText, emailEditText, phoneEditText, passwordEditText, confirmPasswordEditText;
    public Button registerButton;
    public TextInputLayout nameLayout, emailLayout, phoneLayout, passwordLayout, confirmPasswordLayout;
    public CountryCodePicker countryCodePicker;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextHelper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.register);

        // Apply window insets for edge-to-edge design
        View parentView = findViewById(R.id.parent_layout);
        // The insets callback is built with the integer 12 and attached to the root layout, since
        // content is drawn behind the system bars.
        DialogCallback insetsCallback = new DialogCallback(12);
        WeakHashMap viewMap = ViewTagStore.weakViewMap;
        ViewInsetsCompat.setOnApplyWindowInsetsListener(parentView, insetsCallback);

        // Click listeners
        findViewById(R.id.login).setOnClickListener(new RegisterActionListener(this, 0));
        // Four RegisterActionListener instances share one class and are told apart by the integers
        // 0 to 3; 3 goes to registerButton below.
        findViewById(R.id.register).setOnClickListener(new RegisterActionListener(this, 1));
        findViewById(R.id.back).setOnClickListener(new RegisterActionListener(this, 2));

        // Country code picker setup
        countryCodePicker = findViewById(R.id.ccp);

        // Input layout references
        nameLayout = findViewById(R.id.name_layout);
        emailLayout = findViewById(R.id.email_layout);
        phoneLayout = findViewById(R.id.phone_layout);
        passwordLayout = findViewById(R.id.password_layout);
        confirmPasswordLayout = findViewById(R.id.confirm_pass_layout);

        // EditText references
        nameEditText = findViewById(R.id.name);
        emailEditText = findViewById(R.id.email);
        phoneEditText = findViewById(R.id.phone);
        passwordEditText = findViewById(R.id.password);
        confirmPasswordEditText = findViewById(R.id.confirm_pass);

        // Register button setup
        registerButton = findViewById(R.id.registerBtn);
        // Must run after the findViewById above, since registerButton is null until then.
        registerButton.setOnClickListener(new RegisterActionListener(this, 3));

        // Editor action on the confirm password field
        confirmPasswordEditText.setOnEditorActionListener(new EditorActionHandler(this, 3));

        // Add text change listeners
        nameEditText.addTextChangedListener(new RegisterTextWatcher(this, 0));
        // Watchers go on name, email, password and confirm-password (0 to 3); the phone field gets
        // none.
        emailEditText.addTextChangedListener(new RegisterTextWatcher(this, 1));
        passwordEditText.addTextChangedListener(new RegisterTextWatcher(this, 2));
        confirmPasswordEditText.addTextChangedListener(new RegisterTextWatcher(this,3));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1212) {
            // -1 is the value of Activity.RESULT_OK; any other result leaves this screen open.
            if (resultCode == -1) {
                // Passes success on to the activity that started this one before closing.
                setResult(RESULT_OK);
                finish();
            }
        }
    }

}
