/*
 * Shows the launch screen. onCreate lays out edge to edge, attaches an insets listener to the root
 * view and fills the version label. onResume picks images, texts and colours according to the
 * isTablet resource flag, then posts a delayed task from the name image. The handler and runnable
 * fields are shared across lifecycle callbacks: onPause removes any pending posts of runnable from
 * handler. onNewIntent logs the data URI of a VIEW intent that carries one.
 */
package com.galrirex.app.activities;

import app.json.JsonParser;


import insets.ViewInsetsHelper;
import insets.SlideUpdateListener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ChatMessageRunnable;
import app.util.DispatchRunnable;

import androidx.core.view.WindowCompat;
import com.galrirex.app.R;

import app.base.EditorHost;

import java.util.WeakHashMap;

import app.callbacks.TransportDataHandler;
import androidx.core.content.ContextCompat;

public class Splash extends EditorHost {
    public static final int NONE = 0;

    /**
     * Created with the activity, so it is bound to the looper of the thread that constructs the
     * activity; onPause uses it to cancel pending posts of runnable.
     */
    public final Handler handler = new Handler();
    public final DispatchRunnable runnable = new DispatchRunnable(this, 19);
    public TextView tvAppName;
    public TextView tvAppDesc;
    public TextView tvAppVersion;

    @Override
    public void attachBaseContext(Context newBase) {
        // The wrapped context replaces newBase as this activity's base, so every later
        // getResources or getString call on the activity goes through it.
        super.attachBaseContext(JsonParser.wrapContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets content draw under the system bars, so window insets are not consumed by the decor
        // view and reach the listener set on the root view below.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.activity_splash);

        View mainLayout = findViewById(R.id.main);
        TransportDataHandler insetsHandler = new TransportDataHandler(10);
        WeakHashMap viewMap = SlideUpdateListener.viewMap;
        ViewInsetsHelper.setInsetsListener(mainLayout, insetsHandler);

        tvAppVersion = findViewById(R.id.versionTextView);

        // On phones the version text gets the primary colour here, but onResume later sets it to
        // white for the same non-tablet case; tablets keep the layout's own colour.
        if (!getResources().getBoolean(R.bool.isTablet)) {
            tvAppVersion.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }

        // The version template's argument is a fixed string rather than a value read from package
        // info.
        tvAppVersion.setText(getString(R.string.templateVersion, "1.2.6"));

        Intent intent = getIntent();
        intent.getAction();
        intent.getData();
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getAction();
        Uri data = intent.getData();
        // Only VIEW intents with non-null data reach the log, so a plain relaunch or an intent
        // without a URI does nothing here.
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            data.getLastPathSegment();
            Log.e("Splash", "get appData: ========> " + data);
        }
    }


    @Override
    public void onPause() {
        // Remove the runnable from handler when activity pauses
        handler.removeCallbacks(runnable);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // UI binding
        ImageView ivAppName = findViewById(R.id.ivName);
        ImageView ivLogo = findViewById(R.id.ivLogo);
        // The views are looked up again on every resume, so the name and description fields always
        // refer to views in the current content view.
        tvAppName = findViewById(R.id.textView14);
        tvAppDesc = findViewById(R.id.tvDescription);

        // Phones hide the separate logo, show the brand image and make all three labels white.
        // Tablets show the logo with the ring, keep the layout colours and use a different
        // instruction string.
        if (!getResources().getBoolean(R.bool.isTablet)) {
            ivLogo.setVisibility(View.GONE);
            ivAppName.setImageResource(R.drawable.ic_galrirex_logo);

            tvAppName.setText(getResources().getString(R.string.welcomeText));
            tvAppDesc.setText(getResources().getString(R.string.instructionDefault));

            tvAppName.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
            tvAppDesc.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
            tvAppVersion.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        } else {
            ivLogo.setVisibility(View.VISIBLE);
            ivAppName.setImageResource(R.drawable.ic_logo_with_ring);

            tvAppName.setText(getResources().getString(R.string.welcomeText));
            tvAppDesc.setText(getResources().getString(R.string.instruction_line_1));
        }

        // Posted through the image view's message queue, so it runs on the UI thread about 500 ms
        // after each resume; every resume posts a new instance.
        ivAppName.postDelayed(new ChatMessageRunnable(13, this, ivAppName), 500);
    }
}
