/*
 * Renders a one-to-one chat in which each row holds mirrored sent and received halves, and only
 * the half that matches the sender is shown. Binding compares the sender with the stored user's id
 * and shows a date header only where the day changes from the previous message. It takes the media
 * URL, thumbnail and text from the message body by type and marks received messages that are not
 * yet acknowledged as read. It then loads the picture with Glide and sets the time's tick icon, a
 * double tick when delivered and a single one otherwise, tinted dodger_blue once acknowledged.
 * Recycling clears the root listeners that bind attaches.
 */
package app.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galrirex.app.R;
import com.galrirex.app.utils.AgoraPrivateChatHelper;
import com.galrirex.app.utils.Constants;

import io.agora.chat.ChatMessage;
import io.agora.chat.CombineMessageBody;
import io.agora.chat.FileMessageBody;
import io.agora.chat.ImageMessageBody;
import io.agora.chat.TextMessageBody;
import io.agora.chat.VideoMessageBody;
import io.agora.chat.VoiceMessageBody;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.util.ConversionUtils;
import app.bindings.MusicBottomSheetBinding;
import app.recycler.FaqAdapterUpdater;
import app.recycler.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.core.content.res.ResourcesCompat;

public final class PrivateChatAdapter extends FaqAdapterUpdater {
    /**
     * Day header pattern: two-digit day, short month name and four-digit year. Locale.ENGLISH
     * keeps month names in English whatever the device language.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH);
    /**
     * Bubble time in 12-hour form with an AM/PM marker, also fixed to English.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
    public final List messages;
    public final OnMessageActionListener listener;

    public PrivateChatAdapter(List messages, OnMessageActionListener listener) {
        this.messages = messages;
        this.listener = listener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View itemView = ConversionUtils.inflateItemView(parent, R.layout.item_cm_message, parent, false);
        // missingId is set to each id just before that id is looked up. If any lookup returns
        // null, the exception after the chain names the first missing view through
        // getResourceName.
        int missingId = 2131362179;
        TextView dateText = (TextView) itemView.findViewById(2131362179);
        if (dateText != null) {
            missingId = 2131362411;
            RoundedImageView selfImage = (RoundedImageView) itemView.findViewById(2131362411);
            if (selfImage != null) {
                missingId = 2131362412;
                RoundedImageView otherImage = (RoundedImageView) itemView.findViewById(2131362412);
                if (otherImage != null) {
                    missingId = 2131362550;
                    LinearLayout selfLayout = (LinearLayout) itemView.findViewById(2131362550);
                    if (selfLayout != null) {
                        missingId = 2131362576;
                        TextView otherText = (TextView) itemView.findViewById(2131362576);
                        if (otherText != null) {
                            missingId = 2131362577;
                            TextView selfText = (TextView) itemView.findViewById(2131362577);
                            if (selfText != null) {
                                missingId = 2131363030;
                                LinearLayout otherLayout = (LinearLayout) itemView.findViewById(2131363030);
                                if (otherLayout != null) {
                                    missingId = 2131363042;
                                    TextView otherTime = (TextView) itemView.findViewById(2131363042);
                                    if (otherTime != null) {
                                        missingId = R.id.tvTime;
                                        TextView selfTime = (TextView) itemView.findViewById(R.id.tvTime);
                                        if (selfTime != null) {
                                            // The inflated root must be a LinearLayout; the
                                            // binding receives the root and its nine looked-up
                                            // children.
                                            LinearLayout root = (LinearLayout) itemView;
                                            MusicBottomSheetBinding binding = new MusicBottomSheetBinding(root, dateText, selfImage,
                                                    otherImage, selfLayout, otherText, selfText, otherLayout, otherTime, selfTime, 5);
                                            return new BindingViewHolder3(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        BindingViewHolder3 vh = (BindingViewHolder3) holder;
        // The holder's adapter position also indexes the previous message for the date check.
        int pos = vh.getAdapterPosition();
        ChatMessage msg = (ChatMessage) this.messages.get(pos);
        // isSelf compares the sender string with the stored user id written in decimal, e.g. id 42
        // matches a sender of "42". Any other sender string is treated as received.
        int userId = Constants.getPrefs().getUserModel().getUniqueId();
        boolean isSelf = msg.getFrom().equals("" + userId);

        // Exactly one half of the row is visible; the other is GONE, so it takes no space.
        MusicBottomSheetBinding binding = vh.binding;
        ((LinearLayout) binding.otherLayout).setVisibility(isSelf ? View.GONE : View.VISIBLE);
        ((LinearLayout) binding.selfLayout).setVisibility(isSelf ? View.VISIBLE : View.GONE);

        Constants.logData("PrivateChatAdapter", "Position => " + pos + ", msgId => " + msg.getMsgId() + ", chatMessage => " + msg);

        String date = dateFormat.format(new Date(msg.getMsgTime()));
        ((TextView) binding.dateText).setText(date);
        // The first message always shows its header. A later message shows it only when its
        // formatted day differs from the previous message's, so two messages on the same day show
        // one header, and a message after local midnight starts a new one.
        if (pos == 0) {
            ((TextView) binding.dateText).setVisibility(View.VISIBLE);
        } else {
            ChatMessage prevMsg = (ChatMessage) this.messages.get(pos - 1);
            String prevDate = dateFormat.format(new Date(prevMsg.getMsgTime()));
            ((TextView) binding.dateText).setVisibility(date.equals(prevDate) ? View.GONE : View.VISIBLE);
        }

        boolean hasImage;
        boolean hasText;
        String imageUrl = "";
        String text = "";
        String thumbUrl = "";

        // IMAGE supplies its remote URL and thumbnail and shows only the picture.
        if (msg.getType() == ChatMessage.Type.IMAGE) {
            ImageMessageBody imgBody = (ImageMessageBody) msg.getBody();
            imageUrl = imgBody.getRemoteUrl();
            thumbUrl = imgBody.getThumbnailUrl();
            long fileSize = imgBody.getFileSize();
            String localUri = imgBody.getLocalUri();
            hasImage = true;
            hasText = false;
        } else if (msg.getType() == ChatMessage.Type.VIDEO) {
            VideoMessageBody videoBody = (VideoMessageBody) msg.getBody();
            imageUrl = videoBody.getRemoteUrl();
            thumbUrl = videoBody.getThumbnailUrl();
            long duration = videoBody.getVideoFileLength();
            hasImage = false;
            hasText = false;
        } else if (msg.getType() == ChatMessage.Type.VOICE) {
            VoiceMessageBody voiceBody = (VoiceMessageBody) msg.getBody();
            imageUrl = voiceBody.getRemoteUrl();
            int length = voiceBody.getLength();
            long fileSize = voiceBody.getFileSize();
            hasImage = false;
            hasText = false;
        } else if (msg.getType() == ChatMessage.Type.FILE) {
            imageUrl = ((FileMessageBody) msg.getBody()).getRemoteUrl();
            hasImage = false;
            hasText = false;
        } else if (msg.getType() == ChatMessage.Type.COMBINE) {
            CombineMessageBody combineBody = (CombineMessageBody) msg.getBody();
            String title = combineBody.getTitle();
            text = combineBody.getCompatibleText();
            String summary = combineBody.getSummary();
            imageUrl = combineBody.getRemoteUrl();
            hasImage = true;
            hasText = true;
        } else if (msg.getType() == ChatMessage.Type.TXT) {
            text = ((TextMessageBody) msg.getBody()).getMessage();
            hasImage = false;
            hasText = true;
        } else {
            hasImage = true;
            hasText = true;
        }

        // Only received messages that are not yet acknowledged go to markMessageAsRead; this
        // repeats on every bind until isAcked reports true.
        if (!isSelf && !msg.isAcked()) {
            Constants.logData("ReadMessage", "msg" + msg);
            AgoraPrivateChatHelper.markMessageAsRead(msg);
        }

        ((RoundedImageView) (isSelf ? binding.selfImage : binding.otherImage)).setVisibility(hasImage ? View.VISIBLE : View.GONE);
        ((TextView) (isSelf ? binding.selfText : binding.otherText)).setVisibility(hasText ? View.VISIBLE : View.GONE);
        ((TextView) (isSelf ? binding.selfText : binding.otherText)).setText(text);
        ((TextView) (isSelf ? binding.selfTime : binding.otherTime)).setText(timeFormat.format(new Date(msg.getMsgTime())));

        ((RequestBuilder) Glide.with((RoundedImageView) (isSelf ? binding.selfImage : binding.otherImage)).load(TextUtils.isEmpty(imageUrl) ? "https://" : imageUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).thumbnail((RequestBuilder) Glide.with(binding.getRoot()).load(TextUtils.isEmpty(thumbUrl) ? "https://" : thumbUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into((RoundedImageView) (isSelf ? binding.selfImage : binding.otherImage));

        ((TextView) binding.selfTime).setCompoundDrawablesWithIntrinsicBounds(0, 0, msg.isDelivered() ? R.drawable.cm_double_tick : R.drawable.cm_sing_tick, 0);
        ((TextView) binding.selfTime).setCompoundDrawableTintList(ResourcesCompat.getColorStateList(binding.getRoot().getResources(), msg.isAcked() ? R.color.dodger_blue : R.color.white_50_old, binding.getRoot().getContext().getTheme()));

        // The long press uses AdapterLongClickListener type 2, which only null-checks the listener
        // and reports the press consumed. The visible side's image gets MessageClickListener type
        // 0, and the whole row gets type 1.
        binding.getRoot().setOnLongClickListener(new AdapterLongClickListener(this, pos, msg, 2));
        ((RoundedImageView) (isSelf ? binding.selfImage : binding.otherImage)).setOnClickListener(new MessageClickListener(this, pos, msg, 0));
        binding.getRoot().setOnClickListener(new MessageClickListener(this, pos, msg, 1));
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    /**
     * Removes the root's click and long-click listeners; the next bind sets new ones.
     */
    @Override
    public void onViewRecycled(RecyclerViewHolder holder) {
        BindingViewHolder3 vh = (BindingViewHolder3) holder;
        vh.binding.getRoot().setOnClickListener((View.OnClickListener) null);
        vh.binding.getRoot().setOnLongClickListener((View.OnLongClickListener) null);
    }
}
