/*
 * Shows the about-us text returned by a request in a text view and closes the progress dialog once
 * the request ends. Both callbacks dismiss the dialog first, so it goes away whether the request
 * fails or succeeds, and then the view's text is replaced by either the failure message or the
 * parsed response.
 */
package app.live.callbacks;

import android.app.Dialog;
import android.text.Html;
import android.widget.TextView;

import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonParser;

public final class AboutUsResponseListener implements VolleyHelper.OnResponseHelper {
    public final Dialog progressDialog;
    public final TextView aboutUsView;

    public AboutUsResponseListener(final Dialog progressDialog, final TextView aboutUsView) {
        this.progressDialog = progressDialog;
        this.aboutUsView = aboutUsView;
    }

    @Override
    public final void onFailure(String message) {
        if (this.progressDialog.isShowing())
            this.progressDialog.dismiss();
        this.aboutUsView.setText(message);
    }

    @Override
    public final void onSuccess(String response) {
        if (this.progressDialog.isShowing())
            this.progressDialog.dismiss();
        final SimpleResponseModel responseModel = (SimpleResponseModel) JsonParser.fromJson(SimpleResponseModel.class, response);
        // Status 1 means success, and the payload's about-us string is rendered as HTML; any other
        // status shows the response message as plain text.
        this.aboutUsView.setText((responseModel.getStatus() == 1) ? Html.fromHtml(responseModel.getPayload().getAboutUs()) : responseModel.getMsg());
    }
}
