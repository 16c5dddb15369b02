/*
 * Runs a backend HTTP server for the tests in its own class loader and shares its base URL through
 * a system property. The property marks a server as running, so start launches one only when the
 * property is unset. It also checks that the app's APIs class points at that URL. post and postAs
 * send JSON to the server and return the reply body, whatever the status. reset and stop act on
 * the same server through its reply and reflection.
 */
package com.galrirex.app.testing;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;

/**
 * Test helper: starts the backend stand-in (stubs/backend, compiled by build/build.sh into
 * $BUILD_DIR/backend-classes) once per test JVM on a free port, and points APIs at it through the
 * system property galrirex.api.base. Call {@link #start()} before the app's code first touches
 * APIs (e.g. in @BeforeClass): APIs reads the property once, when it loads. When the property is
 * already set (a server started outside), that server is used.
 */
public final class Backend {
    /**
     * Base URL of the running server, set here or from outside; its presence is what start tests
     * for.
     */
    public static final String PROPERTY = "galrirex.api.base";

    /**
     * Held as Object because its class comes from another loader, so its methods are invoked by
     * reflection. It stays null when the server was started outside.
     */
    private static Object server;

    private Backend() {
    }

    /** Starts the server if this JVM has none yet and returns its base URL (ending in '/'). */
    public static synchronized String start() {
        String base = System.getProperty(PROPERTY);
        if (base == null) base = startServer();
        // APIs keeps the address it read when it loaded: one loaded earlier would call the shipped address.
        if (!com.galrirex.app.utils.APIs.getProfileUrl().startsWith(base))
            throw new IllegalStateException("APIs was loaded before Backend.start(); start the backend first (e.g. in @BeforeClass)");
        return base;
    }

    private static String startServer() {
        String base;
        try {
            // Its own class loader (parent: the platform loader), so the server runs outside the
            // Robolectric sandbox with its own gson.
            URL[] path = {new File(buildDir(), "backend-classes").toURI().toURL(), gsonJar().toURI().toURL()};
            // With the platform loader as parent, the server sees neither the app's nor
            // Robolectric's classes, only its own path.
            ClassLoader loader = new URLClassLoader(path, ClassLoader.getPlatformClassLoader());
            // Port 0 lets the operating system pick a free port, which baseUrl then reports.
            server = loader.loadClass("stubs.backend.BackendServer").getMethod("startOn", int.class).invoke(null, 0);
            base = (String) server.getClass().getMethod("baseUrl").invoke(server);
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("Backend stand-in did not start (build it with build/build.sh)", e);
        }
        // Set only after a successful start, so a failed start leaves the property unset and the
        // next call tries again.
        System.setProperty(PROPERTY, base);
        return base;
    }

    /** Stops the server this class started (its HTTP thread would otherwise keep a plain JVM alive). */
    public static synchronized void stop() {
        if (server == null) return;
        try {
            server.getClass().getMethod("stop").invoke(server);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        server = null;
        // Clearing the property lets a later start launch a new server.
        System.clearProperty(PROPERTY);
    }

    /** Empties the stand-in's store (stubs/backend StoreReset): BackendRunListener does it before each test class. */
    public static void reset() throws IOException {
        String reply = post("stub/reset", "{}");
        // Success is recognized by a status of 1 in the JSON reply text.
        if (!reply.contains("\"status\":1")) throw new IllegalStateException("stub/reset failed: " + reply);
    }

    /**
     * Posts a JSON body to a path of the server and returns the reply, e.g. the control routes that
     * play the agent panel: post("stub/agent/recharge", "{\"userId\":1,\"coins\":500}").
     */
    public static String post(String path, String json) throws IOException {
        return postAs(null, path, json);
    }

    /** post as the holder of the token (what another client of the app sends), e.g. another host's device. */
    public static String postAs(String token, String path, String json) throws IOException {
        // Calls start every time to get the base, so the first post of a JVM also starts the
        // server.
        HttpURLConnection c = (HttpURLConnection) new URL(start() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // Without a token the request carries no Authorization header, which is how post reaches
        // the open routes.
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // For status 400 and above the error stream is read instead, so the server's error body is
        // returned rather than thrown; callers must read the reply.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            return buf.toString(StandardCharsets.UTF_8);
        }
    }

    /** $BUILD_DIR: the directory holding classes/ (found through the test config the build writes there). */
    private static File buildDir() {
        // The build directory is found five parent levels above the config file. This works only
        // for a file URL, because a resource inside a jar has no plain path.
        URL config = ClassLoader.getSystemResource("com/android/tools/test_config.properties");
        if (config != null && config.getProtocol().equals("file"))
            return new File(config.getPath()).getParentFile().getParentFile().getParentFile().getParentFile().getParentFile();
        return new File(basedir(), "target");
    }

    private static File gsonJar() {
        return new File(basedir(), "target/libs/gson-2.10.1.jar");
    }

    private static File basedir() {
        // Maven's basedir if set, else the working directory.
        return new File(System.getProperty("basedir", System.getProperty("user.dir")));
    }
}
