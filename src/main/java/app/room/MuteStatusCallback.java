/*
 * Receives the chat room's custom attributes and sets the member's chat-muted flag from whether
 * the custom mute list contains the member id. It then asks the UI thread to refresh the row at
 * the holder's position and broadcasts ACTION_ROOM_COMMENT_MUTE_UPDATED.
 */
package app.room;

import android.app.Activity;
import android.content.Intent;

import com.galrirex.app.models.RoomMemberModel;
import com.galrirex.app.utils.AgoraChatHelper;

import io.agora.ValueCallBack;



import app.util.ConversionUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** Updates a member's chat-muted flag from the room's custom mute list, refreshes the row and broadcasts the change. */
public final class MuteStatusCallback implements ValueCallBack<AgoraChatHelper.AgoraChatRoomCustomAttributes> {
    public final MemberUpdateHolder holder;

    public MuteStatusCallback(MemberUpdateHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError(int code, String message) {
        // Errors are only logged under the LiveRoomMembers tag, and the member's flag stays as it
        // was.
        ConversionUtils.logDetails("OnMuteUnMuteClicked: updateMuteList: errorCode => ", code, ", errorMsg => ", message, "LiveRoomMembers");
    }

    @Override
    public void onSuccess(AgoraChatHelper.AgoraChatRoomCustomAttributes value) {
        ((RoomMemberModel) holder.member).setChatMuted(value.getCustomMuteList().contains(((RoomMemberModel) holder.member).getId()));
        Activity activity = ((RoomMembersFragment) holder.fragment).getActivity();
        // getActivity is null once the fragment is detached, so the row refresh is skipped, but
        // the broadcast below is still sent.
        if (activity != null) {
            activity.runOnUiThread(new MuteUpdateRunnable(this, holder.position, 2));
        }

        LocalBroadcastManager.getInstance(((RoomMembersFragment) holder.fragment).context)
                .sendBroadcast(new Intent("ACTION_ROOM_COMMENT_MUTE_UPDATED"));
    }
}
