// Stand-in for Agora Chat's io.agora.chat.ChatManager (the SDK is not served): sends messages
// through the chat server, keeps this user's conversations (in memory), sends and receives
// delivery and read receipts, and calls the app's MessageListener / ConversationListener on the chat
// thread when something arrives. Only the members the app calls.
package io.agora.chat;

import android.net.Uri;
import android.util.Log;

import io.agora.CallBack;
import io.agora.ConversationListener;
import io.agora.MessageListener;
import io.agora.ValueCallBack;
import io.agora.exceptions.ChatException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatManager {
    private final ChatClient client;
    private final List<MessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<ConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();

    ChatManager(ChatClient client) {
        this.client = client;
    }

    public void addMessageListener(MessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) messageListeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        messageListeners.remove(listener);
    }

    public void addConversationListener(ConversationListener listener) {
        if (listener != null && !conversationListeners.contains(listener)) conversationListeners.add(listener);
    }

    public void removeConversationListener(ConversationListener listener) {
        conversationListeners.remove(listener);
    }

    /**
     * Saves the message in its conversation at once, then sends it on the chat thread (an image is
     * uploaded first) and reports to the message's status callback.
     */
    public void sendMessage(ChatMessage message) {
        if ((message.getFrom() == null || message.getFrom().isEmpty()) && client.getCurrentUser() != null) {
            message.setFrom(client.getCurrentUser());
        }
        if (client.isLoggedIn()) conversation(message.conversationId(), typeOf(message), true).insert(message);
        client.async((hub, user) -> {
            if (message.getBody() instanceof ImageMessageBody) upload(hub, (ImageMessageBody) message.getBody());
            JSONObject reply = hub.call("send", ChatClient.args(user).put("message", message.toJson()));
            message.setServerState(message.getMsgId(), reply.optLong("time", message.getMsgTime()));
            return message;
        }, new ValueCallBack<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage value) {
                CallBack cb = message.statusCallback();
                if (cb != null) cb.onSuccess();
            }

            @Override
            public void onError(int error, String errorMsg) {
                CallBack cb = message.statusCallback();
                if (cb != null) cb.onError(error, errorMsg);
            }
        });
    }

    /** The conversation with that id, or null when this client holds none. */
    public Conversation getConversation(String id) {
        synchronized (conversations) {
            return conversations.get(id);
        }
    }

    /** Every conversation, the one with the newest message first. */
    public List<Conversation> getAllConversationsBySort() {
        List<Conversation> list;
        synchronized (conversations) {
            list = new ArrayList<>(conversations.values());
        }
        Collections.sort(list, (a, b) -> Long.compare(time(b), time(a)));
        return list;
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        Conversation removed;
        synchronized (conversations) {
            removed = conversations.remove(id);
        }
        if (removed != null && deleteMessages) removed.clearAllMessages();
        return removed != null;
    }

    /**
     * The conversation type and the deleteMessages flag are ignored here; only the peer goes to
     * the relay. In the SDK, the flag chooses whether the server also deletes the conversation's
     * messages.
     */
    public void deleteConversationFromServer(String id, Conversation.ConversationType type, boolean deleteMessages, CallBack callBack) {
        client.async((hub, user) -> hub.call("conversationDelete", ChatClient.args(user).put("peer", id)), callBack);
    }

    /** Removes this client's messages older than the time (the server keeps its copy). */
    public void deleteMessagesBeforeTimestamp(long timestamp, CallBack callBack) {
        List<Conversation> all;
        synchronized (conversations) {
            all = new ArrayList<>(conversations.values());
        }
        client.post(() -> {
            for (Conversation c : all) c.removeBefore(timestamp);
            if (callBack != null) callBack.onSuccess();
        });
    }

    /** Tells the sender that this user has read the message. */
    public void ackMessageRead(String conversationId, String messageId) throws ChatException {
        String user = client.getCurrentUser();
        if (user == null) throw new ChatException(ChatHub.USER_NOT_LOGIN, "User is not logged in");
        Conversation c = getConversation(conversationId);
        ChatMessage m = c == null ? null : c.find(messageId);
        if (m == null || m.outgoing) return;
        m.acked = true;
        m.unread = false;
        if (m.getChatType() != ChatMessage.ChatType.Chat) return;
        client.async((hub, u) -> hub.call("ack", ChatClient.args(u).put("peer", m.getFrom()).put("kind", "read").put("msgId", messageId)), (CallBack) null);
    }

    /** Tells the peer that this user has read the whole conversation. */
    public void ackConversationRead(String conversationId) throws ChatException {
        String user = client.getCurrentUser();
        if (user == null) throw new ChatException(ChatHub.USER_NOT_LOGIN, "User is not logged in");
        Conversation c = getConversation(conversationId);
        if (c != null) {
            for (ChatMessage m : c.receivedMessages()) {
                m.acked = true;
                m.unread = false;
            }
        }
        client.async((hub, u) -> hub.call("ackConversation", ChatClient.args(u).put("peer", conversationId)), (CallBack) null);
    }

    /** One page of this user's one-to-one conversations on the server; each is saved here with its last message. */
    public void asyncFetchConversationsFromServer(int limit, String cursor, ValueCallBack<CursorResult<Conversation>> callBack) {
        client.async((hub, user) -> {
            JSONObject reply = hub.call("conversations", ChatClient.args(user).put("limit", limit).put("cursor", cursor == null ? "" : cursor));
            JSONArray data = reply.optJSONArray("data");
            List<Conversation> list = new ArrayList<>();
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                Conversation c = conversation(item.getString("id"), Conversation.ConversationType.Chat, true);
                JSONObject last = item.optJSONObject("last");
                if (last != null) c.insert(stored(ChatMessage.fromJson(last, user)));
                list.add(c);
            }
            return new CursorResult<>(list, reply.optString("cursor"));
        }, callBack);
    }

    /** One page of a conversation's history on the server, newest first; the messages are saved here too. */
    public void asyncFetchHistoryMessages(String conversationId, Conversation.ConversationType type, int pageSize, String cursor,
                                          FetchMessageOption option, ValueCallBack<CursorResult<ChatMessage>> callBack) {
        // The FetchMessageOption is ignored, so every page comes newest first with no filter. In
        // the SDK, the option can set the direction and filter the messages it returns.
        client.async((hub, user) -> {
            JSONObject reply = hub.call("history", ChatClient.args(user).put("peer", conversationId)
                    .put("pageSize", pageSize).put("cursor", cursor == null ? "" : cursor));
            JSONArray data = reply.optJSONArray("data");
            List<ChatMessage> list = new ArrayList<>();
            Conversation c = conversation(conversationId, type, true);
            for (int i = 0; data != null && i < data.length(); i++) {
                ChatMessage m = stored(ChatMessage.fromJson(data.getJSONObject(i), user));
                ChatMessage held = c.find(m.getMsgId());
                if (held == null) c.insert(m);
                list.add(held == null ? m : held);
            }
            return new CursorResult<>(list, reply.optString("cursor"));
        }, callBack);
    }

    // ---- from the chat thread ----

    void onMessage(ChatMessage message) {
        message.unread = true;
        boolean isNew;
        synchronized (conversations) {
            isNew = !conversations.containsKey(message.conversationId());
        }
        conversation(message.conversationId(), typeOf(message), true).insert(message);
        if (message.getChatType() == ChatMessage.ChatType.Chat) {
            ChatOptions options = client.options();
            if (options != null && options.requireDeliveryAck) {
                client.async((hub, u) -> hub.call("ack", ChatClient.args(u).put("peer", message.getFrom()).put("kind", "delivered").put("msgId", message.getMsgId())), (CallBack) null);
            }
        }
        List<ChatMessage> list = Collections.singletonList(message);
        for (MessageListener l : messageListeners) {
            if (message.getType() == ChatMessage.Type.CMD) l.onCmdMessageReceived(list);
            else l.onMessageReceived(list);
        }
        if (isNew) {
            for (ConversationListener l : conversationListeners) l.onConversationUpdate();
        }
    }

    void onReceipt(String kind, String peer, String msgId) {
        Conversation c = getConversation(peer);
        ChatMessage m = c == null ? null : c.find(msgId);
        if (m == null) return;
        m.delivered = true;
        if (kind.equals("read")) m.acked = true;
        List<ChatMessage> list = Collections.singletonList(m);
        for (MessageListener l : messageListeners) {
            if (kind.equals("read")) l.onMessageRead(list);
            else l.onMessageDelivered(list);
        }
    }

    void onConversationRead(String from, String to) {
        Conversation c = getConversation(from);
        if (c != null) {
            for (ChatMessage m : c.sentMessages()) {
                m.delivered = true;
                m.acked = true;
            }
        }
        for (ConversationListener l : conversationListeners) l.onConversationRead(from, to);
    }

    void clear() {
        synchronized (conversations) {
            conversations.clear();
        }
    }

    /** A new app process: no listener and no conversation of the old one. */
    void restart() {
        messageListeners.clear();
        conversationListeners.clear();
        clear();
    }

    private Conversation conversation(String id, Conversation.ConversationType type, boolean create) {
        synchronized (conversations) {
            Conversation c = conversations.get(id);
            if (c == null && create) {
                c = new Conversation(id, type);
                conversations.put(id, c);
            }
            return c;
        }
    }

    /** A message read back from the server: a received one is unread until this user has read it. */
    private static ChatMessage stored(ChatMessage m) {
        m.unread = !m.outgoing && !m.acked;
        return m;
    }

    private static Conversation.ConversationType typeOf(ChatMessage m) {
        switch (m.getChatType()) {
            case ChatRoom:
                return Conversation.ConversationType.ChatRoom;
            case GroupChat:
                return Conversation.ConversationType.GroupChat;
            default:
                return Conversation.ConversationType.Chat;
        }
    }

    private static long time(Conversation c) {
        ChatMessage last = c.getLastMessage();
        return last == null ? 0 : last.getMsgTime();
    }

    private void upload(ChatHub hub, ImageMessageBody body) throws ChatException {
        byte[] data;
        try (InputStream in = client.getContext().getContentResolver().openInputStream(Uri.parse(body.localUri))) {
            if (in == null) throw new ChatException(ChatHub.GENERAL_ERROR, "can't read " + body.localUri);
            data = in.readAllBytes();
        } catch (java.io.IOException | RuntimeException e) {
            Log.w("ChatManager", "image upload: " + e);
            throw new ChatException(ChatHub.GENERAL_ERROR, "can't read " + body.localUri);
        }
        body.fileSize = data.length;
        body.remoteUrl = hub.upload(body.fileName, data);
        // In this stub, the thumbnail URL is the full uploaded image. In the SDK, the server makes
        // a separate, smaller thumbnail.
        body.thumbnailUrl = body.remoteUrl;
    }
}
