/*
 * Wraps the Agora Chat SDK singleton for live rooms. initAgoraChat sets up the client on a
 * background thread, adds the caller's message listener and logs in; a successful login joins the
 * room and uploads the profile from stored preferences. Room chat and commands travel as custom
 * messages: the event name is one of the string constants, and the params map holds JSON-encoded
 * user and gift models plus counts as strings. convertChatMessageToRoomChatModel turns such a
 * message back into a RoomChatModel. Member paging shares the static ids list and cursor across
 * async callbacks, and the comment mute list is kept as a JSON room attribute.
 */
package com.galrirex.app.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.GiftModel;
import com.galrirex.app.models.RoomChatModel;
import com.galrirex.app.models.UserModel;

import io.agora.CallBack;
import io.agora.ChatRoomChangeListener;
import io.agora.ConnectionListener;
import io.agora.MessageListener;
import io.agora.ValueCallBack;
import io.agora.chat.ChatClient;
import io.agora.chat.ChatManager;
import io.agora.chat.ChatMessage;
import io.agora.chat.ChatOptions;
import io.agora.chat.ChatRoom;
import io.agora.chat.ChatRoomManager;
import io.agora.chat.CursorResult;
import io.agora.chat.CustomMessageBody;
import io.agora.chat.UserInfo;
import io.agora.exceptions.ChatException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgoraChatHelper {
    private static final String TAG = "AgoraChatHelper";
    /**
     * Not read anywhere in this class; initAgoraChat takes the app key as a parameter, so callers
     * choose which key to pass.
     */
    public static final String APP_KEY = "YOUR_AGORA_APP_KEY";
    public static final String APP_KEY_DEV = "YOUR_AGORA_APP_KEY_DEV";
    /**
     * login sends this same password for every account; only the user name, the stored user's
     * unique id, changes between users.
     */
    private static final String AGORA_CHAT_DEFAULT_LOGIN_PASSWORD = "YOUR_CHAT_LOGIN_PASSWORD";
    /**
     * Page size for both member-fetching methods; for example, 120 members arrive as pages of 50,
     * 50 and 20.
     */
    public static final int AGORA_PAGINATION_MAX_ITEM_PER_PAGE = 50;
    /**
     * Shared accumulator for getCurrentRoomMembers: each page's ids are appended here across the
     * async callbacks, and getUserInfo empties it after a successful fetch. Two scans running at
     * once would merge into this one list, so only one scan should run at a time.
     */
    private static final List<String> ids = new ArrayList<>();
    private static Map<String, String> chatRoomAttendeeCursor = new HashMap<>();
    /**
     * Paging position for getCurrentRoomMembers. Null fetches the first page, and each page's
     * result overwrites it. The scan never resets it itself: after the last page it holds the
     * empty cursor the server returned, and clearCursor sets it back to null.
     */
    private static String cursor;
    //====================custom event===========================
    public static final String ROOM_CHAT_TEXT = "ROOM_CHAT_TEXT";
    public static final String ROOM_CHAT_SYSTEM_MSG = "ROOM_CHAT_SYSTEM_MSG";
    public static final String ROOM_CHAT_USER_JOINED = "ROOM_CHAT_USER_JOINED";
    public static final String ROOM_CHAT_USER_LEFT = "ROOM_CHAT_USER_LEFT";
    public static final String ROOM_CHAT_GIFT = "ROOM_CHAT_GIFT";
    public static final String ROOM_CHAT_COIN = "ROOM_CHAT_COIN";
    public static final String ROOM_CHAT_GAME_REWARD = "ROOM_CHAT_GAME_REWARD";
    public static final String ROOM_COMMAND_HOST_IS_ONLINE = "ROOM_COMMAND_HOST_IS_ONLINE";
    public static final String ROOM_COMMAND_HOST_IS_OFFLINE = "ROOM_COMMAND_HOST_IS_OFFLINE";
    public static final String ROOM_COMMAND_SUBSCRIBER_WAS_BANNED = "ROOM_COMMAND_SUBSCRIBER_WAS_BANNED";
    public static final String ROOM_COMMAND_SEAT_LOCK_STATUS_UPDATE = "ROOM_COMMAND_SEAT_LOCK_STATUS_UPDATE";
    public static final String ROOM_COMMAND_ROOM_NAME_CHANGED = "ROOM_COMMAND_ROOM_NAME_CHANGED";
    public static final String ROOM_COMMAND_ROOM_PASSWORD_CHANGED = "ROOM_COMMAND_ROOM_PASSWORD_CHANGED";
    public static final String ROOM_COMMAND_ROOM_THEME_CHANGED = "ROOM_COMMAND_ROOM_THEME_CHANGED";
    public static final String ROOM_COMMAND_ADD_REMOVE_ROOM_ADMIN = "ROOM_COMMAND_ADD_REMOVE_ROOM_ADMIN";
    public static final String ROOM_COMMAND_COMMENT_MUTE = "ROOM_COMMAND_COMMENT_MUTE";
    public static final String ROOM_COMMAND_MUTE_UNMUTE_AUDIO_BY_HOST = "ROOM_COMMAND_MUTE_UNMUTE_AUDIO_BY_HOST";
    public static final String ROOM_COMMAND_MUTE_UNMUTE_VIDEO_BY_HOST = "ROOM_COMMAND_MUTE_UNMUTE_VIDEO_BY_HOST";
    public static final String ROOM_COMMAND_MUTE_UNMUTE_AUDIO_FOR_VIDEO_BY_HOST = "ROOM_COMMAND_MUTE_UNMUTE_AUDIO_FOR_VIDEO_BY_HOST";
    public static final String ROOM_COMMAND_SHOW_FLASH_MSG = "ROOM_COMMAND_SHOW_FLASH_MSG";
    public static final String ROOM_COMMAND_SUBSCRIBER_WAS_KICKED_OUT = "ROOM_COMMAND_SUBSCRIBER_WAS_KICKED_OUT";
    public static final String ROOM_COMMAND_PK_STARTED = "ROOM_COMMAND_PK_STARTED";
    public static final String ROOM_COMMAND_JOIN_VIDEO_ROOM_REQUEST_SENT = "ROOM_COMMAND_JOIN_VIDEO_ROOM_REQUEST_SENT";
    public static final String ROOM_COMMAND_JOIN_VIDEO_ROOM_REQUEST_ACCEPTED = "ROOM_COMMAND_JOIN_VIDEO_ROOM_REQUEST_ACCEPTED";
    public static final String ROOM_COMMAND_JOIN_VIDEO_ROOM_REQUEST_REJECTED = "ROOM_COMMAND_JOIN_VIDEO_ROOM_REQUEST_REJECTED";
    public static final String ROOM_COMMAND_PARTY_SEAT_COUNT_CHANGED = "ROOM_COMMAND_PARTY_SEAT_COUNT_CHANGED";
    public static final String ROOM_COMMAND_MUTE_UNMUTE_VIDEO_BY_SUBSCRIBER = "ROOM_COMMAND_MUTE_UNMUTE_VIDEO_BY_SUBSCRIBER";
    public static final String ROOM_JOIN_ENABLED_DISABLED = "ROOM_JOIN_ENABLED_DISABLED";
    public static final String ROOM_COMMAND_EMOJI_ON_SEAT = "ROOM_COMMAND_EMOJI_ON_SEAT";
    public static final String ROOM_COMMAND_SHOW_GAME_FLASH_MSG = "ROOM_COMMAND_SHOW_GAME_FLASH_MSG";

    /**
     * Keys of the custom message params map; getParamsMap writes them and
     * convertChatMessageToRoomChatModel reads them, so both sides must use these same constants.
     */
    public static final String LIVE_ROOM_ID = "LIVE_ROOM_ID";
    public static final String AGORA_CHAT_MAP_KEY_TEXT = "AGORA_CHAT_MAP_KEY_TEXT";
    public static final String AGORA_CHAT_MAP_KEY_USER_MODEL = "AGORA_CHAT_MAP_KEY_USER_MODEL";
    public static final String AGORA_CHAT_MAP_KEY_RECEIVER_ID = "AGORA_CHAT_MAP_KEY_RECEIVER_ID";
    public static final String AGORA_CHAT_MAP_KEY_GIFT_MODEL = "AGORA_CHAT_MAP_KEY_GIFT_MODEL";
    public static final String AGORA_CHAT_MAP_KEY_GIFT_COUNT = "AGORA_CHAT_MAP_KEY_GIFT_COUNT";
    public static final String AGORA_CHAT_MAP_KEY_COIN_COUNT = "AGORA_CHAT_MAP_KEY_COIN_COUNT";
    public static final String AGORA_CHAT_MAP_KEY_REWARD_COUNT = "AGORA_CHAT_MAP_KEY_REWARD_COUNT";
    public static final String AGORA_CHAT_MAP_KEY_GAME_NAME = "AGORA_CHAT_MAP_KEY_GAME_NAME";
    /**
     * Room attribute key whose value is the JSON form of AgoraChatRoomCustomAttributes; it is read
     * by getCustomChatRoomAttribute and rewritten by updateMuteList.
     */
    public static final String AGORA_CHAT_ROOM_CUSTOM_ATTRIBUTE = "AGORA_CHAT_ROOM_CUSTOM_ATTRIBUTE";

    /**
     * Returns the live shared list itself, not a copy, typed as a raw List; getCurrentRoomMembers
     * appends to it and getUserInfo clears it through this reference.
     */
    public static List getMemberIds() {
        return ids;
    }

    public static void setCursor(String cursor) {
        AgoraChatHelper.cursor = cursor;
    }

    public static ChatManager chatManager() {
        return AgoraChatHelper.getChatManager();
    }

    public static ChatRoomManager chatRoomManager() {
        return AgoraChatHelper.getChatRoomManager();
    }

    public static ChatClient chatClient() {
        return AgoraChatHelper.getClient();
    }

    public static void loginToChat(String chatRoomId) {
        AgoraChatHelper.login(chatRoomId);
    }

    public static void syncUserAccountData() {
        AgoraChatHelper.updateUserAccountData();
    }

    public static void addChatRoomChangeListener(ChatRoomChangeListener chatRoomChangeListener) {
        AgoraChatHelper.getChatRoomManager().addChatRoomChangeListener(chatRoomChangeListener);
    }

    /**
     * Resets paging, so the next getCurrentRoomMembers call starts again from the first page.
     */
    public static void clearCursor() {
        AgoraChatHelper.cursor = null;
    }

    /**
     * The body is cast to CustomMessageBody, so any other message type fails with
     * ClassCastException. Every section is filled whatever the event is. A text message sent
     * through getParamsMap still yields a gift section holding a default GiftModel with count "0",
     * so readers must switch on msgType rather than on which fields are set.
     */
    public static RoomChatModel convertChatMessageToRoomChatModel(ChatMessage chatMessage) {
        RoomChatModel roomChatModel = new RoomChatModel();
        CustomMessageBody customMessageBody = (CustomMessageBody) chatMessage.getBody();

        Map<String, String> messageParams = customMessageBody.getParams();

        // Gson returns null for a null JSON string, so a message without this key leaves the user
        // model null.
        UserModel userModel = new Gson().fromJson(messageParams.get(AGORA_CHAT_MAP_KEY_USER_MODEL), UserModel.class);
        roomChatModel.setUserModel(userModel);

        roomChatModel.getMessageInfo().setMessage(messageParams.get(AGORA_CHAT_MAP_KEY_TEXT));
        roomChatModel.getMessageInfo().setMsgType(customMessageBody.event());
        roomChatModel.getMessageInfo().setLiveRoomId(messageParams.get(LIVE_ROOM_ID));

        roomChatModel.getGiftInfo().setGiftModel(new Gson().fromJson(messageParams.get(AGORA_CHAT_MAP_KEY_GIFT_MODEL), GiftModel.class));
        // Counts stay strings and are not parsed here, so a non-numeric value passes through
        // unchanged.
        roomChatModel.getGiftInfo().setCount(messageParams.get(AGORA_CHAT_MAP_KEY_GIFT_COUNT));
        roomChatModel.getGiftInfo().setReceiverId(messageParams.get(AGORA_CHAT_MAP_KEY_RECEIVER_ID));

        // Coin info reads the same receiver id key as gift info, so both sections always show the
        // same receiver.
        roomChatModel.getCoinSentInfo().setCoinCount(messageParams.get(AGORA_CHAT_MAP_KEY_COIN_COUNT));
        roomChatModel.getCoinSentInfo().setReceiverId(messageParams.get(AGORA_CHAT_MAP_KEY_RECEIVER_ID));

        roomChatModel.getGameRewardInfo().setAmount(messageParams.get(AGORA_CHAT_MAP_KEY_REWARD_COUNT));
        roomChatModel.getGameRewardInfo().setGameName(messageParams.get(AGORA_CHAT_MAP_KEY_GAME_NAME));

        return roomChatModel;
    }

    /**
     * Builds the message but does not send it; every public sender passes the result straight to
     * sendMessage. messageReceiverId is the message target (the chat room), while receiverId is
     * only a value in the params map. callBack is called without a null check, so it must be
     * non-null.
     */
    private static ChatMessage createChatMessage(String liveRoomId,
                                                 String messageReceiverId,
                                                 String chatEvent,
                                                 String message,
                                                 UserModel userModel,
                                                 String receiverId,
                                                 GiftModel giftModel,
                                                 String count,
                                                 String coinCount,
                                                 String amount,
                                                 String gameName,
                                                 final ValueCallBack<RoomChatModel> callBack) {
        ChatMessage chatMessage = ChatMessage.createSendMessage(ChatMessage.Type.CUSTOM);
        // With ChatRoom chat type, the id given to setTo must be a chat room id, not a user id.
        chatMessage.setChatType(ChatMessage.ChatType.ChatRoom);
        chatMessage.setTo(messageReceiverId);
        CustomMessageBody customMessageBody = new CustomMessageBody(chatEvent);
        customMessageBody.setParams(AgoraChatHelper.getParamsMap(liveRoomId, message, userModel, receiverId, giftModel, count, coinCount, amount, gameName));
        chatMessage.addBody(customMessageBody);
        // The status callback is attached before the message is returned, so it is in place before
        // sendMessage is called.
        chatMessage.setMessageStatusCallback(new CallBack() {
            @Override
            public void onSuccess() {
                // Converts the message just sent, so the sender gets the same RoomChatModel that
                // receivers build, including defaults from getParamsMap such as count "0" for a
                // null count.
                callBack.onSuccess(AgoraChatHelper.convertChatMessageToRoomChatModel(chatMessage));
            }

            @Override
            public void onError(int i, String s) {
                callBack.onError(i, s);
            }
        });
        return chatMessage;
    }

    public static List<String> getAttendeesUsingPagination(final String roomId) {
        // This local list hides the static ids field; this method never touches the shared list or
        // cursor used by getCurrentRoomMembers.
        List<String> ids = new ArrayList<>();
        try {
            while (AgoraChatHelper.chatRoomAttendeeCursor.get(roomId) != null) {
                ids.addAll(AgoraChatHelper.getChatRoomManager().fetchChatRoomMembers(roomId, AgoraChatHelper.chatRoomAttendeeCursor.get(roomId), AgoraChatHelper.AGORA_PAGINATION_MAX_ITEM_PER_PAGE).getData());
            }
        } catch (ChatException e) {
            Constants.logData(AgoraChatHelper.TAG, "ChatException: " + e.getLocalizedMessage());
            // On a ChatException any ids already gathered are dropped and an empty list is
            // returned, so callers cannot tell a failure from an empty room.
            ids = new ArrayList<>();
        }
        return ids;
    }

    private static ChatManager getChatManager() {
        return AgoraChatHelper.getClient().chatManager();
    }

    private static ChatRoomManager getChatRoomManager() {
        return AgoraChatHelper.getClient().chatroomManager();
    }

    /**
     * Every helper resolves through this process-wide singleton, so listeners, login state and
     * room membership are shared by all callers.
     */
    private static ChatClient getClient() {
        return ChatClient.getInstance();
    }

    /**
     * Pages through room members by calling itself from the SDK callback until the cursor comes
     * back empty, then resolves all gathered ids to profiles. Example: if the server returns
     * cursors for the first two pages of 50 and an empty one with the last 20, the method runs
     * three times, the shared list reaches 120 ids, and getUserInfo is called with those 120.
     */
    public static void getCurrentRoomMembers(final String roomId, final ValueCallBack<Map<String, UserInfo>> callBack) {
        AgoraChatHelper.getChatRoomManager().asyncFetchChatRoomMembers(roomId, AgoraChatHelper.cursor, AgoraChatHelper.AGORA_PAGINATION_MAX_ITEM_PER_PAGE, new ValueCallBack<CursorResult<String>>() {
            @Override
            public void onSuccess(CursorResult<String> cursorResult) {
                // The cursor is stored before the empty check, so the recursive call resumes from
                // the page just returned.
                AgoraChatHelper.setCursor(cursorResult.getCursor());
                (AgoraChatHelper.getMemberIds()).addAll(cursorResult.getData());
                // Keep paging until the cursor runs out, then fetch user info for all collected ids
                if (TextUtils.isEmpty(cursorResult.getCursor())) {
                    // toArray makes a separate array, so clearing the shared list later in
                    // getUserInfo does not change the ids being fetched.
                    String[] hx_ids = (String[]) ((AgoraChatHelper.getMemberIds()).toArray(new String[]{}));
                    AgoraChatHelper.getUserInfo(hx_ids, callBack);
                } else {
                    // The recursion happens through async callbacks, one page per round trip, not
                    // as nested calls on one stack.
                    AgoraChatHelper.getCurrentRoomMembers(roomId, callBack);
                }
            }

            @Override
            public void onError(int i, String s) {
                // Any error ends the scan; the ids gathered so far and the last cursor are left in
                // the shared state.
                callBack.onError(i, s);
            }
        });
    }

    public static String getCursor() {
        return AgoraChatHelper.cursor;
    }

    /**
     * Reports success only when the server map holds the attribute key and its JSON decodes to an
     * object. A missing map, a missing key or a null decode all report onError(-1, ...), so
     * callers get no success call for a room that has never stored a mute list.
     */
    public static void getCustomChatRoomAttribute(String chatRoomId, ValueCallBack<AgoraChatRoomCustomAttributes> valueCallBack) {
        List<String> keys = new ArrayList<>();
        keys.add(AGORA_CHAT_ROOM_CUSTOM_ATTRIBUTE);
        AgoraChatHelper.getChatRoomManager().asyncFetchChatroomAttributesFromServer(chatRoomId, keys, new ValueCallBack<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> stringStringMap) {
                if (stringStringMap != null && stringStringMap.containsKey(AGORA_CHAT_ROOM_CUSTOM_ATTRIBUTE)) {
                    AgoraChatRoomCustomAttributes agoraChatRoomCustomAttributes = new Gson().fromJson(stringStringMap.get(AGORA_CHAT_ROOM_CUSTOM_ATTRIBUTE), AgoraChatRoomCustomAttributes.class);
                    if (agoraChatRoomCustomAttributes != null) {
                        valueCallBack.onSuccess(agoraChatRoomCustomAttributes);
                    } else {
                        valueCallBack.onError(-1, "No custom attribute found");
                    }
                } else {
                    valueCallBack.onError(-1, "No custom attribute found");
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                valueCallBack.onError(code, errorMsg);
            }
        });
    }

    /**
     * Null arguments are replaced so receivers always find a value: text and game name become "",
     * the three counts become "0", and a null user or gift model is sent as the JSON of a newly
     * built default object, so the receiver decodes an empty model, not null. liveRoomId and
     * receiverId are stored exactly as given.
     */
    private static Map<String, String> getParamsMap(String liveRoomId,
                                                    String message,
                                                    UserModel userModel,
                                                    String receiverId,
                                                    GiftModel giftModel,
                                                    String count,
                                                    String coinCount,
                                                    String amount,
                                                    String gameName) {
        Map<String, String> params = new HashMap<>();
        params.put(AgoraChatHelper.LIVE_ROOM_ID, liveRoomId);
        params.put(AgoraChatHelper.AGORA_CHAT_MAP_KEY_TEXT, message == null ? "" : message);
        params.put(AgoraChatHelper.AGORA_CHAT_MAP_KEY_USER_MODEL, new Gson().toJson(userModel == null ? new UserModel() : userModel));
        params.put(AgoraChatHelper.AGORA_CHAT_MAP_KEY_RECEIVER_ID, receiverId);
        params.put(AgoraChatHelper.AGORA_CHAT_MAP_KEY_GIFT_MODEL, new Gson().toJson(giftModel == null ? new GiftModel() : giftModel));
        params.put(AgoraChatHelper.AGORA_CHAT_MAP_KEY_GIFT_COUNT, count == null ? "0" : count);
        params.put(AgoraChatHelper.AGORA_CHAT_MAP_KEY_COIN_COUNT, coinCount == null ? "0" : coinCount);
        params.put(AgoraChatHelper.AGORA_CHAT_MAP_KEY_REWARD_COUNT, amount == null ? "0" : amount);
        params.put(AgoraChatHelper.AGORA_CHAT_MAP_KEY_GAME_NAME, gameName == null ? "" : gameName);
        return params;
    }

    /**
     * Starts the profile request from a new thread so the calling thread is not held. The shared
     * id list is cleared only after callBack.onSuccess returns, so the callback can still read
     * getMemberIds; on error the list is left as it is.
     */
    public static void getUserInfo(final String[] userIds, final ValueCallBack<Map<String, UserInfo>> callBack) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                AgoraChatHelper.chatClient().userInfoManager().fetchUserInfoByUserId(userIds, new ValueCallBack<Map<String, UserInfo>>() {
                    @Override
                    public void onSuccess(Map<String, UserInfo> stringUserInfoMap) {
                        callBack.onSuccess(stringUserInfoMap);
                        AgoraChatHelper.getMemberIds().clear();
                    }

                    @Override
                    public void onError(int i, String s) {
                        callBack.onError(i, s);
                    }
                });
            }
        }.start();
    }

    /**
     * Reads the stored profile on every call, so a profile updated in preferences is picked up by
     * the next message or login.
     */
    private static UserModel getUserModel() {
        return Constants.getPrefs().getUserModel();
    }

    /**
     * Everything runs on a new thread in this order: SDK init with these options, connection
     * logging, adding the message listener, then login. Login in turn joins chatRoomId and syncs
     * the profile. Each call adds messageListener again, so the caller must pair it with
     * removeMessageListener to avoid duplicate deliveries.
     */
    public static void initAgoraChat(Context context, String chatRoomId, MessageListener messageListener, String agoraAppKey) {
        new Thread() {
            @Override
            public void run() {
                ChatOptions options = new ChatOptions();
                options.setAppKey(agoraAppKey);
                options.setAutoLogin(true);
                options.setEnableStatistics(true);
                options.setRequireDeliveryAck(true);
                options.setSortMessageByServerTime(true);
                options.setAutoDownloadThumbnail(true);
                options.setAutoTransferMessageAttachments(true);
                AgoraChatHelper.chatClient().init(context, options);
                // The connection listener is added only when the client reports not connected
                // right after init. Its handlers only write logs and change no state here.
                if (!isChatClientConnected()) {
                    chatClient().addConnectionListener(new ConnectionListener() {
                        @Override
                        public void onConnected() {
                            Constants.logData(TAG, "ChatClient connected");
                        }

                        @Override
                        public void onDisconnected(int i) {
                            Constants.logData(TAG, "ChatClient disconnected: code => " + i);
                        }

                        @Override
                        public void onLogout(int errorCode, String info) {
                            Log.e(TAG, "onLogout: " + errorCode + ", message => " + info);
                        }

                        @Override
                        public void onTokenExpired() {
                            Log.e(TAG, "onTokenExpired: ");
                        }

                        @Override
                        public void onTokenWillExpire() {
                            Log.e(TAG, "onTokenExpired: ");
                        }
                    });
                }
                // The message listener is added before login, so it is already in place when login
                // goes on to join the room.
                AgoraChatHelper.chatManager().addMessageListener(messageListener);
                AgoraChatHelper.loginToChat(chatRoomId);
            }
        }.start();
    }

    public static boolean isChatClientConnected() {
        return AgoraChatHelper.getClient().isConnected();
    }

    public static boolean isChatClientLoggedIn() {
        return AgoraChatHelper.getClient().isLoggedIn();
    }

    public static boolean isChatSdkInitialized() {
        return AgoraChatHelper.getClient().isSdkInited();
    }

    /**
     * True only when all three SDK checks pass; they are evaluated left to right and stop at the
     * first false.
     */
    public static boolean isReady() {
        return AgoraChatHelper.isChatSdkInitialized() && AgoraChatHelper.isChatClientLoggedIn() && AgoraChatHelper.isChatClientConnected();
    }

    /**
     * callBack may be null. After a successful join, the room's mute list is fetched. On success
     * it replaces LiveRoom.mutedUserIds and sends a local broadcast so listeners can refresh; if
     * the fetch fails, the existing list is kept. callBack.onSuccess runs before that fetch, so
     * the mute list may not be updated yet when the callback fires.
     */
    public static void joinChatRoom(String chatRoomId, ValueCallBack<ChatRoom> callBack) {
        AgoraChatHelper.getChatRoomManager().joinChatRoom(chatRoomId, new ValueCallBack<ChatRoom>() {
            @Override
            public void onSuccess(ChatRoom chatRoom) {
                Log.e(AgoraChatHelper.TAG, "Join Chat Room success: RoomId => " + chatRoom.getId());
                if (callBack != null) {
                    callBack.onSuccess(chatRoom);
                }
                getCustomChatRoomAttribute(chatRoom.getId(), new ValueCallBack<AgoraChatRoomCustomAttributes>() {
                    @Override
                    public void onSuccess(AgoraChatRoomCustomAttributes agoraChatRoomCustomAttributes) {
                        // The list is cleared and then refilled, not merged, so users absent from
                        // the server list become unmuted locally.
                        LiveRoom.mutedUserIds.clear();
                        LiveRoom.mutedUserIds.addAll(agoraChatRoomCustomAttributes.getCustomMuteList());
                        // The broadcast is sent with the chat client's context, so receivers must
                        // be registered with LocalBroadcastManager under this exact action string.
                        LocalBroadcastManager.getInstance(AgoraChatHelper.chatClient().getContext()).sendBroadcast(new Intent("ACTION_ROOM_COMMENT_MUTE_UPDATED"));
                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                Log.e(AgoraChatHelper.TAG, "Join Chat Room error: code => " + i + ", errorMsg" + s);
                if (callBack != null) {
                    callBack.onError(i, s);
                }
            }
        });
    }

    public static void leaveChatRoom(String chatRoomId) {
        AgoraChatHelper.getChatRoomManager().leaveChatRoom(chatRoomId);
    }

    /**
     * The chat user name is the stored user's unique id converted with String.valueOf. On success
     * the room is joined and then the profile is synced. For error codes 602 and 200 both steps
     * still run, in the reverse order, though each is async anyway. Any other error is only
     * logged, and the room is not joined.
     */
    private static void login(String chatRoomId) {
        AgoraChatHelper.getClient().login(String.valueOf(AgoraChatHelper.getUserModel().getUniqueId()), AgoraChatHelper.AGORA_CHAT_DEFAULT_LOGIN_PASSWORD, new CallBack() {
            @Override
            public void onSuccess() {
                // A null callback is passed, so the join result is only logged inside
                // joinChatRoom.
                joinChatRoom(chatRoomId, null);
                AgoraChatHelper.syncUserAccountData();
                Constants.logData(TAG, "ChatClient: login successful.");
            }

            @Override
            public void onError(int code, String error) {
                Log.e(TAG, "ChatClient: login error. code => " + code + ", errorMsg => " + error);
                // These error codes still go on to sync the user and join the room
                if (code == 602 || code == 200) {
                    AgoraChatHelper.syncUserAccountData();
                    joinChatRoom(chatRoomId, null);
                }
            }
        });
    }

    /**
     * Must receive the same listener instance that was passed to addChatRoomChangeListener for it
     * to be removed.
     */
    public static void removeChatRoomChangeListener(ChatRoomChangeListener chatRoomChangeListener) {
        AgoraChatHelper.getChatRoomManager().removeChatRoomListener(chatRoomChangeListener);
    }

    /**
     * Undoes the addMessageListener done in initAgoraChat; pass the same instance.
     */
    public static void removeMessageListener(MessageListener messageListener) {
        AgoraChatHelper.getChatManager().removeMessageListener(messageListener);
    }

    /**
     * The sender is always the stored profile from preferences. Gift fields are null, so the
     * receiver sees a default gift with count "0" next to the coin count.
     */
    public static void sendCoinMessage(String liveRoomId,
                                       String messageReceiverId,
                                       String receiverId,
                                       String coinCount,
                                       String message,
                                       ValueCallBack<RoomChatModel> callBack) {
        AgoraChatHelper.getChatManager().sendMessage(createChatMessage(liveRoomId, messageReceiverId, ROOM_CHAT_COIN, message, AgoraChatHelper.getUserModel(), receiverId, null, null, coinCount, null, null, callBack));
    }

    public static void sendCommandGameFlashMsg(String liveRoomId,
                                               String messageReceiverId,
                                               String chatEvent,
                                               UserModel userModel,
                                               String receiverId,
                                               String gameName,
                                               ValueCallBack<RoomChatModel> callBack) {
        // The receiver param is fixed to "0", and gameName is stored under the game name key; the
        // counts fall back to "0".
        AgoraChatHelper.getChatManager().sendMessage(createChatMessage(liveRoomId, messageReceiverId, chatEvent, receiverId, userModel, "0", null, null, null, null, gameName, callBack));
    }

    /**
     * A generic command with any event constant. The receiver param is "0", so no single user is
     * named.
     */
    public static void sendCommandMsg(String liveRoomId,
                                      String messageReceiverId,
                                      String chatEvent,
                                      UserModel userModel,
                                      String message,
                                      ValueCallBack<RoomChatModel> callBack) {
        AgoraChatHelper.getChatManager().sendMessage(createChatMessage(liveRoomId, messageReceiverId, chatEvent, message, userModel, "0", null, null, null, null, null, callBack));
    }

    /**
     * Still sent to the whole room through messageReceiverId; only the receiver id param names the
     * user it is meant for. The sender is the stored profile.
     */
    public static void sendCommandMsgToUser(String liveRoomId,
                                            String messageReceiverId,
                                            String receiverId,
                                            String chatEvent,
                                            String message,
                                            ValueCallBack<RoomChatModel> callBack) {
        AgoraChatHelper.getChatManager().sendMessage(createChatMessage(liveRoomId, messageReceiverId, chatEvent, message, AgoraChatHelper.getUserModel(), receiverId, null, null, null, null, null, callBack));
    }

    /**
     * Text is null, so the receiver sees an empty message; the reward travels only in the amount
     * and game name params.
     */
    public static void sendGameRewardMessage(String liveRoomId,
                                             String messageReceiverId,
                                             UserModel userModel,
                                             String amount,
                                             String gameName,
                                             ValueCallBack<RoomChatModel> callBack) {
        AgoraChatHelper.getChatManager().sendMessage(createChatMessage(liveRoomId, messageReceiverId, ROOM_CHAT_GAME_REWARD, null, userModel, "0", null, null, null, amount, gameName, callBack));
    }

    /**
     * The gift model and count come from the caller, and the sender is the stored profile, not a
     * passed-in user.
     */
    public static void sendGiftMessage(String liveRoomId,
                                       String messageReceiverId,
                                       String receiverId,
                                       GiftModel giftModel,
                                       String count,
                                       String message,
                                       ValueCallBack<RoomChatModel> callBack) {
        AgoraChatHelper.getChatManager().sendMessage(createChatMessage(liveRoomId, messageReceiverId, ROOM_CHAT_GIFT, message, AgoraChatHelper.getUserModel(), receiverId, giftModel, count, null, null, null, callBack));
    }

    /**
     * The join, left, system and text senders differ only in the event constant; all send receiver
     * "0".
     */
    public static void sendJoinTextMessage(String liveRoomId,
                                           String messageReceiverId,
                                           String message,
                                           UserModel userModel,
                                           ValueCallBack<RoomChatModel> callBack) {
        AgoraChatHelper.getChatManager().sendMessage(createChatMessage(liveRoomId, messageReceiverId, ROOM_CHAT_USER_JOINED, message, userModel, "0", null, null, null, null, null, callBack));
    }

    public static void sendLeftTextMessage(String liveRoomId,
                                           String messageReceiverId,
                                           String message,
                                           UserModel userModel,
                                           ValueCallBack<RoomChatModel> callBack) {
        AgoraChatHelper.getChatManager().sendMessage(createChatMessage(liveRoomId, messageReceiverId, ROOM_CHAT_USER_LEFT, message, userModel, "0", null, null, null, null, null, callBack));
    }

    public static void sendSystemTextMessage(String liveRoomId,
                                             String messageReceiverId,
                                             String message,
                                             UserModel userModel,
                                             ValueCallBack<RoomChatModel> callBack) {
        AgoraChatHelper.getChatManager().sendMessage(createChatMessage(liveRoomId, messageReceiverId, ROOM_CHAT_SYSTEM_MSG, message, userModel, "0", null, null, null, null, null, callBack));
    }

    public static void sendTextMessage(String liveRoomId,
                                       String messageReceiverId,
                                       String message,
                                       UserModel userModel,
                                       ValueCallBack<RoomChatModel> callBack) {
        AgoraChatHelper.getChatManager().sendMessage(createChatMessage(liveRoomId, messageReceiverId, ROOM_CHAT_TEXT, message, userModel, "0", null, null, null, null, null, callBack));
    }

    /**
     * Sends at once, with the same field mapping as sendCommandMsg; only the event constant given
     * by the caller differs.
     */
    public static void setEmojiCommandMsg(String liveRoomId,
                                          String messageReceiverId,
                                          String chatEvent,
                                          UserModel userModel,
                                          String message,
                                          ValueCallBack<RoomChatModel> callBack) {
        AgoraChatHelper.getChatManager().sendMessage(createChatMessage(liveRoomId, messageReceiverId, chatEvent, message, userModel, "0", null, null, null, null, null, callBack));
    }

    public static void setRoomAdminCommandMsg(String liveRoomId,
                                              String messageReceiverId,
                                              String chatEvent,
                                              ValueCallBack<RoomChatModel> callBack) {
        // The null user is sent as a serialized default UserModel, so receivers decode an empty
        // user, not null, and the text is "".
        AgoraChatHelper.getChatManager().sendMessage(createChatMessage(liveRoomId, messageReceiverId, chatEvent, null, null, "0", null, null, null, null, null, callBack));
    }

    /**
     * Reads the current attribute, replaces its mute list as a whole and writes it back. Pass the
     * complete list you want, since earlier entries are not merged in. A room with no stored
     * attribute starts from a new object, so the first update creates it. The success callback
     * gets the object that was written.
     */
    public static void updateMuteList(String chatRoomId,
                                      List<String> muteList,
                                      final ValueCallBack<AgoraChatRoomCustomAttributes> valueCallBack) {
        List<String> keys = new ArrayList<>();
        keys.add(AGORA_CHAT_ROOM_CUSTOM_ATTRIBUTE);
        AgoraChatHelper.getChatRoomManager().asyncFetchChatroomAttributesFromServer(chatRoomId, keys, new ValueCallBack<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> stringStringMap) {
                AgoraChatRoomCustomAttributes agoraChatRoomCustomAttributes;
                if (stringStringMap != null && stringStringMap.containsKey(AGORA_CHAT_ROOM_CUSTOM_ATTRIBUTE)) {
                    agoraChatRoomCustomAttributes = new Gson().fromJson(stringStringMap.get(AGORA_CHAT_ROOM_CUSTOM_ATTRIBUTE), AgoraChatRoomCustomAttributes.class);
                } else {
                    agoraChatRoomCustomAttributes = new AgoraChatRoomCustomAttributes();
                }
                // Stores the caller's list reference in the object about to be serialized; changes
                // to muteList after this call do not affect the JSON already built below.
                agoraChatRoomCustomAttributes.setCustomMuteList(muteList);
                Constants.logData(TAG, "updateMuteList");
                chatRoomManager().asyncSetChatroomAttribute(chatRoomId, AGORA_CHAT_ROOM_CUSTOM_ATTRIBUTE, new Gson().toJson(agoraChatRoomCustomAttributes), false, new CallBack() {
                    @Override
                    public void onSuccess() {
                        valueCallBack.onSuccess(agoraChatRoomCustomAttributes);
                        Constants.logData(TAG, "updateMuteList onSuccess");
                    }

                    @Override
                    public void onError(int i, String s) {
                        valueCallBack.onError(i, s);
                        Constants.logData(TAG, "updateMuteList onError code " + i + " error " + s);
                    }
                });
            }

            @Override
            public void onError(int code, String errorMsg) {
                valueCallBack.onError(code, errorMsg);
            }
        });
    }

    /**
     * Builds the SDK profile from stored preferences. Gender maps "m" or "M" to 1, any value
     * starting with "f" in any case, such as "Female", to 2, and anything else to 0. The ext field
     * carries AgoraChatExtraUserInfo as JSON. commentMuted is always written as false, so each
     * sync resets it in the ext.
     */
    private static void updateUserAccountData() {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(AgoraChatHelper.chatClient().getCurrentUser());
        userInfo.setAvatarUrl(Constants.getPrefs().getUserModel().getProfilePicUrl());
        userInfo.setNickname(Constants.getPrefs().getUserModel().getDisplayName());
        userInfo.setGender(
                AgoraChatHelper.getUserModel().getGender().equalsIgnoreCase("m") ?
                        1 : AgoraChatHelper.getUserModel().getGender().toLowerCase().startsWith("f") ?
                        2 : 0
        );
        AgoraChatExtraUserInfo agoraChatExtraUserInfo = new AgoraChatExtraUserInfo();
        agoraChatExtraUserInfo.setCommentMuted(false);
        // Note the two ids: userId comes from getId while uniqueUserId comes from getUniqueId, the
        // value login also uses as the chat user name.
        agoraChatExtraUserInfo.setUserId(AgoraChatHelper.getUserModel().getId());
        agoraChatExtraUserInfo.setUniqueUserId(AgoraChatHelper.getUserModel().getUniqueId());
        agoraChatExtraUserInfo.setProfileFrame(AgoraChatHelper.getUserModel().getProfileFrame());
        agoraChatExtraUserInfo.setWealthLevel(AgoraChatHelper.getUserModel().getWealthLevel());
        agoraChatExtraUserInfo.setWealthAnimationFile(AgoraChatHelper.getUserModel().getWealthLevelAnimationFile());
        agoraChatExtraUserInfo.setCharmLevel(AgoraChatHelper.getUserModel().getCharmLevel());
        agoraChatExtraUserInfo.setCharmAnimationFile(AgoraChatHelper.getUserModel().getCharmLevelAnimationFile());
        userInfo.setExt(new Gson().toJson(agoraChatExtraUserInfo));
        AgoraChatHelper.getClient().userInfoManager().updateOwnInfo(userInfo, new ValueCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                Constants.logData(TAG, "Chat User Info: status => " + s);
            }

            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "Chat User Info error: code => " + i + ", errorMsg => " + s);
            }
        });
    }

    /**
     * Serialized as JSON under AGORA_CHAT_ROOM_CUSTOM_ATTRIBUTE. Gson uses field names as JSON
     * keys by default, so renaming customMuteList would stop existing room data from decoding into
     * this field.
     */
    public static class AgoraChatRoomCustomAttributes implements Serializable {
        private List<String> customMuteList;

        /**
         * Gson uses this no-arg constructor, so JSON without the field still gives an empty list.
         */
        public AgoraChatRoomCustomAttributes() {
            this.customMuteList = new ArrayList<>();
        }

        public List<String> getCustomMuteList() {
            return customMuteList;
        }

        public void setCustomMuteList(List<String> customMuteList) {
            // Keeps the given reference as is, with no copy.
            this.customMuteList = customMuteList;
        }
    }

    /**
     * Sent as JSON in the user profile ext; like the room attribute, its field names are the JSON
     * keys that other clients read.
     */
    public static class AgoraChatExtraUserInfo implements Serializable {
        private int userId, uniqueUserId;
        private String profileFrame, wealthAnimationFile, charmAnimationFile;
        private int wealthLevel, charmLevel;
        private boolean commentMuted;

        /**
         * Non-null defaults matter because Gson leaves null fields out of JSON by default; with
         * these, every key is always present in the ext.
         */
        public AgoraChatExtraUserInfo() {
            this.userId = 0;
            this.uniqueUserId = 0;
            this.profileFrame = "";
            this.wealthLevel = 0;
            this.wealthAnimationFile = "";
            this.charmLevel = 0;
            this.charmAnimationFile = "";
            this.commentMuted = false;
        }

        @Override
        public String toString() {
            // For logs only; the ext JSON comes from Gson, not this string, which quotes the int
            // levels as text.
            return "AgoraChatExtraUserInfo{" +
                    "userId=" + userId +
                    ", uniqueUserId=" + uniqueUserId +
                    ", profileFrame='" + profileFrame + '\'' +
                    ", wealthLevel='" + wealthLevel + '\'' +
                    ", wealthAnimationFile='" + wealthAnimationFile + '\'' +
                    ", charmLevel='" + charmLevel + '\'' +
                    ", charmAnimationFile='" + charmAnimationFile + '\'' +
                    ", commentMuted=" + commentMuted +
                    '}';
        }

        public String getCharmAnimationFile() {
            return charmAnimationFile;
        }

        public void setCharmAnimationFile(String charmAnimationFile) {
            this.charmAnimationFile = charmAnimationFile;
        }

        public int getCharmLevel() {
            return charmLevel;
        }

        public void setCharmLevel(int charmLevel) {
            this.charmLevel = charmLevel;
        }

        /**
         * updateUserAccountData always sets this to false before upload.
         */
        public boolean isCommentMuted() {
            return commentMuted;
        }

        public void setCommentMuted(boolean commentMuted) {
            this.commentMuted = commentMuted;
        }

        public String getProfileFrame() {
            return profileFrame;
        }

        public void setProfileFrame(String profileFrame) {
            this.profileFrame = profileFrame;
        }

        /**
         * Holds the same getUniqueId value that login converts to a string for the chat user name.
         */
        public int getUniqueUserId() {
            return uniqueUserId;
        }

        public void setUniqueUserId(int uniqueUserId) {
            this.uniqueUserId = uniqueUserId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getWealthAnimationFile() {
            return wealthAnimationFile;
        }

        public void setWealthAnimationFile(String wealthAnimationFile) {
            this.wealthAnimationFile = wealthAnimationFile;
        }

        /**
         * Copied from the stored profile on each sync; nothing else in this class reads it back.
         */
        public int getWealthLevel() {
            return wealthLevel;
        }

        public void setWealthLevel(int wealthLevel) {
            this.wealthLevel = wealthLevel;
        }
    }
}
