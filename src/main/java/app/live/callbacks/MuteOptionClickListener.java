/*
 * Applies the choice made in a subscriber's options dialog, read from the checked button in its
 * radio group. With nothing checked it shows a toast. Three recognised buttons each call
 * LiveRoom.banUser with the subscriber's userId, the dialog and a duration string: "12 Hours", "30
 * Minutes" or "0". Any other checked id bans no one. The dialog is dismissed after every click,
 * including when no option was chosen.
 */
package app.live.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;

import app.format.DialogSubscriberOptionsBinding;

public final class MuteOptionClickListener implements View.OnClickListener {

    public final LiveRoom liveRoom;
    public final DialogSubscriberOptionsBinding binding;
    public final Dialog dialog;
    public final SubscribersResponseModel.Payload.Subscribers subscriber;

    public MuteOptionClickListener(LiveRoom liveRoom, DialogSubscriberOptionsBinding binding, Dialog dialog, SubscribersResponseModel.Payload.Subscribers subscriber) {
        this.liveRoom = liveRoom;
        this.binding = binding;
        this.dialog = dialog;
        this.subscriber = subscriber;
    }

    @Override
    public final void onClick(View v) {
        // getCheckedRadioButtonId returns -1 when no button in the group is checked.
        int selectedId = ((RadioGroup) binding.optionsGroup).getCheckedRadioButtonId();

        if (selectedId == -1) {
            Toast.makeText(liveRoom, "Select an option", Toast.LENGTH_SHORT).show();
        } else if (selectedId == 2131363077) {
            int userId = subscriber.getUserId();
            subscriber.getUniqueUserId();
            // banUser receives the same dialog that is dismissed at the end of this method.
            LiveRoom.banUser(liveRoom, dialog, userId, "12 Hours");
        } else if (selectedId == 2131363037) {
            int userId = subscriber.getUserId();
            subscriber.getUniqueUserId();
            LiveRoom.banUser(liveRoom, dialog, userId, "30 Minutes");
        } else if (selectedId == 2131362717) {
            int userId = subscriber.getUserId();
            subscriber.getUniqueUserId();
            // This option passes "0" as its duration, unlike the two timed choices.
            LiveRoom.banUser(liveRoom, dialog, userId, "0");
        }
        // Dismissal runs in every branch, so after the "Select an option" toast the dialog still
        // closes and must be opened again.
        dialog.dismiss();
    }
}
