/*
 * Handles taps in the live friends list, reading the adapter's listener as a LiveFriendsFragment
 * whose friends list is indexed by position. Action 0 opens a dialog for that friend, giving
 * ConfirmClickListener the host, binding, dialog and friend ID. Any other action broadcasts the
 * friend's UserModel locally as SHOW_PROFILE. A negative position only triggers the getClass call.
 */
package app.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.galrirex.app.models.UserModel;

import app.dialogs.ConfirmClickListener;
import app.format.ItemRoomAdminBinding;
import app.live.callbacks.DismissClickListener;
import app.room.LiveFriendsFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class UserClickListener implements View.OnClickListener {

    public final int action;
    public final MultiTypeAdapter2 owner;
    public final int position;

    public UserClickListener(MultiTypeAdapter2 owner, int position, int action) {
        this.action = action;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        int position = this.position;
        MultiTypeAdapter2 adapter = this.owner;
        switch (action) {
            case 0:
                LiveFriendsFragment liveFriendsFragment = (LiveFriendsFragment) adapter.listener;
                if (position > -1) {
                    var host = liveFriendsFragment.host;
                    // The ID becomes a string by concatenation, e.g. ID 1234 gives "1234".
                    String userId = "" + ((UserModel) liveFriendsFragment.friends.get(position)).getId();
                    Dialog dialog = new Dialog(host.context);
                    // The dialog's layout is inflated with the host's inflater and its root used
                    // as content; the cancel button dismisses through DismissClickListener.
                    ItemRoomAdminBinding binding = ItemRoomAdminBinding.inflate(host.getLayoutInflater());
                    dialog.setContentView((FrameLayout) binding.root);
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().setBackgroundDrawableResource(2131231184);
                    }
                    ((Button) binding.cancelButton).setOnClickListener(new DismissClickListener(dialog, 1));
                    ((Button) binding.confirmButton).setOnClickListener(new ConfirmClickListener(host, binding, dialog, userId));
                    dialog.show();
                    return;
                }
                liveFriendsFragment.getClass();
                return;
            default:
                LiveFriendsFragment liveFriendsFragment2 = (LiveFriendsFragment) adapter.listener;
                if (position > -1) {
                    UserModel userModel = (UserModel) liveFriendsFragment2.friends.get(position);
                    // A null friend entry sends no broadcast.
                    if (userModel != null) {
                        // LocalBroadcastManager delivers only inside this app's process, to
                        // receivers registered for SHOW_PROFILE; the model travels under the extra
                        // key model.
                        LocalBroadcastManager.getInstance(liveFriendsFragment2.host.context).sendBroadcast(new Intent("SHOW_PROFILE").putExtra("model", userModel));
                        return;
                    } else {
                        liveFriendsFragment2.host.getClass();
                        return;
                    }
                }
                liveFriendsFragment2.getClass();
                return;
        }
    }
}
