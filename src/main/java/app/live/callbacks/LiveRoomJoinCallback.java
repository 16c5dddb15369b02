/*
 * Runs after the chat SDK returns user info for a user who joined the live room. It builds a
 * UserModel from the SDK's id, avatar and nickname. It adds frame and level fields that Gson
 * decodes from the info's ext JSON. It then sends a has-joined text message to the room. When a PK
 * session is active, the message goes to the PK room and chat-room ids instead of the room's own.
 */
package app.live.callbacks;

import com.google.gson.Gson;
import com.galrirex.app.R;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.AgoraChatHelper;
import com.galrirex.app.utils.Constants;


import app.util.ConversionUtils;
import io.agora.ValueCallBack;
import io.agora.chat.UserInfo;

import java.util.Map;

public final class LiveRoomJoinCallback implements ValueCallBack {
    public final ChatRoomListener parent;
    public final String userId;

    public LiveRoomJoinCallback(ChatRoomListener chatRoomListener, String userId) {
        this.parent = chatRoomListener;
        this.userId = userId;
    }

    @Override
    public final void onError(int code, String str) {
        ConversionUtils.logDataWith("error => ", code, ", errorMsg => ", str, "LiveRoom");
    }

    @Override
    public final void onProgress(int progress, String str) {
        ValueCallBack.super.onProgress(progress, str);
    }

    @Override
    public final void onSuccess(Object obj) {
        // The SDK result is a map keyed by user id; with no entry for this user, nothing is sent.
        UserInfo userInfo = (UserInfo) ((Map) obj).get(this.userId);
        if (userInfo != null) {
            UserModel userModel = new UserModel();
            // Integer.parseInt expects a numeric chat user id; a non-numeric id throws
            // NumberFormatException here.
            userModel.setUniqueId(Integer.parseInt(userInfo.getUserId()));
            userModel.setProfilePicUrl(userInfo.getAvatarUrl());
            userModel.setDisplayName(userInfo.getNickname());
            // The ext field holds the extra profile data (frame, wealth and charm levels and their
            // animation files) as JSON.
            AgoraChatHelper.AgoraChatExtraUserInfo agoraChatExtraUserInfo = (AgoraChatHelper.AgoraChatExtraUserInfo) new Gson().fromJson(userInfo.getExt(), AgoraChatHelper.AgoraChatExtraUserInfo.class);
            userModel.setProfileFrame(agoraChatExtraUserInfo.getProfileFrame());
            userModel.setWealthLevel(agoraChatExtraUserInfo.getWealthLevel());
            userModel.setWealthLevelAnimationFile(agoraChatExtraUserInfo.getWealthAnimationFile());
            userModel.setCharmLevel(agoraChatExtraUserInfo.getCharmLevel());
            userModel.setCharmLevelAnimationFile(agoraChatExtraUserInfo.getCharmAnimationFile());
            Constants.logData("LiveRoom", "Has joined called");
            ChatRoomListener chatRoomListener = this.parent;
            LiveRoom liveRoom = chatRoomListener.room;
            int seatIndex = LiveRoom.defaultSeatIndex;
            // Each id is picked with its own isPkActive check, so both come from the PK pair or
            // both from roomModel. The send result goes to a ChatResultCallback tagged 8.
            AgoraChatHelper.sendJoinTextMessage(liveRoom.isPkActive() ? chatRoomListener.room.pkRoomId : String.valueOf(chatRoomListener.room.roomModel.getRoom().getRoomId()), chatRoomListener.room.isPkActive() ? chatRoomListener.room.pkChatRoomId : String.valueOf(chatRoomListener.room.roomModel.getRoom().getAgoraChatRoomId()), chatRoomListener.room.getString(R.string.has_joined), userModel, new ChatResultCallback(this, 8));
        }
    }
}
