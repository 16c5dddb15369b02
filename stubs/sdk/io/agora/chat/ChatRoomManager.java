// Stand-in for Agora Chat's io.agora.chat.ChatRoomManager (the SDK is not served): joins and leaves
// chat rooms on the chat server (a room is made on its first join), pages its member list, reads and
// writes its custom attributes, and calls the app's ChatRoomChangeListener on the chat thread when
// members join or leave or attributes change. Only the members the app calls.
package io.agora.chat;

import io.agora.CallBack;
import io.agora.ChatRoomChangeListener;
import io.agora.ValueCallBack;
import io.agora.exceptions.ChatException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatRoomManager {
    private final ChatClient client;
    private final List<ChatRoomChangeListener> listeners = new CopyOnWriteArrayList<>();

    ChatRoomManager(ChatClient client) {
        this.client = client;
    }

    public void addChatRoomChangeListener(ChatRoomChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeChatRoomListener(ChatRoomChangeListener listener) {
        listeners.remove(listener);
    }

    public void joinChatRoom(String roomId, ValueCallBack<ChatRoom> callBack) {
        client.async((hub, user) -> new ChatRoom(hub.call("roomJoin", ChatClient.args(user).put("room", roomId)).optString("id", roomId)), callBack);
    }

    public void leaveChatRoom(String roomId) {
        client.async((hub, user) -> hub.call("roomLeave", ChatClient.args(user).put("room", roomId)), (CallBack) null);
    }

    /** Synchronous: one page of the room's member ids, on the caller's thread. */
    public CursorResult<String> fetchChatRoomMembers(String roomId, String cursor, int pageSize) throws ChatException {
        return client.sync((hub, user) -> members(hub, user, roomId, cursor, pageSize));
    }

    public void asyncFetchChatRoomMembers(String roomId, String cursor, int pageSize, ValueCallBack<CursorResult<String>> callBack) {
        client.async((hub, user) -> members(hub, user, roomId, cursor, pageSize), callBack);
    }

    /** The room's custom attributes under the keys (all of them for an empty list). */
    public void asyncFetchChatroomAttributesFromServer(String roomId, List<String> keys, ValueCallBack<Map<String, String>> callBack) {
        client.async((hub, user) -> {
            JSONObject reply = hub.call("roomAttrs", ChatClient.args(user).put("room", roomId).put("keys", new JSONArray(keys == null ? new ArrayList<>() : keys)));
            return strings(reply.optJSONObject("attrs"));
        }, callBack);
    }

    public void asyncSetChatroomAttribute(String roomId, String key, String value, boolean autoDelete, CallBack callBack) {
        client.async((hub, user) -> hub.call("roomSetAttr", ChatClient.args(user).put("room", roomId).put("key", key).put("value", value)), callBack);
    }

    // ---- from the chat thread ----

    void onEvent(JSONObject event) {
        String room = event.optString("room");
        switch (event.optString("kind")) {
            case "memberJoined":
                for (ChatRoomChangeListener l : listeners) l.onMemberJoined(room, event.optString("member"));
                break;
            case "memberExited":
                for (ChatRoomChangeListener l : listeners) l.onMemberExited(room, room, event.optString("member"));
                break;
            case "attrsUpdate":
                Map<String, String> attrs = strings(event.optJSONObject("attrs"));
                for (ChatRoomChangeListener l : listeners) l.onAttributesUpdate(room, attrs, event.optString("from"));
                break;
            default:
                break;
        }
    }

    private static CursorResult<String> members(ChatHub hub, String user, String roomId, String cursor, int pageSize)
            throws ChatException, JSONException {
        JSONObject reply = hub.call("roomMembers", ChatClient.args(user).put("room", roomId)
                .put("cursor", cursor == null ? "" : cursor).put("pageSize", pageSize));
        JSONArray data = reply.optJSONArray("data");
        List<String> ids = new ArrayList<>();
        for (int i = 0; data != null && i < data.length(); i++) ids.add(data.getString(i));
        return new CursorResult<>(ids, reply.optString("cursor"));
    }

    private static Map<String, String> strings(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        if (json == null) return map;
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String k = keys.next();
            map.put(k, json.optString(k));
        }
        return map;
    }

    /** A new app process: no listener of the old one. */
    void restart() {
        listeners.clear();
    }
}
