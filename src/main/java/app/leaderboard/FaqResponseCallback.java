/*
 * Applies the FAQ list reply to FaqFragment. A status of 1 replaces the whole list, while any
 * other status or a network failure keeps the old rows and shows a message. Every path stops the
 * refresh spinner and shows emptyText only when no rows remain.
 */
package app.leaderboard;

import android.app.Dialog;
import android.view.View;

import com.galrirex.app.models.ResponseModels.FaqResponseModel;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;

public final class FaqResponseCallback implements VolleyHelper.OnResponseHelper
{
    public final FaqFragment owner;
    public final Dialog dialog;

    public FaqResponseCallback(FaqFragment owner, Dialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(String message)
    {
        if (dialog.isShowing()) dialog.dismiss();
        owner.refreshLayout.setRefreshing(false);
        // Old rows stay after a failure, so the empty text appears only if nothing was loaded
        // before.
        owner.emptyText.setVisibility(owner.items.size() > 0 ? View.GONE : View.VISIBLE);
        owner.listener.showMessage(message);
    }

    @Override
    public final void onSuccess(String responseData)
    {
        if (dialog.isShowing()) dialog.dismiss();
        FaqResponseModel model = (FaqResponseModel) JsonParser.parse(FaqResponseModel.class, responseData);

        if (model.getStatus() == 1)
        {
            // Removal is notified for the old count before clearing, then insertion for the new
            // count; for example, 5 old and 8 new rows give (0, 5) and then (0, 8).
            owner.adapter.notifyItemsRemoved(0, owner.items.size());
            owner.items.clear();
            owner.items.addAll(model.getPayload().getFaqList());
            owner.adapter.notifyItemsInserted(0, owner.items.size());
        } else
        {
            owner.listener.showMessage(model.getMsg());
        }

        owner.refreshLayout.setRefreshing(false);
        owner.emptyText.setVisibility(owner.items.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
