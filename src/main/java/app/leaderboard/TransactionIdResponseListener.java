/*
 * Handles the server reply to a transaction id request made from ProfileFragment. Both outcomes
 * first dismiss the loading dialog if it is showing. On status 1 the returned transaction id is
 * stored in the fragment's title field, and invokeUpiAppChooser is called with paymentApp, amount,
 * that id and the fragment's profileLauncher. A non-1 status shows the server's msg, and a failure
 * shows the error, each as a short toast.
 */
package app.leaderboard;

import android.app.Dialog;

import com.galrirex.app.models.ResponseModels.GetTransactionIdResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonHelper;

public final class TransactionIdResponseListener implements VolleyHelper.OnResponseHelper {
    public final String paymentApp;
    public final String amount;
    public final ProfileFragment fragment;
    public final Dialog loadingDialog;

    public TransactionIdResponseListener(ProfileFragment fragment, Dialog loadingDialog, String paymentApp, String amount) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
        this.paymentApp = paymentApp;
        this.amount = amount;
    }

    @Override
    public void onFailure(String error) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();

        Constants.showToastShort(fragment.context, error);
    }

    @Override
    public void onSuccess(String response) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();

        GetTransactionIdResponseModel getTransactionIdResponseModel = (GetTransactionIdResponseModel) JsonHelper.fromJson(GetTransactionIdResponseModel.class, response);
        if (getTransactionIdResponseModel.getStatus() == 1) {
            // Stored on the fragment first, and the same field is then passed to
            // invokeUpiAppChooser.
            fragment.title = getTransactionIdResponseModel.getPayload().getTransactionId();
            Constants.invokeUpiAppChooser(fragment.context,
                    paymentApp,
                    amount, "",
                    fragment.title, fragment.profileLauncher);
        } else {
            Constants.showToastShort(fragment.context,getTransactionIdResponseModel.getMsg());
        }
    }
}
