/*
 * Handles the reply to a comments page request for PostCommentsFragment and dismisses the loading
 * dialog in both outcomes. On status 1 it copies the page counters into the fragment, replaces the
 * list on page 1 or appends on later pages, notifies the adapter, and advances the page counter.
 * Any other status, or a failure, shows a message. The empty-state text is set from the list size
 * in every case.
 */
package app.room;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.galrirex.app.models.ResponseModels.CommentResponseModel;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;
import app.util.DispatchRunnable;

public final class CommentsLoadListener implements VolleyHelper.OnResponseHelper
{
    public final Dialog dialog;
    public final PostCommentsFragment owner;

    public CommentsLoadListener(final PostCommentsFragment owner, final Dialog loadDialog)
    {
        this.owner = owner;
        dialog = loadDialog;
    }

    @Override
    public void onFailure(String errorMsg)
    {
        if (dialog.isShowing()) dialog.dismiss();
        // A failure keeps the comments already loaded, so the empty text appears only when none
        // are loaded.
        owner.emptyText.setVisibility(owner.comments.size() > 0 ? View.GONE : View.VISIBLE);
        owner.callbacks.showMessage(errorMsg);
    }

    @Override
    public void onSuccess(String resultMsg)
    {
        // API_SUCCESS_CALLBACK
        if (dialog.isShowing()) dialog.dismiss();

        CommentResponseModel apiResp = (CommentResponseModel) JsonParser.fromJson(CommentResponseModel.class, resultMsg);
        if (apiResp.getStatus() == 1)
        {
            owner.page = apiResp.getPayload().getComment().getCurrentPage();
            owner.lastPage = apiResp.getPayload().getComment().getLastPage();

            if (owner.page == 1)
            {
                // The removal is reported with the size before clearing, for example 10 items from
                // position 0, so the insert below starts from an empty list.
                owner.adapter.notifyItemRangeRemoved(0, owner.comments.size()); // Clearing Adapter list
                owner.comments.clear();
            }
            int oldSize = owner.comments.size();
            owner.comments.addAll(apiResp.getPayload().getComment().getCommentsList());

            owner.adapter.notifyItemRangeInserted(oldSize, apiResp.getPayload().getComment().getCommentsList().size());
            // Only the first page schedules this DispatchRunnable, which runs on the main thread
            // 300 ms later.
            if (owner.page == 1) new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 28), 300);

            // The server's current page becomes the next page to request, for example 2 becomes 3.
            owner.page++;
        }
        else owner.callbacks.showMessage(apiResp.getMsg());
        // EMPTY_LIST_CHECK
        owner.emptyText.setVisibility(owner.comments.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
