/*
 * Handles the server's reply to a like on a global-feed post. A successful body is parsed as JSON
 * into a SimpleResponseModel. Status 1 copies the payload's like total onto the post and redraws
 * only that adapter row. Any other status, or a network failure, shows a message through the
 * fragment's host activity.
 */
package app.feed;

import com.galrirex.app.models.PostModel;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonHelper;

/**
 * The global feed's like reply (PostActionClickListener2), the twin of LikeResponseHandler: the
 * server's total replaces the post's like count and only that row is refreshed; any other status
 * shows the server's message.
 */
public final class LikeResponseHelper implements VolleyHelper.OnResponseHelper {
    public final GlobalFeedFragment fragment;
    public final PostModel post;
    public final int position;

    public LikeResponseHelper(GlobalFeedFragment fragment, PostModel post, int position) {
        this.fragment = fragment;
        this.post = post;
        this.position = position;
    }

    @Override
    public void onFailure(String message) {
        fragment.hostActivity.showMessage(message);
    }

    @Override
    public void onSuccess(String response) {
        SimpleResponseModel model = (SimpleResponseModel) JsonHelper.parse(SimpleResponseModel.class, response);
        // Only status 1 counts as success. The server's total is set, not added to, so the row
        // shows exactly the server's count.
        if (model.getStatus() == 1) {
            post.getPostDetails().setTotalLiked(model.getPayload().getTotalLike());
            fragment.adapter.notifyItemChanged(position);
        } else {
            fragment.hostActivity.showMessage(model.getMsg());
        }
    }
}
