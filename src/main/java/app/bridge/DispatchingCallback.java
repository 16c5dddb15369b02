package app.bridge;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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

// One callback object for many call sites; "kind" selects which behaviour this instance stands for.
public final class DispatchingCallback implements View.OnTouchListener, ActivityResultCallback, OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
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
            if (sheet.adapter != null) {
                // Find the currently selected reason, if any
                int selected = 0;
                ArrayList reasons;
                while (true) {
                    reasons = sheet.reasons;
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
                    sheet.adapter.notifyItemChanged(selected);
                }
                ((ReportReasonModel) reasons.get(i)).setSelected(!((ReportReasonModel) reasons.get(i)).isSelected());
                sheet.adapter.notifyItemChanged(i);
                return;
            }
        }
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
                liveFriendsFragment.reload(true);
                return;
            }
            case 27: {
                RoomAdminsDialogFragment adminsFragment = (RoomAdminsDialogFragment) obj;
                adminsFragment.loadAdmins();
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

}
