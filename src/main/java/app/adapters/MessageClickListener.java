package app.adapters;

import android.view.View;

import io.agora.chat.ChatMessage;

/**
 * Click handler for a private-chat row. Mode 0 forwards the row index and its ChatMessage to the
 * adapter's OnMessageActionListener. Any other mode calls no listener method.
 */
public final class MessageClickListener implements View.OnClickListener {
    public final PrivateChatAdapter owner;
    public final int index;
    public final ChatMessage message;
    public final int mode;

    public MessageClickListener(PrivateChatAdapter owner, int index, ChatMessage message, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.index = index;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                this.owner.listener.onMessageAction(this.index, message);
                break;
            default:
                this.owner.listener.getClass();
                break;
        }
    }
}
