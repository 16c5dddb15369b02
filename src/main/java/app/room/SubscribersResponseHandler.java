/*
 * Rebuilds the guest list of JoinRequestsSheet from the room's subscriber reply. Each subscriber
 * other than the host is copied into a new JoinRequestModel with its id, unique id, display name,
 * picture and frame. The guests adapter can then show guests like join requests.
 */
package app.room;

import com.galrirex.app.models.JoinRequestModel;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonHelper;

import java.util.List;

/** Fills the guest list of JoinRequestsSheet with the room's subscribers, leaving out hostUniqueId. */
public final class SubscribersResponseHandler implements VolleyHelper.OnResponseHelper {
    public final JoinRequestsSheet fragment;

    public SubscribersResponseHandler(JoinRequestsSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(String err) {
        fragment.updateGuestCount();
    }

    @Override
    public final void onSuccess(String str) {
        SubscribersResponseModel response = (SubscribersResponseModel) JsonHelper.parse(SubscribersResponseModel.class, str);
        // A status other than 1 returns early, leaving the guest list, the UI and the guest count
        // as they were.
        if (response.getStatus() != 1) return;

        List<SubscribersResponseModel.Payload.Subscribers> source = response.getPayload().getSubscribers();
        // Each reply replaces the whole list: existing rows are reported removed before clearing,
        // then all new rows are reported inserted from 0.
        fragment.guestsAdapter.notifyItemRangeRemoved(0, fragment.guests.size());
        fragment.guests.clear();

        for (int i = 0; i < source.size(); i++) {
            // The comparison is by unique id, so the host never counts toward the three seats
            // checked in JoinRequestActionHandler.
            if (source.get(i).getUniqueUserId() != fragment.hostUniqueId) {
                JoinRequestModel requestModel = new JoinRequestModel();
                requestModel.getUserDetails().setId(source.get(i).getUserId());
                requestModel.getUserDetails().setUniqueId(source.get(i).getUniqueUserId());
                requestModel.getUserDetails().setDisplayName(source.get(i).getDisplayName());
                requestModel.getUserDetails().setProfilePicUrl(source.get(i).getProfilePic());
                requestModel.getUserDetails().setProfileFrame(source.get(i).getProfileFrame());
                fragment.guests.add(requestModel);
            }
        }

        fragment.guestsAdapter.notifyItemRangeInserted(0, fragment.guests.size());
        fragment.refreshUi();
        fragment.updateGuestCount();
    }
}
