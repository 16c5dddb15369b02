/*
 * A Robolectric run that opens the app's launch intent and follows each activity the app starts,
 * saving a PNG and one text line per screen. run drives the loop: open builds and resumes an
 * activity from an intent, waitForNextActivity advances the main looper in 100 ms steps until a
 * started-activity intent shows up, and draw renders the window's decor view into a bitmap. The
 * @BeforeClass backend start must come before run. The lines list begins with the Application
 * class name, then one line per screen.
 */
package com.galrirex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.galrirex.app.testing.AppProcess;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way Android does and shows each screen it opens: Robolectric makes the
 * Application the manifest names (ApplicationClass), this creates the manifest's providers
 * (AppProcess), opens the manifest's launcher activity (Splash) with the launcher intent, then
 * follows every activity the app starts, with the intent the app started it with. Each screen is drawn into target/screens/NN-Name.png (native graphics)
 * and named in one line. The backend stand-in (stubs/backend) runs while it does.
 *
 * <p>Run: {@code bash build/build.sh start} (README.md). Not part of the normal test run (the name
 * matches no test pattern); StartTest checks the same routing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StartApp {
    /** How long (app time) a screen gets to open the next one before the start ends. */
    private static final Duration SCREEN_TIME = Duration.ofSeconds(10);
    /** The most screens followed, in case the app keeps opening screens. */
    private static final int MAX_SCREENS = 10;

    /** Before the app's code loads APIs, which reads the backend's address once. */
    @BeforeClass
    public static void startBackend() {
        // Runs once per class, before any test code makes the app build a URL.
        StartSupport.startBackend();
    }

    @Test
    public void start() throws Exception {
        // The screens.dir system property overrides the output folder; otherwise target/screens is
        // used, relative to the working directory.
        List<String> lines = run(new File(System.getProperty("screens.dir", "target/screens")));
        // lines holds the application line plus one line per screen, so size minus one is the
        // screen count; for example, 4 lines print "3 screens".
        System.out.println(lines.size() - 1 + " screens");
    }

    /** Opens the launcher activity and follows the app; returns one line per screen. */
    static List<String> run(File screensDir) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Providers are created before the first activity opens, as in a real process start.
        AppProcess.startProviders();
        // This is null when the manifest has no launcher activity; the loop then never runs and
        // only the application line is returned.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<String> lines = new ArrayList<>();
        lines.add("application: " + app.getClass().getName());
        System.out.println(lines.get(0));
        screensDir.mkdirs();
        // The loop stops when no activity starts within SCREEN_TIME or after MAX_SCREENS screens;
        // an exception from opening a screen ends the run.
        for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
            Activity activity = open(intent);
            String name = activity.getClass().getSimpleName();
            // %02d pads the index; for example, screen 3 showing Home gives 03-Home.png.
            File png = new File(screensDir, String.format("%02d-%s.png", screen, name));
            Intent next;
            try {
                // Because of the finally block, the screen is drawn and logged even when waiting
                // throws, and the exception then carries on out of run.
                next = waitForNextActivity(app);
            } finally {
                // The screen as the user saw it before the next one covered it (or the app failed).
                draw(activity, png);
                lines.add(String.format("screen %d: %s  (%s)", screen, activity.getClass().getName(), png.getPath()));
                System.out.println(lines.get(lines.size() - 1));
            }
            // A null intent, meaning nothing was started, ends the loop after this screen.
            intent = next;
        }
        return lines;
    }

    /** Creates, starts and resumes the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) {
        ComponentName component = intent.getComponent();
        // Implicit intents, such as a shared link with only action, data and category, name no
        // component and are resolved through the package manager.
        if (component == null) {
            component = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        }
        Class<? extends Activity> type;
        try {
            // The activity class is loaded by the name in the resolved component.
            type = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity class " + component.getClassName(), e);
        }
        // setup takes the activity through create, start and resume and makes it visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Runs main-looper work that is already due, such as posts made during onCreate or
        // onResume, before handing back the activity.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Lets the app's time pass (posted and delayed work, network replies) until it starts another
     * activity, or SCREEN_TIME has passed; returns that activity's intent or null.
     */
    static Intent waitForNextActivity(Application app) {
        Duration step = Duration.ofMillis(100);
        // With a 100 ms step and 10 s of app time, this is at most 100 rounds.
        for (Duration waited = Duration.ZERO; waited.compareTo(SCREEN_TIME) < 0; waited = waited.plus(step)) {
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // reported once.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // Advances the looper clock by one step, running delayed work that falls due in it.
            shadowOf(Looper.getMainLooper()).idleFor(step);
            try {
                // Real time for the replies of the backend stand-in, which runs on its own threads.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and null returned, so run draws this screen and
                // stops.
                Thread.currentThread().interrupt();
                return null;
            }
        }
        // One last check catches an activity started during the final step.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Draws the activity's window (its decor view) into a PNG. */
    public static void draw(Activity activity, File png) throws IOException {
        draw(activity.getWindow().getDecorView(), png);
    }

    /** Draws a window's decor view into a PNG. */
    public static void draw(View decor, File png) throws IOException {
        // A view not yet laid out has zero size, and a zero-sized bitmap cannot be created, so 1×1
        // is the floor.
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
