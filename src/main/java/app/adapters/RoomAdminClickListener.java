/*
 * On a tap, opens a dialog for one room admin row, taking context, inflater and text from the
 * adapter's listener as a RoomAdminsDialogFragment. binding.d gets a DismissClickListener for the
 * dialog, and binding.e a RemoveAdminClickListener given the fragment, dialog, position and admin.
 */
package app.adapters;

import app.databinding.DialogViewBinding;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galrirex.app.models.ResponseModels.RoomAdminListResponseModel;

import app.live.callbacks.DismissClickListener;
import app.room.RemoveAdminClickListener;
import app.room.RoomAdminsDialogFragment;

public final class RoomAdminClickListener implements View.OnClickListener {

	public final RoomAdminAdapter adapter;
	public final int position;
	public final RoomAdminListResponseModel.RoomAdminModel admin;

	public RoomAdminClickListener(
		RoomAdminAdapter adapter, int position, RoomAdminListResponseModel.RoomAdminModel admin
	) {
		this.adapter = adapter;
		this.position = position;
		this.admin = admin;
	}

	@Override
	public final void onClick(View v) {
		RoomAdminAdapter roomAdminAdapter = this.adapter;
		int position = this.position;
		RoomAdminListResponseModel.RoomAdminModel roomAdminModel = this.admin;
		RoomAdminsDialogFragment roomAdminsDialogFragment = (RoomAdminsDialogFragment) roomAdminAdapter.listener;
		// getClass() throws NullPointerException if the listener is null.
		roomAdminsDialogFragment.getClass();
		// No dialog opens for a negative position or a null admin.
		if (position > -1 && roomAdminModel != null) {
			Dialog dialog = new Dialog(roomAdminsDialogFragment.context);
			DialogViewBinding binding = DialogViewBinding.c(roomAdminsDialogFragment.getLayoutInflater());
			dialog.setContentView(binding.a());
			if (dialog.getWindow() != null) {
				dialog.getWindow().setBackgroundDrawableResource(2131231184);
			}
			((TextView) binding.c).setText(roomAdminsDialogFragment.requireActivity().getString(2131951679));
			((Button) binding.d).setOnClickListener(new DismissClickListener(dialog, 5));
			((Button) binding.e).setOnClickListener(new RemoveAdminClickListener(roomAdminsDialogFragment, dialog, position, roomAdminModel));
			dialog.show();
		}
	}
}
