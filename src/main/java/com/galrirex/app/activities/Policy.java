/*
 * Shows a policy text loaded from the server. onCreate sets the layout and wires the back control
 * to a ViewClickDispatcher keyed 13. It then shows a progress dialog and sends a request whose
 * PrivacyPolicyResponseHandler receives both the dialog and the TextView that the reply is for.
 */
package com.galrirex.app.activities;

import app.base.EditorHost;
import app.context.BaseContextWrapper;
import app.live.callbacks.PrivacyPolicyResponseHandler;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import app.auth.listeners.ViewClickDispatcher;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;
import androidx.core.content.res.ResourcesCompat;

public class Policy extends EditorHost {

    @Override
    public final void attachBaseContext(Context newBase) {
        // The wrapped context is attached before onCreate, so the layout and colours below are
        // resolved through it.
        super.attachBaseContext(BaseContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558453);
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), 2131100806, getTheme()));
        findViewById(2131362015).setOnClickListener(new ViewClickDispatcher(this, 13));
        TextView policyText = findViewById(2131363067);
        Dialog progressDialog = Constants.getProgressDialog(this);
        // The dialog is shown only while the activity is not finishing, but the handler gets it
        // either way.
        if (!isFinishing())
            progressDialog.show();
        VolleyHelper.builder(this)
                .setMethod(0)
                .setDataString(null)
                .setUrl(APIs.getPrivacyPolicyUrl())
                .setResponseHelper(new PrivacyPolicyResponseHandler(progressDialog, policyText))
                .execute();
    }
}
