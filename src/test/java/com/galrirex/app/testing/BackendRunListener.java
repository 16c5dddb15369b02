/*
 * A JUnit run listener that starts the backend before any test runs, then empties its store once
 * at the start of each new test class. lastClass is what limits the reset to once per class.
 */
package com.galrirex.app.testing;

import java.io.IOException;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the backend stand-in before the first test of a test JVM (surefire's listener, pom.xml), so
 * that every Robolectric sandbox loads APIs with the stand-in's address, whichever test loads it
 * first. Tests still call {@link Backend#start()}, which then finds the running server.
 * Before each test class (before its @BeforeClass) the stand-in's store is emptied, so that a class
 * meets no user, room or post of the classes run before it: it sees the backend it sees when run alone.
 */
@RunListener.ThreadSafe
public class BackendRunListener extends RunListener {
    /**
     * Name of the class last reset, so repeated suite events for the same class do not empty the
     * store again.
     */
    private String lastClass;

    @Override
    public void testRunStarted(Description description) {
        Backend.start();
    }

    @Override
    public synchronized void testSuiteStarted(Description description) throws IOException {
        String name = description.getClassName();
        // Suites without a class name, such as the whole run, cause no reset.
        if (name == null || name.equals(lastClass)) return;
        lastClass = name;
        Backend.reset();
    }
}
