/*
 * Static pass-throughs: several names lead to one request-builder chain, one inflater call and one
 * log formatter, so callers differ only in the name they use. The StringBuilder helpers append
 * into the caller's builder and return its whole text, so that builder keeps growing across calls,
 * while the concat helpers build new strings. Nothing here keeps state of its own.
 */
package app.util;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrirex.app.models.RoomModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

/**
 * Small shared helpers: the first steps of a VolleyHelper request, item-view inflation, string
 * building for hand-made JSON bodies, and log lines made of a label, a code and a message.
 */
public final class ConversionUtils {
    private ConversionUtils() {
    }

    /** A request with its method and body set; the caller adds the URL and response helper. */
    public static VolleyHelper.DataStringSetter builderWithDataString(Context context, int method, String data) {
        // Each call starts a fresh VolleyHelper builder from context, so nothing is shared between
        // requests.
        return VolleyHelper.builder(context).setMethod(method).setDataString(data);
    }

    /**
     * Same result as builderWithDataString; newRequest, createRequest and buildRequest below are
     * further aliases of it.
     */
    public static VolleyHelper.DataStringSetter roomBuilderWithDataString(Context context, int method, String data) {
        return builderWithDataString(context, method, data);
    }

    public static VolleyHelper.DataStringSetter newRequest(Context context, int method, String data) {
        return builderWithDataString(context, method, data);
    }

    public static VolleyHelper.DataStringSetter createRequest(Context context, int method, String data) {
        return builderWithDataString(context, method, data);
    }

    public static VolleyHelper.DataStringSetter buildRequest(Context context, int method, String data) {
        return builderWithDataString(context, method, data);
    }

    public static View inflateItemView(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        // Uses the parent's context so the view picks up the parent's theme; root and attach pass
        // through, so with attach false the view takes layout params from root but is not added to
        // it.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return inflateItemView(parent, layout, root, attach);
    }

    /** Appends the room's id, then text, to the caller's builder and returns the whole builder. */
    public static String appendRoomId(RoomModel room, StringBuilder builder, String text) {
        // With a builder holding "id=", room id 42 and text "&x", the result is "id=42&x", and the
        // builder keeps that text for later appends.
        builder.append(room.getRoom().getRoomId());
        builder.append(text);
        return builder.toString();
    }

    public static String buildRoomId(RoomModel room, StringBuilder builder, String text) {
        return appendRoomId(room, builder, text);
    }

    /**
     * Like appendRoomId without the room: builder "a", first "b" and second "c" return "abc" and
     * leave the builder holding it.
     */
    public static String appendTwoAndGet(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String appendAll(StringBuilder builder, String first, String second) {
        return appendTwoAndGet(builder, first, second);
    }

    public static StringBuilder newBuilderWith(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderWithThree(String first, String second, String third) {
        // new StringBuilder(first) throws NullPointerException on a null first, while the later
        // append calls would write "null".
        return new StringBuilder(first).append(second).append(third);
    }

    public static String concatPair(String first, String second) {
        // A null argument becomes the text "null" rather than throwing.
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatFive(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    /** Logs label + code + label2 + message under tag, through Constants.logData (debug builds). */
    public static void logDataWith(String label, int code, String label2, String message, String tag) {
        // The int is turned into text inline: label "code=", code 404, label2 " msg=" and message
        // "x" log "code=404 msg=x".
        Constants.logData(tag, label + code + label2 + message);
    }

    public static void logWithCode(String label, int code, String label2, String message, String tag) {
        logDataWith(label, code, label2, message, tag);
    }

    public static void logDetails(String label, int code, String label2, String message, String tag) {
        logDataWith(label, code, label2, message, tag);
    }

    public static void logErrorMessage(String label, String message, String tag) {
        // Writes an error-level entry straight through android.util.Log instead of going through
        // Constants.logData.
        Log.e(tag, label + message);
    }
}
