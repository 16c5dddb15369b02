/*
 * Finishes a global-feed action that showed a progress dialog. Each callback dismisses the dialog
 * if it is showing and shows a short toast: the failure message, or the server's msg on success.
 */
package app.feed;

import android.app.Dialog;

import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonHelper;

public final class GlobalToastResponseHandler implements VolleyHelper.OnResponseHelper {

    public final GlobalFeedFragment fragment;
    public final Dialog dialog;

    public GlobalToastResponseHandler(GlobalFeedFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(String msg) {
        if (dialog.isShowing())
            dialog.dismiss();
        Constants.showToastShort(fragment.context, msg);
    }

    @Override
    public void onSuccess(String response) {
        if (dialog.isShowing())
            dialog.dismiss();

        // The status is not checked, so the msg is shown for any status.
        SimpleResponseModel model = (SimpleResponseModel) JsonHelper.parse(SimpleResponseModel.class, response);

        Constants.showToastShort(fragment.context, model.getMsg());
    }
}
