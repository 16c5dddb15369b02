/*
 * A holder of one Encoding value, passed along so that callbacks can read which encoding the
 * stored events use.
 */
package app.transport;

import com.google.android.datatransport.Encoding;

/**
 * The encoding of the events the transport's store keeps (datatransport's Encoding "proto"),
 * as app.database.SqlHelper holds it for the store's callbacks.
 */
public final class EventLogger {
    public final Encoding encoding;

    public EventLogger(Encoding encoding) {
        this.encoding = encoding;
    }
}
