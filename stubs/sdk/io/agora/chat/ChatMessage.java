// Stand-in for Agora Chat's io.agora.chat.ChatMessage (the SDK is not served): one chat message
// (text, custom or image), with its sender, receiver, attributes, server time, delivery and read
// state. ChatManager.sendMessage sends it through the chat stand-in's relay.
package io.agora.chat;

import android.net.Uri;

import io.agora.CallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class ChatMessage implements Serializable {
    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD, CUSTOM, COMBINE }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum ChatRoomMessagePriority { PriorityHigh, PriorityNormal, PriorityLow }

    private final Type type;
    private ChatType chatType = ChatType.Chat;
    private MessageBody body;
    private String msgId = UUID.randomUUID().toString().replace("-", "");
    private String from = "";
    private String to = "";
    private long msgTime = System.currentTimeMillis();
    private long localTime = msgTime;
    private final Map<String, Object> attributes = Collections.synchronizedMap(new HashMap<>());
    /** True for a message this client sent (the SDK's Direct.SEND). */
    final boolean outgoing;
    volatile boolean acked;
    volatile boolean delivered;
    volatile boolean unread;
    private transient CallBack statusCallback;

    ChatMessage(Type type, boolean outgoing) {
        this.type = type;
        this.outgoing = outgoing;
    }

    /** The sender is filled in with the logged-in user when the message is sent (unless set before). */
    public static ChatMessage createSendMessage(Type type) {
        return new ChatMessage(type, true);
    }

    public static ChatMessage createTextSendMessage(String content, String username) {
        ChatMessage message = createSendMessage(Type.TXT);
        message.body = new TextMessageBody(content);
        message.to = username;
        return message;
    }

    public static ChatMessage createImageSendMessage(Uri imageUri, boolean sendOriginalImage, String username) {
        ChatMessage message = createSendMessage(Type.IMAGE);
        String name = imageUri == null ? "" : imageUri.getLastPathSegment();
        message.body = new ImageMessageBody(imageUri == null ? "" : imageUri.toString(), name == null ? "image" : name);
        message.to = username;
        return message;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void setPriority(ChatRoomMessagePriority priority) {
        // Priorities order delivery of chat-room messages under load; the relay has no such load.
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /** The other party of a one-to-one message: the receiver of a sent one, the sender of a received one. */
    public String getUserName() {
        return outgoing ? to : from;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    /** Kept as its JSON text, so that the message stays Serializable. */
    public void setAttribute(String key, JSONObject value) {
        attributes.put(key, value == null ? null : value.toString());
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public boolean isAcked() {
        return acked;
    }

    public boolean isDelivered() {
        return delivered;
    }

    public void setMessageStatusCallback(CallBack callback) {
        this.statusCallback = callback;
    }

    CallBack statusCallback() {
        return statusCallback;
    }

    /** The conversation it belongs to: the room of a room message, else the other party. */
    public String conversationId() {
        if (chatType != ChatType.Chat) return to;
        return getUserName();
    }

    // ---- wire form (the relay's JSON) ----

    JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("id", msgId);
            json.put("type", type.name());
            json.put("chatType", chatType.name());
            json.put("from", from);
            json.put("to", to);
            json.put("time", msgTime);
            json.put("localTime", localTime);
            JSONObject attrs = new JSONObject();
            synchronized (attributes) {
                for (Map.Entry<String, Object> e : attributes.entrySet()) attrs.put(e.getKey(), e.getValue() == null ? JSONObject.NULL : e.getValue());
            }
            json.put("attrs", attrs);
            JSONObject b = new JSONObject();
            if (body != null) body.write(b);
            json.put("body", b);
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static ChatMessage fromJson(JSONObject json, String me) {
        Type type = Type.valueOf(json.optString("type", "TXT"));
        String from = json.optString("from");
        ChatMessage m = new ChatMessage(type, from.equals(me));
        m.msgId = json.optString("id");
        m.chatType = ChatType.valueOf(json.optString("chatType", "Chat"));
        m.from = from;
        m.to = json.optString("to");
        m.msgTime = json.optLong("time");
        m.localTime = json.optLong("localTime", m.msgTime);
        m.acked = json.optBoolean("read");
        m.delivered = json.optBoolean("delivered");
        JSONObject attrs = json.optJSONObject("attrs");
        if (attrs != null) {
            for (Iterator<String> keys = attrs.keys(); keys.hasNext(); ) {
                String k = keys.next();
                m.attributes.put(k, attrs.isNull(k) ? null : attrs.opt(k).toString());
            }
        }
        JSONObject b = json.optJSONObject("body");
        m.body = MessageBody.read(type, b == null ? new JSONObject() : b);
        return m;
    }

    void setServerState(String id, long time) {
        this.msgId = id;
        this.msgTime = time;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + ", body:" + body + "}";
    }
}
