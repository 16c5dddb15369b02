/*
 * Handles taps on a following-feed post row, choosing the action by actionType. 0 opens the
 * author's profile, 2 the post details, 3 sends a like request and 4 opens the comments dialog.
 * Any other value opens a report dialog, and 1 only calls getClass on the listener. All branches
 * but 1 cast the adapter's listener to FollowingPostsFragment and use its host callbacks, context
 * or report list, acting only for a position above -1.
 */
package app.adapters;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.R;
import com.galrirex.app.models.PostModel;
import com.galrirex.app.models.ReportReasonModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.APIs;

import org.json.JSONObject;

import java.util.Collections;

import app.auth.listeners.MultiActionClickListener;
import app.util.ConversionUtils;
import app.databinding.MentionDialogBinding;
import app.feed.FollowingFeedListener;
import app.feed.FollowingPostsFragment;
import app.feed.LikeResponseHandler;
import app.live.callbacks.DismissClickListener;
import app.posts.PostDetailsFragment;
import app.profile.OtherProfileFragment;
import app.room.PostCommentsFragment;

public final class PostActionClickListener implements View.OnClickListener {
	/**
	 * Chosen at construction, so one instance always performs the same action.
	 */
	public final int actionType;
	public final FollowingAdapter adapter;
	public final int position;
	public final PostModel post;
	
	public PostActionClickListener(
			FollowingAdapter adapter, int position,
			PostModel post, int actionType
	) {
		this.actionType = actionType;
		this.adapter = adapter;
		this.position = position;
		this.post = post;
	}
	
	@Override
	public final void onClick(View v) {
		switch (actionType) {
			case 0: {
				var fragment = (FollowingPostsFragment) adapter.listener;
				// getClass() throws NullPointerException when the listener is null, before the
				// position check.
				fragment.getClass();
				if (position > -1) {
					var fragment2 = new OtherProfileFragment();
					var bundle = new Bundle();
					// The profile screen gets a new UserModel carrying only ID, name, display name
					// and picture URL from the post's user details, stored under the key model.
					var userModel = new UserModel();
					userModel.setId(post.getUserDetails().getId());
					userModel.setName(post.getUserDetails().getName());
					userModel.setDisplayName(post.getUserDetails().getDisplayName());
					userModel.setProfilePicUrl(post.getUserDetails().getProfilePicUrl());
					bundle.putSerializable("model", userModel);
					fragment2.setArguments(bundle);
					fragment.hostCallbacks.showFragment(fragment2, "OTHER_PROFILE_FRAG");
				}
				break;
			}
			case 1: {
				adapter.listener.getClass();
				break;
			}
			case 2: {
				var fragment = (FollowingPostsFragment) adapter.listener;
				fragment.getClass();
				if (position > -1) {
					var fragment3 = new PostDetailsFragment();
					var bundle = new Bundle();
					bundle.putSerializable("model", post);
					fragment3.setArguments(bundle);
					fragment.hostCallbacks.showFragment(fragment3, "POST_DETAILS");
				}
				break;
			}
			case 3: {
				var fragment = (FollowingPostsFragment) adapter.listener;
				fragment.getClass();
				if (position > -1) {
					// The body is a JSON object with the post ID as a string, e.g. post 42 gives
					// {"postId":"42"}; LikeResponseHandler receives the fragment, post and
					// position.
					var data = new JSONObject(Collections.singletonMap(
							"postId", String.valueOf(post.getPostDetails().getPostId()))).toString();
					var version = 1;
					
					ConversionUtils.builderWithDataString(fragment.context, version, data)
					               .setUrl(APIs.getLikePostUrl())
					               .setResponseHelper(
							               new LikeResponseHandler(fragment, post, position)
					               )
					               .execute();
				}
				break;
			}
			case 4: {
				var fragment = (FollowingPostsFragment) adapter.listener;
				fragment.getClass();
				if (position > -1) {
					var dialog = new PostCommentsFragment();
					var bundle = new Bundle();
					bundle.putSerializable("model", post);
					// pos passes the row position to the comments dialog alongside the post.
					bundle.putInt("pos", position);
					dialog.setArguments(bundle);
					dialog.show(fragment.getChildFragmentManager(), "Comments");
				}
				break;
			}
			default: {
				var fragment = (FollowingPostsFragment) adapter.listener;
				if (position > -1) {
					// Opens only when host callbacks report no restriction and the activity exists
					// and is not finishing.
					if (!fragment.hostCallbacks.isRestricted()
							&& fragment.getActivity() != null
							&& !fragment.getActivity().isFinishing()) {
						var binding =
								MentionDialogBinding.inflate(LayoutInflater.from(fragment.context));
						var dialog = new Dialog(fragment.context);
						dialog.setContentView(binding.getRoot());
						if (dialog.getWindow() != null) {
							var res = R.drawable.bg_rounded_corner_white_radius_30dp;
							dialog.getWindow().setBackgroundDrawableResource(res);
						}
						
						// The fragment's report list is cleared before refilling from the
						// report_reasons array, so reopening never duplicates entries and every
						// reason starts unselected.
						var reasons = fragment.reportReasons;
						reasons.clear();
						
						var resArray = fragment.context.getResources().getStringArray(R.array.report_reasons);
						for (String reason : resArray) {
							var reasonModel = new ReportReasonModel(reason, false);
							reasons.add(reasonModel);
						}
						
						var parent = (RecyclerView) binding.recycler;
						// viewType 5 renders these reasons with selection colors; the adapter
						// holds this same list object, not a copy.
						parent.setAdapter(new MultiTypeAdapter(reasons, new FollowingFeedListener(fragment), 5));
						((RecyclerView) binding.recycler).setLayoutManager(new LinearLayoutManager(fragment.context));
						
						((TextView) binding.confirmButton).
								setOnClickListener(
										new app.auth.listeners.MultiActionClickListener(fragment, post, dialog, 1));
						
						((TextView) binding.cancelButton).setOnClickListener(new DismissClickListener(dialog, 7));
						// The back key and outside taps cannot dismiss the dialog.
						dialog.setCancelable(false);
						dialog.setCanceledOnTouchOutside(false);
						dialog.show();
					}
				} else {
					fragment.getClass();
				}
				break;
			}
		}
	}
}
