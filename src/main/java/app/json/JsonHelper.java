/*
 * Static forwarders to JsonParser with no logic of their own, so each gives exactly the result of
 * the JsonParser method it calls.
 */
package app.json;

import android.view.View;

import com.galrirex.app.models.RoomModel;

/**
 * The same helpers as JsonParser, under the second name some callers use: Gson parsing of server
 * replies, a room-type test and the SVGA drawable for a finished parse.
 */
public final class JsonHelper {
    /**
     * Private, so the class is never instantiated.
     */
    private JsonHelper() {
    }

    public static <T> T fromJson(Class<T> type, String json) {
        return JsonParser.fromJson(type, json);
    }

    /**
     * Same call as fromJson, so null or empty JSON also yields null here.
     */
    public static <T> T parse(Class<T> type, String json) {
        return JsonParser.fromJson(type, json);
    }

    /** Whether the room's type ("INDIVIDUAL", "PARTY", "DATE") is roomType. */
    public static boolean isType(RoomModel room, String roomType) {
        // Uses equals on the room's value, so a roomType that differs only in letter case gives
        // false.
        return JsonParser.isRoomType(room, roomType);
    }

    public static SvgaDrawable createDrawable(View view, int unused, SvgaResult result) {
        return JsonParser.createDrawable(view, unused, result);
    }

    public static SvgaDrawable createSvgaDrawable(View view, int unused, SvgaResult result) {
        return JsonParser.createDrawable(view, unused, result);
    }
}
