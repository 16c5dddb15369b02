package app.beauty;

/** Beauty settings shared by the app. */
public final class BeautyConfig {
    /** The device's performance level (-1 low, 1 to 4 higher), rated once at the app's start. */
    public static int deviceLevel = -100;
}
