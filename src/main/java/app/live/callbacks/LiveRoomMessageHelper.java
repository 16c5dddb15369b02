/*
 * Handles the reply to a LiveRoom request that only reports a message. It closes the progress
 * dialog if it is still showing, then toasts the server's message or the failure message. The
 * isFinishing check keeps it from touching the dialog once the activity is closing.
 */
package app.live.callbacks;

import android.app.Dialog;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;

public final class LiveRoomMessageHelper implements VolleyHelper.OnResponseHelper {

    public final LiveRoom room;
    public final Dialog dialog;

    public LiveRoomMessageHelper(LiveRoom room, Dialog dialog) {
        this.room = room;
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(String response) {
        if (!room.isFinishing()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        SimpleResponseModel responseModel = (SimpleResponseModel) JsonParser.parse(SimpleResponseModel.class, response);
        // Only the msg field is used and the status is not checked, so success and error replies
        // are both shown as a toast.
        String msg = responseModel.getMsg();
        Constants.showToastShort(room.context, msg);
    }

    @Override
    public final void onFailure(String msg) {
        if (!room.isFinishing()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        Constants.showToastShort(room.context, msg);
    }
}
