/*
 * Binds a list of MessagingModel items into item_message rows. On each bind, the bubble is aligned
 * and coloured by whether the message is the user's own, and the text is decoded and shown. The
 * picture is loaded only when a usable address is given, and the time is set. Long clicks go to an
 * AdapterLongClickListener of kind 1 that carries the row's position and message; the listener is
 * cleared when the row is recycled.
 */
package app.adapters;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.R;
import com.galrirex.app.models.MessagingModel;
import com.galrirex.app.utils.Constants;

import java.net.URLDecoder;
import java.util.List;

import app.recycler.FaqAdapterUpdater;
import app.recycler.RecyclerViewHolder;
import app.util.ConversionUtils;

/**
 * Messages of the friend chat (ConversationFragment): own messages on the right, the friend's on
 * the left, each with its text, optional picture and time.
 */
public final class MessageAdapter extends FaqAdapterUpdater {
    public final List items;
    public final ConversationListener2 listener;
    public final Activity activity;

    public MessageAdapter(List items, ConversationListener2 listener, Activity activity) {
        this.items = items;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        return new MessageViewHolder(ConversionUtils.inflateItemView(parent, R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        MessageViewHolder messageHolder = (MessageViewHolder) holder;
        // The message is looked up by the holder's adapter position, and the same pos is passed to
        // the long-click listener below.
        int pos = messageHolder.getAdapterPosition();
        MessagingModel message = (MessagingModel) items.get(pos);

        ((FrameLayout.LayoutParams) messageHolder.bubble.getLayoutParams()).gravity = message.isMe() ? Gravity.END : Gravity.START;
        messageHolder.bubble.setBackgroundResource(message.isMe() ? R.drawable.bg_message_mine : R.drawable.bg_message_other);

        // The text was sent form-encoded ("hi+there"), so it is decoded for display.
        String text = message.getMessage() == null ? "" : message.getMessage();
        try {
            // A null message was turned into "" above, so decode never sees null. A malformed
            // escape such as "%zz" throws IllegalArgumentException, which the catch swallows.
            text = URLDecoder.decode(text, "UTF-8");
        } catch (Exception ignored) {
            // Text that is not form-encoded is shown as it is.
        }
        messageHolder.messageText.setText(text);
        // Empty text hides the text view, so a picture-only message shows just its picture and
        // time.
        messageHolder.messageText.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);

        String image = message.getImage();
        // A picture counts only when the field is non-null, non-empty and not "NA" in any letter
        // case; "NA" is treated like no picture at all.
        boolean hasImage = image != null && !image.isEmpty() && !image.equalsIgnoreCase("NA");
        // Visibility is set on every bind, because a recycled holder may still show the previous
        // message's picture.
        messageHolder.messageImage.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        if (hasImage) {
            Constants.loadImage(activity, image, messageHolder.messageImage, R.drawable.ic_outline_image_24);
        }
        messageHolder.timeText.setText(message.getTime());

        // A new listener is made on each bind, so it captures this row's current position and
        // message rather than those of the holder's earlier use.
        messageHolder.itemView.setOnLongClickListener(new AdapterLongClickListener(this, pos, message, 1));
    }

    @Override
    public void onViewRecycled(RecyclerViewHolder holder) {
        // Dropping the listener on recycle releases the message it captured until the holder is
        // bound again.
        holder.itemView.setOnLongClickListener(null);
    }

    /** Holds the views of item_message. */
    public static final class MessageViewHolder extends RecyclerViewHolder {
        public final LinearLayout bubble;
        public final TextView messageText;
        public final ImageView messageImage;
        public final TextView timeText;

        public MessageViewHolder(View view) {
            super(view);
            bubble = view.findViewById(R.id.messageBubble);
            messageText = view.findViewById(R.id.messageText);
            messageImage = view.findViewById(R.id.messageImage);
            timeText = view.findViewById(R.id.messageTime);
        }
    }
}
