/*
 * Adapts one target object to several listener interfaces, so a single small class serves touch,
 * refresh, item-click, activity-result, IME-content and background-task callbacks. Each instance
 * pairs a target with an integer kind fixed at construction. Most callback methods switch on kind,
 * cast target to the class that kind implies and call into it. Kind and target must therefore
 * match: a mismatched pair fails with ClassCastException at the first callback. Where a switch has
 * a default, every unlisted kind goes to that default's target type.
 */
package app.bridge;

import android.content.ClipData;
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

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import com.galrirex.app.activities.BannedUser;
import com.galrirex.app.activities.Friends;
import com.galrirex.app.activities.IapProducts;
import com.galrirex.app.activities.JoySdkGameActivity;
import com.galrirex.app.activities.NewGameWebView;
import com.galrirex.app.activities.SelectFriend;
import com.galrirex.app.faceunity.control.FaceBeautyShapeControlView;
import com.galrirex.app.faceunity.control.FaceBeautySkinControlView;
import com.galrirex.app.models.ReportReasonModel;

import java.util.ArrayList;

import app.adapters.OnItemClickListener;
import app.feed.FriendsFragment;
import app.room.BannedUsersFragment;
import app.room.LiveFriendsFragment;
import app.room.RoomAdminsDialogFragment;
import app.room.UserProfileSheet;
import app.sync.GuardedTask;
import touch.TouchStateListener;

// One callback object for many call sites; "kind" selects which behaviour this instance stands for.
public final class DispatchingCallback implements GuardedTask, View.OnTouchListener, TouchStateListener, ActivityResultCallback, OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, InputConnectionCompat.OnCommitContentListener {
    /**
     * Checked by the switches below; it fixes which cast each callback applies to target.
     */
    public final int kind;
    /**
     * The object the callbacks act on; its runtime class must be the one the kind selects, or the
     * cast throws.
     */
    public final Object target;

    /**
     * Argument order is target first, then kind.
     */
    public DispatchingCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object runTask() {
        int i = this.kind;
        Object pair = this.target;
        // Both store cases return the store's own result unchanged; any other kind yields null.
        switch (i) {
            case 4:
                // datatransport's SQLiteEventStore reads its dropped-event counts in one transaction.
                return ((SQLiteEventStore) pair).loadClientMetrics();
            case 5:
                // datatransport's SQLiteEventStore deletes the events older than its clean-up age
                // and returns how many went.
                return ((SQLiteEventStore) pair).cleanUp();
            default:
                // Case 3 and the former default (datatransport internals) are in
                // DispatchingCallbackLibraryCases.
                return null;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.kind;
        Object target = this.target;
        // The activity result itself is ignored. Either branch only calls the JavaScript function
        // HttpTool.NativeToJs with 'recharge' in the page loaded in the game web view.
        switch (i) {
            case 19: {
                JoySdkGameActivity activity = (JoySdkGameActivity) target;
                activity.binding.webView.loadUrl("javascript:HttpTool.NativeToJs('recharge')");
                return;
            }
            // Every kind other than 19 expects a NewGameWebView target.
            default: {
                NewGameWebView gameView = (NewGameWebView) target;
                ((WebView) gameView.binding.webView).loadUrl("javascript:HttpTool.NativeToJs('recharge')");
                return;
            }
        }
    }

    @Override
    public final void onItemClick(int i) {
        UserProfileSheet sheet = (UserProfileSheet) this.target;
        // Negative positions, and a sheet whose adapter is still null, are ignored. Otherwise the
        // list behaves as single-choice: the first selected reason is cleared, then the clicked
        // one is toggled.
        if (i > -1) {
            if (sheet.badgeAdapter != null) {
                // Find the currently selected reason, if any
                int selected = 0;
                ArrayList reasons;
                // Linear scan for the first selected reason. It ends with selected as that index,
                // or -1 when none is selected, and leaves reasons pointing at sheet.badges for the
                // code after the loop.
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

    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContent, int i, Bundle bundle) {
        // The target is the View that will receive the committed content.
        View view = (View) this.target;
        int sdk = Build.VERSION.SDK_INT;
        boolean z = false;
        // Bit 1 is InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION. On API 25 and up
        // the read grant is requested before the URI is used, and a failed request rejects the
        // content by returning false.
        if (sdk >= 25 && (i & 1) != 0) {
            try {
                inputContent.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return z;
            }
            Parcelable parcelable = (Parcelable) inputContent.unwrap();
            // The caller's bundle is copied rather than modified before the InputContentInfo is
            // stored under the AndroidX extra key, so receivers can recover it.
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
        // Source 2 is ContentInfoCompat.SOURCE_INPUT_METHOD.
        if (sdk >= 31) {
            builder = new ContentInfoCompat.Builder(data, 2);
        } else {
            builder = new ContentInfoCompat.Builder(data, 2);
        }
        builder.setLinkUri(inputContent.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns the part of the content nobody consumed. Null means it was
        // fully handled, which is reported to the IME as true.
        if (ViewCompat.performReceiveContent(view, builder.build()) == null) {
            z = true;
        }
        return z;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 22: {
                FaceBeautyShapeControlView shapeView = (FaceBeautyShapeControlView) obj;
                // Action 0 is ACTION_DOWN and 1 is ACTION_UP: pressing dims the view and turns
                // beauty off, and releasing restores both. Other actions change nothing. Returning
                // true consumes the gesture, so the up event still arrives here.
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
            // Every kind other than 22 expects a FaceBeautySkinControlView target.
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
    public final void onRefresh() {
        int i = this.kind;
        Object obj = this.target;
        // Most branches reset the target's page counters to 1 before calling its load method, so
        // the list is fetched again from its first page. Kinds 18, 26 and 27 only call the load or
        // fetch method.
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
                // The true argument is passed straight to the fragment's own loader.
                liveFriendsFragment.loadFriends(true);
                return;
            }
            case 27: {
                RoomAdminsDialogFragment adminsFragment = (RoomAdminsDialogFragment) obj;
                int defaultState = RoomAdminsDialogFragment.DEFAULT_INT;
                adminsFragment.loadRoomAdmins();
                return;
            }
            // Any kind not listed above falls back to a FriendsFragment target.
            default: {
                FriendsFragment friendsFragment = (FriendsFragment) obj;
                friendsFragment.currentPage = 1;
                friendsFragment.loadFriends();
                return;
            }
        }
    }

}
