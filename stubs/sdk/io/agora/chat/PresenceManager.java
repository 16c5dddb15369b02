// Stand-in for Agora Chat's io.agora.chat.PresenceManager (the SDK is not served): publishes this
// user's status on the chat server, subscribes to other users' statuses, and calls the app's
// PresenceListener on the chat thread when a subscribed user publishes. Only the members the app calls.
package io.agora.chat;

import io.agora.CallBack;
import io.agora.PresenceListener;
import io.agora.ValueCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PresenceManager {
    private final ChatClient client;
    private final List<PresenceListener> listeners = new CopyOnWriteArrayList<>();

    PresenceManager(ChatClient client) {
        this.client = client;
    }

    public void addListener(PresenceListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(PresenceListener listener) {
        listeners.remove(listener);
    }

    public void publishPresence(String description, CallBack callBack) {
        client.async((hub, user) -> hub.call("presencePublish", ChatClient.args(user).put("status", description)), callBack);
    }

    /** Subscribes to the users' statuses (the expiry is not kept) and returns their current ones. */
    public void subscribePresences(List<String> userIds, long expiry, ValueCallBack<List<Presence>> callBack) {
        client.async((hub, user) -> list(hub.call("presenceSubscribe", ChatClient.args(user).put("ids", new JSONArray(userIds)).put("expiry", expiry))), callBack);
    }

    void onEvent(JSONObject event) {
        List<Presence> list;
        try {
            list = list(event);
        } catch (JSONException e) {
            return;
        }
        for (PresenceListener l : listeners) l.onPresenceUpdated(list);
    }

    private static List<Presence> list(JSONObject json) throws JSONException {
        JSONArray items = json.optJSONArray("presences");
        List<Presence> list = new ArrayList<>();
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject p = items.getJSONObject(i);
            list.add(new Presence(p.optString("publisher"), p.optString("status"), p.optLong("time")));
        }
        return list;
    }

    /** A new app process: no listener of the old one. */
    void restart() {
        listeners.clear();
    }
}
