/*
 * Bundles several unrelated callback bodies into one class, and the int chosen at construction
 * decides which branch each interface method runs. apply maps results for the transport event
 * store. extract answers Firebase platform and target-SDK queries. onApplyWindowInsets turns
 * insets into padding or margins, and onShareResult logs what a share activity returned. Each
 * method switches on kind independently of the others, and the object holds no state besides that
 * final field. TransportDataHandler builds CallbackAdapter(5) to turn transport_contexts rows into
 * TransportContext objects.
 */
package app.callbacks;

import app.json.Refreshable;

import app.insets.InsetsHolder;
import app.insets.InsetsListener;
import app.insets.WindowInsetsCompat;

import app.graphics.Insets;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.activities.RoomAdmin;
import com.galrirex.app.activities.auth.ForgotPassword;
import com.galrirex.app.activities.auth.Login;
import com.galrirex.app.activities.auth.RegistrationOtp;
import com.galrirex.app.utils.Constants;

import app.leaderboard.GarageFragment;
import app.leaderboard.ProfileFramesFragment;
import app.profile.SettingsFragment;

import java.util.ArrayList;

import app.database.ResultMapper;
import app.database.SqlHelper;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import app.transport.EventLogger;

import com.google.android.datatransport.runtime.TransportContext;

import com.google.android.datatransport.runtime.util.PriorityMapping;

import app.result.ActivityResult;
import app.result.ActivityResultListener;

/**
 * A kind that matches no case in a given method takes that method's default branch. For example,
 * kind 5 builds TransportContext lists in apply, reads the target SDK in extract and sets margins
 * in onApplyWindowInsets.
 */
public final class  CallbackAdapter implements ResultMapper , LibraryVersionComponent.VersionExtractor , Continuation , ActivityResultListener , InsetsListener , OnSuccessListener , Refreshable{
    // Selects which of the bundled callback bodies runs.
    public final int kind;

    public CallbackAdapter(int action) {
        this.kind = action;
    }

    @Override
    public Object apply(Object obj) {
        // Kind 3 turns a failure into an exception, kind 4 answers whether rows exist, and every
        // other kind builds a list of transport contexts.
        switch (this.kind) {
            case 3:
                Throwable throwable = (Throwable) obj;
                EventLogger logger = SqlHelper.logger;
                // The original throwable is kept as the cause, so this branch never returns a
                // value.
                throw new SynchronizationException("Timed out while trying to open db.", throwable);
            case 4:
                Cursor cursor = (Cursor) obj;
                EventLogger logger2 = SqlHelper.logger;
                // This is true when the query produced at least one row, and getCount leaves the
                // cursor position where it was.
                return Boolean.valueOf(cursor.getCount() > 0);
            default:
                // Rows are expected in the column order of TransportDataHandler's query (_id,
                // backend_name, priority, extras). Column 0 is never read, and each row becomes
                // one TransportContext.
                Cursor cursor2 = (Cursor) obj;
                EventLogger logger3 = SqlHelper.logger;
                ArrayList arrayList = new ArrayList();
                while (cursor2.moveToNext()) {
                    TransportContext.Builder builder = TransportContext.builder();
                    builder.setBackendName(cursor2.getString(1));
                    // The stored integer is turned back into a priority through
                    // PriorityMapping.valueOf, so the column must hold a value that mapping
                    // accepts.
                    builder.setPriority(PriorityMapping.valueOf(cursor2.getInt(2)));
                    String extras = cursor2.getString(3);
                    // Extras are stored as Base64 text and decoded with flag 0 (Base64.DEFAULT). A
                    // null column stays null rather than becoming an empty array.
                    builder.setExtras(extras == null ? null : Base64.decode(extras, 0));
                    arrayList.add(builder.build());
                }
                // An empty cursor yields an empty list, not null.
                return arrayList;
        }
    }

    @Override
    public void onShareResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        int defaultValue = LiveRoom.defaultValue;
        // Only result code -1 (Activity.RESULT_OK) leads to logging; any other code returns
        // without a log line.
        if (result.resultCode != -1) {
            return;
        }

            Intent data = result.data;
        // The returned Intent can be null even on success, so each outcome gets its own message
        // under the LiveRoom tag.
        if (data != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("intent after share => ");
            sb.append(data);
            Constants.logData("LiveRoom", sb.toString());
            return;
        }

            Constants.logData("LiveRoom", "intent after share is null");
    }

    @Override
    public void refresh() {
        switch (this.kind) {
            case 0:
                int defaultValue = LiveRoom.defaultValue;
                break;
            case 1:
                int defaultValue2 = LiveRoom.defaultValue;
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                int defaultMode = GarageFragment.DEFAULT_MODE;
                break;
            default:
                int noFlags = ProfileFramesFragment.NO_FLAGS;
                break;
        }
    }

    @Override
    public String extract(Object obj) {
        Context context = (Context) obj;
        switch (this.kind) {
            case 6:
                // Firebase's platform extractor: the device type, "" for a phone or tablet.
                android.content.pm.PackageManager pm = context.getPackageManager();
                // The features are checked in a fixed order and the first match wins. A device
                // reporting both television and watch therefore yields "tv".
                if (pm.hasSystemFeature("android.hardware.type.television")) return "tv";
                if (pm.hasSystemFeature("android.hardware.type.watch")) return "watch";
                if (pm.hasSystemFeature("android.hardware.type.automotive")) return "auto";
                if (pm.hasSystemFeature("android.hardware.type.embedded")) return "embedded";
                return "";
            default:
                // Firebase's target-SDK version extractor.
                return context.getApplicationInfo() != null ? String.valueOf(context.getApplicationInfo().targetSdkVersion) : "";
        }
    }

    @Override
    public void onSuccess(Object obj) {
        //noinspection ConstantConditions
        Void r1 = (Void) obj;
        int defaultState = SettingsFragment.DEFAULT_STATE;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        InsetsHolder holder = insets.holder;
        // Kind 10 applies the insets as padding and hands the same insets back. Every other kind
        // applies them as margins and returns WindowInsetsCompat.CONSUMED instead.
        switch (this.kind) {
            case 10:
                int defaultValue = RoomAdmin.defaultValue;
                Insets insets2 = holder.getInsets(7);
                int left = insets2.left;
                int bottom = insets2.bottom;
                // setPadding replaces all four paddings, so padding set earlier on this view is
                // overwritten on every dispatch.
                view.setPadding(left, insets2.top, insets2.right, bottom);
                return insets;
            case 11:
                int none = ForgotPassword.NONE;
                Insets insets3 = holder.getInsets(7);
                // The view's layout params must be MarginLayoutParams; any other type throws
                // ClassCastException here.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                params.topMargin = insets3.top;
                params.leftMargin = insets3.left;
                params.bottomMargin = insets3.bottom;
                params.rightMargin = insets3.right;
                // Passing the params back through setLayoutParams makes the view request a new
                // layout, which changing the fields alone would not do.
                view.setLayoutParams(params);
                return WindowInsetsCompat.CONSUMED;
            case 12:
                int none2 = Login.NONE;
                Insets insets4 = holder.getInsets(7);
                ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                params2.topMargin = insets4.top;
                params2.leftMargin = insets4.left;
                params2.bottomMargin = insets4.bottom;
                params2.rightMargin = insets4.right;
                view.setLayoutParams(params2);
                return WindowInsetsCompat.CONSUMED;
            default:
                int defaultFlag = RegistrationOtp.DEFAULT_FLAG;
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
    public Object then(Task obj) {
        // Firebase Messaging's fallback when starting the service failed: bind to it instead.
        return Integer.valueOf(403);
    }
}
