/*
 * Turns taps on the chat screen's controls into calls on one ConversationFragment. The action code
 * fixed at construction picks the control, so each view gets its own instance. The visibility
 * checks stop a tap from re-running the animation on a card that is already in the wanted state.
 */
package app.chat;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final ConversationFragment fragment;
    public final int action;

    public ClickHandler(ConversationFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                int i = ConversationFragment.DEFAULT_INDEX;
                fragment.openCamera();
                break;
            }
            case 1: {
                int i = ConversationFragment.DEFAULT_INDEX;
                fragment.openGallery();
                break;
            }
            case 2: {
                // Trimming makes input of only spaces an empty string, so nothing is sent.
                String msg = fragment.messageInput.getText().toString().trim();
                if (!msg.isEmpty())
                    fragment.sendMessage(msg);
                break;
            }
            case 3: {
                if (fragment.attachmentCard.getVisibility() == View.GONE)
                    fragment.animateCard(120, fragment.attachmentCard, true);
                break;
            }
            case 4: {
                if (fragment.attachmentCard.getVisibility() == View.VISIBLE)
                    fragment.animateCard(120, fragment.attachmentCard, false);
                break;
            }
            // Every code other than 0 to 4 lands here, and it only closes the preview card.
            default: {
                if (fragment.previewCard.getVisibility() == View.VISIBLE)
                    fragment.animateCard(80, fragment.previewCard, false);
                break;
            }
        }
    }
}
