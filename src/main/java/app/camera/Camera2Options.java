/*
 * Collects camera settings in a MutableOptions store and turns them into a Camera2Option. One
 * constructor wraps a caller's store; the other creates an empty store sorted by
 * Options.keyComparator. When defaults are applied, the target class is fixed to CaptureTarget and
 * a target name is ensured. setCaptureRequestOption adds one entry per capture-request key, and
 * build hands Options.copyOf of the store to a new Camera2Option of kind 0.
 */
package app.camera;

import android.hardware.camera2.CaptureRequest;

import camerax.CameraCoreTarget;
import capture.CaptureTarget;
import app.options.MutableOptions;
import app.options.Option;
import app.options.Options;

import java.util.TreeMap;
import java.util.UUID;

public final class Camera2Options {
    public final MutableOptions options;

    @SuppressWarnings({"initialization.fields.uninitialized", "initialization"})
    public Camera2Options(MutableOptions options) {
        this.options = options;
        // Runs on every wrapped store, so a store holding some other target class fails here, in
        // the constructor.
        applyTargetDefaults();
    }

    private void applyTargetDefaults() {
        // Only CaptureTarget is allowed as target class; it is set afterwards
        Option OPTION_TARGET_CLASS = CameraCoreTarget.OPTION_TARGET_CLASS;
        Object targetClassValue = null;
        try {
            targetClassValue = options.getValue(OPTION_TARGET_CLASS);
        } catch (IllegalArgumentException e) {
            // Do nothing. No target class was set.
        }
        // A stored value that is not a Class makes this cast throw ClassCastException.
        Class<?> targetClass = (Class<?>) targetClassValue;
        // Null means either no value was stored or getValue threw; both are accepted.
        if (targetClass != null && !targetClass.equals(CaptureTarget.class)) {
            throw new IllegalArgumentException(
                    "Invalid target class configuration for "
                            + this
                            + ": "
                            + targetClass);
        }
        // Written even when CaptureTarget is already stored, so the result is the same either way.
        options.put(OPTION_TARGET_CLASS, CaptureTarget.class);

        // Set a default ID if one hasn't already been set.
        Option OPTION_TARGET_ID = CameraCoreTarget.OPTION_TARGET_NAME;
        Object targetId = null;
        try {
            targetId = options.getValue(OPTION_TARGET_ID);
        } catch (IllegalArgumentException e) {
            // Do nothing. No target id was set.
        }
        if (targetId == null) {
            // Produces, for example, capture.CaptureTarget followed by a hyphen and a random UUID,
            // so each new store gets its own name.
            String generatedId =
                    CaptureTarget.class.getCanonicalName() + "-" + UUID.randomUUID();
            options.put(OPTION_TARGET_ID, generatedId);
        }
    }

    public Camera2Options(int kind) {
        this.options = new MutableOptions(new TreeMap<>(Options.keyComparator));
        // Kind 1 also sets up the target defaults
        if (kind == 1) {
            applyTargetDefaults();
        }
    }

    public final void setCaptureRequestOption(CaptureRequest.Key key, Object value) {
        // Reading the field initializes Camera2Option
        int unused = Camera2Option.NONE;
        // For the key named android.jpeg.quality this gives
        // camera2.captureRequest.option.android.jpeg.quality.
        String id = "camera2.captureRequest.option." + key.getName();
        Option option = new Option(id, Object.class, key);
        options.put(option, value);
    }

    public final Camera2Option build() {
        return new Camera2Option(Options.copyOf(options), 0);
    }
}
