/*
 * Bundles several unrelated listener callbacks into one class. Each callback casts the shared
 * target to the one fragment type it serves, so every registration must be paired with a matching
 * target. The action code only matters to onRefresh, where it picks which list to reload. The
 * flows covered are a top-up result on the profile screen, single choice of a report reason,
 * confirming a language change, pull-to-refresh on many lists, sending after a chat animation
 * completes, and a failed review request in settings.
 */
package app.chat;


import app.adapters.OnItemClickListener;
import app.dialogs.DialogActionListener;
import app.json.SvgaActionHandler;
import app.leaderboard.FaqFragment;
import app.leaderboard.FraudAgentsFragment;
import app.leaderboard.FraudListFragment;
import app.leaderboard.GarageFragment;
import app.leaderboard.InboxFragment;
import app.leaderboard.LanguageFragment;
import app.leaderboard.LiveRoomsOfFollowingsFragment;
import app.leaderboard.LuckyIdListFragment;
import app.leaderboard.PaymentsFragment;
import app.leaderboard.ProfileFragment;
import app.leaderboard.ProfileFramesFragment;
import app.leaderboard.TopUpResponseHandler;
import app.network.RequestFactory;
import app.profile.CoinsReceivedFragment;
import app.profile.CoinsSpentFragment;
import app.profile.LifetimeEarningsFragment;
import app.profile.OtherProfileFragment;
import app.profile.SettingsFragment;
import app.profile.ThisMonthEarningsFragment;
import app.search.PostsFragment;
import app.search.RoomsFragment;
import app.search.UsersFragment;


import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class MultiCallback implements
        CompletionListener,
        SwipeRefreshLayout.OnRefreshListener,
        DialogActionListener,
        ActivityResultCallback,
        OnItemClickListener,
        OnFailureListener {
    /**
     * This is cast to a different concrete type in each callback, and a mismatch throws
     * ClassCastException at the cast.
     */
    public final Object target;
    /**
     * Read only by onRefresh.
     */
    public final int action;

    public MultiCallback(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onActivityResult(final Object result) {
        // Handles an activity result for ProfileFragment's top-up flow. Only a result code of -1
        // (Activity.RESULT_OK) that carries data is acted on, and other results are ignored
        // silently.
        ProfileFragment fragment = (ProfileFragment) target;
        ActivityResult mResult = (ActivityResult) result;
        int i = ProfileFragment.INITIAL_STATE;
        if (mResult.getResultCode() == -1) {
            Intent data = mResult.getData();
            if (data != null) {
                if (data.hasExtra("Status")) {
                    // Upper-casing lets the checks below match any case. For example, "success"
                    // becomes "SUCCESS" and passes through, while "pending" becomes "PENDING" and
                    // is rewritten to INITIATED.
                    String status = data.getStringExtra("Status").toUpperCase();
                    Constants.logData("TopUp", "data received => " + status);
                    // anything other than a final result is reported as still pending
                    if (!status.equals("SUCCESS") && !status.equals("FAILURE")) {
                        status = "INITIATED";
                    }
                    // The dialog is created even when the fragment's callback is closing and is
                    // then only left unshown. It is always handed to TopUpResponseHandler together
                    // with the normalized status.
                    Dialog progressDialog = Constants.getProgressDialog(fragment.context);
                    if (!fragment.callback.isClosing()) {
                        progressDialog.show();
                    }
                    // fragment.title supplies the transaction id, giving text such as
                    // {"transactionId":"T1", "txnStatus":"INITIATED"}.
                    String body = "{\"transactionId\":\"" + fragment.title + "\", \"txnStatus\":\"" + status + "\"}";
                    RequestFactory.create(fragment.context, 1, body).setUrl(APIs.getUpdateTransactionUrl())
                            .setResponseHelper(new TopUpResponseHandler(fragment, progressDialog, status)).execute();
                } else {
                    // Without a Status extra, the extras are only logged and no request is sent.
                    Constants.logData("TopUp", "data received => " + data.getExtras());
                }
            }
        }
    }

    @Override
    public final void onItemClick(int position) {
        // Keeps at most one reason selected: the first selected entry is cleared, then the tapped
        // entry is toggled.
        OtherProfileFragment fragment = (OtherProfileFragment) target;
        // Negative positions are ignored, and so is every tap while reasonAdapter is null.
        if (position > -1) {
            if (fragment.reasonAdapter != null) {
                int i = -1;
                for (int j = 0; j < fragment.reasons.size(); j++) {
                    if (fragment.reasons.get(j).isSelected()) {
                        i = j;
                        break;
                    }
                }
                if (i > -1) {
                    fragment.reasons.get(i).setSelected(false);
                    fragment.reasonAdapter.notifyItemChanged(i);
                }
                // Worked through: with entry 2 selected, tapping 5 clears 2 and selects 5. Tapping
                // 2 again clears it and then toggles it back on, so a tap never leaves the list
                // with nothing selected once something was.
                fragment.reasons.get(position).setSelected(!fragment.reasons.get(position).isSelected());
                fragment.reasonAdapter.notifyItemChanged(position);
            }
        } else {
            int i = OtherProfileFragment.INITIAL_STATE;
        }
    }

    @Override
    public final void onDialogShown(Dialog dialog) {

    }

    @Override
    public final void onDialogConfirm(Dialog dialog) {
        // Confirming the language dialog only closes it and asks the activity listener to restart;
        // no language value is read here.
        LanguageFragment fragment = (LanguageFragment) target;
        int i = LanguageFragment.defaultLanguage;
        dialog.dismiss();
        fragment.activityListener.restart();
    }

    @Override
    public final void onRefresh() {
        // Most cases reset the target's page counter to 1 before reloading, so the reload starts
        // from the first page instead of appending. Cases 1 and 12 to 15 reload without touching
        // any counter.
        switch (action) {
            case 1: {
                FaqFragment fragment = (FaqFragment) target;
                int i = FaqFragment.INITIAL_STATE;
                fragment.loadFaqs();
                break;
            }
            case 2: {
                FraudListFragment fragment = (FraudListFragment) target;
                fragment.page = 1;
                fragment.loadFraudList();
                break;
            }
            case 3: {
                GarageFragment fragment = (GarageFragment) target;
                fragment.currentPage = 1;
                fragment.loadGarageList();
                break;
            }
            case 4: {
                InboxFragment fragment = (InboxFragment) target;
                fragment.currentPage = 1;
                fragment.refreshInbox();
                break;
            }
            // Here and in cases 10, 18, 20 and the default, lastPage is reset to 1 as well as the
            // current page.
            case 6: {
                LiveRoomsOfFollowingsFragment fragment = (LiveRoomsOfFollowingsFragment) target;
                fragment.currentPage = 1;
                fragment.lastPage = 1;
                fragment.loadRooms();
                break;
            }
            case 7: {
                LuckyIdListFragment fragment = (LuckyIdListFragment) target;
                fragment.currentPage = 1;
                fragment.loadLuckyIds();
                break;
            }
            case 8: {
                FraudAgentsFragment fragment = (FraudAgentsFragment) target;
                fragment.currentPage = 1;
                fragment.loadAgents();
                break;
            }
            case 9: {
                PaymentsFragment fragment = (PaymentsFragment) target;
                fragment.currentPage = 1;
                fragment.loadPayments();
                break;
            }
            case 10: {
                ProfileFramesFragment fragment = (ProfileFramesFragment) target;
                fragment.currentPage = 1;
                fragment.lastPage = 1;
                fragment.loadFrames();
                break;
            }
            case 12: {
                CoinsReceivedFragment fragment = (CoinsReceivedFragment) target;
                int i = CoinsReceivedFragment.historyMode;
                fragment.loadHistory();
                break;
            }
            case 13: {
                CoinsSpentFragment fragment = (CoinsSpentFragment) target;
                int i = CoinsSpentFragment.historyMode;
                fragment.loadHistory();
                break;
            }
            case 14: {
                LifetimeEarningsFragment fragment = (LifetimeEarningsFragment) target;
                int i = LifetimeEarningsFragment.mode;
                fragment.loadEarnings();
                break;
            }
            case 15: {
                ThisMonthEarningsFragment fragment = (ThisMonthEarningsFragment) target;
                int i = ThisMonthEarningsFragment.mode;
                fragment.loadEarnings();
                break;
            }
            // Search lists rerun the query kept in searchText.
            case 20: {
                RoomsFragment fragment = (RoomsFragment) target;
                fragment.page = 1;
                fragment.lastPage = 1;
                fragment.search(fragment.searchText);
                break;
            }
            case 18: {
                UsersFragment fragment = (UsersFragment) target;
                fragment.page = 1;
                fragment.lastPage = 1;
                fragment.search(fragment.searchText);
                break;
            }
            // Any action not listed, including 5, 11, 16, 17 and 19, is treated as PostsFragment,
            // so the target must be one for those codes.
            default: {
                PostsFragment fragment = (PostsFragment) target;
                fragment.page = 1;
                fragment.lastPage = 1;
                fragment.search(fragment.searchText);
                break;
            }
        }
    }

    @Override
    public final void onComplete() {
        // The target here is an SvgaActionHandler whose delegate must be a ConversationFragment.
        // Completion sends an empty text through that fragment.
        SvgaActionHandler item = (SvgaActionHandler) target;
        ConversationFragment fragment = (ConversationFragment) item.delegate;
        int i = ConversationFragment.DEFAULT_INDEX;
        fragment.sendMessage("");
    }

    @Override
    public final void onFailure(Exception e) {
        // Reports a failed review request on the settings screen: the error is logged, and its
        // localized message is shown as a short toast.
        SettingsFragment fragment = (SettingsFragment) target;
        int i = SettingsFragment.DEFAULT_STATE;
        Log.e("ProfileSettings", "showRateUsDialog:  review flow unsuccessful. error => " + e.getLocalizedMessage());
        Constants.showToastShort(fragment.context, e.getLocalizedMessage());
    }
}
