/*
 * Shows the privacy policy fetched from the server in a TextView. Both outcomes first dismiss the
 * loading dialog if it is showing. A failure or a status other than 1 puts the message text in the
 * view instead.
 */
package app.live.callbacks;

import android.app.Dialog;
import android.text.Html;
import android.widget.TextView;

import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.VolleyHelper;

/**
 * Response handler for privacy policy fetch.
 */
public final class PrivacyPolicyResponseHandler implements VolleyHelper.OnResponseHelper {
    public final Dialog dialog;
    public final TextView textView;

    public PrivacyPolicyResponseHandler(Dialog dialog, TextView textView) {
        this.dialog = dialog;
        this.textView = textView;
    }

    @Override
    public void onFailure(String message) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        textView.setText(message);
    }

    @Override
    public void onSuccess(String response) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        final SimpleResponseModel simpleResponseModel = (SimpleResponseModel) app.json.JsonParser.fromJson(SimpleResponseModel.class, response);
        if (simpleResponseModel.getStatus() == 1) {
            // The payload is HTML, so Html.fromHtml converts it and its markup renders as styled
            // text.
            textView.setText(Html.fromHtml(simpleResponseModel.getPayload().getPrivacyPolicy()));
        } else {
            textView.setText(simpleResponseModel.getMsg());
        }
    }
}
