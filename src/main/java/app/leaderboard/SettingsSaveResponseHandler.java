/*
 * Handles the reply to saving the app alert settings. Only on status 1 does it copy the current
 * state of the fragment's five switches into the stored user model. A failure, or any other
 * status, leaves the stored settings unchanged.
 */
package app.leaderboard;

import app.json.JsonParser;

import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

public final class SettingsSaveResponseHandler
  implements VolleyHelper.OnResponseHelper {

	public final AppAlertsFragment fragment;

	public SettingsSaveResponseHandler(AppAlertsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(String data) {
	}

	@Override
	public void onSuccess(String data) {
		final SimpleResponseModel root = (SimpleResponseModel) JsonParser.fromJson(SimpleResponseModel.class, data);

		// The switches are read when the reply arrives, not when the request was sent. If a switch
		// is toggled again in between, its newest state is stored.
		if (root.getStatus() == 1) {

			final UserModel.SettingsAppAlert settingsAppAlerts =
			  Constants.getPrefs().getUserModel().getSettingsAppAlerts();

			// Each flag is stored as 1 when checked and 0 when not, matching the values sent in
			// saveSettings.
			settingsAppAlerts
			  .setRoomCreationFromFriendEnabled(this.fragment.roomCreationSwitch.isChecked() ? 1 : 0);

			Constants.getPrefs().getUserModel().getSettingsAppAlerts()
			  .setPromotionalNotificationEnabled(this.fragment.promotionalSwitch.isChecked() ? 1 : 0);

			Constants.getPrefs().getUserModel().getSettingsAppAlerts()
			  .setEventsNotificationEnabled(this.fragment.eventsSwitch.isChecked() ? 1 : 0);

			Constants.getPrefs().getUserModel().getSettingsAppAlerts()
			  .setChatNotificationEnabled(this.fragment.chatSwitch.isChecked() ? 1 : 0);

			Constants.getPrefs().getUserModel().getSettingsAppAlerts()
			  .setOnlineFriendNotificationEnabled(this.fragment.onlineFriendSwitch.isChecked() ? 1 : 0);
		}
	}
}
