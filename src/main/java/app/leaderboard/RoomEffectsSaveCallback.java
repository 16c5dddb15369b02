/*
 * Copies the switch states of RoomEffectsFragment into the stored user model's room-effect
 * settings once the server replies with status 1. A failure does nothing, so the switches keep
 * their new positions while the stored settings stay unchanged.
 */
package app.leaderboard;

import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;

public final class RoomEffectsSaveCallback implements VolleyHelper.OnResponseHelper
{
    public final RoomEffectsFragment owner;

    public RoomEffectsSaveCallback(RoomEffectsFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onFailure(String message)
    {
    }

    @Override
    public final void onSuccess(String responseData)
    {
        // Any status other than 1 leaves the stored settings as they were.
        SimpleResponseModel model = (SimpleResponseModel) JsonParser.parse(SimpleResponseModel.class, responseData);
        if (model.getStatus() == 1)
        {
            // The switches are read when the reply arrives, not when the request was sent, so a
            // switch toggled during a pending request is stored in its newer state.
            UserModel.SettingsRoomEffects settingsRoomEffects = Constants.getPrefs().getUserModel().getSettingsRoomEffects();
            // Each flag is stored as 1 for on or 0 for off, matching the values sent in the
            // request.
            settingsRoomEffects.setRoomEnterAnimationEnabled(owner.roomEnterSwitch.isChecked() ? 1 : 0);
            Constants.getPrefs().getUserModel().getSettingsRoomEffects().setJoinRoomAnimationEnabled(owner.joinRoomSwitch.isChecked() ? 1 : 0);
            Constants.getPrefs().getUserModel().getSettingsRoomEffects().setPlayEffectsSoundEnabled(owner.playSoundSwitch.isChecked() ? 1 : 0);
            Constants.getPrefs().getUserModel().getSettingsRoomEffects().setBackgroundAnimationEnabled(owner.backgroundSwitch.isChecked() ? 1 : 0);
            Constants.getPrefs().getUserModel().getSettingsRoomEffects().setMessageSoundEnabled(owner.messageSwitch.isChecked() ? 1 : 0);
        }
    }
}
