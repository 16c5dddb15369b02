/*
 * Lets a caller fetch the session token, and dispatch a command with two ints and a bundle,
 * getting back whether it was handled.
 */
package app.live.callbacks;

/** CompatDelegate's session side: its token and the commands it is asked to handle. */
public interface MediaCommandHandler {
    Object getSessionToken();

    boolean handleCommand(int command, int arg2, android.os.Bundle args);
}
