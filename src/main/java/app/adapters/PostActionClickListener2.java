/*
 * Handles clicks on one feed post row, with kind choosing the action. Kind 0 opens the poster's
 * profile, 2 opens the post details, 3 sends a like request and 4 opens the comments sheet. Kind 1
 * takes no further action, and any other value opens a report dialog. Every action goes through
 * the adapter's postListener cast to GlobalFeedFragment, using the post and row index captured at
 * bind time; a row index of -1 or less makes each branch return without acting.
 */
package app.adapters;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.listeners.MultiActionClickListener;
import app.databinding.MentionDialogBinding;
import app.feed.GlobalFeedFragment;
import app.feed.GlobalFeedListener;
import app.feed.LikeResponseHelper;
import app.live.callbacks.DismissClickListener;
import app.posts.PostDetailsFragment;
import app.profile.MyProfileFragment;
import app.profile.OtherProfileFragment;
import app.room.PostCommentsFragment;
import app.util.ConversionUtils;
import com.galrirex.app.models.PostModel;
import com.galrirex.app.models.ReportReasonModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import java.util.ArrayList;

public final class PostActionClickListener2 implements View.OnClickListener {
    public final int kind;
    public final SquarePostAdapter holder;
    public final int position;
    public final PostModel post;

    public PostActionClickListener2(SquarePostAdapter holder, int position, PostModel post, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.position = position;
        this.post = post;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        PostModel postModel = this.post;
        int position = this.position;
        SquarePostAdapter squarePostAdapter = this.holder;
        switch (kind) {
            case 0:
                GlobalFeedFragment globalFeedFragment = (GlobalFeedFragment) squarePostAdapter.postListener;
                globalFeedFragment.getClass();
                if (position > -1) {
                    // A post by the signed-in user, matched by id against the user stored in
                    // preferences, opens the own-profile screen instead of the other-profile
                    // screen.
                    if (postModel.getUserDetails().getId() == Constants.getPrefs().getUserModel().getId()) {
                        globalFeedFragment.hostActivity.openFragment(new MyProfileFragment(), "MY_PROFILE_NEW");
                        return;
                    }
                    OtherProfileFragment otherProfileFragment = new OtherProfileFragment();
                    Bundle bundle = new Bundle();
                    // Only id, name, display name and picture URL are copied into a new UserModel,
                    // so the profile screen starts from those four fields.
                    UserModel userModel = new UserModel();
                    userModel.setId(postModel.getUserDetails().getId());
                    userModel.setName(postModel.getUserDetails().getName());
                    userModel.setDisplayName(postModel.getUserDetails().getDisplayName());
                    userModel.setProfilePicUrl(postModel.getUserDetails().getProfilePicUrl());
                    bundle.putSerializable("model", userModel);
                    otherProfileFragment.setArguments(bundle);
                    globalFeedFragment.hostActivity.openFragment(otherProfileFragment, "OTHER_PROFILE_FRAG");
                    return;
                }
                return;
            case 1:
                squarePostAdapter.postListener.getClass();
                return;
            case 2:
                GlobalFeedFragment globalFeedFragment2 = (GlobalFeedFragment) squarePostAdapter.postListener;
                globalFeedFragment2.getClass();
                if (position > -1) {
                    PostDetailsFragment postDetailsFragment = new PostDetailsFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("model", postModel);
                    // The row index is passed under "pos" alongside the post under "model".
                    bundle2.putInt("pos", position);
                    postDetailsFragment.setArguments(bundle2);
                    globalFeedFragment2.hostActivity.openFragment(postDetailsFragment, "POST_DETAILS");
                    return;
                }
                return;
            case 3:
                GlobalFeedFragment globalFeedFragment3 = (GlobalFeedFragment) squarePostAdapter.postListener;
                globalFeedFragment3.getClass();
                if (position > -1) {
                    // The request body is a JSON object holding the post id as a string; for
                    // example, id 57 gives {"postId":"57"}. LikeResponseHelper receives the
                    // fragment, the post and the row index to handle the reply.
                    ConversionUtils.builderWithDataString(globalFeedFragment3.context, 1, "{\"postId\":\"" + postModel.getPostDetails().getPostId() + "\"}").setUrl(APIs.getLikePostUrl()).setResponseHelper(new LikeResponseHelper(globalFeedFragment3, postModel, position)).execute();
                    return;
                }
                return;
            case 4:
                GlobalFeedFragment globalFeedFragment4 = (GlobalFeedFragment) squarePostAdapter.postListener;
                if (position > -1) {
                    // The comments sheet is not opened while the host activity reports locked.
                    if (!globalFeedFragment4.hostActivity.isLocked()) {
                        PostCommentsFragment commentsFragment = new PostCommentsFragment();
                        Bundle bundle3 = new Bundle();
                        bundle3.putSerializable("model", postModel);
                        bundle3.putInt("pos", position);
                        commentsFragment.setArguments(bundle3);
                        // The sheet is shown through the fragment's child fragment manager, so its
                        // lifetime is tied to the feed fragment.
                        commentsFragment.show(globalFeedFragment4.getChildFragmentManager(), "Comments");
                        return;
                    }
                    return;
                }
                globalFeedFragment4.getClass();
                return;
            default:
                GlobalFeedFragment globalFeedFragment5 = (GlobalFeedFragment) squarePostAdapter.postListener;
                if (position > -1) {
                    // The dialog is built only while the host is unlocked and the activity exists
                    // and is not finishing, because a Dialog needs a live window to show.
                    if (!globalFeedFragment5.hostActivity.isLocked() && globalFeedFragment5.getActivity() != null && !globalFeedFragment5.getActivity().isFinishing()) {
                        MentionDialogBinding mentionDialogBinding = MentionDialogBinding.inflate(LayoutInflater.from(globalFeedFragment5.context));
                        Dialog dialog = new Dialog(globalFeedFragment5.context);
                        dialog.setContentView(mentionDialogBinding.getRoot());
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().setBackgroundDrawableResource(2131231184);
                        }
                        // The fragment's shared reason list is cleared and refilled from the
                        // string array on each open, so repeated reports start without duplicates.
                        ArrayList<ReportReasonModel> arrayList = globalFeedFragment5.reportReasons;
                        arrayList.clear();
                        // Each reason enters unselected. The list then backs a kind-5
                        // MultiTypeAdapter with a GlobalFeedListener. Confirm gets a kind-2
                        // listener holding the fragment, post and dialog, and cancel gets the
                        // dialog with kind 8.
                        for (String str : globalFeedFragment5.context.getResources().getStringArray(2130903044)) {
                            arrayList.add(new ReportReasonModel(str, false));
                        }
                        ((RecyclerView) mentionDialogBinding.recycler).setAdapter(new MultiTypeAdapter(arrayList, new GlobalFeedListener(globalFeedFragment5), 5));
                        ((RecyclerView) mentionDialogBinding.recycler).setLayoutManager(new LinearLayoutManager(globalFeedFragment5.context));
                        ((TextView) mentionDialogBinding.confirmButton).setOnClickListener(new MultiActionClickListener(globalFeedFragment5, postModel, dialog, 2));
                        ((TextView) mentionDialogBinding.cancelButton).setOnClickListener(new DismissClickListener(dialog, 8));
                        // The back key and outside touches do not close this dialog; it must be
                        // dismissed in code.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                        return;
                    }
                    return;
                }
                globalFeedFragment5.getClass();
                return;
        }
    }
}
