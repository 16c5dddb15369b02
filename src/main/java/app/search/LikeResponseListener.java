/*
 * Applies the server's reply to liking a post in PostsFragment's results. On status 1 the new like
 * total is stored on the post and only that post's row is redrawn. Otherwise the server message,
 * or the network error, is passed to the host activity.
 */
package app.search;

import app.json.JsonParser;
import com.galrirex.app.models.PostModel;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.VolleyHelper;

public final class LikeResponseListener implements VolleyHelper.OnResponseHelper {

    public final PostsFragment owner;
    public final PostModel post;
    public final int position;

    public LikeResponseListener(PostsFragment owner, PostModel post, int position) {
        this.owner = owner;
        this.post = post;
        this.position = position;
    }

    @Override
    public void onSuccess(String response) {
        SimpleResponseModel simpleResponseModel = (SimpleResponseModel) JsonParser.parse(SimpleResponseModel.class, response);
        if (simpleResponseModel.getStatus() == 1) {
            post.getPostDetails().setTotalLiked(simpleResponseModel.getPayload().getTotalLike());
            // position is the adapter index captured when the request was made.
            owner.adapter.notifyItemChanged(position);
        } else {
            owner.host.showMessage(simpleResponseModel.getMsg());
        }
    }

    @Override
    public void onFailure(String error) {
        owner.host.showMessage(error);
    }
}
