/*
 * Handles a status-only reply for the chat screen. On status 1 it clears the input and stored
 * base64 data, resets paging to 1, and reloads, so the reply handler treats the result as a fresh
 * first page; otherwise the server's message is shown as an error.
 */
package app.chat;

import app.json.JsonParser;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.VolleyHelper;

public final class StatusResponseHandler implements VolleyHelper.OnResponseHelper {
    public final ConversationFragment fragment;

    public StatusResponseHandler(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        SimpleResponseModel model = (SimpleResponseModel) JsonParser.fromJson(SimpleResponseModel.class, response);
        if (model.getStatus() == 1) {
            fragment.messageInput.setText(null);
            fragment.base64Data = "";
            fragment.page = fragment.pageSize = 1;
            fragment.loadMessages();
        } else
            fragment.callback.showError(model.getMsg());
    }

    @Override
    public void onFailure(String code) {

    }
}
