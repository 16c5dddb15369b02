/*
 * Static wrappers that answer room-type and stream-type questions by delegating to JsonParser,
 * with no state of their own.
 */
package app.room;

import com.galrirex.app.models.RoomModel;

import app.json.JsonParser;

/** The room checks the PK and coin code names; they are app.json.JsonParser's. */
public final class RoomTypeUtils {
    /**
     * The private constructor means the class is only a holder of static methods.
     */
    private RoomTypeUtils() {
    }

    /** Whether the room is of that type: "INDIVIDUAL", "PARTY" or "DATE". */
    public static boolean isRoomType(RoomModel room, String roomType) {
        return JsonParser.isRoomType(room, roomType);
    }

    /** Whether the room streams that way: "VIDEO_STREAM" or "AUDIO_STREAM". */
    public static boolean isConnectionType(RoomModel room, String streamType) {
        return JsonParser.hasFlag(room, streamType);
    }
}
