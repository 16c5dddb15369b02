/*
 * Applies the server's reply to a like request sent from PostDetailsFragment. On success, status 1
 * stores the new like total in the fragment's post and broadcasts the post's list position, and
 * any other status shows the server message. A transport failure just shows its message.
 */
package app.posts;

import app.json.JsonParser;

import android.content.Intent;

import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.VolleyHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;


public final class LikePostResponseHelper implements VolleyHelper.OnResponseHelper {
    public final PostDetailsFragment fragment;

    public LikePostResponseHelper(PostDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(String message) {
        this.fragment.host.showMessage(message);
    }

    @Override
    public final void onSuccess(String response) {
        SimpleResponseModel model = (SimpleResponseModel) JsonParser.parse(SimpleResponseModel.class, response);

        if (model.getStatus() == 1) {
            fragment.post.getPostDetails().setTotalLiked(model.getPayload().getTotalLike());
            LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(new Intent("POST_DETAILS_UPDATED_FROM_POST_DETAILS").putExtra("pos", fragment.position));
            // bindPost calls requireActivity, which throws once the fragment is detached, so the
            // rebind is skipped in that case.
            if (fragment.isAdded()) fragment.bindPost();
        } else {
            fragment.host.showMessage(model.getMsg());
        }

    }
}
