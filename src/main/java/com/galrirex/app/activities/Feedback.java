/*
 * A feedback form with a single message field. onCreate tints the status bar and makes the back
 * icon finish the activity. It attaches a MessageTextWatcher that is given both this activity and
 * the message's TextInputLayout. The send button gets an ActionClickListener built with action 0,
 * the activity and that same layout. messageInput is kept as a public field rather than a local
 * variable.
 */
package com.galrirex.app.activities;

import text.MessageTextWatcher;

import app.json.JsonParser;


import app.live.callbacks.ActionClickListener;

import android.content.Context;
import android.os.Bundle;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galrirex.app.R;

import app.base.EditorHost;
import androidx.core.content.res.ResourcesCompat;

public class Feedback extends EditorHost {
    public TextInputEditText messageInput;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(JsonParser.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.grey6, getTheme()));
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        TextInputLayout messageInputLayout = findViewById(R.id.feedback_msg_input_layout);
        messageInput = findViewById(R.id.feedback_msg_input);
        messageInput.addTextChangedListener(new MessageTextWatcher(this, messageInputLayout));
        // The listener is given the layout, not the edit text.
        findViewById(R.id.send_message_btn).setOnClickListener(new ActionClickListener(0, Feedback.this, messageInputLayout));
    }
}
