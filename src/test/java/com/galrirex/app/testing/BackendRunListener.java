package com.galrirex.app.testing;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the backend stand-in before the first test of a test JVM (surefire's listener, pom.xml), so
 * that every Robolectric sandbox loads APIs with the stand-in's address, whichever test loads it
 * first. Tests still call {@link Backend#start()}, which then finds the running server.
 */
public class BackendRunListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        Backend.start();
    }
}
