/*
 * Handles the reply to posting a comment; in both outcomes it re-enables the submit button and
 * closes the loading dialog. On status 1 it stores the server's new comment total on the post and
 * broadcasts "POST_DETAILS_UPDATED" with the post position. It then clears the input, hides the
 * keyboard, resets paging and reloads the comments through the fragment. Any other status shows
 * the server's message.
 */
package app.room;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class PostCommentResponseListener implements VolleyHelper.OnResponseHelper
{
    public final Dialog dialog;
    public final PostCommentsFragment owner;
    public final View button;

    public PostCommentResponseListener(final PostCommentsFragment owner, final View submitButton, final Dialog loadDialog)
    {
        this.owner = owner;
        button = submitButton;
        dialog = loadDialog;
    }
    // SEND_COMMENT_CALLBACK
    @Override
    public void onFailure(String errorMsg)
    {
        // Re-enabling the button lets the user try again after a failure.
        button.setEnabled(true);
        if (dialog.isShowing()) dialog.dismiss();
        owner.callbacks.showMessage(errorMsg);
    }

    @Override
    public void onSuccess(String resultMsg)
    {
        button.setEnabled(true);
        if (dialog.isShowing()) dialog.dismiss();

        SimpleResponseModel apiResp = (SimpleResponseModel) JsonParser.fromJson(SimpleResponseModel.class, resultMsg);

        if (apiResp.getStatus() == 1)
        {
            // update totalComments count
            owner.post.getPostDetails().setTotalCommented(apiResp.getPayload().getTotalComment());
            // The broadcast carries only the list position of the post.
            LocalBroadcastManager.getInstance(owner.context).sendBroadcast(new Intent("POST_DETAILS_UPDATED").putExtra("pos", owner.position));

            owner.commentInput.setText(null);
            Constants.hideKeyboard(owner.context, owner.commentInput);

            // Resetting the counters restarts paging; when the reply reports page 1,
            // CommentsLoadListener replaces the list instead of appending, so the new comment
            // appears in a fresh list.
            owner.page = 1;
            owner.lastPage = 1;
            owner.loadComments();
        }
        else
        {
            owner.callbacks.showMessage(apiResp.getMsg());
        }
    }
}
