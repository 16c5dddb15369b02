/*
 * Moves incoming chat messages from the chat SDK listener into the live room's chat list, using
 * two passes of the same Runnable. Mode 0 keeps only messages with a custom body, converts them to
 * RoomChatModel and posts a new task in mode 1 to the activity's UI thread. Any other mode does
 * the UI work: it drops messages addressed to another room, hands room commands to
 * LiveRoom.handleCommandMsg, and appends the rest to systemMessages before updating the adapter
 * and layout manager. The mode therefore decides which element type messages must hold.
 */
package app.live.callbacks;

import android.util.Log;

import app.json.JsonParser;
import app.util.ConversionUtils;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.RoomChatModel;
import com.galrirex.app.utils.AgoraChatHelper;

import io.agora.chat.ChatMessage;
import io.agora.chat.CustomMessageBody;

import java.util.ArrayList;
import java.util.List;

public final class ChatMessageTask implements Runnable {
    /**
     * 0 selects the conversion pass; any other value runs the UI pass.
     */
    public final int mode;
    public final LiveRoom liveRoom;
    /**
     * Raw list holding ChatMessage elements in mode 0 and RoomChatModel elements otherwise; any
     * other element type makes the casts below throw ClassCastException.
     */
    public final List messages;

    public ChatMessageTask(
        LiveRoom liveRoom,
        List messages,
        int mode
    ) {
        this.mode = mode;
        this.liveRoom = liveRoom;
        this.messages = messages;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                int size = LiveRoom.defaultSeatIndex;
                var chatMessages = new ArrayList<RoomChatModel>();
                for (
                    int i = 0;
                    i < messages.size();
                    i++
                ) {
                    Log.e("MessageListener", messages.get(i) + "");
                    // Only custom-body messages are converted; plain text and other bodies are
                    // logged above and then dropped.
                    if (((ChatMessage) messages.get(i)).getBody() instanceof CustomMessageBody) {
                        chatMessages.add(
                                AgoraChatHelper.convertChatMessageToRoomChatModel(((ChatMessage) messages.get(i)))
                        );
                    }
                }

                // Adapter and view updates must run on the main thread, so the converted batch is
                // wrapped again with mode 1 instead of being handled here. An empty batch is still
                // posted and ends in a zero-length insert.
                liveRoom.runOnUiThread(new ChatMessageTask(liveRoom, chatMessages, 1));

                break;
            }
            default: {
                // Size before appending, which becomes the start position of the inserted range.
                var messagesArraySize = liveRoom.systemMessages.size();
                List<RoomChatModel> filteredMessages = new ArrayList<>();
                for (
                    int i = 0;
                    i < messages.size();
                    i++
                ) {
                    // While a PK session is active, only messages tagged with pkRoomId are kept;
                    // otherwise the room id string built from roomModel must match. Messages for
                    // any other room are skipped entirely, neither handled nor shown.
                    if (((RoomChatModel) messages.get(i)).getMessageInfo().getLiveRoomId().equals(
                        liveRoom.isPkActive() ? liveRoom.pkRoomId
                        : ConversionUtils.appendRoomId(liveRoom.roomModel, new StringBuilder(), "")
                    )) {
                        // Each listed command name is routed to handleCommandMsg; a RoomChatModel
                        // that matches none of them is treated as ordinary chat.
                        if (
                            JsonParser.isCommand(
                                (RoomChatModel) messages.get(i),
                                "ROOM_COMMAND_MUTE_UNMUTE_VIDEO_BY_HOST"
                            )
                            || JsonParser.isCommand(
                                (RoomChatModel) messages.get(i),
                                "ROOM_COMMAND_MUTE_UNMUTE_VIDEO_BY_SUBSCRIBER"
                            )
                            || JsonParser.isCommand((RoomChatModel) messages.get(i), "ROOM_COMMAND_MUTE_UNMUTE_AUDIO_FOR_VIDEO_BY_HOST")
                            || JsonParser.isCommand((RoomChatModel) messages.get(i), "ROOM_COMMAND_MUTE_UNMUTE_AUDIO_BY_HOST")
                            || JsonParser.isCommand((RoomChatModel) messages.get(i), "ROOM_JOIN_ENABLED_DISABLED")
                            || JsonParser.isCommand((RoomChatModel) messages.get(i), "ROOM_COMMAND_SEAT_LOCK_STATUS_UPDATE")
                            || JsonParser.isCommand((RoomChatModel) messages.get(i), "ROOM_COMMAND_EMOJI_ON_SEAT")
                            || JsonParser.isCommand((RoomChatModel) messages.get(i), "ROOM_COMMAND_ADD_REMOVE_ROOM_ADMIN")
                            || JsonParser.isCommand((RoomChatModel) messages.get(i), "ROOM_COMMAND_COMMENT_MUTE")
                            || JsonParser.isCommand((RoomChatModel) messages.get(i), "ROOM_COMMAND_ROOM_NAME_CHANGED")
                            || JsonParser.isCommand((RoomChatModel) messages.get(i), "ROOM_COMMAND_ROOM_THEME_CHANGED")
                            || JsonParser.isCommand((RoomChatModel) messages.get(i), "ROOM_COMMAND_PARTY_SEAT_COUNT_CHANGED")
                            || JsonParser.isCommand((RoomChatModel) messages.get(i), "ROOM_COMMAND_SUBSCRIBER_WAS_KICKED_OUT")
                            || JsonParser.isCommand((RoomChatModel) messages.get(i), "ROOM_COMMAND_HOST_IS_ONLINE")
                            || JsonParser.isCommand((RoomChatModel) messages.get(i), "ROOM_COMMAND_HOST_IS_OFFLINE")
                            || JsonParser.isCommand((RoomChatModel) messages.get(i), "ROOM_COMMAND_JOIN_VIDEO_ROOM_REQUEST_SENT")
                            || JsonParser.isCommand((RoomChatModel) messages.get(i), "ROOM_COMMAND_JOIN_VIDEO_ROOM_REQUEST_ACCEPTED")
                            || JsonParser.isCommand((RoomChatModel) messages.get(i), "ROOM_COMMAND_JOIN_VIDEO_ROOM_REQUEST_REJECTED")
                            || JsonParser.isCommand((RoomChatModel) messages.get(i), "ROOM_COMMAND_SHOW_FLASH_MSG")
                            || JsonParser.isCommand((RoomChatModel) messages.get(i), "ROOM_COMMAND_PK_STARTED")
                            || JsonParser.isCommand((RoomChatModel) messages.get(i), "ROOM_COMMAND_SUBSCRIBER_WAS_BANNED")
                            || JsonParser.isCommand((RoomChatModel) messages.get(i), "ROOM_COMMAND_ROOM_PASSWORD_CHANGED")
                            || JsonParser.isCommand((RoomChatModel) messages.get(i), "ROOM_COMMAND_SHOW_GAME_FLASH_MSG")) {
                            liveRoom.handleCommandMsg((RoomChatModel) messages.get(i));
                            // a command message is handled on its own and not added to the chat list
                            continue;
                        } else {
                            filteredMessages.add((RoomChatModel) messages.get(i));
                            // Each kept chat message is also passed to handleRoomChat one at a
                            // time, before the whole batch is added to systemMessages.
                            liveRoom.handleRoomChat((RoomChatModel) messages.get(i));
                        }
                    }
                }
                liveRoom.systemMessages.addAll(filteredMessages);
                // Example: with 5 existing items and 3 kept messages, positions 5 to 7 are
                // announced as inserted and the list scrolls to position 7.
                liveRoom.chatAdapter.notifyItemRangeInserted(messagesArraySize, filteredMessages.size());
                liveRoom.linearLayoutManager.scrollToPosition((liveRoom.systemMessages.size() - 1));
            }
        }
    }
}
