/*
 * Runs after the chat SDK returns user info for a user who left the live room. It builds a
 * UserModel from the SDK's id, avatar and nickname. It adds frame and level fields that Gson
 * decodes from the info's ext JSON. It then sends a has-left text message. The room id always
 * comes from roomModel and the chat-room id from the value given at construction; unlike the join
 * path, this path has no PK switch.
 */
package app.live.callbacks;

import com.google.gson.Gson;
import com.galrirex.app.R;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.AgoraChatHelper;
import com.galrirex.app.utils.Constants;


import app.util.ConversionUtils;
import io.agora.ValueCallBack;
import io.agora.chat.UserInfo;

import java.util.Map;

public final class LiveRoomLeftCallback implements ValueCallBack {
    public final ChatRoomListener parent;
    public final String userId;
    public final String chatRoomId;

    public LiveRoomLeftCallback(ChatRoomListener chatRoomListener, String userId, String chatRoomId) {
        this.parent = chatRoomListener;
        this.userId = userId;
        this.chatRoomId = chatRoomId;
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
        // The SDK result is a map keyed by user id; with no entry for this user, no message is
        // sent.
        UserInfo userInfo = (UserInfo) ((Map) obj).get(this.userId);
        if (userInfo != null) {
            UserModel userModel = new UserModel();
            // A non-numeric chat user id makes Integer.parseInt throw NumberFormatException before
            // any message is built.
            userModel.setUniqueId(Integer.parseInt(userInfo.getUserId()));
            userModel.setProfilePicUrl(userInfo.getAvatarUrl());
            userModel.setDisplayName(userInfo.getNickname());
            AgoraChatHelper.AgoraChatExtraUserInfo agoraChatExtraUserInfo = (AgoraChatHelper.AgoraChatExtraUserInfo) new Gson().fromJson(userInfo.getExt(), AgoraChatHelper.AgoraChatExtraUserInfo.class);
            userModel.setProfileFrame(agoraChatExtraUserInfo.getProfileFrame());
            userModel.setWealthLevel(agoraChatExtraUserInfo.getWealthLevel());
            userModel.setWealthLevelAnimationFile(agoraChatExtraUserInfo.getWealthAnimationFile());
            userModel.setCharmLevel(agoraChatExtraUserInfo.getCharmLevel());
            userModel.setCharmLevelAnimationFile(agoraChatExtraUserInfo.getCharmAnimationFile());
            Constants.logData("LiveRoom", "Has joined called");
            ChatRoomListener chatRoomListener = this.parent;
            // The send result goes to a ChatResultCallback tagged 9.
            AgoraChatHelper.sendLeftTextMessage(String.valueOf(chatRoomListener.room.roomModel.getRoom().getRoomId()), this.chatRoomId, chatRoomListener.room.getString(R.string.has_left), userModel, new ChatResultCallback(this, 9));
        }
    }
}
