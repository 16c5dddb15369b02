/*
 * Groups callback bodies selected by a kind number fixed at construction, and every method
 * switches on it independently. apply reads single values from database cursors or turns a timeout
 * into an exception. extract reports the installing package, and the dialog methods dismiss a
 * dialog when asked. onApplyWindowInsets applies insets as padding or margins depending on kind.
 * then answers a task with a constant, and the object keeps no state besides kind.
 */
package app.callbacks;

import app.dialogs.DialogListener;
import app.popups.DialogEvents;

import app.insets.InsetsHolder;
import app.insets.InsetsListener;
import app.insets.WindowInsetsCompat;

import app.graphics.Insets;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.galrirex.app.activities.Home;
import com.galrirex.app.activities.PrivateChatImageViewer;
import com.galrirex.app.activities.auth.EmailPhoneCollector;
import com.galrirex.app.activities.auth.IntroGraphics;
import com.galrirex.app.activities.auth.Register;

import java.util.ArrayList;

import app.transport.EventLogger;

import app.database.ResultMapper;
import app.database.SqlHelper;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

public final class DialogCallback implements ResultMapper, DialogListener, LibraryVersionComponent.VersionExtractor, Continuation, OnSuccessListener, InsetsListener, DialogEvents {
    // Selects which of the bundled callback bodies runs.
    public final int kind;

    public DialogCallback(int action) {
        this.kind = action;
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 2 throws, kind 3 only tests for a row, and every other kind reads a single long
        // from the first row.
        switch (this.kind) {
            case 2:
                Throwable throwable = (Throwable) obj;
                EventLogger logger = SqlHelper.logger;
                // The timeout cause is wrapped as the exception's cause, so this branch never
                // returns.
                throw new SynchronizationException("Timed out while trying to acquire the lock.", throwable);
            case 3:
                // moveToNext advances the cursor as a side effect, so a caller reading columns
                // afterwards sees the first row, not the position before this call.
                return Boolean.valueOf(((Cursor) obj).moveToNext());
            default:
                Cursor cursor = (Cursor) obj;
                EventLogger logger2 = SqlHelper.logger;
                // An empty result gives null rather than a number, unlike TransportDataHandler's
                // long reader, which falls back to 0. Callers of this branch must handle null.
                if (!cursor.moveToNext()) {
                    return null;
                }

                // Only column 0 of the first row is read, and any further rows are ignored.
                return Long.valueOf(cursor.getLong(0));
        }
    }

    @Override
    public final String extract(Object obj) {
        // Firebase's installer extractor: the package that installed the app, "" if none.
        Context context = (Context) obj;
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // getInstallerPackageName returns null when no installer is recorded, and that case is
        // reported as an empty string instead.
        return installer != null ? installer : "";
    }

    @Override
    public final void onDialogShow(Dialog dialog) {
    }

    @Override
    public final void dismissDialog(Dialog dialog) {
        // Dismissal goes straight to the dialog, while onDialogShow above takes no action when a
        // dialog appears.
        dialog.dismiss();
    }

    @Override
    public final void onSuccess(Object obj) {
        //noinspection ConstantConditions
        Void r1 = (Void) obj;
        ArrayList tabTitles = Home.tabTitles;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsetsCompat windowInsetsCompat = insets;
        InsetsHolder holder = windowInsetsCompat.holder;
        // Kind 9 turns the insets into padding and returns them unchanged. Kinds 10, 11 and the
        // default apply the same edges as margins and return CONSUMED.
        switch (this.kind) {
            case 9:
                int defaultValue = PrivateChatImageViewer.defaultValue;
                Insets insets2 = holder.getInsets(7);
                int left = insets2.left;
                int bottom = insets2.bottom;
                // setPadding overwrites any padding the view already had, on every dispatch.
                view.setPadding(left, insets2.top, insets2.right, bottom);
                return windowInsetsCompat;
            case 10:
                int none = EmailPhoneCollector.NONE;
                Insets insets3 = holder.getInsets(7);
                // The view must carry MarginLayoutParams, otherwise this cast throws
                // ClassCastException.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                params.topMargin = insets3.top;
                params.leftMargin = insets3.left;
                params.bottomMargin = insets3.bottom;
                params.rightMargin = insets3.right;
                // Setting the params again is what makes the new margins take effect through a
                // fresh layout request.
                view.setLayoutParams(params);
                return WindowInsetsCompat.CONSUMED;
            case 11:
                int none2 = IntroGraphics.NONE;
                Insets insets4 = holder.getInsets(7);
                ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                params2.topMargin = insets4.top;
                params2.leftMargin = insets4.left;
                params2.bottomMargin = insets4.bottom;
                params2.rightMargin = insets4.right;
                view.setLayoutParams(params2);
                return WindowInsetsCompat.CONSUMED;
            default:
                int defaultFlag = Register.DEFAULT_FLAG;
                Insets insets5 = holder.getInsets(7);
                ViewGroup.MarginLayoutParams params3 = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                params3.topMargin = insets5.top;
                params3.leftMargin = insets5.left;
                params3.bottomMargin = insets5.bottom;
                params3.rightMargin = insets5.right;
                view.setLayoutParams(params3);
                return WindowInsetsCompat.CONSUMED;
        }
    }

    @Override
    public final Object then(Task obj) {
        // Firebase Messaging's answer once an intent was handed to the bound service.
        return Integer.valueOf(-1);
    }
}
