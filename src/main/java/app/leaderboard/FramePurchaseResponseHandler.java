/*
 * Handles the server reply to buying one lease of a profile frame from ProfileFrameFragment.
 * Either way the progress dialog is dismissed and the server's message is shown. On status 1, it
 * marks the frame purchased with the chosen lease, hides the given view, refreshes the lease grid,
 * and broadcasts "FRAME_PURCHASED" locally for other receivers.
 */
package app.leaderboard;

import app.json.JsonParser;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.galrirex.app.models.ProfileFrameModel;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class FramePurchaseResponseHandler
  implements VolleyHelper.OnResponseHelper {

	public final View view;
	public final Dialog dialog;
	/**
	 * This is the position in the frame's lease list of the lease being bought. It is used to look
	 * up that lease's id.
	 */
	public final int leaseIndex;
	public final ProfileFrameFragment fragment;

	public FramePurchaseResponseHandler(ProfileFrameFragment fragment, Dialog dialog, View view, int leaseIndex) {
		this.fragment = fragment;
		this.view = view;
		this.dialog = dialog;
		this.leaseIndex = leaseIndex;
	}

	@Override
	public void onFailure(String data) {
		if (dialog.isShowing()) dialog.dismiss();
		this.fragment.listener.showMessage(data);
	}

	@Override
	public void onSuccess(String data) {

		if (dialog.isShowing())
			dialog.dismiss();

		final SimpleResponseModel root = (SimpleResponseModel) JsonParser.fromJson(SimpleResponseModel.class, data);

		if (root.getStatus() == 1) {
			Constants.getProfileData(this.fragment.context);
			// The caller passes in the view hidden here once the purchase succeeds.
			view.setVisibility(View.GONE);

			this.fragment.frame.setIsPurchased(1);

			this.fragment.frame.setPurchasedLeaseId(
			  ((ProfileFrameModel.LeaseDetails) this.fragment.frame.getLeaseDetailsList()
			    .get(leaseIndex)).getId()
			);

			// Each lease is re-flagged, so every lease whose id matches the purchased one becomes
			// selected and the rest are deselected.
			for (final ProfileFrameModel.LeaseDetails leaseDetails : this.fragment.frame.getLeaseDetailsList()) {
				leaseDetails.setSelected(this.fragment.frame.getPurchasedLeaseId() == leaseDetails.getId());
			}

			// The whole grid is redrawn so the old selection mark disappears along with the new
			// one appearing.
			this.fragment.adapter.notifyItemRangeChanged(0, this.fragment.leaseList.size());

			Constants.getProfileData(this.fragment.context);

			LocalBroadcastManager.getInstance(this.fragment.context)
			  .sendBroadcast(new Intent("FRAME_PURCHASED"));
		}

		// This runs for any reply status, so a refusal from the server is also shown to the user.
		this.fragment.listener.showMessage(root.getMsg());
	}
}
