// Stand-in for Agora Chat's io.agora.chat.ChatClient (the SDK is not served): the chat client of the
// process. It logs a user in to the chat server (ChatHub: the backend's relay, or in-process
// delivery), then polls it every 250 ms on its own thread and hands what arrives to its managers,
// which call the app's listeners on that thread. Only the members the app calls.
package io.agora.chat;

import android.content.Context;
import android.util.Log;

import io.agora.CallBack;
import io.agora.ConnectionListener;
import io.agora.ValueCallBack;
import io.agora.exceptions.ChatException;
import io.agora.push.PushConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ChatClient {
    private static final String TAG = "ChatClient";
    private static final long POLL_MS = 250;
    private static final ChatClient INSTANCE = new ChatClient();

    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "agora-chat");
        t.setDaemon(true);
        return t;
    });
    private final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final ChatManager chatManager = new ChatManager(this);
    private final ChatRoomManager chatRoomManager = new ChatRoomManager(this);
    private final PresenceManager presenceManager = new PresenceManager(this);
    private final PushManager pushManager = new PushManager(this);
    private final UserInfoManager userInfoManager = new UserInfoManager(this);

    private volatile Context context;
    private volatile ChatOptions options;
    private volatile ChatHub hub;
    private volatile String currentUser;
    private volatile boolean connected;
    private volatile long lastSeq;
    private ScheduledFuture<?> polling;

    ChatClient() {
    }

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    /**
     * As in the SDK, only the first call of a process takes effect. An init from another Application
     * is another app process (Robolectric makes one per test while this class stays loaded): the
     * client then starts afresh, with no user, listener or conversation of the old one.
     */
    public void init(Context context, ChatOptions options) {
        Context app = context == null ? null : context.getApplicationContext() == null ? context : context.getApplicationContext();
        synchronized (this) {
            if (hub != null && (app == null || app == this.context)) return;
            if (hub != null) restart();
            this.context = app;
            this.options = options == null ? new ChatOptions() : options;
            this.hub = ChatHub.forProcess();
        }
    }

    /** Drops the old process's state; the old user is not logged out on the server (its process is gone). */
    private void restart() {
        currentUser = null;
        if (polling != null) polling.cancel(false);
        polling = null;
        connected = false;
        lastSeq = 0;
        connectionListeners.clear();
        chatManager.restart();
        chatRoomManager.restart();
        presenceManager.restart();
    }

    public boolean isSdkInited() {
        return hub != null;
    }

    public Context getContext() {
        return context;
    }

    public void addConnectionListener(ConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) connectionListeners.add(listener);
    }

    /** Logs in on the chat thread; a client that is already logged in answers USER_ALREADY_LOGIN (200). */
    public void login(String username, String password, CallBack callBack) {
        worker.execute(() -> {
            if (hub == null) {
                callBack.onError(ChatHub.GENERAL_ERROR, "The SDK is not initialised");
                return;
            }
            if (currentUser != null) {
                callBack.onError(ChatHub.USER_ALREADY_LOGIN, "The user is already logged in");
                return;
            }
            try {
                // The password is never sent, so any password logs in; the SDK's login has the
                // server check it.
                JSONObject reply = hub.call("login", args(username));
                synchronized (this) {
                    currentUser = username;
                    lastSeq = reply.optLong("seq");
                    polling = worker.scheduleWithFixedDelay(this::poll, 0, POLL_MS, TimeUnit.MILLISECONDS);
                }
                setConnected(true, 0);
                callBack.onSuccess();
            } catch (ChatException e) {
                callBack.onError(e.getErrorCode(), e.getMessage());
            }
        });
    }

    /**
     * Returns 0 at once, logged in or not; the server call runs later on the chat thread and a
     * failure there is only logged, whereas the SDK's logout blocks the caller and returns the
     * error code.
     */
    public int logout(boolean unbindToken) {
        String user;
        synchronized (this) {
            user = currentUser;
            if (user == null) return 0;
            currentUser = null;
            if (polling != null) polling.cancel(false);
            polling = null;
        }
        connected = false;
        chatManager.clear();
        worker.execute(() -> {
            try {
                hub.call("logout", args(user));
            } catch (ChatException e) {
                Log.w(TAG, "logout: " + e.getMessage());
            }
        });
        return 0;
    }

    public boolean isLoggedIn() {
        return currentUser != null;
    }

    public boolean isConnected() {
        return connected;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public ChatRoomManager chatroomManager() {
        return chatRoomManager;
    }

    public PresenceManager presenceManager() {
        return presenceManager;
    }

    public PushManager pushManager() {
        return pushManager;
    }

    public UserInfoManager userInfoManager() {
        return userInfoManager;
    }

    /** Stores the device's FCM token with the chat server (the stand-in sends no push with it). */
    public void sendFCMTokenToServer(String token) {
        String user = currentUser;
        if (user == null || token == null) return;
        worker.execute(() -> {
            try {
                hub.call("pushToken", args(user).put("token", token));
            } catch (ChatException | JSONException e) {
                Log.w(TAG, "sendFCMTokenToServer: " + e.getMessage());
            }
        });
    }

    /**
     * Named by app.leaderboard.DeferredActionRunnable's default case, which no caller creates; the
     * shrunk SDK's body is not known, so it does nothing.
     */
    public static void a(ChatClient client) {
    }

    /** The push settings the client was initialised with (read by io.agora.push.PushHelper). */
    public PushConfig pushConfig() {
        ChatOptions o = options;
        return o == null ? null : o.pushConfig;
    }

    // ---- used by the managers ----

    ChatOptions options() {
        return options;
    }

    /** Runs a server call on the chat thread and reports to the callback there. */
    <T> void async(ServerCall<T> call, ValueCallBack<T> callBack) {
        worker.execute(() -> {
            try {
                T value = call.run(requireHub(), requireUser());
                if (callBack != null) callBack.onSuccess(value);
            } catch (ChatException e) {
                if (callBack != null) callBack.onError(e.getErrorCode(), e.getMessage());
            } catch (JSONException e) {
                if (callBack != null) callBack.onError(ChatHub.GENERAL_ERROR, e.getMessage());
            }
        });
    }

    void async(ServerCall<?> call, CallBack callBack) {
        ServerCall<Object> any = call::run;
        async(any, new ValueCallBack<Object>() {
            @Override
            public void onSuccess(Object value) {
                if (callBack != null) callBack.onSuccess();
            }

            @Override
            public void onError(int error, String errorMsg) {
                if (callBack != null) callBack.onError(error, errorMsg);
            }
        });
    }

    /** Runs a server call on the caller's thread. */
    <T> T sync(ServerCall<T> call) throws ChatException {
        try {
            return call.run(requireHub(), requireUser());
        } catch (JSONException e) {
            throw new ChatException(ChatHub.GENERAL_ERROR, e.getMessage());
        }
    }

    void post(Runnable task) {
        worker.execute(task);
    }

    interface ServerCall<T> {
        T run(ChatHub hub, String user) throws ChatException, JSONException;
    }

    static JSONObject args(String user) {
        try {
            return new JSONObject().put("user", user);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private ChatHub requireHub() throws ChatException {
        ChatHub h = hub;
        if (h == null) throw new ChatException(ChatHub.GENERAL_ERROR, "The SDK is not initialised");
        return h;
    }

    private String requireUser() throws ChatException {
        String u = currentUser;
        if (u == null) throw new ChatException(ChatHub.USER_NOT_LOGIN, "User is not logged in");
        return u;
    }

    private void poll() {
        String user = currentUser;
        if (user == null) return;
        JSONArray events;
        try {
            JSONObject reply = hub.call("poll", args(user).put("after", lastSeq));
            events = reply.optJSONArray("events");
        } catch (ChatException | JSONException e) {
            setConnected(false, ChatHub.NETWORK_ERROR);
            return;
        }
        setConnected(true, 0);
        if (events == null) return;
        for (int i = 0; i < events.length(); i++) {
            JSONObject event = events.optJSONObject(i);
            if (event == null || event.optLong("seq") <= lastSeq || !user.equals(currentUser)) continue;
            lastSeq = event.optLong("seq");
            try {
                dispatch(event, user);
            } catch (RuntimeException e) {
                // As in the SDK, a listener that throws does not stop the delivery of later events.
                Log.e(TAG, "listener failed on " + event.optString("kind"), e);
            }
        }
    }

    private void dispatch(JSONObject event, String user) {
        switch (event.optString("kind")) {
            case "message":
                chatManager.onMessage(ChatMessage.fromJson(event.optJSONObject("message"), user));
                break;
            case "delivered":
            case "read":
                chatManager.onReceipt(event.optString("kind"), event.optString("peer"), event.optString("msgId"));
                break;
            case "conversationRead":
                chatManager.onConversationRead(event.optString("from"), event.optString("to"));
                break;
            case "memberJoined":
            case "memberExited":
            case "attrsUpdate":
                chatRoomManager.onEvent(event);
                break;
            case "presence":
                presenceManager.onEvent(event);
                break;
            default:
                Log.w(TAG, "unknown chat event " + event);
        }
    }

    private void setConnected(boolean now, int errorCode) {
        if (connected == now) return;
        connected = now;
        for (ConnectionListener l : connectionListeners) {
            if (now) l.onConnected();
            else l.onDisconnected(errorCode);
        }
    }
}
