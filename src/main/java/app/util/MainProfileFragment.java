/*
 * Static helpers that inflate list item views, start string-based request builders, join strings
 * through StringBuilder, map small integer codes to fixed names, and log or check values. The
 * methods share no state and each works only on its arguments. Several append into a StringBuilder
 * the caller passes in, so that builder is changed in place, and the whole of its contents, not
 * just the new text, is returned or logged. Codes outside a mapping's range give the literal text
 * "null", not a null reference.
 */
package app.util;

import android.content.Context;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.firebase_auth_api.zzxr;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import io.agora.base.internal.Logging;

import java.nio.ByteBuffer;
import java.util.List;

public abstract class MainProfileFragment {

    /**
     * The inflater comes from p's context, while r is the parent given to inflate and a decides
     * whether the new view is attached to r at once.
     */
    public static View inflateItemView(RecyclerView p, int l, RecyclerView r, boolean a) {
        return LayoutInflater.from(p.getContext()).inflate(l, r, a);
    }

    /**
     * Writes v at the buffer's current position, then hands the entire backing array to zzxr.zza,
     * including any bytes outside this write. A buffer with under four bytes left throws
     * BufferOverflowException, a null v throws on unboxing, and a buffer without an accessible
     * array makes array() throw.
     */
    public static zzxr encodeIntKey(Integer v, ByteBuffer b) {
        byte[] bytes = b.putInt(v).array();
        return zzxr.zza(bytes);
    }

    public static VolleyHelper.DataStringSetter builderWithDataString(Context c, int m, String d) {
        return VolleyHelper.builder(c).setMethod(m).setDataString(d);
    }

    /**
     * Same chain as builderWithDataString, with the LiveRoom passed as the context.
     */
    public static VolleyHelper.DataStringSetter roomBuilderWithDataString(LiveRoom p, int w, String s) {
        return VolleyHelper.builder(p).setMethod(w).setDataString(s);
    }

    /**
     * b keeps anything appended earlier, so a builder already holding "id:" plus room 7 and text
     * "/x" returns "id:7/x".
     */
    public static String appendRoomId(RoomModel a, StringBuilder b, String text) {
        b.append(a.getRoom().getRoomId());
        b.append(text);
        return b.toString();
    }

    public static String concat(String p, String l) {
        return p + l;
    }

    public static String concatFive(String p, String c, String i, String a, String n) {
        // The first part goes through the StringBuilder constructor, so a null p throws, while a
        // null in a later part is appended as "null".
        return new StringBuilder(p).append(c).append(i).append(a).append(n).toString();
    }

    public static String appendTwoAndGet(StringBuilder a, String c, String l) {
        a.append(c);
        a.append(l);
        return a.toString();
    }

    /**
     * The list is appended through its toString, so "ids=" with list [1, 2] and ';' returns
     * "ids=[1, 2];".
     */
    public static String appendListAndChar(StringBuilder a, List n, char r) {
        a.append(n);
        a.append(r);
        return a.toString();
    }

    public static StringBuilder newBuilderWith(String a) {
        return new StringBuilder().append(a);
    }

    public static StringBuilder newBuilderWithTwo(String v, String e) {
        return new StringBuilder().append(v).append(e);
    }

    public static StringBuilder newBuilderWithThree(String h, String n, String d) {
        return new StringBuilder(h).append(n).append(d);
    }

    /**
     * Codes 1 to 5 are named, so 3 gives "SUBTRACT", while 0 or 6 fall to the default.
     */
    public static String maskModeName(int MaskMode) {
        final String s;
        switch (MaskMode) {
            case 1:
                s = "MERGE";
                break;
            case 2:
                s = "ADD";
                break;
            case 3:
                s = "SUBTRACT";
                break;
            case 4:
                s = "INTERSECT";
                break;
            case 5:
                s = "EXCLUDE_INTERSECTIONS";
                break;
            default:
                s = "null";
                break;
        }
        return s;
    }

    /**
     * Only 1 and 2 pass through unchanged, and any other value, such as 0 or 3, throws
     * NullPointerException.
     */
    public static int normalizeMode(int w) {
        if (w == 1) {
            return 1;
        }
        if (w != 2) {
            throw new NullPointerException();
        }
        return 2;
    }

    /**
     * Code 4 yields upper-case "NULL", which is distinct from the lower-case "null" returned for
     * codes outside 1 to 7.
     */
    public static String layerTypeName(int l) {
        final String s;
        switch (l) {
            case 1:
                s = "PRE_COMP";
                break;
            case 2:
                s = "SOLID";
                break;
            case 3:
                s = "IMAGE";
                break;
            case 4:
                s = "NULL";
                break;
            case 5:
                s = "SHAPE";
                break;
            case 6:
                s = "TEXT";
                break;
            case 7:
                s = "UNKNOWN";
                break;
            default:
                s = "null";
                break;
        }
        return s;
    }

    /**
     * Code 9 maps to "NULL", and anything outside 1 to 10 maps to "null".
     */
    public static String jsonTokenTypeName(int JsonToken) {
        final String s;
        switch (JsonToken) {
            case 1:
                s = "BEGIN_ARRAY";
                break;
            case 2:
                s = "END_ARRAY";
                break;
            case 3:
                s = "BEGIN_OBJECT";
                break;
            case 4:
                s = "END_OBJECT";
                break;
            case 5:
                s = "NAME";
                break;
            case 6:
                s = "STRING";
                break;
            case 7:
                s = "NUMBER";
                break;
            case 8:
                s = "BOOLEAN";
                break;
            case 9:
                s = "NULL";
                break;
            case 10:
                s = "END_DOCUMENT";
                break;
            default:
                s = "null";
                break;
        }
        return s;
    }

    /**
     * The message stays in z after the call, and a null message is appended as "null".
     */
    public static void logError(Exception o, StringBuilder z, String t) {
        z.append(o.getMessage());
        Logging.e(t, z.toString());
    }

    public static void logDataWith(String w, int z, String v, String e, String x) {
        // For example, w "code=", z 404, v " " and e "err" log "code=404 err" under tag x.
        Constants.logData(x, new StringBuilder(w).append(z).append(v).append(e).toString());
    }

    public static void logErrorMessage(String b, String e, String x) {
        Log.e(x, new StringBuilder(b).append(e).toString());
    }

    public static void appendAll(StringBuilder n, String w, String u, String h, String f) {
        n.append(w);
        n.append(u);
        n.append(h);
        n.append(f);
    }

    /**
     * Empty body, so calling it has no effect.
     */
    public static void init() {
    }

    public static String concatPair(String a, String w) {
        return new StringBuilder(a).append(w).toString();
    }

    /**
     * Only zero is rejected, with p as the message, and negative values pass.
     */
    public static void requireNonZero(int x, String p) {
        if (x == 0) {
            throw new IllegalArgumentException(p);
        }
    }

    // Fails for any non-null value; only null passes the cast check.
    public static void rejectNonNullParcelable(Parcelable a) {
        if (a != null) {
            throw new ClassCastException();
        }
    }

    public static void warmUp() {
    }
}
