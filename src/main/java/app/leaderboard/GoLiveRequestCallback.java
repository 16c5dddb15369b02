/*
 * Handles the reply to a go-live permission request from AgentSearchFragment, then updates the
 * stored permission status and redraws the fragment. A status-1 reply sets status 2, saves the
 * user model back to preferences and redraws with the details card hidden. A failure or any other
 * status sets status 0 on the user model and redraws with the card shown.
 */
package app.leaderboard;

import android.app.Dialog;

import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;

public final class GoLiveRequestCallback implements VolleyHelper.OnResponseHelper
{
    public final AgentSearchFragment owner;
    public final Dialog dialog;

    public GoLiveRequestCallback(AgentSearchFragment owner, Dialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(String message)
    {
        if (dialog.isShowing()) dialog.dismiss();

        Constants.getPrefs().getUserModel().setGoLivePermissionStatus(0);
        owner.updateAgentView(true);
    }

    @Override
    public final void onSuccess(String responseData)
    {
        if (dialog.isShowing()) dialog.dismiss();

        SimpleResponseModel model = (SimpleResponseModel) JsonParser.parse(SimpleResponseModel.class, responseData);
        if (model.getStatus() == 1)
        {
            UserModel userModel = Constants.getPrefs().getUserModel();
            // setUserModel writes the changed model back so the new status is stored.
            userModel.setGoLivePermissionStatus(2);
            Constants.getPrefs().setUserModel(userModel);

            // Reads the status back from preferences to log the value that was saved.
            Constants.logData("RequestToGoLive", "Do Live Permission => " + Constants.getPrefs().getUserModel().getGoLivePermissionStatus());
            // false hides the details card and resets agentDetails to an empty instance.
            owner.updateAgentView(false);
        } else
        {
            Constants.getPrefs().getUserModel().setGoLivePermissionStatus(0);
            owner.updateAgentView(true);
        }
    }
}
