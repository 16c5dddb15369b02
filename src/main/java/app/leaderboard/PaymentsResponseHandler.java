/*
 * Applies the reply to one payment-history page request to PaymentsFragment. Both callbacks stop
 * the swipe spinner, dismiss the dialog and show the empty view when the list is empty. A status
 * of 1 replaces the list on page one, appends on later pages and advances currentPage. Any other
 * status shows the server's message as a toast. A failure shows no message at all.
 */
package app.leaderboard;

import android.app.Dialog;
import android.view.View;

import app.json.JsonParser;

import com.galrirex.app.models.ResponseModels.PaymentsResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

public final class PaymentsResponseHandler
  implements VolleyHelper.OnResponseHelper {

	public final PaymentsFragment fragment;
	public final Dialog dialog;

	public PaymentsResponseHandler(PaymentsFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onFailure(String data) {
		this.fragment.swipeRefresh.setRefreshing(false);
		if (dialog.isShowing()) dialog.dismiss();
		this.fragment.emptyView.setVisibility(this.fragment.transactionList.size() > 0 ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onSuccess(String data) {

		this.fragment.swipeRefresh.setRefreshing(false);

		if (dialog.isShowing())
			dialog.dismiss();

		final PaymentsResponseModel root =
		  (PaymentsResponseModel) JsonParser.fromJson(PaymentsResponseModel.class, data);

		if (root.getStatus() == 1) {

			this.fragment.currentPage = root.getPayload().getTransactionData().getCurrentPage();
			this.fragment.lastPage = root.getPayload().getTransactionData().getLastPage();

			// On page 1, the removal is announced with the old size, before the list is cleared,
			// so the adapter sees the real number of removed rows.
			if (this.fragment.currentPage == 1) {
				this.fragment.adapter.notifyItemRangeRemoved(0, this.fragment.transactionList.size());
				this.fragment.transactionList.clear();
			}

			final int oldSize = this.fragment.transactionList.size();

			// This count is taken from the reply before appending. For example, 20 old rows and 10
			// new ones announce an insertion of 10 rows at position 20.
			final int newSize = root.getPayload().getTransactionData().getTransactionList().size();

			this.fragment.transactionList.addAll(root.getPayload().getTransactionData().getTransactionList());

			this.fragment.adapter.notifyItemRangeInserted(oldSize, newSize);

			// If the server returned page 2, the next request asks for page 3.
			this.fragment.currentPage++;

		} else {
			Constants.showToastShort(this.fragment.context, root.getMsg());
		}

		this.fragment.emptyView.setVisibility(this.fragment.transactionList.size() > 0 ? View.GONE :
		  View.VISIBLE);
	}
}
