/*
 * Polls a condition from the test thread and pumps the Robolectric main looper between checks, so
 * that work posted there by other threads gets to run. The looper's clock first moves forward in
 * fixed steps until a clock budget is spent. After that, each pass only runs tasks that are
 * already due. A real-time deadline bounds the whole wait.
 */
package com.galrirex.app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test helper: waits on a condition while the main looper runs what is posted to it (the backend's
 * replies arrive there from Volley's and the chat stand-in's threads). The looper's clock moves on
 * by {@code step} a time, for at most {@code clockLimit} in all, as before; after that only the
 * looper's due work runs. The wait ends when the condition holds or, at the latest, after 20 s of
 * real time, so a loaded machine (slow replies) does not end it early.
 */
public final class Waits {
    /**
     * Real-time bound shared by both overloads; it does not depend on how far the looper's clock
     * has moved.
     */
    public static final Duration REAL_LIMIT = Duration.ofSeconds(20);

    private Waits() {
    }

    /** The common wait: the clock moves 50 ms a time for at most 10 s; real time at most 20 s. */
    public static boolean until(BooleanSupplier condition) {
        return until(condition, Duration.ofMillis(50), Duration.ofSeconds(10));
    }

    /**
     * With a 50 ms step and a 10 s limit, the clock moves 200 times; later passes only idle, until
     * the condition holds or 20 s of real time pass.
     */
    public static boolean until(BooleanSupplier condition, Duration step, Duration clockLimit) {
        long deadline = System.nanoTime() + REAL_LIMIT.toNanos();
        long clockLeft = clockLimit.toMillis();
        while (!condition.getAsBoolean()) {
            // The condition is checked before this test, so a condition that is already true still
            // returns true past the deadline; false always means the real limit ran out.
            if (System.nanoTime() > deadline) return false;
            if (clockLeft > 0) {
                shadowOf(Looper.getMainLooper()).idleFor(step);
                // The step is counted in whole milliseconds, so a step under 1 ms never uses up
                // the budget.
                clockLeft -= step.toMillis();
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            try {
                // The short sleep gives other threads time to post their replies before the next
                // check.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag, then reports the condition as it stands instead of
                // waiting on.
                Thread.currentThread().interrupt();
                return condition.getAsBoolean();
            }
        }
        return true;
    }
}
