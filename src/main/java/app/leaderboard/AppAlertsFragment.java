/*
 * Shows five alert switches seeded from the stored user model, and sends all five values to the
 * server whenever any one of them changes. SwitchChangeListener calls saveSettings. Only when the
 * server answers with status 1 does SettingsSaveResponseHandler copy the switch states back into
 * the stored model. The view is built once and reused, while the toolbar is reset on every
 * onCreateView.
 */
package app.leaderboard;

import app.host.HostActivity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.galrirex.app.R;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

public class AppAlertsFragment extends Fragment {

  public final static int DEFAULT_VALUE = 0;
  public View rootView;
  public Context context;
  public HostActivity listener;

  public SwitchMaterial roomCreationSwitch, promotionalSwitch, eventsSwitch, chatSwitch, onlineFriendSwitch;


  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
    listener = (HostActivity) context;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // The view and its switches are created only on the first call. Later calls return the same
    // view, so switch states survive view recreation.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_app_alerts, container, false);

      roomCreationSwitch = rootView.findViewById(R.id.roomCreation);
      promotionalSwitch = rootView.findViewById(R.id.promotional);
      eventsSwitch = rootView.findViewById(R.id.events);
      chatSwitch = rootView.findViewById(R.id.chat);
      onlineFriendSwitch = rootView.findViewById(R.id.onlineFriend);

      // The checked states are set before any listener is attached. Seeding them therefore does
      // not trigger a save request.
      roomCreationSwitch.setChecked(Constants.getPrefs().getUserModel().getSettingsAppAlerts().isRoomCreationFromFriendEnabled());
      promotionalSwitch.setChecked(Constants.getPrefs().getUserModel().getSettingsAppAlerts().getPromotionalNotificationEnabled());
      eventsSwitch.setChecked(Constants.getPrefs().getUserModel().getSettingsAppAlerts().isEventsNotificationEnabled());
      chatSwitch.setChecked(Constants.getPrefs().getUserModel().getSettingsAppAlerts().isChatNotificationEnabled());
      onlineFriendSwitch.setChecked(Constants.getPrefs().getUserModel().getSettingsAppAlerts().isOnlineFriendNotificationEnabled());

      // The index differs per switch, but each listener ends in saveSettings, which always sends
      // the full set.
      roomCreationSwitch.setOnCheckedChangeListener(new SwitchChangeListener(AppAlertsFragment.this, 0));
      promotionalSwitch.setOnCheckedChangeListener(new SwitchChangeListener(AppAlertsFragment.this, 1));
      eventsSwitch.setOnCheckedChangeListener(new SwitchChangeListener(AppAlertsFragment.this, 2));
      chatSwitch.setOnCheckedChangeListener(new SwitchChangeListener(AppAlertsFragment.this, 3));
      onlineFriendSwitch.setOnCheckedChangeListener(new SwitchChangeListener(AppAlertsFragment.this, 4));

    }

    listener.setToolbarMode(4);
    listener.setToolbarTitle(R.string.app_alerts);
    listener.setBackButtonVisible(true);

    return rootView;
  }


  @Override
  public void onPause() {
    // Constants.getProfileData runs every time the fragment pauses, before the superclass handles
    // the pause.
    Constants.getProfileData(context);
    super.onPause();
  }

  public final void saveSettings() {

    // The JSON body is built by hand, with each flag as a quoted string rather than a number. For
    // example, with only chat on, chatNotification is "1" and the other four are "0".
    String data = "{\n" +
      "    \"roomCreationFromFriend\": \"" + (roomCreationSwitch.isChecked() ? 1 : 0) + "\",\n" +
      "    \"promotionalNotification\": \"" + (promotionalSwitch.isChecked() ? 1 : 0) + "\",\n" +
      "    \"eventNotification\": \"" + (eventsSwitch.isChecked() ? 1 : 0) + "\",\n" +
      "    \"chatNotification\": \"" + (chatSwitch.isChecked() ? 1 : 0) + "\",\n" +
      "    \"onlineFriendNotification\": \"" + (onlineFriendSwitch.isChecked() ? 1 : 0) + "\"\n" +
      "}";

    // The request is fire-and-forget from here. The stored settings change only later, in
    // SettingsSaveResponseHandler, and only on status 1.
    app.network.RequestFactory.builderWithDataString(context, 1, data)
      .setUrl(APIs.getSettingAppAlertUrl())
      .setResponseHelper(new SettingsSaveResponseHandler(AppAlertsFragment.this))
      .execute();


  }

}
