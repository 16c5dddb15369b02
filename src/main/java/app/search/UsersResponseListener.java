/*
 * Appends one page of people search results to UsersFragment and keeps its page counters, spinner
 * and empty view current.
 */
package app.search;

import android.view.View;

import app.json.JsonParser;
import com.galrirex.app.models.ResponseModels.UsersResponseModel;
import com.galrirex.app.utils.VolleyHelper;

public final class UsersResponseListener implements VolleyHelper.OnResponseHelper {

    public final UsersFragment owner;

    public UsersResponseListener(UsersFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        UsersResponseModel usersResponseModel = (UsersResponseModel) JsonParser.parse(UsersResponseModel.class, response);
        if (usersResponseModel.getStatus() == 1) {
            owner.page = usersResponseModel.getPayload().getPeople().getCurrentPage();
            owner.lastPage = usersResponseModel.getPayload().getPeople().getLastPage();
            // A reported page of 1 starts over: the old row count is announced as removed before
            // the list is cleared.
            if (owner.page == 1) {
                owner.adapter.notifyItemRangeRemoved(0, owner.items.size());
                owner.items.clear();
            }
            int start = owner.items.size();
            owner.items.addAll(usersResponseModel.getPayload().getPeople().getUserList());
            int end = owner.items.size();
            // For example, 5 rows and a 5-user page 2 give the insert range (5, 5), and page then
            // becomes 3.
            owner.adapter.notifyItemRangeInserted(start, end - start);
            owner.page++;
        }
        owner.refreshLayout.setRefreshing(false);
        owner.emptyView.setVisibility(owner.items.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFailure(String error) {
        // On failure the rows stay and the spinner stops; the empty view shows only when there are
        // no rows.
        owner.refreshLayout.setRefreshing(false);
        owner.emptyView.setVisibility(owner.items.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
