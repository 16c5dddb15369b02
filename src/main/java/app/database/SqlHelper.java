/*
 * Static event-store helpers: a shared EventLogger for the proto encoding, and query, which runs a
 * mapper over a cursor.
 */
package app.database;

import android.database.Cursor;

import com.google.android.datatransport.Encoding;

import app.transport.EventLogger;

/**
 * Cursor helpers of the transport's event store (the rows that CallbackAdapter, DialogCallback and
 * TransportDataHandler map): the encoding its stored events use, and a query runner that always
 * closes its cursor.
 */
public final class SqlHelper {
    /** The encoding of the events the store keeps. */
    public static final EventLogger logger = new EventLogger(Encoding.of("proto"));

    private SqlHelper() {
    }

    /** Maps the cursor with mapper and closes it, whether or not the mapping throws. */
    public static Object query(Cursor cursor, ResultMapper mapper) {
        // If apply throws, the finally block still closes the cursor and the exception propagates.
        // The mapper must not keep the cursor after it returns.
        try {
            return mapper.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
