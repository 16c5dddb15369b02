/*
 * Completion listener for the Play review-info request, shared by Home (action 0) and
 * SettingsFragment (any other action) through an untyped target. On success it passes the
 * ReviewInfo result to ReviewManager.launchReviewFlow with the matching activity and attaches
 * success and failure callbacks. On failure it only logs the exception message under a tag for
 * that screen.
 */
package app.live.callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.galrirex.app.activities.Home;
import app.profile.SettingsFragment;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import app.chat.MultiCallback;
import app.callbacks.CallbackAdapter;
import app.callbacks.DialogCallback;

import java.util.Objects;

public final class TaskCompleteListener implements OnCompleteListener {
    public final int action;
    /**
     * Cast to Home or SettingsFragment according to action, so a target that does not match its
     * action throws ClassCastException.
     */
    public final Object target;
    public final ReviewManager reviewHelper;

    public TaskCompleteListener(Object target, ReviewManager reviewHelper, int action) {
        this.action = action;
        this.target = target;
        this.reviewHelper = reviewHelper;
    }

    @Override
    public void onComplete(Task task) {
        switch (action) {
            case 0:
                onHomeFragmentTaskComplete(task);
                break;
            default:
                onSettingsTaskCompleted(task);
                break;
        }
    }

    private void onHomeFragmentTaskComplete(Task task) {
        Home fragment = (Home) target;
        if (task.isSuccessful()) {
            // Home is itself the activity, so it goes straight to launchReviewFlow, and
            // HomeNotificationCallback receives failures.
            reviewHelper.launchReviewFlow(fragment, (ReviewInfo) task.getResult()).addOnSuccessListener(new DialogCallback(8)).addOnFailureListener(new HomeNotificationCallback(fragment));
        } else {
            // requireNonNull throws NullPointerException if a failed task carries no exception.
            String errorCode = Objects.requireNonNull(task.getException()).getLocalizedMessage();
            Log.e("Home", "showRateUsDialog: Task unsuccessful. error code => " + errorCode);
        }
    }

    private void onSettingsTaskCompleted(Task task) {
        SettingsFragment fragment = (SettingsFragment) target;
        if (task.isSuccessful()) {
            // A fragment is not an Activity, so its host activity is passed; requireActivity
            // throws if the fragment is detached.
            reviewHelper.launchReviewFlow(fragment.requireActivity(), (ReviewInfo) task.getResult())
                    .addOnSuccessListener(new CallbackAdapter(14))
                    .addOnFailureListener(new MultiCallback(fragment, 17));
        } else {
            String errorCode = Objects.requireNonNull(task.getException()).getLocalizedMessage();
            Log.e("ProfileSettings", "showRateUsDialog: Task unsuccessful. error code => " + errorCode);
        }
    }
}
