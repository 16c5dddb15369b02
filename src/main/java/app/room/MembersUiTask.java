/*
 * Replaces the members sheet's whole list on each run: every old row is announced as removed, the
 * list is rebuilt from the fetched map, and the new rows are announced as inserted. It runs on the
 * UI thread because it changes the adapter and its list.
 */
package app.room;

import com.galrirex.app.models.RoomMemberModel;
import com.galrirex.app.utils.AgoraChatHelper;

import java.util.List;
import java.util.Map;

import io.agora.chat.UserInfo;

import com.google.gson.Gson;

/**
 * On the UI thread (kind 4, from RoomMembersCallback): the chat room's members, fetched as a map
 * of chat user id to UserInfo, become the members sheet's rows; each row carries the profile
 * the user's chat extension holds, and is chat-muted when its id is in the room's mute list.
 */
public final class MembersUiTask implements Runnable {
    public final RoomMembersCallback callback;
    public final Map<String, UserInfo> users;
    public final List muteList;
    public final int kind;

    public MembersUiTask(RoomMembersCallback callback, Map users, List muteList, int kind) {
        this.callback = callback;
        this.users = users;
        this.muteList = muteList;
        this.kind = kind;
    }

    @Override
    public void run() {
        RoomMembersFragment fragment = callback.fragment;
        // The removal range uses the size from before the clear, so 12 old rows are announced as
        // positions 0 to 11.
        fragment.adapter.notifyItemRangeRemoved(0, fragment.members.size());
        fragment.members.clear();
        // Rows follow the map's iteration order, which its Map implementation decides.
        for (Map.Entry<String, UserInfo> entry : users.entrySet()) {
            UserInfo info = entry.getValue();
            RoomMemberModel member = new RoomMemberModel();
            member.setId(entry.getKey());
            member.setName(info.getNickname());
            member.setImageUrl(info.getAvatarUrl());
            // A null or empty extension leaves the profile fields at the model's defaults;
            // otherwise Gson parses it as JSON into AgoraChatExtraUserInfo.
            if (info.getExt() != null && !info.getExt().isEmpty()) {
                AgoraChatHelper.AgoraChatExtraUserInfo extra = new Gson().fromJson(info.getExt(), AgoraChatHelper.AgoraChatExtraUserInfo.class);
                member.setUserId(extra.getUserId());
                member.setProfileFrame(extra.getProfileFrame());
                member.setWealthLevel(extra.getWealthLevel());
                member.setWealthAnimationFile(extra.getWealthAnimationFile());
                member.setCharmLevel(extra.getCharmLevel());
                member.setCharmAnimationFile(extra.getCharmAnimationFile());
            }
            // A null mute list counts as nobody muted; with muteList [b], member b is muted and a
            // is not, matched with contains against the map's key strings.
            member.setChatMuted(muteList != null && muteList.contains(entry.getKey()));
            fragment.members.add(member);
        }
        // One insert notification covers the whole rebuilt list from position 0.
        fragment.adapter.notifyItemRangeInserted(0, fragment.members.size());
    }
}
