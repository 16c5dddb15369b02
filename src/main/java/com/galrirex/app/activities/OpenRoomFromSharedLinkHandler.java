/*
 * Forwards the launching intent, with its data and extras, to Home when stored prefs report a
 * logged-in user and to Splash otherwise, then finishes. When getPrefs is null it only finishes.
 */
package com.galrirex.app.activities;

import android.os.Bundle;

import com.galrirex.app.utils.Constants;

import app.base.EditorHost;

public class OpenRoomFromSharedLinkHandler extends EditorHost {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558451);
        if (Constants.getPrefs() != null)
            startActivity(getIntent().setClass(this, Constants.getPrefs().isLoggedIn() ? Home.class : Splash.class));
        finish();
    }
}
