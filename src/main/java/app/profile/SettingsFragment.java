/*
 * Builds the settings menu and routes each item to its screen or action. onCreateView inflates the
 * layout once, caches each item's TextView in a field and makes this fragment their click
 * listener. onClick compares the clicked view with those fields and then opens a fragment through
 * the host under a tag, starts an activity, shows a toast, shares the app, logs out, or starts an
 * in-app review. The faqPage boolean resource gates the FAQ, help and rating items, which
 * otherwise show a "Coming soon!" toast. onAttach must run before onCreateView, since host is used
 * there.
 */
package app.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.galrirex.app.R;
import com.galrirex.app.activities.AboutUs;
import com.galrirex.app.activities.ContactUs;
import com.galrirex.app.activities.Feedback;
import com.galrirex.app.activities.Policy;
import com.galrirex.app.activities.Terms;
import com.galrirex.app.utils.Constants;

import app.host.HostActivity;

import app.leaderboard.AgentSearchFragment;
import app.leaderboard.AppAlertsFragment;
import app.leaderboard.CacheSettingsFragment;
import app.leaderboard.FaqFragment;
import app.leaderboard.FraudListFragment;
import app.leaderboard.InboxFragment;
import app.leaderboard.InputFormFragment;
import app.leaderboard.LanguageFragment;
import app.leaderboard.PaymentsFragment;
import app.leaderboard.RoomEffectsFragment;
import app.leaderboard.StreamQualityFragment;
import app.leaderboard.ToolbarPageFragment;

import app.live.callbacks.TaskCompleteListener;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;


public class SettingsFragment extends Fragment implements View.OnClickListener {
    public static final int DEFAULT_STATE = 0;
    public Context context;
    public View root;
    public HostActivity host;

    /**
     * Each field holds the view found in onCreateView and is the identity onClick matches against;
     * all stay null until the first onCreateView.
     */
    public TextView changePasswordItem;
    public TextView comingSoonItem;
    public TextView roomEffectsItem;
    public TextView inboxItem;
    public TextView languageItem;
    public TextView fraudListItem;
    public TextView paymentsItem;
    public TextView appAlertsItem;
    public TextView clearCacheItem;
    public TextView shareAppItem;
    public TextView faqItem;
    public TextView streamQualityItem;
    public TextView helpSupportItem;
    public TextView logoutItem;
    public TextView goLiveItem;
    public TextView termsItem;
    public TextView policyItem;
    public TextView feedbackItem;
    public TextView rateItem;
    public TextView aboutUsItem;
    public TextView contactUsItem;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast means this fragment can only attach to a HostActivity; any other activity
        // throws ClassCastException here.
        host = (HostActivity) context;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is cached, so lookups and listener wiring happen only once; later calls return
        // the same root, keeping the fields and the clicked views the same objects.
        if (root == null) {
            root = inflater.inflate(R.layout.settings, container, false);

            // Some field names differ from their ids: inboxItem comes from notificationsTv,
            // termsItem from termOfUseTv, and aboutUsItem and contactUsItem from the ActionTv ids.
            changePasswordItem = root.findViewById(R.id.changePasswordTv);
            comingSoonItem = root.findViewById(R.id.comingSoonTv);
            roomEffectsItem = root.findViewById(R.id.roomEffectsTv);
            inboxItem = root.findViewById(R.id.notificationsTv);
            languageItem = root.findViewById(R.id.languageTv);
            fraudListItem = root.findViewById(R.id.fraudListTv);
            paymentsItem = root.findViewById(R.id.paymentsTv);
            appAlertsItem = root.findViewById(R.id.appAlertsTv);
            clearCacheItem = root.findViewById(R.id.clearCacheTv);
            shareAppItem = root.findViewById(R.id.shareAppTv);
            faqItem = root.findViewById(R.id.faqTv);
            streamQualityItem = root.findViewById(R.id.streamQualityTv);
            helpSupportItem = root.findViewById(R.id.helpSupportTv);
            logoutItem = root.findViewById(R.id.logoutTv);
            goLiveItem = root.findViewById(R.id.goLiveTv);
            termsItem = root.findViewById(R.id.termOfUseTv);
            policyItem = root.findViewById(R.id.policyTv);
            feedbackItem = root.findViewById(R.id.feedbackTv);
            rateItem = root.findViewById(R.id.rateTv);
            aboutUsItem = root.findViewById(R.id.aboutUsActionTv);
            contactUsItem = root.findViewById(R.id.contactUsActionTv);

            // Every item shares this fragment as its listener, so a new item must be found above,
            // registered here and given a branch in onClick.
            changePasswordItem.setOnClickListener(this);
            comingSoonItem.setOnClickListener(this);
            roomEffectsItem.setOnClickListener(this);
            inboxItem.setOnClickListener(this);
            languageItem.setOnClickListener(this);
            fraudListItem.setOnClickListener(this);
            paymentsItem.setOnClickListener(this);
            appAlertsItem.setOnClickListener(this);
            clearCacheItem.setOnClickListener(this);
            shareAppItem.setOnClickListener(this);
            faqItem.setOnClickListener(this);
            streamQualityItem.setOnClickListener(this);
            helpSupportItem.setOnClickListener(this);
            logoutItem.setOnClickListener(this);
            goLiveItem.setOnClickListener(this);
            termsItem.setOnClickListener(this);
            policyItem.setOnClickListener(this);
            feedbackItem.setOnClickListener(this);
            rateItem.setOnClickListener(this);
            aboutUsItem.setOnClickListener(this);
            contactUsItem.setOnClickListener(this);
        }

        // Runs on every call, not only the first, so returning to this screen resets the shared
        // screen marker and the toolbar.
        Constants.CURRENT_FRAG = "PROFILE_SETTINGS";
        host.setToolbarSubtitle("");
        host.setToolbarMode(6);
        host.setToolbarTitleRes(R.string.action_settings);

        return root;
    }

    @Override
    public final void onClick(View v) {
        // View does not override equals, so each test is an identity check against a cached field;
        // the first match wins and a view matching none does nothing.
        if (v.equals(changePasswordItem)) {
            host.openFragment(new InputFormFragment(), "CHANGE_PASSWORD");
        } else if (v.equals(comingSoonItem)) {
            // This item only shows a toast and opens nothing.
            Constants.showToastShort(context, "Coming Soon");
        } else if (v.equals(roomEffectsItem)) {
            host.openFragment(new RoomEffectsFragment(), "ROOM_EFFECTS");
        } else if (v.equals(streamQualityItem)) {
            host.openFragment(new StreamQualityFragment(), "STREAM_QUALITY_SETTINGS");
        } else if (v.equals(inboxItem)) {
            host.openFragment(new InboxFragment(), "INBOX");
        } else if (v.equals(languageItem)) {
            host.openFragment(new LanguageFragment(), "LANGUAGE");
        } else if (v.equals(fraudListItem)) {
            host.openFragment(new FraudListFragment(), "FRAUD_LIST");
        } else if (v.equals(paymentsItem)) {
            host.openFragment(new PaymentsFragment(), "PAYMENTS");
        } else if (v.equals(appAlertsItem)) {
            host.openFragment(new AppAlertsFragment(), "APP_ALERTS");
        } else if (v.equals(clearCacheItem)) {
            host.openFragment(new CacheSettingsFragment(), "CLEAR_CACHE");
        } else if (v.equals(shareAppItem)) {
            // Sharing is left entirely to Constants.shareApp with this context.
            Constants.shareApp(context);
        } else if (v.equals(null)) {
        } else if (v.equals(faqItem)) {
            // With faqPage false, FAQ, help and rating all fall back to the same short toast
            // instead of opening anything.
            if (getResources().getBoolean(R.bool.faqPage)) {
                host.openFragment(new FaqFragment(), "FAQ");
            } else {
                Constants.showToastShort(context, "Coming soon!");
            }

        } else if (v.equals(helpSupportItem)) {
            // Help and rating clicks are logged before the flag check, so they are logged whether
            // or not anything opens.
            Constants.logData("Settings", "helpSupportTv clicked");
            if (getResources().getBoolean(R.bool.faqPage)) {
                host.openFragment(new ToolbarPageFragment(), "HELP_AND_SUPPORT");
            } else {
                Constants.showToastShort(context, "Coming soon!");
            }
        } else if (v.equals(logoutItem)) {
            // Logout is left entirely to the host activity.
            host.logout();
        } else if (v.equals(goLiveItem)) {
            host.openFragment(new AgentSearchFragment(), "REQUEST_TO_GO_LIVE");
        } else if (v.equals(termsItem)) {
            // Terms, policy, feedback, about and contact start separate activities rather than
            // going through openFragment, so they take no tag.
            startActivity(new Intent(context, Terms.class));
        } else if (v.equals(policyItem)) {
            startActivity(new Intent(context, Policy.class));
        } else if (v.equals(feedbackItem)) {
            startActivity(new Intent(context, Feedback.class));
        } else if (v.equals(rateItem)) {
            Constants.logData("Settings", "rateTv clicked");
            // Rating is gated by the same faqPage flag as FAQ and help, not by a flag of its own.
            if (getResources().getBoolean(R.bool.faqPage)) {

                Context appContext = context.getApplicationContext();
                // The application context is preferred for the review manager, falling back to the
                // fragment's context when it is null.
                Context reviewContext = appContext != null ? appContext : context;

                ReviewManager manager = ReviewManagerFactory.create(reviewContext);
                // requestReviewFlow completes asynchronously; its result goes to
                // TaskCompleteListener, which receives this fragment and the same manager that
                // made the request.
                manager.requestReviewFlow().addOnCompleteListener(new TaskCompleteListener(this, manager, 1));
            } else {
                Constants.showToastShort(context, "Coming soon!");
            }
        } else if (v.equals(aboutUsItem)) {
            // Like the other activity items, these start with an Intent that carries no extras.
            startActivity(new Intent(context, AboutUs.class));
        } else if (v.equals(contactUsItem)) {
            startActivity(new Intent(context, ContactUs.class));
        }
    }
}
