/*
 * Shows the terms and conditions: onCreate colours the status bar, wires the back icon, shows a
 * progress dialog and sends a GET request for the terms URL. The dialog and the content TextView
 * are handed to TermsCallback as the request's response helper, so the text arrives asynchronously
 * after onCreate returns.
 */
package com.galrirex.app.activities;

import app.json.JsonParser;


import app.live.callbacks.TermsCallback;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.android.volley.Request;
import app.auth.listeners.ViewClickDispatcher;
import com.galrirex.app.R;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.base.EditorHost;
import androidx.core.content.res.ResourcesCompat;

public class Terms extends EditorHost {

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(JsonParser.wrapContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        Window window = getWindow();
        Resources resources = getResources();
        Resources.Theme theme = getTheme();
        // The colour is resolved against the activity theme, so colour resources that depend on
        // the theme resolve correctly.
        window.setStatusBarColor(
                ResourcesCompat.getColor(resources, R.color.statusColor, theme));

        findViewById(R.id.ivBack).setOnClickListener(new ViewClickDispatcher(this, 15));

        TextView tvContent = findViewById(R.id.tvContent);

        Dialog progressDialog = Constants.getProgressDialog(this);
        // The dialog is not shown when the activity is already finishing, since its window can no
        // longer host it; the request below is still sent either way.
        if (!isFinishing()) {
            progressDialog.show();
        }

        // A GET with a null data string, so no request body is sent.
        VolleyHelper.builder(this)
                .setMethod(Request.Method.GET)
                .setDataString(null)
                .setUrl(APIs.getTermsConditionUrl())
                .setResponseHelper(new TermsCallback(progressDialog, tvContent))
                .execute();

    }
}
