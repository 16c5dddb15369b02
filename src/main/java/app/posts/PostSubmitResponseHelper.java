/*
 * Handles the reply to the save-post request sent by PostEditorClickListener. Both outcomes first
 * dismiss the progress dialog if it is still showing. A failure shows its error text. A success
 * parses the body, asks the host to finish the screen when status is 1, and shows the server
 * message for every status.
 */
package app.posts;

import app.json.JsonParser;

import android.app.Dialog;

import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.VolleyHelper;

public final class PostSubmitResponseHelper implements VolleyHelper.OnResponseHelper {
    public final AddPostFragment fragment;

    public final Dialog dialog;

    public PostSubmitResponseHelper(AddPostFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(String message) {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }

        this.fragment.host.showMessage(message);
    }

    @Override
    public final void onSuccess(String response) {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }

        SimpleResponseModel model = (SimpleResponseModel) JsonParser.parse(SimpleResponseModel.class, response);
        if (model.getStatus() == 1) {
            this.fragment.host.finishScreen();
        }

        this.fragment.host.showMessage(model.getMsg());
    }
}
