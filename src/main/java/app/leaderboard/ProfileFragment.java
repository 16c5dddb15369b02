/*
 * Shows the user's profile screen. The first onCreateView inflates the view, wires eight click
 * targets to DashboardClickListener instances and fills the coin and id text from the stored user
 * model through refreshProfileInfo. A MessageReceiver is registered with LocalBroadcastManager for
 * the PROFILE_DATA_UPDATED action on each onCreateView and removed in onDestroyView. Two activity
 * result launchers are registered at construction. showInputDialog opens a yes/no dialog whose yes
 * handler receives the input field, the dialog and the caller's string.
 */
package app.leaderboard;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import app.chat.MultiCallback;
import app.host.HostActivity;
import app.json.SvgaActionHandler;
import app.live.callbacks.ActionClickListener2;
import app.live.callbacks.DismissClickListener;
import app.receivers.MessageReceiver;

import com.galrirex.app.R;
import com.galrirex.app.utils.Constants;

import java.util.ArrayList;
import java.util.Locale;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.activity.result.contract.ActivityResultContracts;

public class ProfileFragment extends Fragment {
    public static final int INITIAL_STATE = 0;
    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_TYPE = 0;
    /**
     * Set in onAttach; used by the dialog, the coin label string and the broadcast manager.
     */
    public Context context;
    public View rootView;
    public TextView coinsText;
    public TextView idText;
    public HostActivity callback;
    public final MessageReceiver profileReceiver;
    public final ActivityResultLauncher profileLauncher;
    public TextView giftButton, shopButton, historyButton, supportButton, inviteButton;
    public final ActivityResultLauncher walletLauncher;
    public String title = "";

    /**
     * Needs context from onAttach. The string passed in reaches only ActionClickListener2 on the
     * yes button; the no button gets a DismissClickListener for the same dialog.
     */
    public final void showInputDialog(String str) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(2131558491);
        // getWindow can return null, so the background is applied only when a window exists.
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawableResource(2131231184);
        EditText input = dialog.findViewById(R.id.inputEditText);
        Button yesButton = dialog.findViewById(R.id.btnYes);
        Button noButton = dialog.findViewById(R.id.btnNo);

        yesButton.setOnClickListener(new ActionClickListener2(this, input, dialog, str));


        noButton.setOnClickListener(new DismissClickListener(dialog, 15));
        dialog.show();
    }


    /**
     * Needs onAttach and the first onCreateView to have run, since it uses context and writes to
     * coinsText and idText. The id line shows the lucky id unless it equals 'NA' in any case; for
     * example, lucky id 'na' with unique id 1234 shows '1234'.
     */
    public final void refreshProfileInfo() {
        Locale.getDefault();
        coinsText.setText(context.getString(2131951684) + " : " + Constants.getFormattedCountString(Constants.getPrefs().getUserModel().getCoins()));
        idText.setText(Constants.getPrefs().getUserModel().getLuckyId().equalsIgnoreCase("NA") ? String.valueOf(Constants.getPrefs().getUserModel().getUniqueId()) : Constants.getPrefs().getUserModel().getLuckyId());
    }

    /**
     * Both launchers are registered in the constructor because registerForActivityResult throws
     * IllegalStateException once the fragment is past its created state.
     */
    public ProfileFragment() {
        new ArrayList<>();
        profileReceiver = new MessageReceiver(this, 14);
        profileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiCallback(this, 11));
        walletLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SvgaActionHandler(this, 7));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        // The cast requires the host to be a HostActivity; any other host throws
        // ClassCastException here.
        callback = (HostActivity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // rootView survives view recreation, so the lookups and listeners run only on the first
        // call. The receiver is registered on every call, as onDestroyView unregisters it.
        if (rootView == null) {
            rootView = layoutInflater.inflate(2131558610, viewGroup, false);
            coinsText = rootView.findViewById(R.id.id_coins);
            idText = rootView.findViewById(R.id.txt_id);
            TextView giftButton = rootView.findViewById(R.id.gifts_button);
            this.giftButton = rootView.findViewById(R.id.gifts_receive);
            shopButton = rootView.findViewById(R.id.shop_button);
            historyButton = rootView.findViewById(R.id.history_button);
            supportButton = rootView.findViewById(R.id.support_button);
            inviteButton = rootView.findViewById(R.id.invite_button);
            coinsText.setOnClickListener(new DashboardClickListener(this, 0));
            rootView.findViewById(R.id.copy_id).setOnClickListener(new DashboardClickListener(this, 1));

            rootView.findViewById(R.id.splash___3).setOnClickListener(new DashboardClickListener(this, 2));

            this.giftButton.setOnClickListener(new DashboardClickListener(this, 3));

            shopButton.setOnClickListener(new DashboardClickListener(this, 4));
            historyButton.setOnClickListener(new DashboardClickListener(this, 5));
            supportButton.setOnClickListener(new DashboardClickListener(this, 6));
            // A boolean resource decides whether the invite button is visible; its listener is set
            // either way.
            if (getResources().getBoolean(2131034114)) {
                inviteButton.setVisibility(View.VISIBLE);
            } else {
                inviteButton.setVisibility(View.GONE);
            }
            inviteButton.setOnClickListener(new DashboardClickListener(this, 7));

            refreshProfileInfo();
        }
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(context);
        IntentFilter intentFilter = new IntentFilter("PROFILE_DATA_UPDATED");
        instance.registerReceiver(profileReceiver, intentFilter);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // The same receiver instance registered in onCreateView is removed here, before super.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(profileReceiver);
        super.onDestroyView();
    }
}
