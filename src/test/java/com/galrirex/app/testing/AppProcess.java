/*
 * Creates every content provider declared in the app's manifest, in Android's start order, inside
 * Robolectric. The list is read from the package manager with GET_PROVIDERS, sorted by initOrder,
 * and each class is loaded by name and created with its own ProviderInfo.
 */
package com.galrirex.app.testing;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import java.util.Arrays;
import java.util.Comparator;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: the part of an app process's start that Robolectric leaves out. Android creates the
 * manifest's content providers when the process starts; Robolectric creates one only when its
 * authority is first used, so FirebaseInitProvider never starts the default FirebaseApp (Home asks
 * FirebaseMessaging for the push token). Call {@link #startProviders()} before opening a screen.
 */
public final class AppProcess {
    private AppProcess() {
    }

    /** Creates the manifest's providers with their manifest entries, highest android:initOrder first, as Android does. */
    @SuppressWarnings("unchecked")
    public static void startProviders() {
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers;
        try {
            // The name is the app's own package, so it is not expected to be missing; a failure is
            // rethrown unchecked.
            providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // providers is null when the manifest declares none.
        if (providers == null) return;
        // Sorted from highest initOrder to lowest; providers with equal values keep manifest
        // order, because Arrays.sort on objects is stable.
        Arrays.sort(providers, Comparator.comparingInt((ProviderInfo p) -> p.initOrder).reversed());
        for (ProviderInfo provider : providers) {
            try {
                // Passing the ProviderInfo gives each provider its manifest authority. Each call
                // creates a new instance, so calling this twice creates every provider twice.
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("no provider class " + provider.name, e);
            }
        }
    }
}
