/*
 * Runs one main-thread step chosen by kind: kinds 4 and 6 open a yes/no dialog whose Yes hands the
 * long-pressed conversation and its index to RemoveConversationClickListener, and kind 7 tells an
 * open chat's adapter about newly appended messages and then marks that chat read. Both
 * constructors fill the same four fields, and run reads them once, casting target and item to the
 * types its case expects.
 */
package app.util;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.galrirex.app.R;
import com.galrirex.app.utils.AgoraPrivateChatHelper;

import java.util.List;

import app.room.RemoveConversationClickListener;

import io.agora.chat.Conversation;

/**
 * Main-thread steps of the private chat lists (a dispatcher: each caller's kind has its own case):
 * 4 and 6 ask before deleting a long-pressed conversation (4 the room's chat list, 6 the
 * conversation list), 7 shows the messages that just arrived in an open chat.
 */
public final class ConversationClickRunnable implements Runnable {
    /**
     * A Fragment for kinds 4 and 6 and a PrivateChatFragment for kind 7; run casts it unchecked,
     * so pairing the wrong object with a kind throws ClassCastException.
     */
    public final Object target;
    /**
     * A Conversation for kinds 4 and 6, a List of the new messages for kind 7.
     */
    public final Object item;
    /**
     * For 4 and 6 the conversation's row in the list; for 7 the position of the first inserted
     * message.
     */
    public final int index;
    public final int kind;

    /** Kinds 4 and 6: the conversation at index of target's list. */
    public ConversationClickRunnable(Object target, Object conversation, int index, int kind) {
        this.target = target;
        this.item = conversation;
        this.index = index;
        this.kind = kind;
    }

    /** Kind 7: the messages appended to target's list from index on. */
    public ConversationClickRunnable(Object target, int index, int kind, Object messages) {
        this.target = target;
        this.item = messages;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4:
            case 6: {
                // Yes deletes it (RemoveConversationClickListener 0 for the room's list, 1 for the
                // conversation list); No only closes the dialog.
                Fragment fragment = (Fragment) target;
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when this step runs.
                new AlertDialog.Builder(fragment.requireContext())
                        .setMessage(R.string.delete_conversation_confirm)
                        .setPositiveButton(R.string.yes, new RemoveConversationClickListener(fragment, (Conversation) item, index, kind == 4 ? 0 : 1))
                        .setNegativeButton(R.string.no, null)
                        .show();
                return;
            }
            case 7: {
                // As loadMessages does: the new rows appear and the empty-chat animation hides; the
                // open chat has now been seen, so the conversation is marked read.
                app.privatechat.PrivateChatFragment fragment = (app.privatechat.PrivateChatFragment) target;
                // index must be the list size before the append: if the list held 10 messages and
                // 3 were appended, index is 10 and rows 10 through 12 are announced.
                fragment.adapter.notifyItemRangeInserted(index, ((List) item).size());
                fragment.binding.animation.setVisibility(fragment.messages.isEmpty() ? View.VISIBLE : View.GONE);
                AgoraPrivateChatHelper.markConversationAsRead(fragment.uniqueId);
                return;
            }
            default:
                // Any other kind throws rather than silently doing nothing.
                throw new IllegalArgumentException("ConversationClickRunnable: no case for kind " + kind);
        }
    }
}
