/*
 * Handles the reply to a like request for one post in the following feed. On status 1 it writes
 * the server's like total into the post and redraws the row at the stored position. On any other
 * status or on failure it shows the message through the host.
 */
package app.feed;

import com.galrirex.app.models.PostModel;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonHelper;

public final class LikeResponseHandler implements VolleyHelper.OnResponseHelper {

    public final FollowingPostsFragment fragment;
    public final PostModel post;
    public final int position;

    public LikeResponseHandler(FollowingPostsFragment fragment, PostModel post, int position) {
        this.fragment = fragment;
        this.post = post;
        this.position = position;
    }

    @Override
    public void onFailure(String message) {
        fragment.hostCallbacks.showMessage(message);
    }

    @Override
    public void onSuccess(String response) {
        SimpleResponseModel model = (SimpleResponseModel) JsonHelper.parse(SimpleResponseModel.class, response);
        if (model.getStatus() == 1) {
            // The post object itself is updated, so rebinding the row shows the new count.
            post.getPostDetails().setTotalLiked(model.getPayload().getTotalLike());
            fragment.adapter.notifyItemChanged(position);
        } else {
            fragment.hostCallbacks.showMessage(model.getMsg());
        }
    }
}
