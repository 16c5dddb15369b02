/*
 * Handles the server reply for an in-app purchase. On status 1, the purchase is consumed through
 * the billing helper and profile data is reloaded. Any other status, or a request failure, shows a
 * short toast with the message.
 */
package app.live.callbacks;

import com.android.billingclient.api.Purchase;
import com.galrirex.app.activities.IapProducts;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonHelper;

public final class PurchaseResponseCallback implements VolleyHelper.OnResponseHelper {
    public final IapProducts activity;
    public final Purchase purchase;

    public PurchaseResponseCallback(IapProducts activity, Purchase purchase) {
        this.activity = activity;
        this.purchase = purchase;
    }

    @Override
    public void onFailure(String msg) {
        Constants.showToastShort(this.activity, msg);
    }

    @Override
    public void onSuccess(String string) {
        SimpleResponseModel res =
            (SimpleResponseModel) JsonHelper.fromJson(SimpleResponseModel.class, string);

        int status = res.getStatus();
        IapProducts activity = this.activity;
        if (status == 1) {
            // Only status 1 reaches processConsumablePurchase; failures and other statuses never
            // consume this purchase here.
            activity.billingHelper.processConsumablePurchase(this.purchase);
            Constants.getProfileData(activity);
        } else {
            Constants.showToastShort(activity, res.getMsg());
        }
    }
}
