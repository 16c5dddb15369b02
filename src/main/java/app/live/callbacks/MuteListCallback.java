/*
 * Takes the chat room's custom attributes and replaces the static LiveRoom.mutedUserIds set with
 * their mute list. It dims the chat input to 30% opacity when the logged-in user's unique id is in
 * that list.
 */
package app.live.callbacks;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.utils.AgoraChatHelper;

import io.agora.ValueCallBack;

public final class MuteListCallback implements ValueCallBack {

    public final LiveRoom room;

    public MuteListCallback(LiveRoom room) {
        this.room = room;
    }

    @Override
    public void onSuccess(Object value) {
        AgoraChatHelper.AgoraChatRoomCustomAttributes attributes = (AgoraChatHelper.AgoraChatRoomCustomAttributes) value;
        // Clearing first makes the set match the latest mute list exactly, so ids no longer listed
        // are dropped.
        LiveRoom.mutedUserIds.clear();
        LiveRoom.mutedUserIds.addAll(attributes.getCustomMuteList());
        // dim the chat input while the current user is muted
        if (LiveRoom.mutedUserIds.contains(String.valueOf(LiveRoom.getLoggedInUser().getUniqueId())))
            room.binding.chatInput.setAlpha(0.3f);
        else room.binding.chatInput.setAlpha(1f);
    }

    /**
     * On error, the previous mute set and input alpha stay as they were.
     */
    @Override
    public void onError(int error, String errorMessage) {
    }

    @Override
    public void onProgress(int progress, String status) {
        ValueCallBack.super.onProgress(progress, status);
    }
}
