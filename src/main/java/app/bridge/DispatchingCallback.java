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

import com.google.android.datatransport.runtime.retries.Function;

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

// One callback object for many call sites; "kind" selects which behaviour this instance stands for.
public final class DispatchingCallback implements GuardedTask, StoreCallback, Deferred.DeferredHandler, Continuation, Function, View.OnTouchListener, TouchStateListener, ActivityResultCallback, OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, InputConnectionCompat.OnCommitContentListener {
    /**
     * Every method switches on kind, and any value it does not list falls to that method's default
     * branch. A kind meant for another method therefore casts target to the default's type and
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    /**
     * Nothing checks the pair here; target must already have the type that the branch chosen by
     * kind casts it to.
     */
    public DispatchingCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object runTask() {
        int i = this.kind;
        Object pair = this.target;
        switch (i) {
            case 3: {
                LogStore metricsStore = (LogStore) ((UploadRunner) pair).metricsStore;
                metricsStore.execute(new ClearTask(metricsStore, 0));
                return null;
            }
            case 4: {
                LogStore logStore = (LogStore) pair;
                int defaultState = ClientMetrics.DEFAULT_STATE;
                IndexedCallback indexedCallback = new IndexedCallback(8);
                HashMap hashMap = new HashMap<>();
                SQLiteDatabase database = logStore.getDatabase();
                // endTransaction in finally rolls back unless readCursor returned and
                // setTransactionSuccessful ran, so a failed read leaves no partial commit.
                database.beginTransaction();
                ClientMetrics clientMetrics;
                try {
                    clientMetrics = (ClientMetrics) LogStore.readCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            new String[0]), new MetricsReader(logStore, hashMap, indexedCallback, 4));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return clientMetrics;
            }
            case 5: {
                LogStore logStore = (LogStore) pair;
                // Cutoff is the current clock time minus cleanUpAge, in the clock's units. For
                // example, a time of 10,000 and a cleanUpAge of 3,000 give a cutoff of 7,000.
                long jA = ((Clock) logStore.clock).getTime() - logStore.config.cleanUpAge;
                Integer count = (Integer) logStore.execute(new CountEventsSince(logStore, jA));
                return count;
            }
            default: {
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
                    URL url = httpRequest.url;
                    String tag = TransportLogger.tag("CctTransportBackend");
                    if (Log.isLoggable(tag, 4)) {
                        Log.i(tag, String.format("Making request to: %s", url));
                    }
                    HttpURLConnection httpURLConnection = (HttpURLConnection) httpRequest.url.openConnection();
                    // The connect timeout is fixed at 30 s, while the read timeout comes from the
                    // backend.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(cctBackend.readTimeout);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed here; 301, 302 and 307 are returned below with
                    // their Location so the caller decides.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
                    // This header must stay in step with the GZIPOutputStream wrap below, or the
                    // server gets a body it cannot read.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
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
                        TransportLogger.error("CctTransportBackend", "Couldn't open connection, returning with 500", e2);
                        return new HttpResponse(500, null, 0L);
                    } catch (EncodingException | IOException e) {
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
                    TransportLogger.debug("CctTransportBackend", "Content-Type: %s",
                            httpURLConnection.getHeaderField("Content-Type"));
                    TransportLogger.debug("CctTransportBackend", "Content-Encoding: %s",
                            httpURLConnection.getHeaderField("Content-Encoding"));
                    // Any code other than 200 or these redirects yields a response with no URL and
                    // a value of 0.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            return new HttpResponse(responseCode, null, 0L);
                        }
                        // The body is decompressed only when the server labels it gzip; otherwise
                        // it is read as is.
                        try (InputStream inputStream = httpURLConnection.getInputStream();
                             InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(inputStream) : inputStream) {
                            long value = JsonParser.parse(new BufferedReader(new InputStreamReader(responseStream))).value;
                            return new HttpResponse(responseCode, null, value);
                        }
                    }
                    // If Location is missing, new URL(null) throws MalformedURLException, which
                    // the outer catch rethrows.
                    String headerField3 = httpURLConnection.getHeaderField("Location");
                    return new HttpResponse(responseCode, new URL(headerField3), 0L);
                }
                case 9: {
                    // Groups cursor rows by the id in column 0, adding to the caller's map in
                    // place. The return value is always null.
                    Map map = (Map) target;
                    Cursor cursor = (Cursor) obj;
                    PayloadEncoding encoding = LogStore.ENCODING;
                    // Iteration starts from the cursor's current position, and the cursor is left
                    // open.
                    while (cursor.moveToNext()) {
                        long j = cursor.getLong(0);
                        // j is boxed to Long for both get and put, so rows with the same id land
                        // in the same set.
                        Set set = (Set) map.get(j);
                        if (set == null) {
                            set = new HashSet<>();
                            map.put(j, set);
                        }
                        set.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
                    }
                    return null;
                }
                default:
                    return EventGDTLogger.a((EventGDTLogger) target, (SessionEvent) obj);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 19: {
                JoySdkGameActivity activity = (JoySdkGameActivity) target;
                // Both branches send the same 'recharge' call into the page's JavaScript bridge.
                activity.binding.webView.loadUrl("javascript:HttpTool.NativeToJs('recharge')");
                return;
            }
            default: {
                NewGameWebView gameView = (NewGameWebView) target;
                ((WebView) gameView.binding.webView).loadUrl("javascript:HttpTool.NativeToJs('recharge')");
                return;
            }
        }
    }

    @Override
    public final void onItemClick(int i) {
        // Keeps at most one reason selected: the previous selection is cleared, then the clicked
        // one is toggled. Clicking the selected reason clears it and toggles it back, so it stays
        // selected.
        UserProfileSheet sheet = (UserProfileSheet) this.target;
        // A negative index, or a sheet without an adapter, changes nothing.
        if (i > -1) {
            if (sheet.badgeAdapter != null) {
                // Find the currently selected reason, if any
                int selected = 0;
                ArrayList reasons;
                while (true) {
                    reasons = sheet.badges;
                    if (selected >= reasons.size()) {
                        selected = -1;
                        break;
                    }
                    if (((ReportReasonModel) reasons.get(selected)).isSelected()) {
                        break;
                    }
                    selected++;
                }
                if (selected > -1) {
                    ((ReportReasonModel) reasons.get(selected)).setSelected(false);
                    sheet.badgeAdapter.notifyItemChanged(selected);
                }
                ((ReportReasonModel) reasons.get(i)).setSelected(!((ReportReasonModel) reasons.get(i)).isSelected());
                sheet.badgeAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Returns true only when the view takes all of the content; a failed permission request
     * returns false before anything is built.
     */
    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContent, int i, Bundle bundle) {
        View view = (View) this.target;
        int sdk = Build.VERSION.SDK_INT;
        boolean z = false;
        // Bit 0 of the flags asks for a read-permission grant, which is requested only on API 25
        // and up.
        if (sdk >= 25 && (i & 1) != 0) {
            try {
                inputContent.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return z;
            }
            Parcelable parcelable = (Parcelable) inputContent.unwrap();
            // The extras are copied so the caller's bundle is never modified.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        ClipData data = new ClipData(inputContent.getDescription(),
                new ClipData.Item(inputContent.getContentUri()));
        ContentInfoCompat.Builder builder;
        // API 31 and up use the API 31 builder, and older releases use the compat one; both
        // receive the same data and the value 2.
        if (sdk >= 31) {
            builder = new ContentInfoCompat.Builder(data, 2);
        } else {
            builder = new ContentInfoCompat.Builder(data, 2);
        }
        builder.setLinkUri(inputContent.getLinkUri());
        builder.setExtras(bundle);
        // A null remainder from performReceiveContent is treated as fully handled.
        if (ViewCompat.performReceiveContent(view, builder.build()) == null) {
            z = true;
        }
        return z;
    }

    /**
     * On press (ACTION_DOWN) the view dims to 0.7 and beauty is switched off; on release
     * (ACTION_UP) both are restored. Every event is consumed.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 22: {
                FaceBeautyShapeControlView shapeView = (FaceBeautyShapeControlView) obj;
                int action = motionEvent.getAction();
                if (action == 0) {
                    view.setAlpha(0.7F);
                    shapeView.listener.setBeautyEnabled(false);
                } else if (action == 1) {
                    view.setAlpha(1.0F);
                    shapeView.listener.setBeautyEnabled(true);
                }
                return true;
            }
            default: {
                FaceBeautySkinControlView skinView = (FaceBeautySkinControlView) obj;
                int action = motionEvent.getAction();
                if (action == 0) {
                    view.setAlpha(0.7F);
                    skinView.listener.setBeautyEnabled(false);
                } else if (action == 1) {
                    view.setAlpha(1.0F);
                    skinView.listener.setBeautyEnabled(true);
                }
                return true;
            }
        }
    }

    @Override
    public final void handle(Provider provider) {
        int i = this.kind;
        Object obj = this.target;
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
    public final void onRefresh() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 16: {
                BannedUser bannedUser = (BannedUser) obj;
                bannedUser.page = 1;
                bannedUser.maxPage = 1;
                bannedUser.loadBannedUsers();
                return;
            }
            case 17: {
                Friends friends = (Friends) obj;
                friends.page = 1;
                friends.loadFriends();
                return;
            }
            case 18:
                ((IapProducts) obj).billingHelper.getProducts();
                return;
            case 21: {
                SelectFriend selectFriend = (SelectFriend) obj;
                selectFriend.page = 1;
                selectFriend.loadedPage = 1;
                selectFriend.loadFriends();
                return;
            }
            case 25: {
                BannedUsersFragment bannedUsersFragment = (BannedUsersFragment) obj;
                bannedUsersFragment.page = 1;
                bannedUsersFragment.lastPage = 1;
                bannedUsersFragment.loadBannedUsers();
                return;
            }
            case 26: {
                LiveFriendsFragment liveFriendsFragment = (LiveFriendsFragment) obj;
                int defaultState = LiveFriendsFragment.NONE;
                liveFriendsFragment.loadFriends(true);
                return;
            }
            case 27: {
                RoomAdminsDialogFragment adminsFragment = (RoomAdminsDialogFragment) obj;
                int defaultState = RoomAdminsDialogFragment.DEFAULT_INT;
                adminsFragment.loadRoomAdmins();
                return;
            }
            default: {
                FriendsFragment friendsFragment = (FriendsFragment) obj;
                friendsFragment.currentPage = 1;
                friendsFragment.loadFriends();
                return;
            }
        }
    }

    @Override
    public final Object then(Task task) {
        int i = this.kind;
        Object pair = this.target;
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
