/*
 * Turns the checked radio button of the ban-options sheet into a status string and calls
 * RoomMembersFragment.banUser with it. The picker sheet is passed along so that a successful
 * response can dismiss it.
 */
package app.room;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.galrirex.app.R;
import com.galrirex.app.models.RoomMemberModel;

import app.format.DialogSubscriberOptionsBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Bans the member for the selected duration when the confirm button of the ban-options dialog is pressed. */
public final class ConfirmBanListener implements View.OnClickListener {
    public final RoomMembersFragment fragment;
    public final DialogSubscriberOptionsBinding binding;
    public final BottomSheetDialog confirmDialog;
    public final RoomMemberModel member;
    public final Dialog optionsDialog;

    public ConfirmBanListener(RoomMembersFragment fragment, DialogSubscriberOptionsBinding binding, BottomSheetDialog confirmDialog, RoomMemberModel member, Dialog optionsDialog) {
        this.fragment = fragment;
        this.binding = binding;
        this.confirmDialog = confirmDialog;
        this.member = member;
        this.optionsDialog = optionsDialog;
    }

    @Override
    public void onClick(View v) {
        // getCheckedRadioButtonId returns -1 when no button in the group is checked.
        int id = ((RadioGroup) binding.optionGroup).getCheckedRadioButtonId();
        if (id == -1) {
            Toast.makeText(fragment.context, "Select an option", Toast.LENGTH_SHORT).show();
        } else {
            // Each choice maps to the status text the server receives: "12 Hours", "30 Minutes",
            // or "0" for skip; any other checked id sends no request.
            if (id == R.id.hours12) {
                RoomMembersFragment.banUser(fragment, confirmDialog, member.getUserId(), "12 Hours");
            } else if (id == R.id.minutes30) {
                RoomMembersFragment.banUser(fragment, confirmDialog, member.getUserId(), "30 Minutes");
            } else if (id == R.id.skip) {
                RoomMembersFragment.banUser(fragment, confirmDialog, member.getUserId(), "0");
            }
        }
        // The outer options dialog closes on every click, including when nothing was selected and
        // only the prompt toast appears.
        optionsDialog.dismiss();
    }
}
