/*
 * Handles the reply to an agent search by account id and switches the search screen between its
 * found and not-found views. Both callbacks first dismiss the progress dialog if it is showing.
 */
package app.leaderboard;

import android.app.Dialog;

import com.galrirex.app.models.ResponseModels.SearchAgentResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;

public final class GoLivePermissionResponse implements VolleyHelper.OnResponseHelper {
    public final Dialog progressDialog;
    public final AgentSearchFragment owner;

    public GoLivePermissionResponse(AgentSearchFragment agentSearchFragment, Dialog dialog) {
        this.owner = agentSearchFragment;
        this.progressDialog = dialog;
    }

    @Override
    public final void onFailure(String string) {
        Dialog dialog = this.progressDialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // A failed request also resets the stored user's go-live permission status to 0.
        Constants.getPrefs().getUserModel().setGoLivePermissionStatus(0);
        int n = AgentSearchFragment.INITIAL_STATE;
        this.owner.updateAgentView(false);
    }

    @Override
    public final void onSuccess(String string) {
        Dialog dialog = this.progressDialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        SearchAgentResponseModel model = (SearchAgentResponseModel) JsonParser.fromJson(SearchAgentResponseModel.class, string);
        // Status 1 with adminId 0 shows an error and then the not-found view, while a non-zero id
        // shows the agent view and returns early. Any other status falls to the not-found view
        // with no message.
        if (model.getStatus() == 1) {
            this.owner.agentDetails = model.getPayload().getAgentDetails();
            if (this.owner.agentDetails.getAdminId() == 0) {
                this.owner.listener.showError("No Account found for this Account ID!");
            } else {
                this.owner.updateAgentView(true);
                return;
            }
        } else {
            int n = AgentSearchFragment.INITIAL_STATE;
        }
        this.owner.updateAgentView(false);
    }
}
