/*
 * Stateless static helpers used across the app. Parsing goes through one shared Gson, or through a
 * streaming JsonReader for the wait-time reply. The room and chat tests read a field through the
 * model's getters and compare it with equals. The rest wrap a result, rebuild a locale context
 * from prefs or do small arithmetic, and many methods are second names that call a first one
 * unchanged.
 */
package app.json;

import android.content.Context;
import android.view.View;

import com.galrirex.app.models.RoomChatModel;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.Prefs;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;

/**
 * Shared one-line helpers: Gson parsing of server replies into models, tests of a room's stream
 * type, room type and join state and of a chat message's type, the SVGA drawable for a finished
 * parse, the activities' locale wrapping, and a few small computations.
 */
public final class JsonParser {
    /**
     * Created once and shared by every call; Gson instances are thread-safe, so parsing from
     * several threads needs no lock.
     */
    private static final Gson GSON = new Gson();

    private JsonParser() {
    }

    /** The JSON text parsed into a new instance of type (null for null or empty text). */
    public static <T> T fromJson(Class<T> type, String json) {
        // The argument order is the reverse of Gson's: the type comes first here and the JSON text
        // second.
        return GSON.fromJson(json, type);
    }

    public static <T> T parse(Class<T> type, String json) {
        return fromJson(type, json);
    }

    /** The transport server's reply to an upload: how long to wait before the next (ms, 0 if unsaid). */
    public static final class WaitTime {
        public final long value;

        WaitTime(long value) {
            this.value = value;
        }
    }

    /** Reads {"nextRequestWaitMillis": n} (a number or a numeric string); other fields are skipped. */
    public static WaitTime parse(Reader reader) throws IOException {
        JsonReader json = new JsonReader(reader);
        try {
            // Throws if the reply does not start with a JSON object, instead of returning 0.
            json.beginObject();
            while (json.hasNext()) {
                if (json.nextName().equals("nextRequestWaitMillis")) {
                    // The first matching field ends the read; for example,
                    // {"a":1,"nextRequestWaitMillis":"250"} skips a and returns 250, and a
                    // non-numeric string throws NumberFormatException.
                    long value = json.peek() == JsonToken.STRING ? Long.parseLong(json.nextString()) : json.nextLong();
                    return new WaitTime(value);
                }
                json.skipValue();
            }
            // An empty object, or one without the field, gives 0, meaning no wait.
            return new WaitTime(0L);
        } finally {
            // JsonReader.close also closes the caller's reader, whether the method returns or
            // throws.
            json.close();
        }
    }

    // ---- a room's stream type: "AUDIO_STREAM" or "VIDEO_STREAM"

    public static boolean hasFlag(RoomModel room, String streamType) {
        // equals is called on the room's value, so a null streamType just gives false; every other
        // stream-type name below calls this.
        return room.getRoom().getStreamType().equals(streamType);
    }

    public static boolean hasType(RoomModel room, String streamType) {
        return hasFlag(room, streamType);
    }

    public static boolean hasStreamType(RoomModel room, String streamType) {
        return hasFlag(room, streamType);
    }

    public static boolean streamTypeEquals(RoomModel room, String streamType) {
        return hasFlag(room, streamType);
    }

    public static boolean matchesStreamType(RoomModel room, String streamType) {
        return hasFlag(room, streamType);
    }

    // ---- a room's type: "INDIVIDUAL", "PARTY" or "DATE"

    public static boolean isRoomType(RoomModel room, String roomType) {
        // Exact, case-sensitive match; the seven names below, including isIndividuals and
        // isScheduled, all test the room type this same way.
        return room.getRoom().getRoomType().equals(roomType);
    }

    public static boolean hasMode(RoomModel room, String roomType) {
        return isRoomType(room, roomType);
    }

    public static boolean hasRoomType(RoomModel room, String roomType) {
        return isRoomType(room, roomType);
    }

    public static boolean roomTypeEquals(RoomModel room, String roomType) {
        return isRoomType(room, roomType);
    }

    public static boolean matchesRoomType(RoomModel room, String roomType) {
        return isRoomType(room, roomType);
    }

    public static boolean isIndividuals(RoomModel room, String roomType) {
        return isRoomType(room, roomType);
    }

    public static boolean matchesType(RoomModel room, String roomType) {
        return isRoomType(room, roomType);
    }

    public static boolean isScheduled(RoomModel room, String roomType) {
        return isRoomType(room, roomType);
    }

    // ---- a room's live channel: a room with no channel name ("") is not live and can't be joined

    public static boolean hasChannelName(RoomModel room, String channelName) {
        // Passing "" tests whether the room has no channel, that is, whether it is not live.
        return room.getRoom().getChannelName().equals(channelName);
    }

    // ---- a chat message's type (msgType), e.g. "ROOM_CHAT_GIFT" or "ROOM_COMMAND_..."

    public static boolean isChatType(RoomChatModel model, String msgType) {
        // The same equals test, applied to the message's msgType; isCommand is a second name for
        // it.
        return model.getMessageInfo().getMsgType().equals(msgType);
    }

    public static boolean isCommand(RoomChatModel model, String msgType) {
        return isChatType(model, msgType);
    }

    // ---- SVGA

    /** The drawable that plays a parsed SVGA animation in view (an SVGAImageView). */
    public static SvgaDrawable createDrawable(View view, int unused, SvgaResult result) {
        // Makes a new drawable on every call; toDrawable and JsonHelper's two drawable methods all
        // end here.
        return new SvgaDrawable(result);
    }

    public static SvgaDrawable toDrawable(View view, int unused, SvgaResult result) {
        return createDrawable(view, unused, result);
    }

    // ---- activities' base context, in the language saved in prefs

    public static Context wrapContext(Context base) {
        Prefs prefs = Constants.getPrefs();
        // Without saved prefs, the base context is returned as it is; otherwise
        // Constants.setLocale builds one for the saved app locale.
        return prefs == null ? base : Constants.setLocale(base, prefs.getAppLocale());
    }

    public static Context wrap(Context base) {
        return wrapContext(base);
    }

    // ---- small computations

    /** The HashMap capacity that holds size entries at the load factor den/num: size*num/den + extra. */
    public static int computeCapacity(int size, int num, int den, int extra) {
        // The multiplication comes first and int division truncates; for example, size 12, num 4,
        // den 3 and extra 1 give 48/3+1 = 17. den must not be 0.
        return size * num / den + extra;
    }

    /** FaceUnity AI model type as the native library takes it: the same number. */
    public static int toNativeType(int type) {
        return type;
    }

    public static String concat(String prefix, int value, String suffix) {
        // Plain string concatenation; for example, ("id", 7, "_x") gives "id7_x", and a null
        // prefix or suffix appears as "null".
        return prefix + value + suffix;
    }

    /** Hands a side-sheet callback its event; the callbacks set holds none in this app. */
    public static void accept(Object callback) {
    }
}
