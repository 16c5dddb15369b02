/*
 * Handles the server reply for one page of chat messages. It stores the room id and paging numbers
 * on the fragment, merges the messages into the fragment's list and tells the adapter which rows
 * changed. A first page replaces the list, and later pages append to it.
 */
package app.chat;

import android.view.View;

import app.json.JsonParser;
import com.galrirex.app.models.ResponseModels.MessagingResponseModel;
import com.galrirex.app.utils.VolleyHelper;

public final class MessagingResponseHandler implements VolleyHelper.OnResponseHelper {
    public final ConversationFragment fragment;

    public MessagingResponseHandler(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        MessagingResponseModel model = (MessagingResponseModel) JsonParser.fromJson(MessagingResponseModel.class, response);
        if (model.getStatus() == 1) {
            fragment.roomId = model.getPayload().getRoomId();
            fragment.page = model.getPayload().getMessages().getCurrentPage();
            // pageSize takes the server's last-page number, not a per-page item count.
            fragment.pageSize = model.getPayload().getMessages().getLastPage();

            int newItemCount = model.getPayload().getMessages().getMessageList().size();
            int oldItemCount = fragment.messages.size();

            // Handle first page and subsequent pages differently
            if (fragment.page == 1) {
                // With 20 rows shown and 15 returned for page 1, rows 0 to 19 are announced
                // removed, the list empties, and the 15 are inserted from 0.
                fragment.messageAdapter.notifyItemRangeRemoved(0, fragment.messages.size());
                fragment.messages.clear();
                oldItemCount = 0;
            }

            fragment.messages.addAll(model.getPayload().getMessages().getMessageList());
            // On later pages insertion starts at the old size, so with 40 rows and 15 new, rows 40
            // to 54 are announced.
            fragment.messageAdapter.notifyItemRangeInserted(oldItemCount, newItemCount);
            fragment.page++;

            if (fragment.layoutManager.findLastVisibleItemPosition() > 0 && fragment.page == 1)
                fragment.messageList.scrollToPosition(0);
        }

        // This runs even when status is not 1, so the title follows whatever the list holds.
        fragment.titleText.setVisibility(fragment.messages.size() > 0 ? View.GONE : View.VISIBLE);
        fragment.messageInput.requestFocus();
    }

    @Override
    public void onFailure(String code) {

    }
}
