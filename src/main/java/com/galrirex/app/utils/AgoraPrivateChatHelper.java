/*
 * Wraps the Agora Chat SDK singleton in static helpers for one-to-one chat: building options from
 * the stored user model, login, fetching conversations and history from the server, building and
 * sending text and image messages, read acks, presence and listener registration. After
 * initAgoraChat logs in, it runs refreshUserAccount, then updateConversationsFromServer, then
 * initPushNotifications. The conversation fetch pages through the server using the shared
 * conversationCursor. When that cursor comes back empty, it subscribes to presence and pages each
 * conversation's history with a per-conversation cursor kept in updateCursorMap. Outgoing messages
 * carry sender and receiver profile attributes plus a push template, and report delivery to the
 * caller's callback.
 */
package com.galrirex.app.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.galrirex.app.models.UserModel;

import io.agora.CallBack;
import io.agora.ConnectionListener;
import io.agora.ConversationListener;
import io.agora.MessageListener;
import io.agora.PresenceListener;
import io.agora.ValueCallBack;
import io.agora.chat.ChatClient;
import io.agora.chat.ChatManager;
import io.agora.chat.ChatMessage;
import io.agora.chat.ChatOptions;
import io.agora.chat.Conversation;
import io.agora.chat.CursorResult;
import io.agora.chat.FetchMessageOption;
import io.agora.chat.Presence;
import io.agora.chat.PresenceManager;
import io.agora.chat.UserInfo;
import io.agora.exceptions.ChatException;
import io.agora.push.PushConfig;
import io.agora.push.PushHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so both cursors below are shared process-wide by all callers.
 */
public class AgoraPrivateChatHelper
{
    /**
     * Keys of the string attributes that both message builders attach to every outgoing message:
     * ids, display names and picture URLs of the sender and the receiver.
     */
    public static final String ATTR_DISPLAY_NAME_RECEIVER      = "ATTR_DISPLAY_NAME_RECEIVER";
    public static final String ATTR_DISPLAY_NAME_SENDER        = "ATTR_DISPLAY_NAME_SENDER";
    public static final String ATTR_PROFILE_PIC_RECEIVER       = "ATTR_PROFILE_PIC_RECEIVER";
    public static final String ATTR_PROFILE_PIC_SENDER         = "ATTR_PROFILE_PIC_SENDER";
    public static final String ATTR_UNIQUE_ID_RECEIVER         = "ATTR_UNIQUE_ID_RECEIVER";
    public static final String ATTR_UNIQUE_ID_SENDER           = "ATTR_UNIQUE_ID_SENDER";
    public static final String ATTR_USER_ID_RECEIVER           = "ATTR_USER_ID_RECEIVER";
    public static final String ATTR_USER_ID_SENDER             = "ATTR_USER_ID_SENDER";
    /**
     * Public status strings; nothing in this class publishes them itself.
     */
    public static final String PRESENCE_STATUS_ONLINE          = "PRESENCE_STATUS_ONLINE";
    public static final String PRESENCE_STATUS_OFFLINE         = "PRESENCE_STATUS_OFFLINE";
    private static final String TAG                            = "AgoraPrivateChatHelper";
    /**
     * The same password is passed to login for every user, so the account is chosen only by the
     * unique id used as the username.
     */
    private static final String AGORA_CHAT_DEFAULT_LOGIN_PASSWORD = "YOUR_DEFAULT_LOGIN_PASSWORD";
    /**
     * Page size shared by server conversation fetches, server history fetches and local database
     * loads.
     */
    private static final int PAGE_SIZE_LIMIT                   = 50;
    /**
     * Server cursor for the next page of conversations; null or empty starts from the first page.
     * After a complete pass it keeps the final empty cursor until setConversationCursor changes
     * it.
     */
    private static String conversationCursor;
    /**
     * History cursor per conversation id; a missing entry is sent as "". After paging ends, an
     * entry keeps the last cursor the server returned.
     */
    private static final Map<String, String> updateCursorMap   = new HashMap<>();

    /**
     * Extra profile data that updateUserAccountData serialises to JSON with Gson and stores as the
     * user info ext field. Its defaults are zero, empty strings and false.
     */
    public static class AgoraPrivateChatExtraUserInfo implements Serializable
    {
        private int userId                = 0;
        private int uniqueUserId          = 0;
        private String profileFrame       = "";
        private int wealthLevel           = 0;
        private String wealthAnimationFile = "";
        private int charmLevel            = 0;
        private String charmAnimationFile = "";
        private boolean commentMuted      = false;

        @Override
        public String toString()
        {
            // Lists every field, which lets log output show what Gson will serialise.
            return "AgoraPrivateChatExtraUserInfo{" +
                "userId=" + userId +
                ", uniqueUserId=" + uniqueUserId +
                ", profileFrame='" + profileFrame + '\'' +
                ", wealthLevel=" + wealthLevel +
                ", wealthAnimationFile='" + wealthAnimationFile + '\'' +
                ", charmLevel=" + charmLevel +
                ", charmAnimationFile='" + charmAnimationFile + '\'' +
                ", commentMuted=" + commentMuted +
                '}';
        }

        public String getCharmAnimationFile()
        {
            return charmAnimationFile;
        }

        public int getCharmLevel()
        {
            return charmLevel;
        }

        public String getProfileFrame()
        {
            return profileFrame;
        }

        public int getUniqueUserId()
        {
            return uniqueUserId;
        }

        public int getUserId()
        {
            return userId;
        }

        public String getWealthAnimationFile()
        {
            return wealthAnimationFile;
        }

        public int getWealthLevel()
        {
            return wealthLevel;
        }

        public boolean isCommentMuted()
        {
            return commentMuted;
        }

        public void setCharmAnimationFile(String charmAnimationFile)
        {
            this.charmAnimationFile = charmAnimationFile;
        }

        public void setCharmLevel(int charmLevel)
        {
            this.charmLevel = charmLevel;
        }

        public void setCommentMuted(boolean commentMuted)
        {
            this.commentMuted = commentMuted;
        }

        public void setProfileFrame(String profileFrame)
        {
            this.profileFrame = profileFrame;
        }

        public void setUniqueUserId(int uniqueUserId)
        {
            this.uniqueUserId = uniqueUserId;
        }

        public void setUserId(int userId)
        {
            this.userId = userId;
        }

        public void setWealthAnimationFile(String wealthAnimationFile)
        {
            this.wealthAnimationFile = wealthAnimationFile;
        }

        public void setWealthLevel(int wealthLevel)
        {
            this.wealthLevel = wealthLevel;
        }
    }

    /**
     * Returns the live map rather than a copy, so a caller that edits or clears an entry changes
     * where the next history fetch for that conversation starts.
     */
    public static Map getUpdateCursorMap() {
        return updateCursorMap;
    }

    /**
     * Also called by the conversation-fetch callback, so a value set from outside is overwritten
     * by the next page result.
     */
    public static void setConversationCursor(String cursor) {
        conversationCursor = cursor;
    }

    /**
     * Public access to the private singleton getters, used for example by FcmPushListener.
     */
    public static ChatClient requireChatClient()
    {
        return getChatClient();
    }

    public static ChatManager requireChatManager()
    {
        return getChatManager();
    }

    /**
     * Starts or resumes history paging for one conversation from its stored cursor; the fetch
     * callback calls back here for each further page.
     */
    public static void fetchHistoryMessagesFromServer(final String conversationId) {
        getHistoricalMessagesFromServerToDB(conversationId);
    }

    /**
     * Requests one page of up to 50 one-to-one messages from the stored cursor, stores the
     * returned cursor, and calls again while that cursor is non-empty. For example, if the first
     * two responses carry a cursor and the third an empty one, three requests are made and "All
     * messages loaded" is logged once.
     */
    private static void getHistoricalMessagesFromServerToDB(final String conversationId) {
        getChatManager().asyncFetchHistoryMessages(
            conversationId,
            Conversation.ConversationType.Chat,
            PAGE_SIZE_LIMIT,
            updateCursorMap.get(conversationId) == null ? "" : updateCursorMap.get(conversationId),
            new FetchMessageOption(),
            new ValueCallBack<CursorResult<ChatMessage>>()
            {
                @Override
                public void onError(int error, String errorMsg)
                {
                    // Errors only log; the stored cursor is untouched, so a later call retries the
                    // same page.
                    Constants.logData(TAG, "error => " + error + ", msg => " + errorMsg);
                }

                @Override
                public void onSuccess(CursorResult<ChatMessage> value)
                {
                    final List<ChatMessage> messages = value.getData();
                    Constants.logData(TAG, "messages => " + messages);

                    // The cursor is stored before the check, so the recursive call below reads the
                    // new value from the map.
                    updateCursorMap.put(conversationId, value.getCursor());

                    // keep paging until the server returns no further cursor
                    if (! TextUtils.isEmpty(updateCursorMap.get(conversationId))) {
                        fetchHistoryMessagesFromServer(conversationId);
                    } else {
                        Constants.logData(TAG, "All messages loaded");
                    }
                }
            }
        );
    }

    public static void initPushNotifications(Context ctx)
    {
        setupPushNotification(ctx);
    }

    public static void refreshConversationMessages()
    {
        updateMessagesForTheConversations();
    }

    /**
     * Builds SDK options whose app key is orgName + "#" + appName from the stored user model's
     * Agora keys; for example, org "acme" and app "chat" give "acme#chat". The user model must
     * already hold those keys, because initAgoraChat calls this first.
     */
    private static ChatOptions getChatOptions(Context ctx)
    {
        String uniqueAgoraAppKey = Constants.getPrefs().getUserModel().getAgoraKeys().getOrgName() + "#" + Constants.getPrefs().getUserModel().getAgoraKeys().getAppName();

        // Logs the derived key next to Constants.getAgoraAppKey() for comparison; only the derived
        // key is used.
        Constants.logData(TAG, "APP_KEY" + uniqueAgoraAppKey + "/n getAgoraAppKey" + Constants.getAgoraAppKey());

        ChatOptions options = new ChatOptions();
        options.setAppKey(uniqueAgoraAppKey);
        options.setAutoLogin(true);
        options.setEnableStatistics(true);
        options.setSortMessageByServerTime(true);
        options.setAutoDownloadThumbnail(true);
        options.setAutoTransferMessageAttachments(true);
        // Delivery and read acks are both requested; markConversationAsRead and markMessageAsRead
        // send the read acks.
        options.setRequireDeliveryAck(true);
        options.setRequireAck(true);
        // Empty conversations are not loaded; getConversations also drops any conversation without
        // a last message.
        options.setLoadEmptyConversations(false);
        options.setUsingHttpsOnly(true);

        // Enables FCM in the push config; the token itself is fetched by FcmPushListener, which
        // initPushNotifications installs after login.
        PushConfig.Builder builder = new PushConfig.Builder(ctx);
        builder.enableFCM("YOUR_FCM_SENDER_ID");
        options.setPushConfig(builder.build());

        return options;
    }

    public static void refreshUserAccount()
    {
        updateUserAccountData();
    }

    public static void addConversationListener(ConversationListener listener)
    {
        getChatManager().addConversationListener(listener);
    }

    public static void addMessageListener(MessageListener listener)
    {
        getChatManager().addMessageListener(listener);
    }

    public static void addPresenceListener(PresenceListener listener)
    {
        getPresenceManager().addListener(listener);
    }

    private static ChatClient getChatClient()
    {
        return ChatClient.getInstance();
    }

    private static ChatManager getChatManager()
    {
        return getChatClient().chatManager();
    }

    /**
     * Builds a one-to-one image message from the current user to toUserId, using the same
     * attributes and callback wiring as the text builder but with "Sent a photo" as the push
     * content. Sending is left to sendImageOnlyMessage.
     */
    private static ChatMessage getChatMessageForImageOnlyMessage(
        String toUserId, Uri imageUri, UserModel receiverUserModel, final ValueCallBack<ChatMessage> callBack)
    {
        final ChatMessage chatMessage = ChatMessage.createImageSendMessage(imageUri, false, toUserId);
        chatMessage.setChatType(ChatMessage.ChatType.Chat);
        chatMessage.setPriority(ChatMessage.ChatRoomMessagePriority.PriorityHigh);
        chatMessage.setTo(toUserId);
        // The sender is the current user's unique id as a string, matching the username
        // initAgoraChat logs in with.
        chatMessage.setFrom(getUserModel().getUniqueId() + "");
        chatMessage.setLocalTime(System.currentTimeMillis());

        chatMessage.setAttribute(ATTR_UNIQUE_ID_SENDER, getUserModel().getUniqueId() + "");
        chatMessage.setAttribute(ATTR_USER_ID_SENDER, getUserModel().getId() + "");
        chatMessage.setAttribute(ATTR_DISPLAY_NAME_SENDER, getUserModel().getDisplayName());
        chatMessage.setAttribute(ATTR_PROFILE_PIC_SENDER, getUserModel().getProfilePicUrl());

        chatMessage.setAttribute(ATTR_UNIQUE_ID_RECEIVER, receiverUserModel.getUniqueId() + "");
        chatMessage.setAttribute(ATTR_USER_ID_RECEIVER, receiverUserModel.getId() + "");
        chatMessage.setAttribute(ATTR_DISPLAY_NAME_RECEIVER, receiverUserModel.getDisplayName());
        chatMessage.setAttribute(ATTR_PROFILE_PIC_RECEIVER, receiverUserModel.getProfilePicUrl());

        setupPushData(
            chatMessage,
            getUserModel().getDisplayName(),
            "Sent a photo"
        );

        // On success, the same message object goes back to the caller and is then written into its
        // local conversation through updateMessage. Failures only pass the SDK code and text on.
        final CallBack msgCallBack = new CallBack()
        {
            @Override
            public void onError(int errorCode, String errorMsg)
            {
                callBack.onError(errorCode, errorMsg);
                Constants.logData(TAG, "sendImageOnlyMessage: errorCode => " + errorCode + ", error => " + errorMsg);
            }

            @Override
            public void onSuccess()
            {
                callBack.onSuccess(chatMessage);
                Constants.logData(TAG, "sendImageOnlyMessage: message delivered successfully");
                requireChatManager()
                    .getConversation(chatMessage.conversationId())
                    .updateMessage(chatMessage);
            }
        };
        // The status callback must be set before the message reaches sendMessage, or delivery
        // results would not be reported.
        chatMessage.setMessageStatusCallback(msgCallBack);

        return chatMessage;
    }

    /**
     * Builds a one-to-one text message; the text is both the body and the push content, so a long
     * message also yields a long notification argument.
     */
    private static ChatMessage getChatMessageForTextMessage(
        String toUserId, String text, UserModel receiverUserModel, final ValueCallBack<ChatMessage> callBack)
    {
        final ChatMessage chatMessage = ChatMessage.createTextSendMessage(text, toUserId);
        chatMessage.setChatType(ChatMessage.ChatType.Chat);
        chatMessage.setPriority(ChatMessage.ChatRoomMessagePriority.PriorityHigh);
        chatMessage.setTo(toUserId);
        chatMessage.setFrom("" + getUserModel().getUniqueId());
        chatMessage.setLocalTime(System.currentTimeMillis());

        chatMessage.setAttribute(ATTR_UNIQUE_ID_SENDER, getUserModel().getUniqueId() + "");
        chatMessage.setAttribute(ATTR_USER_ID_SENDER, getUserModel().getId() + "");
        chatMessage.setAttribute(ATTR_DISPLAY_NAME_SENDER, getUserModel().getDisplayName());
        chatMessage.setAttribute(ATTR_PROFILE_PIC_SENDER, getUserModel().getProfilePicUrl());

        chatMessage.setAttribute(ATTR_UNIQUE_ID_RECEIVER, receiverUserModel.getUniqueId() + "");
        chatMessage.setAttribute(ATTR_USER_ID_RECEIVER, receiverUserModel.getId() + "");
        chatMessage.setAttribute(ATTR_DISPLAY_NAME_RECEIVER, receiverUserModel.getDisplayName());
        chatMessage.setAttribute(ATTR_PROFILE_PIC_RECEIVER, receiverUserModel.getProfilePicUrl());

        setupPushData(
            chatMessage,
            getUserModel().getDisplayName(),
            text
        );

        final CallBack msgCallBack = new CallBack()
        {
            @Override
            public void onError(int errorCode, String errorMsg)
            {
                Constants.logData(TAG, "sendTextMessage: errorCode => " + errorCode + ", error => " + errorMsg);
                callBack.onError(errorCode, errorMsg);
            }

            @Override
            public void onSuccess()
            {
                Constants.logData(TAG, "sendTextMessage: message delivered successfully");
                callBack.onSuccess(chatMessage);
                requireChatManager()
                    .getConversation(chatMessage.conversationId())
                    .updateMessage(chatMessage);
            }
        };
        chatMessage.setMessageStatusCallback(msgCallBack);

        return chatMessage;
    }

    /**
     * Callers should handle a null result for an unknown id, as getMessagesFromDb does.
     */
    public static Conversation getConversationById(String conversationId)
    {
        return getChatManager().getConversation(conversationId);
    }

    /**
     * Returns null, not an empty list, while the client is not ready. Otherwise it keeps the SDK's
     * sorted order and keeps only conversations whose last message exists and is of one-to-one
     * chat type.
     */
    public static List<Conversation> getConversations()
    {
        if (! isReady()) {
            return null;
        }

        ChatManager chatManager = getChatManager();

        List<Conversation> sortedConversations = chatManager.getAllConversationsBySort();

        List<Conversation> filteredSortedConversations = new ArrayList<>();

        for(Conversation conversation: sortedConversations) {
            if (conversation.getLastMessage() != null) {
                if (conversation.getLastMessage().getChatType() == ChatMessage.ChatType.Chat) {
                    filteredSortedConversations.add(conversation);
                }
            }
        }

        return filteredSortedConversations;
    }

    /**
     * Loads up to 50 stored messages for the conversation, passing timeStamp to loadMoreMsgFromDB
     * unchanged as the starting point. An unknown conversation yields an empty list.
     */
    public static List<ChatMessage> getMessagesFromDb(String conversationId, String timeStamp)
    {
        Conversation conversation = getChatManager().getConversation(conversationId);

        Constants.logData(TAG, "Conversation => " + conversation);

        return conversation == null ? new ArrayList<>() : conversation.loadMoreMsgFromDB(timeStamp, PAGE_SIZE_LIMIT);
    }

    private static PresenceManager getPresenceManager()
    {
        return getChatClient().presenceManager();
    }

    private static UserModel getUserModel()
    {
        return Constants.getPrefs().getUserModel();
    }

    /**
     * Initialises the SDK, adds a logging-only connection listener when not yet connected, and
     * logs in with the unique id as username. The follow-up steps run in the login callbacks.
     */
    public static void initAgoraChat(final Context ctx)
    {
        ChatOptions options = getChatOptions(ctx);

        getChatClient().init(ctx, options);
        // The listener only logs state changes; reconnection is left to the SDK's auto-login
        // option.
        if (! isChatClientConnected()) {
            getChatClient().addConnectionListener(
                new ConnectionListener()
                {
                    @Override
                    public void onConnected()
                    {
                        Constants.logData(TAG, "Private chat client connected");
                    }

                    @Override
                    public void onDisconnected(int errorCode)
                    {
                        Constants.logData(TAG, "Private chat client disconnected: errorCode => " + errorCode);
                    }

                    @Override
                    public void onLogout(int errorCode, String message)
                    {
                        Constants.logData(TAG,"Private chat client logout: errorCode => " + errorCode + ", message => " + message);
                    }
                }
            );
        }
        getChatClient().login(
            String.valueOf(getUserModel().getUniqueId()),
            AGORA_CHAT_DEFAULT_LOGIN_PASSWORD,
            new CallBack()
            {
                @Override
                public void onError(int code, String errorMsg)
                {
                    // error code 200 is handled like a successful login
                    if (code == 200) {
                        // Even for code 200, the error is still logged after these steps.
                        refreshUserAccount();
                        updateConversationsFromServer();
                        initPushNotifications(ctx);
                    }
                    Log.e(TAG, "ChatClient: login error. code => " + code + ", errorMsg => " + errorMsg);
                }

                @Override
                public void onSuccess()
                {
                    // Order matters only loosely: updateConversationsFromServer re-posts itself
                    // until isReady, so it tolerates the client still finishing its connection.
                    refreshUserAccount();
                    updateConversationsFromServer();
                    Constants.logData(TAG, "ChatClient: login successful.");
                    initPushNotifications(ctx);
                }
            }
        );
    }

    private static boolean isChatClientConnected()
    {
        return getChatClient().isConnected();
    }

    /**
     * All three must hold; a logged-in but disconnected client counts as not ready.
     */
    public static boolean isReady()
    {
        return getChatClient().isSdkInited() && getChatClient().isLoggedIn() && getChatClient().isConnected();
    }

    /**
     * Deletes every locally stored message timestamped before now and logs out; logout(true) is
     * invoked directly and again from whichever deletion callback fires.
     */
    public static void logout()
    {
        getChatManager().deleteMessagesBeforeTimestamp(
            System.currentTimeMillis(), new CallBack()
            {
                @Override
                public void onError(int i, String s)
                {
                    requireChatClient().logout(true);
                }

                @Override
                public void onSuccess()
                {
                    requireChatClient().logout(true);
                }
            }
        );
        getChatClient().logout(true);
    }

    /**
     * Marks messages read locally and acks the conversation to the server only when the unread
     * count is above zero. A null conversation is ignored and a ChatException is only logged.
     */
    public static void markConversationAsRead(String conversationId)
    {
        try {
            Conversation conversation = getChatManager().getConversation(conversationId);

            if (conversation != null) {
                if (conversation.getUnreadMsgCount() > 0) {
                    conversation.markAllMessagesAsRead();
                    getChatManager().ackConversationRead(conversationId);
                }
            }
        } catch (ChatException e) {
            Constants.logData(TAG, "ChatException: " + e.getLocalizedMessage());
        }
    }

    /**
     * Sends a read ack for one message; msg must be non-null, and a ChatException is only logged.
     */
    public static void markMessageAsRead(ChatMessage msg)
    {
        try {
            getChatManager().ackMessageRead(msg.conversationId(), msg.getMsgId());
        } catch (ChatException e) {
            Constants.logData(TAG, "ChatException: " + e.getLocalizedMessage());
        }
    }

    /**
     * Publishes status as this user's presence; failures are ignored and success is only logged.
     */
    public static void publishPresence(final String status)
    {
        getPresenceManager().publishPresence(
            status,
            new CallBack()
            {
                @Override
                public void onError(int i, String s)
                {

                }

                @Override
                public void onSuccess()
                {
                    Constants.logData(TAG, "Presence published successfully. Status => " + status);
                }
            }
        );
    }

    /**
     * Clears and deletes the conversation locally first, then on the server. The caller's callback
     * reports only the server result, so local data is already gone even when it receives onError.
     */
    public static void removeConversation(String conversationId, final CallBack callBack)
    {
        getChatManager().getConversation(conversationId).clearAllMessages();
        getChatManager().deleteConversation(conversationId, true);
        getChatManager().deleteConversationFromServer(
            conversationId,
            Conversation.ConversationType.Chat,
            true,
            new CallBack()
            {
                @Override
                public void onError(int i, String s)
                {
                    callBack.onError(i, s);
                }

                @Override
                public void onSuccess()
                {
                    callBack.onSuccess();
                }
            }
        );
    }

    public static void removeConversationListener(ConversationListener listener)
    {
        getChatManager().removeConversationListener(listener);
    }

    public static void removeMessageListener(MessageListener listener)
    {
        getChatManager().removeMessageListener(listener);
    }

    public static void removePresenceListener(PresenceListener listener)
    {
        getPresenceManager().removeListener(listener);
    }

    /**
     * Builds the image message with the caller's callback attached and queues it; the outcome
     * arrives through that callback.
     */
    public static void sendImageOnlyMessage(
        String toUserId, Uri imageUri, UserModel receiverUserModel, final ValueCallBack<ChatMessage> callBack)
    {
        getChatManager().sendMessage(
            getChatMessageForImageOnlyMessage(toUserId, imageUri, receiverUserModel, callBack));
    }

    /**
     * Same flow as sendImageOnlyMessage, for text.
     */
    public static void sendTextMessage(
        String toUserId, String text, UserModel receiverUserModel, final ValueCallBack<ChatMessage> callBack)
    {
        getChatManager().sendMessage(
            getChatMessageForTextMessage(toUserId, text, receiverUserModel, callBack));
    }

    /**
     * Stores a push template attribute on the message. For example, title "T" and content "hi"
     * give {"name":"SimplePushNotification1","title_args":["T"],"content_args":["hi"]}. If a
     * JSONException occurs, the partly filled object is still attached.
     */
    private static void setupPushData(ChatMessage message, String title, String message_content)
    {
        JSONObject obj = new JSONObject();
        JSONArray arrayTitle = new JSONArray();
        JSONArray arrayContent = new JSONArray();
        try {
            obj.put("name", "SimplePushNotification1");
            arrayTitle.put(title);
            obj.put("title_args", arrayTitle);
            arrayContent.put(message_content);
            obj.put("content_args", arrayContent);
        } catch (JSONException e) {
            Constants.logData(TAG, "JSONException: " + e.getLocalizedMessage());
        }
        message.setAttribute("em_push_template", obj);
    }

    /**
     * Replaces the SDK push listener with an FcmPushListener bound to ctx.
     */
    private static void setupPushNotification(Context ctx)
    {
        PushHelper.getInstance().setPushListener(new FcmPushListener(ctx));
    }

    /**
     * Writes each message back into its own conversation; every message's conversation must exist
     * locally.
     */
    public static void updateConversation(List<ChatMessage> messages)
    {
        for (ChatMessage message : messages) {
            getChatManager().getConversation(message.conversationId()).updateMessage(message);
        }
    }

    /**
     * Polls every 350 ms on the main looper until isReady, then pages conversations 50 at a time
     * with the shared cursor. While a cursor comes back, it fetches again; an empty cursor
     * triggers the history refresh. For example, two cursors followed by an empty one cause three
     * fetches and one refresh. An error stops the chain after logging.
     */
    public static void updateConversationsFromServer()
    {
        if (! isReady()) {
            // retry shortly until the chat client is ready
            new Handler(Looper.getMainLooper()).postDelayed(
                AgoraPrivateChatHelper::updateConversationsFromServer,
                350
            );
            return;
        }

        getChatManager().asyncFetchConversationsFromServer(
            PAGE_SIZE_LIMIT,
            conversationCursor,
            new ValueCallBack<CursorResult<Conversation>>()
            {
                @Override
                public void onError(int error, String errorMsg)
                {
                    Constants.logData(TAG, "error => " + error + ", msg => " + errorMsg);
                }

                @Override
                public void onSuccess(CursorResult<Conversation> value)
                {
                    final List<Conversation> conversations = value.getData();
                    setConversationCursor(value.getCursor());
                    Constants.logData(TAG, "conversations => " + conversations);

                    if (! TextUtils.isEmpty(value.getCursor())) {
                        updateConversationsFromServer();
                    } else {
                        refreshConversationMessages();
                    }
                }

                @Override
                public void onProgress(int status, String error)
                {
                    Constants.logData(TAG, "Progress => " + status + ", status => " + error);
                }
            }
        );
    }

    /**
     * Takes every locally known conversation and, in this order, subscribes to the presence of
     * each conversation id, then starts an independent history paging chain for each.
     */
    private static void updateMessagesForTheConversations()
    {
        List<Conversation> conversations = getChatManager().getAllConversationsBySort();

        List<String> conversationIds = new ArrayList<>();

        for(Conversation conversation: conversations) {
            conversationIds.add(conversation.conversationId());
        }

        // Conversation ids serve as user ids for one-to-one chats; the expiry value is 86400, and
        // both callbacks ignore the outcome.
        getPresenceManager().subscribePresences(conversationIds, (long)86400, new ValueCallBack<List<Presence>>()
        {
            @Override
            public void onSuccess(List<Presence> value) {

            }

            @Override
            public void onError(int error, String errorMsg)
            {

            }
        });

        // Each chain keeps its own cursor in updateCursorMap, so the conversations page
        // concurrently without sharing state.
        for (Conversation conversation : conversations) {
            getHistoricalMessagesFromServerToDB(conversation.conversationId());
        }
    }

    /**
     * Pushes the stored profile to the chat server as the current user's info: avatar, nickname, a
     * numeric gender and Gson JSON of the extra fields in ext. commentMuted is always sent as
     * false.
     */
    private static void updateUserAccountData()
    {
        UserInfo userInfo = new UserInfo();

        userInfo.setUserId(ChatClient.getInstance().getCurrentUser());

        userInfo.setAvatarUrl(Constants.getPrefs().getUserModel().getProfilePicUrl());

        userInfo.setNickname(Constants.getPrefs().getUserModel().getDisplayName());

        // "m" in any case maps to 1, any value starting with "f" in any case maps to 2, and
        // anything else maps to 0. For example, "Female" gives 2, while "male" gives 0 because it
        // neither equals "m" nor starts with "f".
        userInfo.setGender(
            getUserModel().getGender().equalsIgnoreCase("m")
                ? 1 : (
                    (getUserModel().getGender().toLowerCase().startsWith("f"))
                        ? 2 : 0
            )
        );

        AgoraPrivateChatExtraUserInfo extraUserInfo = new AgoraPrivateChatExtraUserInfo();
        extraUserInfo.setProfileFrame(getUserModel().getProfileFrame());
        extraUserInfo.setUserId(getUserModel().getId());
        extraUserInfo.setUniqueUserId(getUserModel().getUniqueId());
        extraUserInfo.setCommentMuted(false);
        extraUserInfo.setWealthLevel(getUserModel().getWealthLevel());
        extraUserInfo.setWealthAnimationFile(getUserModel().getWealthLevelAnimationFile());
        extraUserInfo.setCharmLevel(getUserModel().getCharmLevel());
        extraUserInfo.setCharmAnimationFile(getUserModel().getCharmLevelAnimationFile());

        // Gson writes the private fields by name, so renaming a field in
        // AgoraPrivateChatExtraUserInfo changes the stored JSON keys.
        userInfo.setExt(new Gson().toJson(extraUserInfo));

        getChatClient().userInfoManager().updateOwnInfo(
            userInfo, new ValueCallBack<String>()
            {
                @Override
                public void onSuccess(String value)
                {
                    Constants.logData(TAG, "Chat User Info: status => " + value);
                }

                @Override
                public void onError(int error, String errorMsg)
                {
                    Constants.logData(TAG, "Chat User Info error: code => " + error + ", errorMsg => " + errorMsg);
                }
            }
        );
    }
}
