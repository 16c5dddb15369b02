/*
 * An immutable value object whose three fields are set once and read by whatever performs the
 * upload.
 */
package app.net;

import java.net.URL;

/** One upload of the transport backend: where it goes, its body and the API key (may be null). */
public final class HttpRequest {
    public final URL url;
    public final Object body;
    public final String apiKey;

    public HttpRequest(URL url, Object body, String apiKey) {
        this.url = url;
        this.body = body;
        this.apiKey = apiKey;
    }
}
