/*
 * An immutable reply record that the upload code reads after a send.
 */
package app.net;

import java.net.URL;

/**
 * The transport backend's answer to an upload: the HTTP code, the redirect target (null unless
 * redirected) and how long the server asks to wait before the next upload, in milliseconds.
 */
public final class HttpResponse {
    public final int code;
    public final URL redirectUrl;
    /**
     * A value of 60000, for example, means waiting one minute before the next upload.
     */
    public final long nextRequestMillis;

    public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.nextRequestMillis = nextRequestMillis;
    }
}
