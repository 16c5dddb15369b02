/*
 * Receives the reply to the feedback request sent from the Feedback screen, and both callbacks
 * first dismiss the progress dialog if it is showing. A status of 1 shows the success string in a
 * long toast and clears the message input. Any other status, or a network failure, shows the
 * server's message or error in a short toast and keeps the typed text.
 */
package app.live.callbacks;

import android.app.Dialog;

import com.galrirex.app.R;
import com.galrirex.app.activities.Feedback;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.json.JsonHelper;

public final class FeedbackResponseHandler implements VolleyHelper.OnResponseHelper {

    public final Feedback feedbackActivity;
    public final Dialog progressDialog;

    public FeedbackResponseHandler(Feedback feedbackActivity, Dialog progressDialog) {
        this.feedbackActivity = feedbackActivity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(String response) {
        if (progressDialog.isShowing())
            progressDialog.dismiss();

        SimpleResponseModel simpleResponseModel = (SimpleResponseModel) JsonHelper.fromJson(SimpleResponseModel.class, response);
        if (simpleResponseModel.getStatus() == 1) {
            Constants.showToastLong(feedbackActivity, R.string.text_feedback_success);
            // Passing null empties the input field.
            feedbackActivity.messageInput.setText((CharSequence) null);
        } else {
            Constants.showToastShort(feedbackActivity, simpleResponseModel.getMsg());
        }
    }

    @Override
    public void onFailure(String error) {
        if (progressDialog.isShowing())
            progressDialog.dismiss();

        Constants.showToastShort(feedbackActivity, error);
    }
}
