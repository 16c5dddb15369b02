/*
 * Static pass-throughs to JsonParser that check a chat message's type and a room's type against a
 * string; results and null handling are JsonParser's.
 */
package helpers;

import com.galrirex.app.models.RoomChatModel;
import com.galrirex.app.models.RoomModel;

import app.json.JsonParser;

/** The room-message checks RoomCommandTask names; they are app.json.JsonParser's. */
public final class RoomMessageHelper {
    private RoomMessageHelper() {
    }

    /** Whether the chat message is of that type (msgType), e.g. "ROOM_COMMAND_EMOJI_ON_SEAT". */
    public static boolean isMessageType(RoomChatModel model, String msgType) {
        return JsonParser.isChatType(model, msgType);
    }

    /** Whether the room is of that type: "INDIVIDUAL", "PARTY" or "DATE". */
    public static boolean isRoomType(RoomModel room, String roomType) {
        return JsonParser.isRoomType(room, roomType);
    }
}
