/*
 * Shows another user's profile and the actions a viewer can take on it. onCreate takes the
 * UserModel passed under "model" in the arguments. onCreateView inflates the layout once, routes
 * its clicks to this fragment and requests that user's profile by id, handing the response to
 * OtherProfileResponseHandler along with this fragment. onClick then follows or unfollows, opens
 * the follower, following or friend lists, or builds a report dialog; onBadgeClicked opens a badge
 * detail sheet. onAttach must run first, because context and host are used by every later step.
 */
package app.profile;

import app.live.callbacks.ActionClickListener;
import app.live.callbacks.DismissClickListener;

import app.adapters.BadgeClickListener;
import app.adapters.MultiTypeAdapter;

import app.chat.MultiCallback;

import app.databinding.OtherProfileBinding;

import app.leaderboard.BadgeDetailFragment;

import app.util.ConversionUtils;

import app.host.HostActivity;

import app.databinding.MentionDialogBinding;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.R;
import com.galrirex.app.activities.Followers;
import com.galrirex.app.activities.Followings;
import com.galrirex.app.activities.Friends;
import com.galrirex.app.models.BadgeModel;
import com.galrirex.app.models.ReportReasonModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import java.util.ArrayList;

public class OtherProfileFragment extends Fragment implements View.OnClickListener, BadgeClickListener {
    public static final int INITIAL_STATE = 0;
    public OtherProfileBinding binding;
    public Context context;
    public HostActivity host;
    /**
     * Starts as an empty model and is replaced in onCreate only when arguments are present;
     * otherwise the profile request and the list intents use this empty model's id.
     */
    public UserModel user = new UserModel();

    /**
     * The list is final and reused: each time the report dialog opens it is cleared and refilled,
     * and the new adapter is built over this same list.
     */
    public final ArrayList<ReportReasonModel> reasons = new ArrayList<>();
    public MultiTypeAdapter reasonAdapter;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast means this fragment can only attach to a HostActivity; any other activity
        // throws ClassCastException here.
        host = (HostActivity) context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            user = (UserModel) getArguments().getSerializable("model");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding outlives the view, so when the fragment returns from the back stack the same
        // root is returned and the listeners and profile request are not repeated.
        if (binding == null) {
            binding = OtherProfileBinding.inflate(getLayoutInflater());
            binding.followCard.setOnClickListener(this);
            binding.viewFollowers.setOnClickListener(this);
            binding.viewFollowings.setOnClickListener(this);
            binding.viewFriends.setOnClickListener(this);
            binding.reportCard.setOnClickListener(this);

            ConversionUtils.builderWithDataString(context, 0, null).setUrl(APIs.getOtherUserProfileUrl(user.getId())).setResponseHelper(new OtherProfileResponseHandler(this)).execute();
        }
        // Runs on every call, so the shared screen marker and the toolbar are restored each time
        // this view is shown again.
        Constants.CURRENT_FRAG = "OTHER_PROFILE_FRAG";
        host.setToolbarTitle(context.getString(R.string.profile));
        host.setToolbarMode(4);
        host.setToolbarSubtitle("");

        return binding.getRoot();
    }

    @Override
    public final void onClick(View v) {
        Intent intent;
        if (v.equals(binding.followCard)) {
            // The state is read once so the URL and the handler agree: false sends the request to
            // the follow URL, true to the unfollow URL, and the handler receives the same flag.
            boolean isFollowed = user.isFollowed();
            Dialog progressDialog = Constants.getProgressDialog(context);
            // The progress dialog is shown only while the activity exists and is not finishing,
            // but it is passed to the handler either way.
            if (getActivity() != null && !getActivity().isFinishing()) {
                progressDialog.show();
            }
            // The request body is a one-field JSON object built by string concatenation; for an id
            // of 42 it is {"userId":"42"}.
            String userId = "{\"userId\":\"" + user.getId() + "\"}";
            ConversionUtils.builderWithDataString(context, 1, userId)
                    .setUrl(!isFollowed ? APIs.getFollowUserUrl() : APIs.getUnfollowUserUrl())
                    .setResponseHelper(new FollowResponseHandler(this, progressDialog, isFollowed)).execute();
        } else if (v.equals(binding.viewFollowers)) {
            intent = new Intent(context, Followers.class);
            // Each list screen receives the profile's id under the userId extra.
            startActivity(intent.putExtra("userId", user.getId()));
        } else if (v.equals(binding.viewFollowings)) {
            intent = new Intent(context, Followings.class);
            startActivity(intent.putExtra("userId", user.getId()));
        } else if (v.equals(binding.viewFriends)) {
            intent = new Intent(context, Friends.class);
            startActivity(intent.putExtra("userId", user.getId()));
        } else if (v.equals(binding.reportCard)) {
            // Nothing happens while the host reports itself busy, the same guard the badge handler
            // uses.
            if (!host.isBusy()) {
                MentionDialogBinding dialogBinding = MentionDialogBinding.inflate(LayoutInflater.from(context));

                Dialog reportDialog = new Dialog(context);
                reportDialog.setContentView(dialogBinding.getRoot());
                if (reportDialog.getWindow() != null) {
                    reportDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_top_rounded);
                }

                // Clearing first keeps repeated opens from stacking duplicates; a three-item array
                // yields three entries, each created with false.
                reasons.clear();
                String[] reasonsArray = getResources().getStringArray(R.array.report_reasons);
                for (String item : reasonsArray) reasons.add(new ReportReasonModel(item, false));

                reasonAdapter = new MultiTypeAdapter(reasons, new MultiCallback(OtherProfileFragment.this, 16), 5);
                ((RecyclerView) dialogBinding.recyclerView).setAdapter(reasonAdapter);
                ((RecyclerView) dialogBinding.recyclerView).setLayoutManager(new LinearLayoutManager(requireContext()));
                ((TextView) dialogBinding.actionButton).setOnClickListener(new ActionClickListener(16, OtherProfileFragment.this, reportDialog));
                ((TextView) dialogBinding.dismissButton).setOnClickListener(new DismissClickListener(reportDialog, 17));
                // Back presses and outside touches do not close the dialog, so it ends only
                // through the action or dismiss listeners, which both hold it.
                reportDialog.setCancelable(false);
                reportDialog.setCanceledOnTouchOutside(false);
                reportDialog.show();
            }
        }
    }

    @Override
    public final void onBadgeClicked(int position, BadgeModel badge) {
        // Negative positions such as -1 are ignored, as are taps while the host is busy.
        if (position > -1 && !host.isBusy()) {
            Bundle args = new Bundle();
            args.putSerializable("model", badge);
            BadgeDetailFragment fragment = new BadgeDetailFragment();
            fragment.setArguments(args);
            // The badge travels serialized under the same "model" key this fragment reads its own
            // user from, and the sheet is shown through the child fragment manager.
            fragment.show(getChildFragmentManager(), "BADGE_DETAILS");
        }
    }
}
