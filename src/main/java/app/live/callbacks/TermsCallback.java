/*
 * Shows a terms-and-conditions reply in a text view after closing the loading dialog. On status 1
 * the payload's terms are rendered as HTML. Any other status, or a failed request, puts the plain
 * message in the view instead.
 */
package app.live.callbacks;

import android.app.Dialog;
import android.text.Html;
import android.widget.TextView;

import app.json.JsonParser;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.VolleyHelper;

public final class TermsCallback implements VolleyHelper.OnResponseHelper {
    public final TextView textView;
    public final Dialog dialog;

    public TermsCallback(Dialog dialog, TextView textView) {
        this.dialog = dialog;
        this.textView = textView;
    }

    @Override
    public final void onFailure(String message) {
        Dialog dialog = this.dialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // Show error message in the text view
        this.textView.setText(message);
    }

    @Override
    public final void onSuccess(String response) {
        Dialog dialog = this.dialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        // On status 1, Html.fromHtml turns the markup into styled text, so tags show as formatting
        // rather than as characters.
        SimpleResponseModel responseModel = JsonParser.fromJson(SimpleResponseModel.class, response);
        // Set the response text in the text view
        this.textView.setText(responseModel.getStatus() == 1 ? Html.fromHtml(responseModel.getPayload().getTermsConditions()) : responseModel.getMsg());
    }

}
