/*
 * A single static array, read in place, whose entries are plain model strings compared with the
 * running device.
 */
package app.device;

/**
 * Device models with a known performance level: a match with the first one rates the device level 1
 * without a benchmark. The list the app shipped is not in this tree; its one entry matches no
 * device.
 */
public final class DeviceModels {
    public static final String[] knownModels = {"(no known model)"};
}
