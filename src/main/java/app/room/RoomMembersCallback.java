/*
 * Handles the room-members result for a RoomMembersFragment. On success, the map result and the
 * members list given at construction go to a MembersUiTask run on the UI thread. On error, the
 * code and message are logged.
 */
package app.room;



import app.util.ConversionUtils;

import io.agora.ValueCallBack;

import java.util.List;
import java.util.Map;

public final class RoomMembersCallback  implements ValueCallBack {
    public final RoomMembersFragment fragment;
    public final List members;

    public RoomMembersCallback(RoomMembersFragment fragment, List members) {
        this.fragment = fragment;
        this.members = members;
    }

    @Override
    public void onSuccess(Object value) {
        Map mlist = (Map) value;
        try {
            // If the fragment is detached, requireActivity throws and the result is silently
            // discarded.
            fragment.requireActivity().runOnUiThread(new MembersUiTask
                    (this, mlist, members, 4));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onError(int code, String error) {
        // Log the failure of fetching the room members
        ConversionUtils.logDataWith("getCurrentRoomMembers: errorCode => ", code, ", errorMsg => ", error, "LiveRoomMembers");
    }

    @Override
    public void onProgress(int progress, String status) {
        ValueCallBack.super.onProgress(progress, status);
    }
}
