/*
 * Opens a styled bottom sheet with the ban-duration options for one member. Its cancel button gets
 * an ActionClickListener holding both the new sheet and the outer dialog, and its confirm button a
 * ConfirmBanListener that bans with the chosen duration.
 */
package app.room;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.galrirex.app.models.RoomMemberModel;

import app.format.DialogSubscriberOptionsBinding;
import app.live.callbacks.ActionClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Opens the ban-duration picker dialog for a room member. */
public final class ShowBanDialogListener implements View.OnClickListener {
    public final RoomMembersFragment fragment;
    public final Dialog dialog;
    public final RoomMemberModel member;

    public ShowBanDialogListener(RoomMembersFragment fragment, Dialog dialog, int position, RoomMemberModel member) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        RoomMembersFragment f = fragment;
        // A new sheet and binding are built on every click.
        BottomSheetDialog optDialog = new BottomSheetDialog(f.context, 2132017442);
        DialogSubscriberOptionsBinding banUserBinding = DialogSubscriberOptionsBinding.inflate(f.getLayoutInflater());
        optDialog.setContentView(banUserBinding.getRoot());
        // Dialog.getWindow can return null, so the background is only set when a window exists.
        if (optDialog.getWindow() != null) {
            optDialog.getWindow().setBackgroundDrawableResource(2131231184);
        }

        ((Button) banUserBinding.cancelButton).setOnClickListener(new ActionClickListener(13, optDialog, dialog));
        ((Button) banUserBinding.confirmButton).setOnClickListener(new ConfirmBanListener(f, banUserBinding, optDialog, member, dialog));
        optDialog.show();
    }
}
