/*
 * Loads a page of pending join requests into JoinRequestsSheet and refreshes its request count
 * after every reply, success or failure.
 */
package app.room;

import com.galrirex.app.models.ResponseModels.JoinRequestResponseModel;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonHelper;

public final class JoinRequestsResponseHandler implements VolleyHelper.OnResponseHelper {
    public final JoinRequestsSheet fragment;

    public JoinRequestsResponseHandler(JoinRequestsSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String str) {
        JoinRequestResponseModel response = (JoinRequestResponseModel) JsonHelper.parse(JoinRequestResponseModel.class, str);
        if (response.getStatus() == 1) {
            // totalCount holds the server's full count, not the number of rows loaded so far.
            fragment.totalCount = response.getPayload().getJoinRequests().getTotalRequestCount();
            // Page 1 replaces the list and later pages append. For example, with 10 rows on page 2
            // and 5 new requests, start is 10 and rows 10 to 14 are reported as inserted.
            if (fragment.currentPage == 1) {
                fragment.requestsAdapter.notifyItemRangeRemoved(0, fragment.requests.size());
                fragment.requests.clear();
            }
            int start = fragment.requests.size();
            fragment.requests.addAll(response.getPayload().getJoinRequests().getJoinRequestList());
            fragment.requestsAdapter.notifyItemRangeInserted(start, fragment.requests.size() - start);
        }
        fragment.updateRequestCount();
    }

    @Override
    public final void onFailure(String str) {
        fragment.updateRequestCount();
    }
}
