/*
 * Applies the reply to one agents-list page request to the FraudAgentsFragment that made it,
 * updating its list, adapter and page counters. Both callbacks dismiss the progress dialog, stop
 * the swipe spinner and show the empty view when the list holds no items. The failure path also
 * passes the message to the host. A status of 1 replaces the list on page one, appends on later
 * pages, and advances currentPage for the next loadAgents call.
 */
package app.leaderboard;

import android.app.Dialog;
import android.view.View;

import app.json.JsonParser;

import com.galrirex.app.models.ResponseModels.FraudOrAgentsResponseModel;
import com.galrirex.app.utils.VolleyHelper;

public final class AgentsResponseHandler
  implements VolleyHelper.OnResponseHelper {

	public final FraudAgentsFragment fragment;
	public final Dialog dialog;

	public AgentsResponseHandler(FraudAgentsFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onFailure(String data) {
		if (dialog.isShowing()) dialog.dismiss();
		this.fragment.swipeRefresh.setRefreshing(false);
		this.fragment.emptyView.setVisibility(this.fragment.agentList.size() > 0 ? View.GONE : View.VISIBLE);
		this.fragment.listener.showMessage(data);
	}

	@Override
	public void onSuccess(String data) {

		if (dialog.isShowing())
			dialog.dismiss();

		final FraudOrAgentsResponseModel root =
		  (FraudOrAgentsResponseModel) JsonParser.fromJson(FraudOrAgentsResponseModel.class, data);

		if (root.getStatus() == 1) {

			this.fragment.currentPage = root.getPayload().getAgentList().getCurrentPage();
			this.fragment.lastPage = root.getPayload().getAgentList().getLastPage();

			// A page-1 reply, from the first load or a pull-to-refresh, drops the old rows first.
			// The removal is announced while the list still has its old size.
			if (this.fragment.currentPage == 1) {
				this.fragment.adapter.notifyItemRangeRemoved(0, this.fragment.agentList.size());
				this.fragment.agentList.clear();
			}

			int oldSize = this.fragment.agentList.size();

			this.fragment.agentList.addAll(root.getPayload().getAgentList().getFraudOrAgentList());

			this.fragment.adapter.notifyItemRangeInserted(oldSize, root.getPayload().getAgentList().getFraudOrAgentList().size());

			// This sets the server's page number plus one. For example, loading page 3 leaves
			// currentPage at 4, which becomes the page of the next request.
			this.fragment.currentPage++;
		}

		this.fragment.swipeRefresh.setRefreshing(false);
		this.fragment.emptyView.setVisibility(this.fragment.agentList.size() > 0 ? View.GONE : View.VISIBLE);
	}
}
