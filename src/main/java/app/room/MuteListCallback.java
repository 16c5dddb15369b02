/*
 * Receives the room's custom attributes for a RoomMembersFragment and passes the custom mute list
 * on to RoomMembersFragment.loadMembers.
 */
package app.room;

import com.galrirex.app.utils.AgoraChatHelper;
import com.galrirex.app.utils.Constants;


import app.util.DispatchRunnable;

import io.agora.ValueCallBack;

import java.util.ArrayList;

public final class MuteListCallback implements ValueCallBack {
    public final RoomMembersFragment fragment;

    public MuteListCallback(RoomMembersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object value) {
        // Any other result type makes this cast throw ClassCastException.
        AgoraChatHelper.AgoraChatRoomCustomAttributes attributes = (AgoraChatHelper.AgoraChatRoomCustomAttributes) value;
        RoomMembersFragment.loadMembers(fragment, attributes.getCustomMuteList());

    }

    @Override
    public void onError(int error, String errorMsg) {
        Constants.logData("LiveRoomMembers", errorMsg);
        // Error code -1 is treated as an empty mute list, so members still load.
        if (error == -1)
            RoomMembersFragment.loadMembers(fragment, new ArrayList<>());
        else {
            try {
                // requireActivity throws IllegalStateException once the fragment is detached; that
                // and any other exception is dropped.
                fragment.requireActivity().runOnUiThread(new DispatchRunnable(this, 24));
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onProgress(int progress, String status) {
        ValueCallBack.super.onProgress(progress, status);
    }
}
