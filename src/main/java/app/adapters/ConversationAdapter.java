package app.adapters;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binders.ItemBinder;
import app.callbacks.BindCallback;
import app.cells.CellClickListener;
import app.adapters.ItemViewHolder;
import app.layouts.ConversationItemBinding;
import app.util.ConversionUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hbb20.CountryCodePicker;
import com.galrirex.app.R;
import com.galrirex.app.utils.Constants;

import io.agora.chat.ChatMessage;
import io.agora.chat.Conversation;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The constructor fixes the mode: 0 shows conversation rows, 1 binds generic items through a
 * callback. The fields cache, listener and extra hold different types in each mode.
 */
public final class ConversationAdapter extends RecyclerView.Adapter {
    public final int mode;
    public final List items;
    public final Object listener;
    public final Object extra;
    public final Object cache;

    // Constructor 0
    public ConversationAdapter(ArrayList conversations, ArrayList userIds, ConversationActionListener listener) {
        this.mode = 0;
        // In mode 0, cache holds the row time format. For example, a message at 14:05 shows as
        // "02:05 PM" with English AM/PM text.
        this.cache = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        this.items = conversations;
        this.extra = userIds;
        this.listener = listener;
    }

    // Constructor 1
    public ConversationAdapter(ArrayList items, BindCallback binder, int[] layoutIds) {
        this.mode = 1;
        // In mode 1, cache maps a position to the holder last bound there. getViewForPosition
        // reads it.
        this.cache = new HashMap();
        // In mode 1, listener holds the layout ids, indexed by view type.
        this.listener = layoutIds;
        this.items = items;
        this.extra = binder;
    }

    @Override
    public int getItemCount() {
        // Both branches return the size of the same list.
        switch (mode) {
            case 0:
                return items.size();
            default:
                return ((ArrayList) items).size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (mode) {
            case 1:
                ((ArrayList) items).get(position);
                ((ItemBinder) extra).getClass();
                // Every position reports view type 0, so mode 1 always inflates the first layout
                // id in the array.
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 1:
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                ((HashMap) cache).put(position, itemHolder);
                ItemBinder binder = (ItemBinder) extra;
                getItemViewType(position);
                binder.bind(itemHolder, ((ArrayList) items).get(position), position);
                View itemView = itemHolder.itemView;

                // Both listeners capture the position at bind time. They are replaced on the next
                // bind.
                itemView.setOnClickListener(new CellClickListener(this, itemView, position));

                itemView.setOnLongClickListener(new AdapterLongClickListener(this, itemView, position));
                break;
            default:
                ConversationViewHolder convHolder = (ConversationViewHolder) holder;
                // This uses the holder's adapter position rather than the position argument. The
                // index is also captured by the click listeners below.
                int conversationPosition = convHolder.getAdapterPosition();
                Conversation conversation = (Conversation) items.get(conversationPosition);
                Constants.logData("ConversationAdapter", "Conversation Id => " + conversation.conversationId());
                // A count of zero or less makes the badge INVISIBLE, not GONE, so the row keeps
                // its layout space.
                int unreadCount = conversation.getUnreadMsgCount();

                ((TextView) convHolder.binding.unreadCountView).setText(String.valueOf(unreadCount));
                ((TextView) convHolder.binding.unreadCountView).setVisibility(unreadCount <= 0 ? 4 : 0);

                ChatMessage lastMessage = conversation.getLastMessage();

                // If the last message is null or has no attributes, the name, text, time and
                // avatar are not updated. Only the badge and the click listeners are set.
                if (lastMessage != null && lastMessage.getAttributes() != null) {

                    String currentUserId = "" + Constants.getPrefs().getUserModel().getUniqueId();
                    // When the current user sent the last message, the row shows the other party
                    // from the receiver attributes. Otherwise it uses the sender attributes.
                    boolean isMe = conversation.getLastMessage().getFrom().equals(currentUserId);

                    String nameAttr = isMe ? "ATTR_DISPLAY_NAME_RECEIVER" : "ATTR_DISPLAY_NAME_SENDER";
                    String picAttr = isMe ? "ATTR_PROFILE_PIC_RECEIVER" : "ATTR_PROFILE_PIC_SENDER";

                    // Attributes are non-null here, so the value always comes from the map. A
                    // missing key becomes the text "null" through String.valueOf.
                    String username = lastMessage.getAttributes() == null ? lastMessage.getUserName() : String.valueOf(lastMessage.getAttributes().get(nameAttr));
                    
                    // Body extraction logic
                    String bodyObj = lastMessage.getBody().toString();
                    // This removes every "txt:" occurrence, then the first quote, then the last
                    // character. A body printing as txt:"hi" becomes hi. An empty string at the
                    // substring step throws StringIndexOutOfBoundsException.
                    String cleanBody = bodyObj.replace("txt:", "");
                    String strText = cleanBody.replaceFirst("\"", "");
                    String messageText = strText.substring(0, strText.length() - 1);

                    String profilePic = lastMessage.getAttributes() == null ? "https://" : String.valueOf(lastMessage.getAttributes().get(picAttr));
                    // java.sql.Date takes epoch milliseconds, and the format prints only the time
                    // of day.
                    long timeLong = lastMessage.getMsgTime();

                    ((TextView) convHolder.binding.nameView).setText(username);
                    TextView msgText = (TextView) convHolder.binding.messageView;
                    msgText.setText(messageText);
                    
                    // Format time
                    SimpleDateFormat sdf = (SimpleDateFormat) this.cache;
                    ((TextView) convHolder.binding.timeView).setText(sdf.format(new Date(timeLong)));

                    // Drawable Logic
                    String myUniqueId = "" + Constants.getPrefs().getUserModel().getUniqueId();
                    // Messages from the current user show a double tick once delivered and a
                    // single tick before that. Incoming messages clear the icon so a reused row
                    // does not keep it.
                    if (lastMessage.getFrom().equals(myUniqueId)) {
                        int iconRes = lastMessage.isDelivered() ? R.drawable.done_all_20px : R.drawable.done_20px;
                        msgText.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
                    } else {
                        msgText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                    
                    // Icon tint logic
                    int tintColor = lastMessage.isAcked() ? R.color.purple_700 : R.color.grey_tint;
                    // The tint applies to whichever icon is set above: purple once acked, grey
                    // before.
                    msgText.setCompoundDrawableTintList(ResourcesCompat.getColorStateList(((LinearLayout) convHolder.binding.root).getResources(), tintColor, ((LinearLayout) convHolder.binding.root).getContext().getTheme()));

                    // Loading with the application context ties the request to the application
                    // lifecycle instead of the hosting screen. ALL caches both the source and the
                    // circle-cropped result.
                    Glide.with(((ImageView) convHolder.binding.avatarView).getContext().getApplicationContext())
                            .load(profilePic)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .circleCrop()
                            .into((ImageView) convHolder.binding.avatarView);
                }

                ((LinearLayout) convHolder.binding.root).setOnLongClickListener(new AdapterLongClickListener(this, conversationPosition, conversation, 0));
                ((LinearLayout) convHolder.binding.root).setOnClickListener(new ItemClickListener(this, conversationPosition, conversation, 2));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            // Mode 1 inflates the layout for the view type, and each holder starts with an empty
            // SparseArray of views.
            case 1:
                // Inflate custom item using integers array
                View itemView = LayoutInflater.from(parent.getContext()).inflate(((int[]) listener)[viewType], parent, false);
                ItemViewHolder itemVH = new ItemViewHolder(itemView);
                itemVH.views = new SparseArray();
                return itemVH;
            default:
                // Bind the conversation row's views, failing on any missing one
                View rootView = ConversionUtils.inflateItemView(parent, R.layout.conversation_item, parent, false);
                // missingId always names the view being looked up. Each lookup runs only after the
                // previous one succeeds, so the exception reports the first absent view.
                int missingId = 2131362076;
                CountryCodePicker countryPicker = (CountryCodePicker) rootView.findViewById(2131362076);
                if (countryPicker != null) {
                    missingId = 2131362155;
                    ImageView badgeImage = (ImageView) rootView.findViewById(2131362155);
                    if (badgeImage != null) {
                        missingId = R.id.img;
                        ImageView avatarImage = (ImageView) rootView.findViewById(R.id.img);
                        if (avatarImage != null) {
                            missingId = 2131362470;
                            TextView timeText = (TextView) rootView.findViewById(2131362470);
                            if (timeText != null) {
                                missingId = 2131362471;
                                TextView messageText = (TextView) rootView.findViewById(2131362471);
                                if (messageText != null) {
                                    missingId = 2131362751;
                                    CardView unreadCard = (CardView) rootView.findViewById(2131362751);
                                    if (unreadCard != null) {
                                        missingId = 2131363084;
                                        TextView unreadCountText = (TextView) rootView.findViewById(2131363084);
                                        if (unreadCountText != null) {
                                            missingId = 2131363094;
                                            TextView nameText = (TextView) rootView.findViewById(2131363094);
                                            if (nameText != null) {
                                                // The conversation_item root must be a LinearLayout,
                                                // or this cast throws.
                                                LinearLayout layout = (LinearLayout) rootView;
                                                ConversationItemBinding binding = new ConversationItemBinding(layout, countryPicker,
                                                        badgeImage, avatarImage, timeText, messageText, unreadCard,
                                                        unreadCountText, nameText);
                                                return new ConversationViewHolder(binding);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName gives the full package:type/entry name of the absent id.
                String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Only mode 0 clears listeners here. They are set again on every bind.
        switch (mode) {
            case 0:
                ConversationViewHolder vh = (ConversationViewHolder) holder;
                ((LinearLayout) vh.binding.root).setOnClickListener(null); 
                ((LinearLayout) vh.binding.root).setOnLongClickListener(null);
                break;
            default:
                break;
        }
    }

    /**
     * The list is cleared and refilled in place. If newItems is this same list, clear() empties it
     * first and nothing is added back. notifyDataSetChanged then rebinds every row.
     */
    public void replaceItems(ArrayList newItems) {
        ((ArrayList) this.items).clear();
        ((ArrayList) this.items).addAll(newItems);
        this.notifyDataSetChanged();
    }

    public View getViewForPosition(int position) {
        // Returns null for a position never bound. This is meaningful only in mode 1; in mode 0,
        // cache is a SimpleDateFormat and the cast throws ClassCastException.
        if (((HashMap) cache).get(position) == null) {
            return null;
        }
        return ((ItemViewHolder) ((HashMap) cache).get(position)).itemView;
    }
}
