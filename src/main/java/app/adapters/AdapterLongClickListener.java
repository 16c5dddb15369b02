/*
 * Handles long presses for rows of several RecyclerView adapters in one class, choosing the
 * behaviour by an integer type fixed at construction. Each branch casts the stored adapter and
 * item to the types its adapter binds, so the type must match the adapter that created the
 * listener: 0 conversations, 1 messages, 2 private chat, 3 room chat, 4 live-room subscriber
 * seats, and 5, from the second constructor, conversation items. The return value tells Android
 * whether the long click was consumed; only types 0 and 2 return true.
 */
package app.adapters;

import android.view.View;

import com.galrirex.app.R;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel.Payload.Subscribers;
import com.galrirex.app.models.RoomChatModel;
import com.galrirex.app.utils.Constants;

import io.agora.chat.Conversation;

import java.util.ArrayList;

import app.live.callbacks.SeatLockDialogCallback;
import app.util.ConversionUtils;
import app.binders.ItemBinder;
import androidx.recyclerview.widget.RecyclerView;

public final class AdapterLongClickListener implements View.OnLongClickListener {
    /**
     * Selects the switch branch in onLongClick; any value outside 0 to 4 falls through to the
     * default branch.
     */
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final Object data;

    public AdapterLongClickListener(RecyclerView.Adapter adapter, int position, Object data, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
        this.data = data;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (this.type) {
            case 0:
                ((ConversationActionListener) ((ConversationAdapter) this.adapter).listener).onConversationDeleted(this.position, (Conversation) this.data);
                return true;
            // Calling getClass() on the listener only forces a NullPointerException when it is
            // null; this type takes no other action and leaves the press unconsumed.
            case 1:
                ((MessageAdapter) this.adapter).listener.getClass();
                return false;
            // Same null check as type 1, but the press is reported as consumed.
            case 2:
                ((PrivateChatAdapter) this.adapter).listener.getClass();
                return true;
            case 3:
                RoomChatAdapter roomChatAdapter = (RoomChatAdapter) this.adapter;
                RoomChatModel chat = (RoomChatModel) this.data;
                LiveRoom listener = (LiveRoom) roomChatAdapter.listener;
                listener.getClass();
                // position > -1 rules out RecyclerView.NO_POSITION (-1). The author's display name
                // is sent only when the author is not the logged-in user and the message type is
                // not ROOM_CHAT_SYSTEM_MSG, compared ignoring case. Both paths return false.
                if (position > -1 && LiveRoom.getLoggedInUser().getUniqueId() != chat.getUserModel().getUniqueId() && !chat.getMessageInfo().getMsgType().equalsIgnoreCase("ROOM_CHAT_SYSTEM_MSG")) {
                    listener.sendChatMessage(chat.getUserModel().getDisplayName());
                    return false;
                }
                return false;
            case 4:
                SubscriberAdapter2 subscriberAdapter = (SubscriberAdapter2) this.adapter;
                Subscribers subs = (Subscribers) this.data;
                LiveRoom liveRoom = (LiveRoom) subscriberAdapter.liveRoom;
                if (position > -1) {
                    // Reads the user id from LiveRoom's own subscriber list at this position, not
                    // from the bound item. A nonzero id takes the subscriber-dialog branch; zero
                    // takes the seat-lock branch.
                    int clickedUserId = ((Subscribers) liveRoom.subscribers.get(position)).getUserId();
                    if (clickedUserId != 0) {
                        // whether the logged-in user is one of the seated subscribers
                        boolean isAdmin = false;
                        int i = 0;
                        // Linear search that stops at the first subscriber whose unique user id
                        // equals the logged-in user's and sets isAdmin. If i reaches the list size
                        // first, including on an empty list, isAdmin stays false.
                        while (true) {
                            if (i < liveRoom.subscribers.size()) {
                                int loggedInUserId = LiveRoom.getLoggedInUser().getUniqueId();
                                if (((Subscribers) liveRoom.subscribers.get(i)).getUniqueUserId() != loggedInUserId) {
                                    ++i;
                                    if (true) {
                                        continue;
                                    }
                                }
                                isAdmin = true;
                                break;
                            }
                            break;
                        }

                        // Only the host or a logged-in user found in the subscriber list gets the
                        // dialog; for anyone else the long press does nothing.
                        if (!liveRoom.isHost && !isAdmin) {
                            return false;
                        }
                        liveRoom.showSubscriberDialog(position, subs);
                        return false;
                    } else if (position > 0 && (liveRoom.isHost || subs.isRoomAdmin())) {
                        final boolean isLocked = LiveRoom.roomSubscribers.getPayload().isSeatLocked(position);
                        // Example: for a locked seat the message reads "Do you want to unlock this
                        // seat?"; for an unlocked seat it uses "lock" instead.
                        String message = ConversionUtils.appendAll(new StringBuilder("Do you want to "), isLocked ? "unlock" : "lock", " this seat?");
                        String title = liveRoom.getString(R.string.confirmation_title);
                        String confirmText = liveRoom.getString(R.string.yes);
                        Constants.getDoubleActionDialog(liveRoom, message, title, confirmText, new SeatLockDialogCallback(liveRoom, position)).show();
                        return false;
                    } else {
                        return false;
                    }
                } else {
                    liveRoom.getClass();
                    return false;
                }
            // Reached for type 5 and any other unmatched type. It reads the item at position,
            // which throws if position is out of range, null-checks the ItemBinder and returns
            // false.
            default:
                ConversationAdapter conversationAdapter = (ConversationAdapter) this.adapter;
                ItemBinder callback = (ItemBinder) conversationAdapter.extra;
                ((ArrayList) conversationAdapter.items).get(this.position);
                callback.getClass();
                return false;
        }
    }

    /**
     * Builds a type-5 listener, whose default branch expects adapter.extra to be an ItemBinder and
     * adapter.items to be an ArrayList.
     */
    public AdapterLongClickListener(ConversationAdapter adapter, View data, int position) {
        this.type = 5;
        this.adapter = adapter;
        this.data = data;
        this.position = position;
    }
}
