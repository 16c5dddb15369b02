/*
 * Reads through a 32 KiB buffer and limits how many bytes callers can take in total. The nonzero
 * constructor count sets the limit, and zero means no limit. Every read, including the single-byte
 * read, goes through read(byte[], int, int). That method returns -1 after a thread interrupt or
 * once the budget is spent. It throws when readTimeout is nonzero and more nanoseconds than that
 * have passed since construction. A socket timeout returns 0 rather than propagating.
 */
package app.net;

import com.google.android.gms.common.internal.Preconditions;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

public final class TimeoutInputStream extends BufferedInputStream {
    public static final int NONE = 0;
    public final int timeout;
    public final boolean hasTimeout;
    public int remaining;
    public boolean timedOut;
    public long readTimeout = NONE, startTime;

    public TimeoutInputStream(InputStream in, int timeoutSecs) {
        super(in, 32 * 1024);
        Preconditions.checkArgument(timeoutSecs >= 0);
        timeout = timeoutSecs;
        remaining = timeoutSecs;
        hasTimeout = timeoutSecs != 0;
        startTime = System.nanoTime();
    }

    @Override
    public int read() throws IOException {
        final byte[] single = new byte[1];
        final int numRead = read(single, 0, 1);
        // Masking makes byte 0xFF come back as 255, so only end of stream yields -1.
        return numRead == 1 ? single[0] & 0xff : -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (timedOut || (hasTimeout && remaining <= 0))
            return -1;
        // Thread.interrupted clears the flag, so timedOut keeps later calls returning -1.
        if (Thread.interrupted()) {
            timedOut = true;
            return -1;
        }
        if (readTimeout != 0L && System.nanoTime() - startTime > readTimeout) {
            throw new SocketTimeoutException("Read timeout");
        }
        // With remaining 10 and length 4096, at most 10 bytes are requested.
        if (hasTimeout && length > remaining)
            length = remaining;
        try {
            final int numRead = super.read(buffer, offset, length);
            remaining -= numRead;
            return numRead;
        } catch (SocketTimeoutException e) {
            return 0;
        }
    }

    @Override
    public void reset() throws IOException {
        super.reset();
        remaining = timeout - markpos;
    }

}
