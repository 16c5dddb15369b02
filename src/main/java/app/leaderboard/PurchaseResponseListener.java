/*
 * Handles the server reply to a lease purchase made from GarageItemsFragment. Both outcomes
 * dismiss the loading dialog if it is showing, then show a message through the host activity. On
 * status 1 it hides the given item view and records the lease at leaseIndex as the purchased one.
 * It then reselects leases by that id, refreshes the adapter, reloads profile data and sends the
 * GARAGE_ITEM_PURCHASED broadcast.
 */
package app.leaderboard;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.galrirex.app.models.GarageItemModel;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class PurchaseResponseListener implements VolleyHelper.OnResponseHelper {
    public final GarageItemsFragment garageFragment;
    /**
     * Index into the garage item's lease list. On success it must be in range, or get throws
     * IndexOutOfBoundsException.
     */
    public final int leaseIndex;
    public final Dialog loadingDialog;
    public final View itemView;

    public PurchaseResponseListener(GarageItemsFragment garageFragment, Dialog loadingDialog, View itemView, int leaseIndex) {
        this.garageFragment = garageFragment;
        this.loadingDialog = loadingDialog;
        this.itemView = itemView;
        this.leaseIndex = leaseIndex;
    }

    @Override
    public void onFailure(String error) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        garageFragment.activityListener.showMessage(error);
    }

    @Override
    public void onSuccess(String response) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        // Any status other than 1 skips every update but still shows the server's msg.
        SimpleResponseModel buyPetResponseModel = (SimpleResponseModel) JsonHelper.fromJson(SimpleResponseModel.class, response);
        if (buyPetResponseModel.getStatus() == 1) {
            Constants.getProfileData(garageFragment.context);
            itemView.setVisibility(View.GONE);
            garageFragment.garageItem.setPurchased(1);
            garageFragment.garageItem.setPurchasedLeaseId(garageFragment.garageItem.getLeaseDetailsList().get(leaseIndex).getId());

            for (GarageItemModel.LeaseDetails leaseDetails : garageFragment.garageItem.getLeaseDetailsList()) {
                // Every lease is rewritten, so the earlier mark moves to the lease whose id
                // matches the new purchase.
                leaseDetails.setSelected(garageFragment.garageItem.getPurchasedLeaseId() == leaseDetails.getId());
            }

            garageFragment.itemAdapter.notifyItemRangeChanged(0, garageFragment.leaseDetailsList.size());
            Constants.getProfileData(garageFragment.context);
            // Sent through LocalBroadcastManager, so only receivers registered inside this app
            // process receive it.
            LocalBroadcastManager.getInstance(garageFragment.context).sendBroadcast(new Intent("GARAGE_ITEM_PURCHASED"));
        }
        garageFragment.activityListener.showMessage(buyPetResponseModel.getMsg());
    }
}
