/*
 * Provides cursor and database readers for the transport event store, plus two serializers. It
 * also reports the min-SDK version to Firebase and applies window insets to views. As in the other
 * callback classes, the kind passed to the constructor picks one branch in each method, and no
 * state exists besides it. apply's kind 4 queries transport_contexts and hands the rows to
 * CallbackAdapter(5) for conversion. Kind 5 joins all blob rows of a cursor into one byte array.
 */
package app.callbacks;

import app.insets.InsetsHolder;
import app.insets.InsetsListener;
import app.insets.WindowInsetsCompat;

import app.graphics.Insets;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.galrirex.app.activities.NewGameWebView;
import com.galrirex.app.activities.Splash;
import com.galrirex.app.activities.auth.ForgotPasswordOtp;
import com.galrirex.app.activities.auth.LoginChooser;
import com.galrirex.app.activities.auth.ResetPassword;

import java.util.ArrayList;
import java.util.List;

import app.transport.ConnectionClickListener;
import app.transport.EventLogger;
import app.transport.FailureListener;

import app.database.ResultMapper;
import app.database.SqlHelper;

public final class  TransportDataHandler implements FailureListener, ResultMapper, LibraryVersionComponent.VersionExtractor, ConnectionClickListener, InsetsListener {
    // Selects which of the bundled callback bodies runs.
    public final int kind;

    public TransportDataHandler(int action) {
        this.kind = action;
    }

    @Override
    public final void onFailure(Exception exc) {

    }

    @Override
    public final Object apply(Object obj) {
        // Kind 3 reads one long, kind 4 lists the contexts that have events, and kind 5
        // concatenates blobs. Kind 7 passes a Crashlytics report on, and every other kind,
        // including 0, serializes a MessagingClientEventExtension.
        switch (this.kind) {
            case 3:
                Cursor cursor = (Cursor) obj;
                EventLogger logger = SqlHelper.logger;
                // The result is the first row's column 0, or 0 when the cursor is empty, so an
                // empty result and a stored zero look alike to the caller.
                if (cursor.moveToNext()) {
                    return (long) cursor.getLong(0);
                }
                return (long) 0;
            case 4:
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                EventLogger logger2 = SqlHelper.logger;
                // The join keeps only contexts referenced by at least one event, and distinct
                // drops the repeats the join produces for contexts with several events. The
                // selected column order must match what CallbackAdapter's default apply branch
                // reads (column 1 name, column 2 priority, column 3 extras).
                return (List) SqlHelper.query(sQLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new CallbackAdapter(5));
            case 5:
                Cursor cursor2 = (Cursor) obj;
                EventLogger logger3 = SqlHelper.logger;
                ArrayList arrayList = new ArrayList();
                int length = 0;
                // The first pass keeps every blob and sums their lengths, so the output array can
                // be allocated once at its exact size.
                while (cursor2.moveToNext()) {
                    byte[] blob = cursor2.getBlob(0);
                    arrayList.add(blob);
                    length += blob.length;
                }
                // For example, blobs of 3 and 5 bytes give an 8-byte array, and an empty cursor
                // gives a zero-length array rather than null.
                byte[] bytes = new byte[length];
                int i = 0;
                // The second pass copies in row order, with i holding the next write offset; in
                // the example the second blob starts at offset 3.
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    byte[] bArr2 = (byte[]) arrayList.get(i2);
                    System.arraycopy(bArr2, 0, bytes, i, bArr2.length);
                    i += bArr2.length;
                }
                return bytes;
            case 7:
                return DataTransportCrashlyticsReportSender
                    .a((CrashlyticsReport) obj);
            default:
                // toByteArray is called without any check, so an argument of another type throws
                // ClassCastException.
                return ((MessagingClientEventExtension) obj).toByteArray();
        }
    }

    @Override
    public final String extract(Object obj) {
        // Firebase's min-SDK version extractor.
        Context context = (Context) obj;
        return context.getApplicationInfo() != null ? String.valueOf(context.getApplicationInfo().minSdkVersion) : "";
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsetsCompat windowInsetsCompat = insets;
        InsetsHolder holder = windowInsetsCompat.holder;
        // Kind 9 applies the insets as padding and passes them on unchanged. Kinds 10, 11, 12 and
        // the default apply identical margins and return CONSUMED; they differ only in the
        // constant they read first.
        switch (this.kind) {
            case 9:
                int zeroValue = NewGameWebView.zeroValue;
                Insets insets2 = holder.getInsets(7);
                int left = insets2.left;
                int bottom = insets2.bottom;
                // All four paddings are replaced, so any padding set earlier on this view is lost
                // on each dispatch.
                view.setPadding(left, insets2.top, insets2.right, bottom);
                return windowInsetsCompat;
            case 10:
                int none = Splash.NONE;
                Insets insets3 = holder.getInsets(7);
                // This cast needs MarginLayoutParams on the view, otherwise it throws
                // ClassCastException.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                params.topMargin = insets3.top;
                params.leftMargin = insets3.left;
                params.bottomMargin = insets3.bottom;
                params.rightMargin = insets3.right;
                // Reassigning the params triggers a layout request so the updated margins are
                // applied.
                view.setLayoutParams(params);
                return WindowInsetsCompat.CONSUMED;
            case 11:
                int none2 = ForgotPasswordOtp.NONE;
                Insets insets4 = holder.getInsets(7);
                ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                params2.topMargin = insets4.top;
                params2.leftMargin = insets4.left;
                params2.bottomMargin = insets4.bottom;
                params2.rightMargin = insets4.right;
                view.setLayoutParams(params2);
                return WindowInsetsCompat.CONSUMED;
            case 12:
                int defaultFlag = LoginChooser.DEFAULT_FLAG;
                Insets insets5 = holder.getInsets(7);
                ViewGroup.MarginLayoutParams params3 = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                params3.topMargin = insets5.top;
                params3.leftMargin = insets5.left;
                params3.bottomMargin = insets5.bottom;
                params3.rightMargin = insets5.right;
                view.setLayoutParams(params3);
                return WindowInsetsCompat.CONSUMED;
            default:
                int defaultFlag2 = ResetPassword.DEFAULT_FLAG;
                Insets insets6 = holder.getInsets(7);
                ViewGroup.MarginLayoutParams params4 = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                params4.topMargin = insets6.top;
                params4.leftMargin = insets6.left;
                params4.bottomMargin = insets6.bottom;
                params4.rightMargin = insets6.right;
                view.setLayoutParams(params4);
                return WindowInsetsCompat.CONSUMED;
        }
    }
}
