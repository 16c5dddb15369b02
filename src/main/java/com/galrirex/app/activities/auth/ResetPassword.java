/*
 * Shows the new-password form for the user id passed in the intent. onCreate draws the layout
 * edge-to-edge, reads "userId", stores the two password layouts, fields and reset button in public
 * fields, and attaches ResetPasswordClickListener, ResetPasswordTextWatcher and
 * EditorActionHandler instances that each receive the activity and an integer. No request is sent
 * here; all actions run in those listener objects.
 */
package com.galrirex.app.activities.auth;

import wrappers.ContextHelper;

import app.live.callbacks.EditorActionHandler;

import app.auth.listeners.ResetPasswordClickListener;
import app.auth.listeners.ResetPasswordTextWatcher;

import insets.ViewInsetsCompat;
import insets.ViewTagStore;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.view.WindowCompat;
import com.google.android.material.textfield.TextInputLayout;
import com.galrirex.app.R;

import app.base.EditorHost;

import java.util.WeakHashMap;

import app.callbacks.TransportDataHandler;

public class ResetPassword extends EditorHost {
    public static final int DEFAULT_FLAG = 0;

    /**
     * 0 is both the initial value and the fallback when the "userId" extra is absent, so a 0 here
     * cannot tell a missing id from an id of 0.
     */
    public int userId = 0;
    public EditText newPasswordEditText, confirmPasswordEditText;
    public Button resetButton;
    public TextInputLayout newPasswordLayout, confirmPasswordLayout;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextHelper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.reset_password);

        // window insets
        View parentView = findViewById(R.id.parent);
        // The insets callback is built with the integer 13 and attached to the root view, since
        // content is drawn behind the system bars.
        TransportDataHandler insetsCallback = new TransportDataHandler(13);
        WeakHashMap viewMap = ViewTagStore.weakViewMap;
        ViewInsetsCompat.setOnApplyWindowInsetsListener(parentView, insetsCallback);

        // The back button's listener is created with 0 and the reset button's with 1.
        findViewById(R.id.back).setOnClickListener(new ResetPasswordClickListener(this,0));

        this.userId = getIntent().getIntExtra("userId", 0);

        // Initialize Views
        newPasswordLayout = findViewById(R.id.password_layout);
        confirmPasswordLayout = findViewById(R.id.confirm_pass_layout);
        newPasswordEditText = findViewById(R.id.password);
        confirmPasswordEditText = findViewById(R.id.confirm_pass);
        // The fields are public so the listeners, which only receive the activity, can read them;
        // they are null until assigned here.
        resetButton = findViewById(R.id.resetBtn);

        // Set Click Listener
        resetButton.setOnClickListener(new ResetPasswordClickListener(this,1));

        // TextWatchers
        newPasswordEditText.addTextChangedListener(new ResetPasswordTextWatcher(this,0));
        // The watchers are created with 0 for the new-password field and 1 for the confirm field.
        confirmPasswordEditText.addTextChangedListener(new ResetPasswordTextWatcher(this,1));

        // IME Action Listener
        confirmPasswordEditText.setOnEditorActionListener(new EditorActionHandler(this,5));
    }
}
