/*
 * Lets the user turn five room-effect settings on or off, with switches that start from the values
 * in the stored user model. Each change goes through SwitchChangeListener2 to saveRoomEffects,
 * which POSTs all five states at once. RoomEffectsSaveCallback copies them into the stored model
 * only on a status-1 reply. onPause calls Constants.getProfileData every time the screen pauses.
 */
package app.leaderboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.galrirex.app.R;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import app.host.HostActivity;
import app.util.ConversionUtils;

public class RoomEffectsFragment extends Fragment
{
    public static final int INITIAL_STATE = 0;

    public View rootView;
    public Context context;
    public HostActivity listener;
    /**
     * The switches match codes 0 to 4 of SwitchChangeListener2, in order, and the five JSON keys
     * sent by saveRoomEffects.
     */
    public SwitchCompat roomEnterSwitch, joinRoomSwitch, playSoundSwitch, backgroundSwitch, messageSwitch;

    public RoomEffectsFragment()
    {
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = context;
        this.listener = (HostActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.room_effect_settings_fragment, container, false);
            roomEnterSwitch = rootView.findViewById(R.id.roomEnterSwitch);
            joinRoomSwitch = rootView.findViewById(R.id.joinRoomAnimationSwitch);
            playSoundSwitch = rootView.findViewById(R.id.playSoundSwitch);
            backgroundSwitch = rootView.findViewById(R.id.backgroundSwitch);
            messageSwitch = rootView.findViewById(R.id.messageSwitch);

            // Initial states are set before the listeners are attached, so loading them does not
            // send a save request.
            roomEnterSwitch.setChecked(Constants.getPrefs().getUserModel().getSettingsRoomEffects().isRoomEnterAnimationEnabled());
            joinRoomSwitch.setChecked(Constants.getPrefs().getUserModel().getSettingsRoomEffects().isJoinRoomAnimationEnabled());
            playSoundSwitch.setChecked(Constants.getPrefs().getUserModel().getSettingsRoomEffects().getPlayEffectsSoundEnabled());
            backgroundSwitch.setChecked(Constants.getPrefs().getUserModel().getSettingsRoomEffects().isBackgroundAnimationEnabled());
            messageSwitch.setChecked(Constants.getPrefs().getUserModel().getSettingsRoomEffects().isMessageSoundEnabled());

            roomEnterSwitch.setOnCheckedChangeListener(new SwitchChangeListener2(this, 0));
            joinRoomSwitch.setOnCheckedChangeListener(new SwitchChangeListener2(this, 1));
            playSoundSwitch.setOnCheckedChangeListener(new SwitchChangeListener2(this, 2));
            backgroundSwitch.setOnCheckedChangeListener(new SwitchChangeListener2(this, 3));
            messageSwitch.setOnCheckedChangeListener(new SwitchChangeListener2(this, 4));
        }

        listener.setNavigationVisibility(View.INVISIBLE);
        listener.setToolbarTitle(R.string.roomEffects);
        listener.setBackEnabled(true);
        return rootView;
    }

    @Override
    public void onPause()
    {
        // Runs on every pause, whether or not any switch was changed.
        Constants.getProfileData(context);
        super.onPause();
    }

    /**
     * All five current states are sent on every change, not just the toggled one, so each request
     * carries the full set.
     */
    public void saveRoomEffects()
    {
        // Each flag is sent as the quoted string "1" or "0", not as a JSON number; with only room
        // enter on, roomEnterAnimation is "1" and the other four keys are "0".
        String requestString = "{\n" +
                "    \"roomEnterAnimation\": \"" + (roomEnterSwitch.isChecked() ? 1 : 0) + "\",\n" +
                "    \"joinRoomAnimation\": \"" + (joinRoomSwitch.isChecked() ? 1 : 0) + "\",\n" +
                "    \"playEffectSounds\": \"" + (playSoundSwitch.isChecked() ? 1 : 0) + "\",\n" +
                "    \"backgroundAnimation\": \"" + (backgroundSwitch.isChecked() ? 1 : 0) + "\",\n" +
                "    \"messageSounds\": \"" + (messageSwitch.isChecked() ? 1 : 0) + "\"\n" +
                "}";

        // 1 is Volley's Request.Method.POST; no progress dialog is shown, so the save runs in the
        // background.
        ConversionUtils.builderWithDataString(context, 1, requestString)
                .setUrl(APIs.getSettingRoomEffectsUrl())
                .setResponseHelper(new RoomEffectsSaveCallback(this))
                .execute();
    }
}
