// Stand-in for the SVGA player's SVGAParser (com.opensource.svgaplayer, not served): it reads the
// animation it is given and reports through the app's callbacks (app.json.SvgaPlayCallback:
// onVideoReady on success, clearImage on failure), on the main thread, decoding no frames. Only a
// local source is read (a file: URL, or file:///android_asset/... for an asset); any other URL is
// not fetched and is reported as a failure.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.json.Refreshable;
import app.json.SvgaPlayCallback;
import app.json.SvgaResult;
import app.json.SvgaThreadFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class SVGAParser {

    /** Numbers the parser's worker threads (app.json.SvgaThreadFactory names them with it). */
    public static final AtomicInteger threadCounter = new AtomicInteger(0);

    private static final String ASSET_PREFIX = "/android_asset/";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Reads the animation at url on a worker thread and calls callback on the main thread. The
     * play callback is for the animation's sounds; nothing is played, so it is not called.
     */
    public void decodeFromURL(URL url, SvgaPlayCallback callback, Refreshable playCallback) {
        if (!"file".equals(url.getProtocol())) {
            // Nothing is fetched from outside.
            mainHandler.post(callback::clearImage);
            return;
        }
        SvgaThreadFactory.INSTANCE.newThread(() -> {
            boolean read = readsSomething(url.getPath());
            mainHandler.post(() -> {
                if (read) {
                    callback.onVideoReady(new SvgaResult(url.toString()));
                } else {
                    callback.clearImage();
                }
            });
        }).start();
    }

    /** True when the local file or asset at path can be read and holds at least one byte. */
    private boolean readsSomething(String path) {
        try (InputStream in = path.startsWith(ASSET_PREFIX)
                ? context.getAssets().open(path.substring(ASSET_PREFIX.length()))
                : new FileInputStream(path)) {
            return in.read() != -1;
        } catch (IOException e) {
            return false;
        }
    }

    // The names the app's callers use.

    public void g(URL url, SvgaPlayCallback callback, Refreshable playCallback) {
        decodeFromURL(url, callback, playCallback);
    }

    public void load(URL url, SvgaPlayCallback callback, Refreshable playCallback) {
        decodeFromURL(url, callback, playCallback);
    }

    public void parse(URL url, SvgaPlayCallback callback, Refreshable playCallback) {
        decodeFromURL(url, callback, playCallback);
    }
}
