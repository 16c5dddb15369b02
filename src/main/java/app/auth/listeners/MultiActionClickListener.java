/*
 * Handles two unrelated kinds of click, chosen by mode, through three untyped constructor
 * arguments whose expected types depend on that mode. Mode 0 moves an intro pager forward or, on
 * its last page, records the intro as shown and opens the login chooser. Mode 1 reports a post
 * from the following feed, and every other mode reports one from the global feed. A report scans
 * the fragment's reason list for the first selected entry and builds a JSON body by hand. It then
 * shows a progress dialog while the host activity is alive, posts the report, and dismisses the
 * report dialog whether or not a reason was chosen.
 */
package app.auth.listeners;

import app.adapters.TabsPagerAdapter;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.Request;
import com.galrirex.app.R;
import com.galrirex.app.activities.auth.IntroGraphics;
import com.galrirex.app.activities.auth.LoginChooser;
import com.galrirex.app.models.PostModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import org.json.JSONObject;

import app.util.ConversionUtils;
import app.util.DispatchRunnable;
import app.feed.FollowingPostsFragment;
import app.feed.GlobalFeedFragment;
import app.feed.GlobalToastResponseHandler;
import app.feed.ToastResponseHandler;

public final class MultiActionClickListener implements View.OnClickListener {

    public final int mode;

    /**
     * Unchecked until onClick casts them. Mode 0 expects the intro activity, its ViewPager2 and
     * its TabsPagerAdapter in that order. Other modes expect a feed fragment, the reported
     * PostModel and the report Dialog. Passing them in the wrong order throws ClassCastException
     * only at click time.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiActionClickListener(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Intro next button click (mode 0), or submit click of a post report dialog.
     */
    @Override
    public void onClick(View v) {
        // Search cursor shared by both report branches; it is a local and only one branch runs per
        // click, so each search starts at 0.
        int index = 0;

        switch (this.mode) {

            case 0:
                IntroGraphics activity = (IntroGraphics) first;

                ViewPager2 viewPager2 = (ViewPager2) second;

                TabsPagerAdapter tabsPagerAdapter = (TabsPagerAdapter) third;

                // If there is an available page to go to, update the current page.
                if (viewPager2.getCurrentItem() + 1 < tabsPagerAdapter.fragments.size()) {

                    // Set a delay to complete the page switch.
                    new Handler().postDelayed(new DispatchRunnable(viewPager2, 20), 300);

                    // Otherwise...
                } else {

                    // Else redirect the user to the login chooser view.
                    activity.startActivity(activity.getIntent().setClass(activity, LoginChooser.class));
                    // Reached only past the last page: with 3 fragments and current item 2, the
                    // check 2 + 1 < 3 is false, so the intro is marked shown here.
                    Constants.getPrefs().setIntroShown(true);
                    // Finishing removes the intro from the back stack, so pressing back from the
                    // login chooser does not return to it.
                    activity.finish();
                }

                break;

            // Listed before case 1 but still matches only modes other than 0 and 1, so any such
            // mode is handled as a global-feed report.
            default:
                GlobalFeedFragment globalFeed = (GlobalFeedFragment) first;

                PostModel postData = (PostModel) second;

                Dialog globalFeedReportDialog = (Dialog) third;

                // Get the selected report reason.
                String globalFeedReportReason = "";

                // Set only when a selected reason is found; an empty list or no selection leaves
                // it false and the reason empty.
                boolean global_report_success = false;

                while (index < globalFeed.reportReasons.size()) {

                    // Stop search at the first selected reason.
                    if (globalFeed.reportReasons.get(index).isSelected()) {
                        global_report_success = true;
                        globalFeedReportReason = globalFeed.reportReasons.get(index).getReason();
                        break;
                    }

                    index++;
                }

                // If a reason was selected...
                if (global_report_success) {

                    // Built by concatenation: the user id is quoted, the post id is inserted
                    // unquoted, and only the reason goes through JSONObject.quote, which escapes
                    // quotes and backslashes inside it.
                    String reportData = "{\"userId\": \"" + postData.getUserDetails().getId() + "\"," + "\"type\": \"POST\"," + "\"typeId\":" + postData.getPostDetails().getPostId() + "," + "\"issue\": " + JSONObject.quote(globalFeedReportReason) + "}";

                    // Get the progress dialog.
                    Dialog progressDialog = Constants.getProgressDialog(globalFeed.context);

                    // If the activity is still running...
                    if (globalFeed.getActivity() != null && !globalFeed.getActivity().isFinishing()) {

                        // Show the progress dialog.
                        progressDialog.show();
                    }

                    //Save the report
                    ConversionUtils.builderWithDataString(globalFeed.context, Request.Method.POST, reportData).setUrl(APIs.getSaveReportUrl()).setResponseHelper(new GlobalToastResponseHandler(globalFeed, progressDialog)).execute();

                } else {
                    // No request is sent without a reason; this toast is the only feedback.
                    Constants.showToastShort(globalFeed.context, R.string.must_choice_reason_for_report);
                }

                // Runs on both outcomes, so a report with no reason selected still closes the
                // dialog and the user must reopen it.
                globalFeedReportDialog.dismiss();
                break;

            // Mirrors the global branch, but uses the following-feed fragment and a
            // ToastResponseHandler in place of GlobalToastResponseHandler.
            case 1:
                FollowingPostsFragment followingPosts = (FollowingPostsFragment) first;

                PostModel postData_ = (PostModel) second;

                Dialog followReportDialog = (Dialog) third;

                // Get the selected report reason.
                String followReportReason = "";

                boolean follow_report_success = false;

                while (index < followingPosts.reportReasons.size()) {

                    // Stop search at the first selected reason.
                    if (followingPosts.reportReasons.get(index).isSelected()) {
                        follow_report_success = true;
                        followReportReason = followingPosts.reportReasons.get(index).getReason();
                        break;
                    }

                    index++;
                }

                // If a reason was selected...
                if (follow_report_success) {

                    // Same hand-built JSON shape as the global branch, with only the reason
                    // escaped.
                    String reportData = "{\"userId\": \"" + postData_.getUserDetails().getId() + "\"," + "\"type\": \"POST\"," + "\"typeId\":" + postData_.getPostDetails().getPostId() + "," + "\"issue\": " + JSONObject.quote(followReportReason) + "}";

                    // Get the progress dialog.
                    Dialog progressDialog = Constants.getProgressDialog(followingPosts.context);

                    // If the activity is still running...
                    if (followingPosts.getActivity() != null && !followingPosts.getActivity().isFinishing()) {

                        // Show the progress dialog.
                        progressDialog.show();
                    }

                    //Save the report
                    ConversionUtils.builderWithDataString(followingPosts.context, Request.Method.POST, reportData).setUrl(APIs.getSaveReportUrl()).setResponseHelper(new ToastResponseHandler(followingPosts, progressDialog)).execute();

                } else {
                    Constants.showToastShort(followingPosts.context, R.string.must_choice_reason_for_report);
                }

                // Dismissed on both outcomes, as in the global branch.
                followReportDialog.dismiss();
                break;
        }
    }

}
