/*
 * Serves several library callback roles through one object whose kind picks the behaviour. runTask
 * clears a client-metrics store (3) or reschedules every stored event context (others). apply
 * posts a gzip JSON request and maps the reply to an HttpResponse (2), groups cursor rows into a
 * map of sets (9), or hands a session event to EventGDTLogger. handle and then forward to
 * Crashlytics helpers, split by kinds 11 and 13. Each branch casts target to the type it expects,
 * so a mismatched pair fails with ClassCastException. Checked exceptions escape apply undeclared
 * through rethrow.
 */
package app.bridge;

import android.content.ClipData;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.retries.Function;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.galrirex.app.activities.BannedUser;
import com.galrirex.app.activities.Friends;
import com.galrirex.app.activities.IapProducts;
import com.galrirex.app.activities.JoySdkGameActivity;
import com.galrirex.app.activities.NewGameWebView;
import com.galrirex.app.activities.SelectFriend;
import com.galrirex.app.faceunity.control.FaceBeautyShapeControlView;
import com.galrirex.app.faceunity.control.FaceBeautySkinControlView;
import com.galrirex.app.models.ReportReasonModel;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import app.adapters.OnItemClickListener;
import app.callbacks.IndexedCallback;
import app.feed.FriendsFragment;
import app.json.JsonParser;
import app.log.TransportLogger;
import app.metrics.ClientMetrics;
import app.net.CctBackend;
import app.net.HttpRequest;
import app.net.HttpResponse;
import app.queries.QueryCallback;
import app.readers.MetricsReader;
import app.room.BannedUsersFragment;
import app.room.LiveFriendsFragment;
import app.room.RoomAdminsDialogFragment;
import app.room.UserProfileSheet;
import app.runtime.EventContext;
import app.store.ClearTask;
import app.store.CountEventsSince;
import app.store.LogStore;
import app.store.MetadataEntry;
import app.store.StoreCallback;
import app.sync.GuardedTask;
import touch.TouchStateListener;
import app.time.Clock;
import app.transport.PayloadEncoding;
import app.upload.UploadRunner;
import app.upload.UploadScheduler;
import app.upload.WorkRestorer;
import app.store.StoreCallback;
import app.transport.PayloadTransformer;

/**
 * Library internals moved out of DispatchingCallback (not built; see the left-out list): its
 * datatransport, Firebase sessions and Crashlytics roles, with their lines as they stood there.
 * No app class creates those kinds, and they need internals no served library exposes (Crashlytics
 * and Firebase sessions are not served).
 */
final class DispatchingCallbackLibraryCases implements GuardedTask, StoreCallback, Deferred.DeferredHandler, Continuation, PayloadTransformer {
    /**
     * Each method has its own kind numbers, and an unlisted kind falls to that method's default.
     * An instance is therefore meaningful only for the methods whose switch names its kind or
     * whose default fits its target.
     */
    public final int kind;
    /**
     * The object each branch acts on, cast to a different class per kind.
     */
    public final Object target;

    DispatchingCallbackLibraryCases(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** runTask()'s datatransport roles: case 3 (Uploader resets the client metrics) and the default
     * (WorkInitializer reschedules the stored contexts), over those classes' private fields. */
    public final Object runTask() {
        int i = this.kind;
        Object pair = this.target;
        switch (i) {
            case 3: {
                // The store is read from the runner's field, and the clear task built for that
                // same store is run on it. The method returns null whatever the store returns.
                LogStore metricsStore = (LogStore) ((UploadRunner) pair).metricsStore;
                metricsStore.execute(new ClearTask(metricsStore, 0));
                return null;
            }
            default: {
                // Every kind other than 3 reaches this branch, so target must be a WorkRestorer
                // here.
                WorkRestorer restorer = (WorkRestorer) pair;
                LogStore store = (LogStore) restorer.store;
                // Each stored context is passed to the scheduler once; an empty query result
                // schedules nothing.
                for (EventContext eventContext : (Iterable<EventContext>) store.execute(new QueryCallback(4))) {
                    ((UploadScheduler) restorer.scheduler).schedule(eventContext, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        // apply cannot declare checked exceptions, so any Throwable, including IOException, leaves
        // through rethrow with its original type.
        try {
            int i = this.kind;
            Object target = this.target;
            switch (i) {
                case 2: {
                    CctBackend cctBackend = (CctBackend) target;
                    HttpRequest httpRequest = (HttpRequest) obj;
                    // The URL is kept only for the log line; the connection below reads
                    // httpRequest.url again.
                    URL url = httpRequest.url;
                    // The tag is computed here for the request log and again for the status log
                    // below. Each logs only when level 4 (Log.INFO) is enabled for it.
                    String tag = TransportLogger.tag("CctTransportBackend");
                    if (Log.isLoggable(tag, 4)) {
                        Log.i(tag, String.format("Making request to: %s", url));
                    }
                    // openConnection does not connect yet. The connection is made when the output
                    // stream is opened below, which is where ConnectException or
                    // UnknownHostException can arise.
                    HttpURLConnection httpURLConnection = (HttpURLConnection) httpRequest.url.openConnection();
                    // The connect timeout is fixed at 30 s, while the read timeout comes from the
                    // backend.
                    httpURLConnection.setConnectTimeout(30000);
                    // The read timeout is in milliseconds, like the connect timeout; a value of 0
                    // means waiting without limit.
                    httpURLConnection.setReadTimeout(cctBackend.readTimeout);
                    // doOutput must be set before getOutputStream is called, or the connection
                    // will not provide a stream for the body.
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed here; 301, 302 and 307 are returned below with
                    // their Location so the caller decides.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    // The method and all headers are set before the body stream is opened, because
                    // a connection no longer accepts request properties once it has connected.
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
                    // This header must stay in step with the GZIPOutputStream wrap below, or the
                    // server gets a body it cannot read.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    // The server is asked for a compressed reply, but the response branch still
                    // checks Content-Encoding rather than assuming gzip.
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String str3 = httpRequest.apiKey;
                    // The key header is sent only when a key is present.
                    if (str3 != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", str3);
                    }
                    // Resources close in reverse order, so the gzip stream writes its trailer
                    // before the raw output stream closes.
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                         OutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
                        cctBackend.encoder.encode(httpRequest.body, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
                    } catch (ConnectException | UnknownHostException e2) {
                        // This catch must come before the IOException one, because both exception
                        // types are IOExceptions; in the other order the compiler rejects the
                        // later catch as unreachable.
                        TransportLogger.error("CctTransportBackend", "Couldn't open connection, returning with 500", e2);
                        // A failed connection is reported as status 500, with no redirect URL and
                        // a value of 0.
                        return new HttpResponse(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        // Any other failure while writing, including one from the encoder itself,
                        // is reported as status 400.
                        TransportLogger.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new HttpResponse(400, null, 0L);
                    }
                    // An IOException from here on is not mapped to a status; it reaches the outer
                    // catch and is rethrown.
                    int responseCode = httpURLConnection.getResponseCode();
                    String statusTag = TransportLogger.tag("CctTransportBackend");
                    if (Log.isLoggable(statusTag, 4)) {
                        Log.i(statusTag, String.format("Status Code: %d", Integer.valueOf(responseCode)));
                    }
                    // The response headers are logged at debug level only; apart from
                    // Content-Encoding below, they do not affect the result.
                    TransportLogger.debug("CctTransportBackend", "Content-Type: %s",
                            httpURLConnection.getHeaderField("Content-Type"));
                    TransportLogger.debug("CctTransportBackend", "Content-Encoding: %s",
                            httpURLConnection.getHeaderField("Content-Encoding"));
                    // Any code other than 200 or these redirects yields a response with no URL and
                    // a value of 0.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        // For example, 404 returns HttpResponse(404, null, 0), 200 goes on to read
                        // the body, and 301, 302 or 307 skip to the Location branch.
                        if (responseCode != 200) {
                            return new HttpResponse(responseCode, null, 0L);
                        }
                        // The body is decompressed only when the server labels it gzip; otherwise
                        // it is read as is.
                        try (InputStream inputStream = httpURLConnection.getInputStream();
                             InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(inputStream) : inputStream) {
                            // Only the parsed value is kept from the body. Both streams close when
                            // this block ends, even when parsing throws.
                            long value = JsonParser.parse(new BufferedReader(new InputStreamReader(responseStream))).value;
                            // A 200 response carries no URL.
                            return new HttpResponse(responseCode, null, value);
                        }
                    }
                    // If Location is missing, new URL(null) throws MalformedURLException, which
                    // the outer catch rethrows.
                    String headerField3 = httpURLConnection.getHeaderField("Location");
                    // A relative Location such as "/v1" fails in new URL as well, because it has
                    // no protocol.
                    return new HttpResponse(responseCode, new URL(headerField3), 0L);
                }
                case 9: {
                    // Groups cursor rows by the id in column 0, adding to the caller's map in
                    // place. The return value is always null.
                    Map map = (Map) target;
                    // obj must be a Cursor whose columns 0, 1 and 2 hold the id and the two
                    // strings of a MetadataEntry.
                    Cursor cursor = (Cursor) obj;
                    PayloadEncoding encoding = LogStore.ENCODING;
                    // Iteration starts from the cursor's current position, and the cursor is left
                    // open.
                    while (cursor.moveToNext()) {
                        long j = cursor.getLong(0);
                        // j is boxed to Long for both get and put, so rows with the same id land
                        // in the same set.
                        Set set = (Set) map.get(j);
                        // The first row with an id creates its set, and later rows add to that
                        // set. For example, rows (7,a,x) and (7,b,y) leave map entry 7 holding
                        // both entries.
                        if (set == null) {
                            set = new HashSet<>();
                            map.put(j, set);
                        }
                        set.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
                    }
                    return null;
                }
                default:
                    // Every kind other than 2 and 9 lands here, so target must be an
                    // EventGDTLogger and obj a SessionEvent; the logger's result is returned as it
                    // is.
                    return EventGDTLogger.a((EventGDTLogger) target, (SessionEvent) obj);
            }
        } catch (Throwable thrown) {
            // No wrapping happens, so callers see the original exception, such as the
            // MalformedURLException from the redirect branch.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void handle(Provider provider) {
        int i = this.kind;
        Object obj = this.target;
        // Kind 11 passes the provider to the native-component proxy. Every other kind treats
        // target as a CrashlyticsRemoteConfigListener for RemoteConfigDeferredProxy.
        switch (i) {
            case 11:
                CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) obj, provider);
                return;
            default:
                RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) obj, provider);
                return;
        }
    }

    @Override
    public final Object then(Task task) {
        int i = this.kind;
        Object pair = this.target;
        // Kind 13 hands the finished task to SessionReportingCoordinator. Any other kind treats
        // target as a CountDownLatch and passes it with the task to Utils.b, whose result is
        // returned.
        switch (i) {
            case 13:
                return SessionReportingCoordinator.b((SessionReportingCoordinator) pair, task);
            default:
                return Utils.b((CountDownLatch) pair, task);
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing and the original throwable is thrown unchanged.
        // The return type lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
