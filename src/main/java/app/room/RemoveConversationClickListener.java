/*
 * A dialog button handler that deletes one chat conversation through AgoraPrivateChatHelper for
 * one of two screens. Kind 0 treats the fragment as a PrivateChatFragment, and any other kind
 * treats it as a ConversationListFragment. Both paths dismiss the dialog first, then pass a
 * ChatCallback carrying the fragment, the row position and a mode of 0 or 1.
 */
package app.room;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.galrirex.app.utils.AgoraPrivateChatHelper;

import app.privatechat.ConversationListFragment;

import io.agora.chat.Conversation;

public final class RemoveConversationClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Fragment fragment;
    public final Conversation conversation;
    public final int position;

    public RemoveConversationClickListener(Fragment fragment, Conversation conversation, int position, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.conversation = conversation;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                // The cast must agree with kind: pairing kind 0 with another fragment type throws
                // ClassCastException when the button is pressed.
                PrivateChatFragment privateChatFragment = (PrivateChatFragment) fragment;
                int none = PrivateChatFragment.NONE;

                // The dialog closes before the removal starts, so it is gone however the removal
                // ends.
                dialog.dismiss();
                AgoraPrivateChatHelper.removeConversation(conversation.conversationId(), new ChatCallback(privateChatFragment, position, 0));
                break;
            default:
                ConversationListFragment conversationsFragment = (ConversationListFragment) fragment;
                int initialValue = ConversationListFragment.INITIAL_VALUE;

                dialog.dismiss();
                // The same steps as kind 0, except that the callback mode is 1, matching this
                // branch.
                AgoraPrivateChatHelper.removeConversation(conversation.conversationId(), new ChatCallback(conversationsFragment, position, 1));
                break;
        }
    }
}
