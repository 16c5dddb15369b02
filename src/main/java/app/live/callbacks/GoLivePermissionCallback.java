/*
 * Serves the GoLive screen both as an activity-result callback and as a swipe-to-refresh listener.
 * The type code decides how a result is read. Types 0 and 1 take a map of permission names to
 * grant flags from a multiple-permission request, and any other type takes an ActivityResult. A
 * full grant or an OK result calls requestPermissionsAndSave on the activity again, and a denial
 * shows the denied dialog.
 */
package app.live.callbacks;

import com.galrirex.app.activities.GoLive;

import java.util.Map;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class GoLivePermissionCallback implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final GoLive activity;
    public final int type;

    public GoLivePermissionCallback(GoLive goLive, int i) {
        this.type = i;
        this.activity = goLive;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.type;
        GoLive goLive = this.activity;
        switch (i) {
            case 0:
                Map map = (Map) obj;
                int i2 = GoLive.defaultIndex;
                // Type 0 needs microphone, camera and phone-state permissions. If any of these
                // keys is missing from the map, neither the retry nor the denial dialog happens.
                if (map.containsKey("android.permission.RECORD_AUDIO") && map.containsKey("android.permission.CAMERA") && map.containsKey("android.permission.READ_PHONE_STATE")) {
                    Boolean bool = Boolean.TRUE;
                    if (bool.equals(map.get("android.permission.RECORD_AUDIO")) && bool.equals(map.get("android.permission.CAMERA")) && bool.equals(map.get("android.permission.READ_PHONE_STATE"))) {
                        goLive.requestPermissionsAndSave();
                    } else {
                        goLive.showPermissionDeniedDialog();
                    }
                }
                return;
            case 1:
                Map map2 = (Map) obj;
                int i3 = GoLive.defaultIndex;
                // Type 1 makes the same check without the camera permission.
                if (map2.containsKey("android.permission.RECORD_AUDIO") && map2.containsKey("android.permission.READ_PHONE_STATE")) {
                    Boolean bool = Boolean.TRUE;
                    if (bool.equals(map2.get("android.permission.RECORD_AUDIO")) && bool.equals(map2.get("android.permission.READ_PHONE_STATE"))) {
                        goLive.requestPermissionsAndSave();
                    } else {
                        goLive.showPermissionDeniedDialog();
                    }
                }
                return;
            default:
                ActivityResult result = (ActivityResult) obj;
                int i4 = GoLive.defaultIndex;
                // -1 is Activity.RESULT_OK; any other result code does nothing.
                if (result.getResultCode() == -1) {
                    goLive.requestPermissionsAndSave();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onRefresh() {
        GoLive goLive = this.activity;
        // Pull-to-refresh resets the selected type and background category to 1 before reloading
        // the backgrounds.
        goLive.selectedType = 1;
        goLive.backgroundCategory = 1;
        goLive.loadBackgrounds();
    }
}
