/*
 * Opens a follow-up confirmation dialog for one subscriber from an existing options dialog. A
 * click builds a new dialog from DialogSubscriberOptionsBinding. Its cancel button is wired to
 * dismiss it, and its confirm button to a MuteOptionClickListener for the same subscriber. The new
 * dialog is shown, and only then is the dialog it was opened from dismissed.
 */
package app.live.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;

import app.format.DialogSubscriberOptionsBinding;

public final class SubscriberOptionsClickListener implements View.OnClickListener {
    public final LiveRoom liveRoom;
    public final Dialog optionsDialog;
    public final SubscribersResponseModel.Payload.Subscribers subscriber;


    public SubscriberOptionsClickListener(final LiveRoom liveRoom, final Dialog optionsDialog, int seatNumber, SubscribersResponseModel.Payload.Subscribers subscriber) {
        this.liveRoom = liveRoom;
        this.optionsDialog = optionsDialog;
        this.subscriber = subscriber;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens while the activity is finishing, so no dialog is attached to a window
        // that is going away.
        if (!this.liveRoom.isFinishing()) {
            Dialog bottomSheetDialog = new Dialog(this.liveRoom, 2132017442);

            DialogSubscriberOptionsBinding optionsBinding = DialogSubscriberOptionsBinding.inflate(this.liveRoom.getLayoutInflater());
            bottomSheetDialog.setContentView(optionsBinding.getRoot());
            // getWindow can return null before a window exists, so the background drawable is
            // applied only when there is one.
            if (bottomSheetDialog.getWindow() != null)
                bottomSheetDialog.getWindow().setBackgroundDrawableResource(2131231184);

            ((Button) optionsBinding.cancelButton).setOnClickListener(new DismissClickListener(bottomSheetDialog, 2));
            ((Button) optionsBinding.confirmButton).setOnClickListener(new MuteOptionClickListener(this.liveRoom, optionsBinding, bottomSheetDialog, subscriber));

            bottomSheetDialog.show();
            // The options dialog closes after the new dialog is shown, so the user sees the new
            // dialog replace it.
            this.optionsDialog.dismiss();
        }
    }
}
