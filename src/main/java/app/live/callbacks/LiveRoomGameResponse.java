/*
 * Handles the reply carrying a game's configuration in the live room. On status 1 it saves the raw
 * JSON under gameData in the private NewGamePref preferences, where NewGameJsBridge.getConfig
 * later reads it back. On any other status it shows the server message. The optional progress
 * dialog is dismissed on both paths, though not on transport failure when it is null.
 */
package app.live.callbacks;

import android.app.Dialog;
import android.content.SharedPreferences;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.BaishunGameRM;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonHelper;

public final class LiveRoomGameResponse implements VolleyHelper.OnResponseHelper {
    public final LiveRoom liveRoom;
    public final Dialog dialog;

    public LiveRoomGameResponse(LiveRoom liveRoom, Dialog dialog) {
        this.liveRoom = liveRoom;
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(String str) {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        Constants.showToastShort(this.liveRoom.context, str);
    }

    @Override
    public final void onSuccess(String str) {
        BaishunGameRM baishunGameRM = (BaishunGameRM) JsonHelper.fromJson(BaishunGameRM.class, str);
        if (baishunGameRM.getStatus() == 1) {
            LiveRoom liveRoom = this.liveRoom;
            // The whole reply string is stored, not the parsed model, so the reader parses it
            // again with its own Gson call.
            SharedPreferences.Editor edit = liveRoom.getSharedPreferences("NewGamePref", 0).edit();
            edit.putString("gameData", str);
            // apply writes to disk in the background, but the in-memory value is visible to later
            // reads of the same preferences at once.
            edit.apply();
            Dialog dialog = this.dialog;
            if (dialog != null) {
                dialog.dismiss();
                return;
            }
            return;
        }
        Constants.showToastShort(this.liveRoom.context, baishunGameRM.getMsg());
        Dialog dialog2 = this.dialog;
        if (dialog2 != null) {
            dialog2.dismiss();
        }
    }
}
