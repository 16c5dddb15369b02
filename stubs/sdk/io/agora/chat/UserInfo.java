// Stand-in for Agora Chat's io.agora.chat.UserInfo (the SDK is not served): the profile a user
// publishes with UserInfoManager.updateOwnInfo and others fetch by user id.
package io.agora.chat;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private String userId;
    private String nickname;
    private String avatarUrl;
    private String ext;
    private int gender;

    public UserInfo() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    JSONObject toJson() {
        try {
            return new JSONObject().put("userId", userId).put("nickname", nickname).put("avatarUrl", avatarUrl)
                    .put("ext", ext).put("gender", gender);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static UserInfo fromJson(JSONObject json) {
        UserInfo info = new UserInfo();
        info.userId = json.optString("userId", null);
        info.nickname = json.optString("nickname", null);
        info.avatarUrl = json.optString("avatarUrl", null);
        info.ext = json.optString("ext", null);
        info.gender = json.optInt("gender");
        return info;
    }
}
