/*
 * Handles the two buttons of a dialog that toggles a room member's chat permission. Confirm
 * dismisses the dialog, flips the member's id in a copy of LiveRoom.mutedUserIds and sends the
 * whole list for the fragment's chat room. A MuteStatusCallback, built from the fragment, the
 * member and the row position, receives the outcome.
 */
package app.adapters;

import android.app.Dialog;

import app.dialogs.DialogActionCallback;
import app.room.MemberUpdateHolder;
import app.room.MuteStatusCallback;
import app.room.RoomMembersFragment;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.RoomMemberModel;
import com.galrirex.app.utils.AgoraChatHelper;

import java.util.ArrayList;

/**
 * Confirms the room-members sheet's chat permission prompt (ItemClickListener kind 12): a member in
 * the room's mute list is taken off it, any other member is put on it, and the room's custom mute
 * list is saved; MuteStatusCallback then updates the member's row.
 */
public final class ChatPermissionAction implements DialogActionCallback {
    public final RoomMembersFragment fragment;
    public final RoomMemberModel member;
    public final int position;

    public ChatPermissionAction(RoomMembersFragment fragment, RoomMemberModel member, int position) {
        this.fragment = fragment;
        this.member = member;
        this.position = position;
    }

    @Override
    public void onConfirm(Dialog dialog) {
        dialog.dismiss();
        // Only this copy is edited and sent; the shared static list is not changed in this method.
        ArrayList<String> muteList = new ArrayList<>(LiveRoom.mutedUserIds);
        // remove returns false when the id was absent, so this one test both unmutes a muted
        // member and mutes an unmuted one. For example, [a, b] with member b becomes [a], and with
        // member c it becomes [a, b, c].
        if (!muteList.remove(member.getId())) {
            muteList.add(member.getId());
        }
        AgoraChatHelper.updateMuteList(fragment.chatRoomId, muteList,
                new MuteStatusCallback(new MemberUpdateHolder(fragment, member, position)));
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }
}
