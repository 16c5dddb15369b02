// Backend stand-in (BackendServer): the chat relay behind the Agora Chat stand-in (stubs/sdk/io/agora/
// chat, RelayHub). The app's chat clients POST {"op": ..., "user": ..., ...} to agora/chat and poll it
// for their events; it keeps, in memory, each user's event queue (messages, receipts, room and presence
// events), the chat rooms (members, attributes), one-to-one histories, presence, user profiles and
// uploaded images (served at agora/chat/file?id=).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.backend.BackendServer.reply;

final class ChatRelayApi {
    private static final int QUEUE_LIMIT = 5000;
    private static final int FILE_LIMIT = 200;

    /** A failed operation: answered with status 0 and the chat error code in the payload. */
    private static final class ChatError extends Exception {
        final int code;

        ChatError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final class User {
        final List<JsonObject> events = new ArrayList<>();
        long consumed;
        String status = "";
        long statusTime;
        JsonObject info;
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
    private final Map<String, List<JsonObject>> histories = new HashMap<>();
    private final LinkedHashMap<String, byte[]> files = new LinkedHashMap<>();
    private long fileSeq;

    private ChatRelayApi() {
    }

    static void install(BackendServer s) {
        ChatRelayApi relay = new ChatRelayApi();
        s.route("agora/chat", c -> {
            synchronized (relay) {
                try {
                    return reply(1, "", relay.run(c.str("op"), c.body));
                } catch (ChatError e) {
                    JsonObject payload = new JsonObject();
                    payload.addProperty("code", e.code);
                    return reply(0, e.getMessage(), payload);
                }
            }
        });
        s.route("agora/chat/file", c -> {
            byte[] data;
            synchronized (relay) {
                data = relay.files.get(c.str("id"));
            }
            if (data == null) throw new BackendServer.HttpError(404, "No such file");
            c.exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            BackendServer.send(c.exchange, 200, data);
            return null;
        });
    }

    private JsonObject run(String op, JsonObject a) throws ChatError {
        JsonObject out = new JsonObject();
        String me = str(a, "user");
        switch (op) {
            case "login":
                out.addProperty("seq", user(me).consumed);
                return out;
            case "logout":
                for (Map.Entry<String, Room> e : rooms.entrySet()) leave(e.getKey(), e.getValue(), me);
                return out;
            case "poll": {
                User u = user(me);
                long after = num(a, "after");
                u.consumed = Math.max(u.consumed, after);
                u.events.removeIf(ev -> ev.get("seq").getAsLong() <= after);
                JsonArray events = new JsonArray();
                for (JsonObject ev : u.events) events.add(ev);
                out.add("events", events);
                out.addProperty("seq", seq);
                return out;
            }
            case "send": {
                JsonObject msg = obj(a, "message");
                long time = now();
                msg.addProperty("time", time);
                String from = str(msg, "from");
                String to = str(msg, "to");
                if ("Chat".equals(str(msg, "chatType"))) {
                    msg.addProperty("read", false);
                    msg.addProperty("delivered", false);
                    history(from, to).add(msg);
                    push(to, event("message", "message", msg));
                } else {
                    Room room = rooms.get(to);
                    if (room == null || !room.members.contains(from)) throw new ChatError(603, "not a member of chat room " + to);
                    for (String member : room.members) if (!member.equals(from)) push(member, event("message", "message", msg));
                }
                out.addProperty("time", time);
                return out;
            }
            case "ack": {
                String peer = str(a, "peer"), kind = str(a, "kind"), msgId = str(a, "msgId");
                for (JsonObject m : history(me, peer)) {
                    if (str(m, "id").equals(msgId)) {
                        m.addProperty("delivered", true);
                        if (kind.equals("read")) m.addProperty("read", true);
                    }
                }
                push(peer, event(kind, "msgId", msgId, "peer", me));
                return out;
            }
            case "ackConversation": {
                String peer = str(a, "peer");
                for (JsonObject m : history(me, peer)) {
                    if (str(m, "from").equals(peer)) {
                        m.addProperty("read", true);
                        m.addProperty("delivered", true);
                    }
                }
                push(peer, event("conversationRead", "from", me, "to", peer));
                return out;
            }
            case "roomJoin": {
                String id = str(a, "room");
                Room room = rooms.computeIfAbsent(id, k -> new Room());
                if (room.members.add(me)) {
                    for (String member : room.members) if (!member.equals(me)) push(member, event("memberJoined", "room", id, "member", me));
                }
                out.addProperty("id", id);
                return out;
            }
            case "roomLeave": {
                String id = str(a, "room");
                Room room = rooms.get(id);
                if (room != null) leave(id, room, me);
                return out;
            }
            case "roomMembers": {
                Room room = rooms.get(str(a, "room"));
                JsonArray all = new JsonArray();
                if (room != null) for (String m : room.members) all.add(m);
                page(out, all, str(a, "cursor"), (int) num(a, "pageSize", 50));
                return out;
            }
            case "roomAttrs": {
                Room room = rooms.get(str(a, "room"));
                JsonArray keys = a.has("keys") && a.get("keys").isJsonArray() ? a.getAsJsonArray("keys") : new JsonArray();
                JsonObject attrs = new JsonObject();
                if (room != null) {
                    for (Map.Entry<String, String> e : room.attrs.entrySet()) {
                        if (keys.size() == 0 || keys.contains(new JsonPrimitive(e.getKey()))) attrs.addProperty(e.getKey(), e.getValue());
                    }
                }
                out.add("attrs", attrs);
                return out;
            }
            case "roomSetAttr": {
                String id = str(a, "room"), key = str(a, "key"), value = str(a, "value");
                Room room = rooms.get(id);
                if (room == null || !room.members.contains(me)) throw new ChatError(603, "not a member of chat room " + id);
                room.attrs.put(key, value);
                JsonObject changed = new JsonObject();
                changed.addProperty(key, value);
                for (String member : room.members) {
                    if (!member.equals(me)) push(member, event("attrsUpdate", "room", id, "attrs", changed, "from", me));
                }
                return out;
            }
            case "presencePublish": {
                User u = user(me);
                u.status = str(a, "status");
                u.statusTime = now();
                JsonArray list = new JsonArray();
                list.add(presence(me, u));
                for (String s : u.subscribers) push(s, event("presence", "presences", list));
                return out;
            }
            case "presenceSubscribe": {
                JsonArray list = new JsonArray();
                for (JsonElement id : arr(a, "ids")) {
                    User u = user(id.getAsString());
                    u.subscribers.add(me);
                    list.add(presence(id.getAsString(), u));
                }
                out.add("presences", list);
                return out;
            }
            case "userInfoUpdate":
                user(me).info = obj(a, "info");
                out.add("info", user(me).info);
                return out;
            case "userInfoFetch": {
                JsonObject infos = new JsonObject();
                for (JsonElement id : arr(a, "ids")) {
                    User u = users.get(id.getAsString());
                    if (u != null && u.info != null) infos.add(id.getAsString(), u.info);
                }
                out.add("infos", infos);
                return out;
            }
            case "conversations": {
                List<JsonObject> list = new ArrayList<>();
                for (Map.Entry<String, List<JsonObject>> e : histories.entrySet()) {
                    String[] pair = e.getKey().split("\\|", 2);
                    if (!pair[0].equals(me) && !pair[1].equals(me)) continue;
                    String peer = pair[0].equals(me) ? pair[1] : pair[0];
                    List<JsonObject> visible = visible(me, peer, e.getValue());
                    if (visible.isEmpty()) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("id", peer);
                    item.add("last", visible.get(visible.size() - 1));
                    list.add(item);
                }
                list.sort((x, y) -> Long.compare(y.getAsJsonObject("last").get("time").getAsLong(), x.getAsJsonObject("last").get("time").getAsLong()));
                JsonArray all = new JsonArray();
                list.forEach(all::add);
                page(out, all, str(a, "cursor"), (int) num(a, "limit", 50));
                return out;
            }
            case "history": {
                // Newest first, starting just before the message named by the cursor.
                String peer = str(a, "peer");
                List<JsonObject> visible = visible(me, peer, history(me, peer));
                int end = visible.size();
                String cursor = str(a, "cursor");
                for (int i = 0; i < visible.size(); i++) if (str(visible.get(i), "id").equals(cursor)) end = i;
                int start = Math.max(0, end - Math.max(1, (int) num(a, "pageSize", 50)));
                JsonArray data = new JsonArray();
                for (int i = end - 1; i >= start; i--) data.add(visible.get(i));
                out.add("data", data);
                out.addProperty("cursor", start > 0 ? str(visible.get(start), "id") : "");
                return out;
            }
            case "conversationDelete":
                user(me).clearedBefore.put(str(a, "peer"), now() + 1);
                return out;
            case "pushToken":
                user(me).pushToken = str(a, "token");
                return out;
            case "upload": {
                byte[] data;
                try {
                    data = Base64.getDecoder().decode(str(a, "data"));
                } catch (IllegalArgumentException e) {
                    throw new ChatError(1, "bad file data");
                }
                String id = (++fileSeq) + "-" + str(a, "name").replaceAll("[^A-Za-z0-9._-]", "_");
                files.put(id, data);
                while (files.size() > FILE_LIMIT) files.remove(files.keySet().iterator().next());
                out.addProperty("id", id);
                return out;
            }
            default:
                throw new ChatError(1, "unknown chat operation " + op);
        }
    }

    private void leave(String id, Room room, String me) {
        if (!room.members.remove(me)) return;
        for (String member : room.members) push(member, event("memberExited", "room", id, "member", me));
    }

    private User user(String name) {
        return users.computeIfAbsent(name, k -> new User());
    }

    private List<JsonObject> history(String a, String b) {
        return histories.computeIfAbsent(a.compareTo(b) <= 0 ? a + "|" + b : b + "|" + a, k -> new ArrayList<>());
    }

    private List<JsonObject> visible(String me, String peer, List<JsonObject> all) {
        Long cleared = user(me).clearedBefore.get(peer);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : all) if (cleared == null || m.get("time").getAsLong() >= cleared) out.add(m);
        return out;
    }

    private static JsonObject event(String kind, Object... kv) {
        JsonObject o = BackendServer.obj(kv);
        o.addProperty("kind", kind);
        return o;
    }

    private void push(String user, JsonObject event) {
        User u = user(user);
        // A copy, so later flag changes in the history don't alter what was already queued.
        JsonObject copy = JsonParser.parseString(event.toString()).getAsJsonObject();
        copy.addProperty("seq", ++seq);
        u.events.add(copy);
        if (u.events.size() > QUEUE_LIMIT) u.events.remove(0);
    }

    private static JsonObject presence(String id, User u) {
        return BackendServer.obj("publisher", id, "status", u.status, "time", u.statusTime);
    }

    /** Server time in ms, strictly increasing so that messages keep their sending order. */
    private long now() {
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        return lastTime;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long num(JsonObject o, String key) {
        return num(o, key, 0);
    }

    private static long num(JsonObject o, String key, long def) {
        try {
            String s = str(o, key);
            return s.isEmpty() ? def : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static JsonObject obj(JsonObject o, String key) throws ChatError {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonObject()) throw new ChatError(1, "missing " + key);
        return e.getAsJsonObject();
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Cursor = index of the first item of the page; the next cursor is "" after the last page. */
    private static void page(JsonObject out, JsonArray all, String cursor, int size) {
        int from;
        try {
            from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        } catch (NumberFormatException e) {
            from = 0;
        }
        size = Math.max(1, size);
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) data.add(all.get(i));
        out.add("data", data);
        out.addProperty("cursor", from + size < all.size() ? String.valueOf(from + size) : "");
    }
}
