/*
 * Keeps one volatile string, so a value written on any thread is visible to readers on others.
 */
package sdk;

/** The FaceUnity kit's log companion (FaceUnityLog.companion): the last native error it saw. */
public final class LogCompanion {
    public volatile String lastError;
}
