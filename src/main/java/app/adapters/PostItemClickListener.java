/*
 * One click handler class serves every control of a post row. PostsAdapter creates one instance
 * per control, and the type code decides what a click does. Type 0 opens the author's profile, 2
 * opens post details, 3 sends a like request and 4 shows the comments sheet. Type 1 and any other
 * code return without acting. Each acting branch casts the adapter's actionListener to
 * PostsFragment and uses it as the host, and it acts only when the stored position is not
 * negative.
 */
package app.adapters;

import android.os.Bundle;
import android.view.View;

import app.search.LikeResponseListener;
import app.search.PostsFragment;
import app.profile.MyProfileFragment;
import app.profile.OtherProfileFragment;
import app.posts.PostDetailsFragment;
import app.room.PostCommentsFragment;
import app.util.ConversionUtils;

import com.galrirex.app.models.PostModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

public final class PostItemClickListener implements View.OnClickListener {

    // Selects which control of the post item was clicked
    public final int type;
    public final PostsAdapter adapter;
    /**
     * Adapter position captured at bind time; RecyclerView reports -1 when there is none, and the
     * pos > -1 checks make every action a no-op then.
     */
    public final int position;
    public final PostModel post;

    public PostItemClickListener(PostsAdapter postsAdapter, int i, PostModel postModel, int i2) {
        this.type = i2;
        this.adapter = postsAdapter;
        this.position = i;
        this.post = postModel;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        PostModel postModel = this.post;
        int pos = this.position;
        PostsAdapter postsAdapter = this.adapter;
        switch (type) {
            case 0:
                // Requires the adapter's actionListener to be a PostsFragment; any other
                // PostActionListener fails this cast with ClassCastException.
                PostsFragment profileHost = (PostsFragment) postsAdapter.actionListener;
                if (pos > -1) {
                    // Compares the author's id with the logged-in user's id from prefs; a match
                    // shows the user's own profile screen, tagged MY_PROFILE_NEW.
                    if (postModel.getUserDetails().getId() == Constants.getPrefs().getUserModel().getId()) {
                        profileHost.host.showFragment(new MyProfileFragment(), "MY_PROFILE_NEW");
                        return;
                    }
                    androidx.fragment.app.Fragment fragment = new OtherProfileFragment();
                    Bundle bundle = new Bundle();
                    // Only id, name, display name and profile picture URL are copied into a new
                    // UserModel, which is passed to OtherProfileFragment under "model".
                    UserModel userModel = new UserModel();
                    userModel.setId(postModel.getUserDetails().getId());
                    userModel.setName(postModel.getUserDetails().getName());
                    userModel.setDisplayName(postModel.getUserDetails().getDisplayName());
                    userModel.setProfilePicUrl(postModel.getUserDetails().getProfilePicUrl());
                    bundle.putSerializable("model", userModel);
                    fragment.setArguments(bundle);
                    profileHost.host.showFragment(fragment, "OTHER_PROFILE_FRAG");
                    return;
                } else {
                    return;
                }
            case 1:
                return;
            case 2:
                PostsFragment detailsHost = (PostsFragment) postsAdapter.actionListener;
                if (pos > -1) {
                    androidx.fragment.app.Fragment fragment2 = new PostDetailsFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("model", postModel);
                    fragment2.setArguments(bundle2);
                    detailsHost.host.showFragment(fragment2, "POST_DETAILS");
                    return;
                } else {
                    return;
                }
            case 3:
                PostsFragment likeHost = (PostsFragment) postsAdapter.actionListener;
                if (pos > -1) {
                    // Sends the body {"postId":"<id>"}, built by plain concatenation with the id
                    // inserted as-is, to the like URL. LikeResponseListener receives the fragment,
                    // post and position to handle the reply.
                    ConversionUtils.builderWithDataString(likeHost.context, 1, "{\"postId\":\"" + postModel.getPostDetails().getPostId() + "\"}").setUrl(APIs.getLikePostUrl()).setResponseHelper(new LikeResponseListener(likeHost, postModel, pos)).execute();
                    return;
                } else {
                    return;
                }
            case 4:
                PostsFragment commentsHost = (PostsFragment) postsAdapter.actionListener;
                if (pos > -1) {
                    PostCommentsFragment fragment3 = new PostCommentsFragment();
                    Bundle bundle3 = new Bundle();
                    bundle3.putSerializable("model", postModel);
                    // Besides the post, the comments sheet also gets the row position under "pos".
                    bundle3.putInt("pos", pos);
                    fragment3.setArguments(bundle3);
                    // Shown with show() on the fragment's child fragment manager, unlike the other
                    // branches, which go through host.showFragment.
                    fragment3.show(commentsHost.getChildFragmentManager(), "Comments");
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }
}
