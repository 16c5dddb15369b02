/*
 * Shows a contact email address with a back button. onCreate tints the status bar, fills emailView
 * with one of two fixed addresses, and makes the back icon finish the activity.
 */
package com.galrirex.app.activities;

import app.json.JsonParser;


import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.galrirex.app.R;

import app.base.EditorHost;
import androidx.core.content.res.ResourcesCompat;

public class ContactUs extends EditorHost {
    public TextView emailView;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(JsonParser.wrap(newBase));
    }

    @SuppressLint({"MissingInflatedId", "ResourceAsColor"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        getWindow().setStatusBarColor(
                ResourcesCompat.getColor(
                        getResources(), R.color.grey6, getTheme()));
        emailView = findViewById(R.id.email_view);
        // The address depends on the boolean resource is_sky_model: true shows the first string,
        // false shows the second.
        emailView.setText(getResources().getBoolean(R.bool.is_sky_model) ?
                "help@first-brand.example"
                : "info@second-brand.example");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
    }
}
