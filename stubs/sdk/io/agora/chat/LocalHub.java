// Part of the Agora Chat stand-in (not an SDK class): the chat server inside this JVM, used when no
// relay address is set. It keeps, in memory, each user's queue of events (messages, receipts, room
// and presence events), the chat rooms (members, attributes), one-to-one histories, presence and
// user profiles. The backend's ChatRelayApi does the same over HTTP; keep the two alike.
package io.agora.chat;

import io.agora.exceptions.ChatException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LocalHub extends ChatHub {
    static final LocalHub INSTANCE = new LocalHub();
    private static final int QUEUE_LIMIT = 5000;

    private static final class User {
        final List<JSONObject> events = new ArrayList<>();
        long consumed;
        String status = "";
        long statusTime;
        JSONObject info;
        final Set<String> subscribers = new LinkedHashSet<>();
        final Map<String, Long> clearedBefore = new HashMap<>();
        String pushToken;
    }

    private static final class Room {
        final LinkedHashSet<String> members = new LinkedHashSet<>();
        final Map<String, String> attrs = new LinkedHashMap<>();
    }

    private long seq;
    private long lastTime;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Room> rooms = new HashMap<>();
    /** One-to-one histories by pair key ("a|b", sorted), oldest first; each message carries read/delivered flags. */
    private final Map<String, List<JSONObject>> histories = new HashMap<>();

    private LocalHub() {
    }

    @Override
    synchronized JSONObject call(String op, JSONObject a) throws ChatException {
        try {
            return run(op, a);
        } catch (JSONException e) {
            throw new ChatException(GENERAL_ERROR, "bad request " + op + ": " + e.getMessage());
        }
    }

    @Override
    String upload(String name, byte[] data) {
        throw new UnsupportedOperationException("in-process messages keep their local URI");
    }

    private JSONObject run(String op, JSONObject a) throws JSONException, ChatException {
        JSONObject out = new JSONObject();
        String me = a.optString("user");
        switch (op) {
            case "login": {
                out.put("seq", user(me).consumed);
                return out;
            }
            case "logout": {
                for (Map.Entry<String, Room> e : rooms.entrySet()) leave(e.getKey(), e.getValue(), me);
                return out;
            }
            case "poll": {
                User u = user(me);
                long after = a.optLong("after");
                u.consumed = Math.max(u.consumed, after);
                u.events.removeIf(ev -> ev.optLong("seq") <= after);
                out.put("events", new JSONArray(u.events));
                out.put("seq", seq);
                return out;
            }
            case "send": {
                JSONObject msg = a.getJSONObject("message");
                long time = now();
                msg.put("time", time);
                String from = msg.optString("from");
                String to = msg.optString("to");
                if ("Chat".equals(msg.optString("chatType"))) {
                    msg.put("read", false).put("delivered", false);
                    history(from, to).add(msg);
                    push(to, event("message").put("message", msg));
                } else {
                    Room room = rooms.get(to);
                    if (room == null || !room.members.contains(from)) throw new ChatException(603, "not a member of chat room " + to);
                    for (String member : room.members) if (!member.equals(from)) push(member, event("message").put("message", msg));
                }
                out.put("time", time);
                return out;
            }
            case "ack": {
                // kind "delivered" or "read": me received msgId from peer.
                String peer = a.getString("peer");
                String kind = a.getString("kind");
                String msgId = a.getString("msgId");
                for (JSONObject m : history(me, peer)) {
                    if (m.optString("id").equals(msgId)) {
                        m.put("delivered", true);
                        if (kind.equals("read")) m.put("read", true);
                    }
                }
                push(peer, event(kind).put("msgId", msgId).put("peer", me));
                return out;
            }
            case "ackConversation": {
                String peer = a.getString("peer");
                for (JSONObject m : history(me, peer)) {
                    if (m.optString("from").equals(peer)) m.put("read", true).put("delivered", true);
                }
                push(peer, event("conversationRead").put("from", me).put("to", peer));
                return out;
            }
            case "roomJoin": {
                String id = a.getString("room");
                Room room = rooms.computeIfAbsent(id, k -> new Room());
                if (room.members.add(me)) {
                    for (String member : room.members) {
                        if (!member.equals(me)) push(member, event("memberJoined").put("room", id).put("member", me));
                    }
                }
                out.put("id", id);
                return out;
            }
            case "roomLeave": {
                String id = a.getString("room");
                Room room = rooms.get(id);
                if (room != null) leave(id, room, me);
                return out;
            }
            case "roomMembers": {
                Room room = rooms.get(a.getString("room"));
                List<String> all = room == null ? new ArrayList<>() : new ArrayList<>(room.members);
                page(out, new JSONArray(all), a.optString("cursor"), a.optInt("pageSize", 50));
                return out;
            }
            case "roomAttrs": {
                Room room = rooms.get(a.getString("room"));
                JSONObject attrs = new JSONObject();
                JSONArray keys = a.optJSONArray("keys");
                if (room != null) {
                    for (Map.Entry<String, String> e : room.attrs.entrySet()) {
                        if (keys == null || keys.length() == 0 || contains(keys, e.getKey())) attrs.put(e.getKey(), e.getValue());
                    }
                }
                out.put("attrs", attrs);
                return out;
            }
            case "roomSetAttr": {
                String id = a.getString("room");
                Room room = rooms.get(id);
                if (room == null || !room.members.contains(me)) throw new ChatException(603, "not a member of chat room " + id);
                room.attrs.put(a.getString("key"), a.getString("value"));
                JSONObject changed = new JSONObject().put(a.getString("key"), a.getString("value"));
                for (String member : room.members) {
                    if (!member.equals(me)) push(member, event("attrsUpdate").put("room", id).put("attrs", changed).put("from", me));
                }
                return out;
            }
            case "presencePublish": {
                User u = user(me);
                u.status = a.optString("status");
                u.statusTime = now();
                JSONArray list = new JSONArray().put(presence(me, u));
                for (String s : u.subscribers) push(s, event("presence").put("presences", list));
                return out;
            }
            case "presenceSubscribe": {
                JSONArray ids = a.getJSONArray("ids");
                JSONArray list = new JSONArray();
                for (int i = 0; i < ids.length(); i++) {
                    User u = user(ids.getString(i));
                    u.subscribers.add(me);
                    list.put(presence(ids.getString(i), u));
                }
                out.put("presences", list);
                return out;
            }
            case "userInfoUpdate": {
                user(me).info = a.getJSONObject("info");
                out.put("info", user(me).info);
                return out;
            }
            case "userInfoFetch": {
                JSONArray ids = a.getJSONArray("ids");
                JSONObject infos = new JSONObject();
                for (int i = 0; i < ids.length(); i++) {
                    User u = users.get(ids.getString(i));
                    if (u != null && u.info != null) infos.put(ids.getString(i), u.info);
                }
                out.put("infos", infos);
                return out;
            }
            case "conversations": {
                List<JSONObject> list = new ArrayList<>();
                for (Map.Entry<String, List<JSONObject>> e : histories.entrySet()) {
                    String[] pair = e.getKey().split("\\|", 2);
                    if (!pair[0].equals(me) && !pair[1].equals(me)) continue;
                    String peer = pair[0].equals(me) ? pair[1] : pair[0];
                    List<JSONObject> visible = visible(me, peer, e.getValue());
                    if (visible.isEmpty()) continue;
                    list.add(new JSONObject().put("id", peer).put("last", visible.get(visible.size() - 1)));
                }
                list.sort((x, y) -> Long.compare(y.optJSONObject("last").optLong("time"), x.optJSONObject("last").optLong("time")));
                page(out, new JSONArray(list), a.optString("cursor"), a.optInt("limit", 50));
                return out;
            }
            case "history": {
                // Newest first, starting just before the message named by the cursor.
                String peer = a.getString("peer");
                List<JSONObject> visible = visible(me, peer, history(me, peer));
                int end = visible.size();
                String cursor = a.optString("cursor");
                for (int i = 0; i < visible.size(); i++) if (visible.get(i).optString("id").equals(cursor)) end = i;
                int size = Math.max(1, a.optInt("pageSize", 50));
                int start = Math.max(0, end - size);
                JSONArray data = new JSONArray();
                for (int i = end - 1; i >= start; i--) data.put(visible.get(i));
                out.put("data", data);
                out.put("cursor", start > 0 ? visible.get(start).optString("id") : "");
                return out;
            }
            case "conversationDelete": {
                user(me).clearedBefore.put(a.getString("peer"), now() + 1);
                return out;
            }
            case "pushToken": {
                user(me).pushToken = a.optString("token");
                return out;
            }
            default:
                throw new ChatException(GENERAL_ERROR, "unknown chat operation " + op);
        }
    }

    private void leave(String id, Room room, String me) throws JSONException {
        if (!room.members.remove(me)) return;
        for (String member : room.members) {
            push(member, event("memberExited").put("room", id).put("member", me));
        }
    }

    private User user(String name) {
        return users.computeIfAbsent(name, k -> new User());
    }

    private List<JSONObject> history(String a, String b) {
        return histories.computeIfAbsent(a.compareTo(b) <= 0 ? a + "|" + b : b + "|" + a, k -> new ArrayList<>());
    }

    private List<JSONObject> visible(String me, String peer, List<JSONObject> all) {
        Long cleared = user(me).clearedBefore.get(peer);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : all) if (cleared == null || m.optLong("time") >= cleared) out.add(m);
        return out;
    }

    private JSONObject event(String kind) throws JSONException {
        return new JSONObject().put("kind", kind);
    }

    private void push(String user, JSONObject event) throws JSONException {
        User u = user(user);
        // A copy, so later flag changes in the history don't alter what was already queued.
        u.events.add(new JSONObject(event.put("seq", ++seq).toString()));
        if (u.events.size() > QUEUE_LIMIT) u.events.remove(0);
    }

    private JSONObject presence(String id, User u) throws JSONException {
        return new JSONObject().put("publisher", id).put("status", u.status).put("time", u.statusTime);
    }

    /** Server time in ms, strictly increasing so that messages keep their sending order. */
    private long now() {
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        return lastTime;
    }

    private static boolean contains(JSONArray keys, String key) {
        for (int i = 0; i < keys.length(); i++) if (key.equals(keys.optString(i))) return true;
        return false;
    }

    /** Cursor = index of the first item of the page; the next cursor is "" after the last page. */
    private static void page(JSONObject out, JSONArray all, String cursor, int size) throws JSONException {
        int from = 0;
        try {
            from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        } catch (NumberFormatException ignored) {
            from = 0;
        }
        size = Math.max(1, size);
        JSONArray data = new JSONArray();
        for (int i = from; i < Math.min(all.length(), from + size); i++) data.put(all.get(i));
        out.put("data", data);
        out.put("cursor", from + size < all.length() ? String.valueOf(from + size) : "");
    }
}
