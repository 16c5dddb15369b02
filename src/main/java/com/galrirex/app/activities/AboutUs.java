/*
 * Shows an about text loaded from the server. onCreate wraps nothing itself; it inflates the
 * layout, tints the status bar, shows a progress dialog, then sends a GET request. The request's
 * AboutUsResponseListener receives both the dialog and the target TextView, so filling the text
 * and closing the dialog happen in that listener, not here.
 */
package com.galrirex.app.activities;

import app.json.JsonParser;


import app.live.callbacks.AboutUsResponseListener;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.Request;
import com.galrirex.app.R;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.base.EditorHost;
import androidx.core.content.res.ResourcesCompat;

public class AboutUs extends EditorHost {
    @Override
    public final void attachBaseContext(Context newBase) {
        // The base context is passed through JsonParser.wrap before it is attached, the same step
        // the sibling screens take.
        super.attachBaseContext(JsonParser.wrap(newBase));
    }
    
    @SuppressLint({"MissingInflatedId", "ResourceAsColor"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        getWindow().setStatusBarColor(
                ResourcesCompat.getColor(
                        getResources(), R.color.grey6, getTheme()));
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());

        TextView dataView = findViewById(R.id.about_text);
        Dialog dialog = Constants.getProgressDialog(this);
        // The dialog is shown only while the activity is not finishing, but the request is sent
        // either way.
        if (!isFinishing())
            dialog.show();
        // A GET carries no body, so the data string is null.
        VolleyHelper.builder(this)
                .setMethod(Request.Method.GET)
                .setDataString(null)
                .setUrl(APIs.getAboutUsUrl())
                .setResponseHelper(new AboutUsResponseListener(dialog, dataView))
                .execute();
    }
}
