package app.room;

import java.util.Map;

import androidx.activity.result.ActivityResultCallback;
import app.tasks.MusicLoadThread;

/**
 * Shared result listener that starts loading music. Mode 0 reacts to any permission map result,
 * other modes only to a granted boolean result.
 */
public final class MusicLoadCallback implements ActivityResultCallback {
    static final int MODE_ANY_RESULT_RELOAD = 0;

    public final int mode;
    public final MusicBottomSheet fragment;

    public MusicLoadCallback(MusicBottomSheet fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * The value is cast by mode. A value of the wrong type throws ClassCastException, and a null
     * Boolean throws on unboxing.
     */
    @Override
    public void onActivityResult(Object value) {
        switch (mode) {
            default:
                Boolean granted = (Boolean) value;
                if (granted) {
                    new MusicLoadThread(fragment, 2).start();
                }
                break;
            // The map's contents are ignored; loading starts whatever was granted or denied.
            case MODE_ANY_RESULT_RELOAD:
                Map<String, Boolean> result = (Map<String, Boolean>) value;
                new MusicLoadThread(fragment, 2).start();
                break;
        }
    }
}
