/*
 * Applies one page of the fraud list reply to FraudListFragment, which keeps page and lastPage for
 * paging. Page 1 replaces the list, and any later page is appended after the existing rows. After
 * a status-1 reply, owner.page holds the server's current page plus one.
 */
package app.leaderboard;

import android.app.Dialog;
import android.view.View;

import com.galrirex.app.models.ResponseModels.FraudOrAgentsResponseModel;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;

public final class FraudListResponseCallback implements VolleyHelper.OnResponseHelper
{
    public final FraudListFragment owner;
    public final Dialog dialog;

    public FraudListResponseCallback(FraudListFragment owner, Dialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(String message)
    {
        owner.refreshLayout.setRefreshing(false);
        if (dialog.isShowing()) dialog.dismiss();
        owner.emptyView.setVisibility(owner.items.size() > 0 ? View.GONE : View.VISIBLE);
        // Loaded rows remain and page is not advanced, so the same page can be requested again.
        owner.host.showMessage(message);
    }

    @Override
    public final void onSuccess(String responseData)
    {
        owner.refreshLayout.setRefreshing(false);
        if (dialog.isShowing()) dialog.dismiss();
        FraudOrAgentsResponseModel responseModel = (FraudOrAgentsResponseModel) JsonParser.parse(FraudOrAgentsResponseModel.class, responseData);

        if (responseModel.getStatus() == 1)
        {
            int startPosition = 0;
            // page comes from the server's reply, not from the value that was requested.
            owner.page = responseModel.getPayload().getFraudList().getCurrentPage();
            owner.lastPage = responseModel.getPayload().getFraudList().getLastPage();

            // Page 1 starts the list over; for example, 20 old rows and 10 new ones give removal
            // (0, 20) and then insertion (0, 10).
            if (owner.page == 1)
            {
                owner.adapter.notifyItemsRemoved(0, owner.items.size());
                owner.items.clear();
            } else
            {
                startPosition = owner.items.size();
            }

            owner.items.addAll(responseModel.getPayload().getFraudList().getFraudOrAgentList());
            // Passes the start position and the count received, e.g. 20 existing rows plus 10
            // received gives (20, 10).
            owner.adapter.notifyItemsInserted(startPosition, owner.items.size() - startPosition);
            // After page 3 loads, page becomes 4; lastPage is only stored here and not checked.
            owner.page++;
        }

        owner.emptyView.setVisibility(owner.items.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
