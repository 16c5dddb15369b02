/*
 * Runs once per process, before any screen is created: it stores the application in AppContext,
 * builds the Prefs, SVGA parser and LocationHelper that Constants holds, sets initialized, and
 * only then starts a background thread for the rest of the setup. The static flags are plain
 * fields that other classes read directly.
 */
package com.galrirex.app.applicationClass;

import android.app.Application;

import app.context.AppContext;
import app.util.DispatchRunnable;

import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.LocationHelper;
import com.galrirex.app.utils.Prefs;
import com.opensource.svgaplayer.SVGAParser;

/**
 * The app's Application (the manifest's android:name): it sets up what the code reads from static
 * holders before any screen opens, then starts the FaceUnity setup and device rating
 * (DispatchRunnable case 21) off the main thread.
 */
public class ApplicationClass extends Application {
    /** Set once onCreate has filled the static holders. */
    public static boolean initialized;
    /** Debug logging of Constants and MusicBottomSheet; off in this (release) build. */
    public static boolean isDebug = false;
    /** Debug logging of LiveFriendsFragment; off in this (release) build. */
    public static boolean debugMode = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // AppContext is set before the holders are built, so anything their constructors reach
        // through it already finds the application.
        AppContext.set(this);
        Constants.setPrefs(new Prefs(this));
        Constants.setSvgaParser(new SVGAParser(this));
        Constants.locationHelper = new LocationHelper(this);
        // Set only after every holder above is assigned, so main-thread code that sees true can
        // read all of them.
        initialized = true;
        // The named thread lets onCreate return without waiting; the setup runs alongside the
        // first screen, so main-thread code must not assume it has finished.
        new Thread(new DispatchRunnable(this, 21), "ApplicationClass-setup").start();
    }
}
