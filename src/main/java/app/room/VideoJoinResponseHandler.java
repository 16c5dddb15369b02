/*
 * Handles the reply to a guest's request to join the video room. The view is re-enabled on every
 * reply, and the server message is shown as a toast whatever the status. On status 1 the host is
 * told over chat and the sheet closes.
 */
package app.room;

import app.live.callbacks.ChatResultCallback;
import android.view.View;

import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.AgoraChatHelper;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

/** Join-video request submit callback for JoinRequestsSheet. */
public final class VideoJoinResponseHandler implements VolleyHelper.OnResponseHelper {
    public final JoinRequestsSheet fragment;
    public final View view;

    public VideoJoinResponseHandler(JoinRequestsSheet fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override public final void onSuccess(String str) {
        view.setEnabled(true);
        SimpleResponseModel responseModel = (SimpleResponseModel) new com.google.gson.Gson().fromJson(str, SimpleResponseModel.class);
        JoinRequestsSheet f = fragment;
        Constants.showToastShort(f.context, responseModel.getMsg());
        if (responseModel.getStatus() == 1) {
            // The chat command goes to the host's unique id with that id as payload. If chat is
            // not ready the command is skipped, but the sheet still closes.
            if (AgoraChatHelper.isReady()) {
                AgoraChatHelper.sendCommandMsgToUser(
                        String.valueOf(f.roomId),
                        f.chatRoomId,
                        String.valueOf(f.hostUniqueId),
                        "ROOM_COMMAND_JOIN_VIDEO_ROOM_REQUEST_SENT",
                        String.valueOf(f.hostUniqueId),
                        new ChatResultCallback(this, 28)
                );
            }
            f.dismiss();
        }
    }

    @Override public final void onFailure(String err) {
        view.setEnabled(true);
    }
}
