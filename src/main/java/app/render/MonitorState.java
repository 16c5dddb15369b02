/*
 * The two values SetupMonitor.state moves between, starting at IDLE.
 */
package app.render;

/** Whether a FaceUnity setup is under way. */
public enum MonitorState {
    IDLE,
    SETTING_UP
}
