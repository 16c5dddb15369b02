/*
 * An immutable settings pair handed to an upload: the encoder that serialises the body and the
 * timeout for reading the reply.
 */
package app.net;

import com.google.firebase.encoders.DataEncoder;

/** The transport backend's settings for an upload: the body encoder and the read timeout (ms). */
public final class CctBackend {
    public final DataEncoder encoder;
    public final int readTimeout;

    public CctBackend(DataEncoder encoder, int readTimeout) {
        this.encoder = encoder;
        this.readTimeout = readTimeout;
    }
}
