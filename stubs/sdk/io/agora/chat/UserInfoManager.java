// Stand-in for Agora Chat's io.agora.chat.UserInfoManager (the SDK is not served): stores this
// user's profile on the chat server and fetches other users' profiles. Only the members the app calls.
package io.agora.chat;

import io.agora.ValueCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UserInfoManager {
    private final ChatClient client;

    UserInfoManager(ChatClient client) {
        this.client = client;
    }

    /** Stores the profile as the logged-in user's; the value passed on is the stored profile as JSON. */
    public void updateOwnInfo(UserInfo info, ValueCallBack<String> callBack) {
        client.async((hub, user) -> {
            info.setUserId(user);
            return hub.call("userInfoUpdate", ChatClient.args(user).put("info", info.toJson())).optJSONObject("info").toString();
        }, callBack);
    }

    /** The profiles of those users who have stored one, by user id. */
    public void fetchUserInfoByUserId(String[] userIds, ValueCallBack<Map<String, UserInfo>> callBack) {
        client.async((hub, user) -> {
            JSONObject infos = hub.call("userInfoFetch", ChatClient.args(user).put("ids", new JSONArray(Arrays.asList(userIds))))
                    .optJSONObject("infos");
            Map<String, UserInfo> map = new HashMap<>();
            for (Iterator<String> keys = infos == null ? java.util.Collections.<String>emptyIterator() : infos.keys(); keys.hasNext(); ) {
                String id = keys.next();
                map.put(id, UserInfo.fromJson(infos.getJSONObject(id)));
            }
            return map;
        }, callBack);
    }
}
