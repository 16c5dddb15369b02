/*
 * Renders room chat messages as RecyclerView rows, each holding a message text view and two SVGA
 * views for the sender's wealth and charm levels. onCreateViewHolder inflates the row and wraps
 * its three required views in a MentionDialogBinding inside an SvgaViewHolder, failing fast if any
 * of them is absent. onBindViewHolder builds the styled text through buildMessageText, then hands
 * each level animation URL to the shared SVGA parser, falling back to Glide when the URL is
 * malformed. Last, it attaches click and long-click listeners that carry the row position and the
 * model. The message list is held by reference, so its owner must notify the adapter of changes.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.models.RoomChatModel;
import com.galrirex.app.utils.Constants;

import app.recycler.FaqAdapterUpdater;
import app.recycler.RecyclerViewHolder;
import app.util.ConversionUtils;
import app.databinding.MentionDialogBinding;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.core.content.res.ResourcesCompat;

public final class RoomChatAdapter extends FaqAdapterUpdater {

    /**
     * Checked before each animation request; when it is null the wealth branch is skipped
     * entirely, and the charm branch sees the null through its own condition.
     */
    public final Activity activity;
    public final List messages;
    public final ListItemMarker listener;
    /**
     * buildMessageText overwrites this on every call, and it is used only for the sender-name span
     * on API 28 and above.
     */
    public Typeface typeface;

    public RoomChatAdapter(Activity activity, ArrayList messages, ListItemMarker listener)
    {
        this.activity = activity;
        this.messages = messages;
        this.listener = listener;
    }

    @Override
    public final int getItemCount()
    {
        return messages.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int position)
    {
        SvgaViewHolder viewHolder = (SvgaViewHolder) holder;

        // The message is read at the holder's current adapter position rather than from the
        // position parameter; that index also goes to both message-view listeners.
        int holderPosition = viewHolder.getAdapterPosition();
        RoomChatModel item = (RoomChatModel) messages.get(holderPosition);

        MentionDialogBinding holderBinding = viewHolder.holder;

        Context context = holderBinding.getRoot().getContext();

        // An empty icon string is passed, so the text starts directly with the sender's name.
        SpannableString coloredText = buildMessageText(item, holderBinding,
                "");

        ((TextView) holderBinding.messageView).setText(coloredText, TextView.BufferType.SPANNABLE);

        if(activity != null)
        {
            try
            {
                // Skips the request while the activity is finishing or destroyed, so no animation
                // work starts for a screen that is going away.
                if (!(activity.isFinishing() || activity.isDestroyed()))
                {
                    // The URL is built before the parser is called, so a malformed wealth URL
                    // throws here and drops into the Glide fallback; the task is tagged 0 here and
                    // 1 in the charm request.
                    Constants.getSvgaParser()
                            .g(new URL(item.getUserModel().getWealthLevelAnimationFile()), new LevelAnimationTask(this,
                    holderBinding, item, viewHolder, 0), new EmptyAnimationCallback());
                }
            }
            catch(MalformedURLException e)
            {
                Constants.logData("RoomChatRvAdapter", "MalformedURLException: " + e.getLocalizedMessage());

                // The fallback has Glide load the same string straight into the wealth SVGA view,
                // with automatic disk caching.
                Glide.with((SVGAImageView) holderBinding.wealthView)
                        .load(item.getUserModel().getWealthLevelAnimationFile())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into((SVGAImageView) holderBinding.wealthView);
            }


        }

        try
        {
            // Same lifecycle guard as above, with the null check folded into one condition.
            if (!(activity == null || activity.isFinishing() || activity.isDestroyed()))
            {
                Constants.getSvgaParser()
                        .g(new URL(item.getUserModel().getCharmLevelAnimationFile()), new LevelAnimationTask(this,
                                holderBinding, item, viewHolder, 1), new EmptyAnimationCallback());
            }
        }
        catch(MalformedURLException e)
        {
            Constants.logData("RoomChatRvAdapter", "MalformedURLException: " + e.getLocalizedMessage());

            Glide.with((SVGAImageView) holderBinding.charmView)
                    .load(item.getUserModel().getCharmLevelAnimationFile())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into((SVGAImageView) holderBinding.charmView);
        }

        ((TextView) holderBinding.messageView)
                .setOnClickListener(new ItemClickListener(this, holderPosition, item,
                        16));



        ((TextView) holderBinding.messageView)
                .setOnLongClickListener(
                new AdapterLongClickListener(this, holderPosition, item,
                        3));

    }


    @Override
    public final RecyclerViewHolder onCreateViewHolder(RecyclerView parent, int viewType)
    {
        // Inflates the row, then checks its three required children in a fixed order: charm view,
        // message view, wealth view.
        View itemView = ConversionUtils.inflateItemView(parent,
                2131558720, parent, false);
        // missingId always holds the id being looked up at that moment, so the exception names the
        // first absent view; e.g. if the charm view exists but the message view does not, it names
        // the message view's resource.
        int missingId = 2131362086;
        SVGAImageView charmView = (SVGAImageView) itemView.findViewById(2131362086);
        if (charmView != null)
        {
            missingId = 2131363067;
            TextView messageView = (TextView) itemView.findViewById(2131363067);
            if (messageView != null)
            {
                missingId = 2131363128;
                SVGAImageView wealthView = (SVGAImageView) itemView.findViewById(2131363128);
                if (wealthView != null)
                {
                    // The root is cast to FrameLayout, so the layout's top element must be one;
                    // the binding receives the root, the three views and the constant 25.
                    FrameLayout layout = (FrameLayout) itemView;
                    return new SvgaViewHolder(new MentionDialogBinding(layout, charmView, messageView, wealthView, 25));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewRecycled(RecyclerViewHolder holder)
    {
        // Nothing is released here; the message view's listeners are replaced on the next bind.
        SvgaViewHolder viewHolder = (SvgaViewHolder) holder;
    }

    public final SpannableString buildMessageText(RoomChatModel item, MentionDialogBinding holderBinding, String icon)
                {
                    SpannableString coloredText;

                    Context context = holderBinding.getRoot().getContext();
                    // The font is reloaded from resources on each call and stored in the shared
                    // field.
                    typeface = ResourcesCompat.getFont(context, 2131296257);

                    String msgType = item.getMessageInfo().getMsgType();
                    // The ": " suffix guarantees that fullMsg contains a colon, which the typeface
                    // span below relies on.
                    String displayName = item.getUserModel().getDisplayName() + ": ";

                    String message;
                    // Each case compares the whole type exactly, and a null type makes the string
                    // switch throw NullPointerException.
                    switch (msgType) {
                        case "ROOM_CHAT_SYSTEM_MSG":
                            // System messages are shown smaller and without the sender's name
                            String str = ConversionUtils.newBuilderWith(icon)
                                    .append(item.getMessageInfo().getMessage())
                                    .toString();

                            // System text is the icon plus the raw message, shrunk to 0.8 of
                            // normal size over its full length; the early return skips every later
                            // span.
                            coloredText = new SpannableString(str);
                            coloredText.setSpan(new RelativeSizeSpan(0.8f), 0,
                                    str.length(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            return coloredText;
                        case "ROOM_CHAT_COIN":
                            // Appends the coin count and then the raw message, e.g. a count of 5
                            // with an empty message gives " has sent 5 coin(s)".
                            message = " has sent " + item.getCoinSentInfo().getCoinCount() + " coin(s)" + item.getMessageInfo().getMessage();
                            break;
                        case "ROOM_CHAT_GAME_REWARD":
                            // The game name is upper-cased with the default locale, e.g. "dice"
                            // becomes "DICE".
                            message = " won " + item.getGameRewardInfo().getAmount() + " coins in " + item.getGameRewardInfo().getGameName().toUpperCase();
                            break;
                        case "ROOM_CHAT_GIFT":
                            // E.g. a count of 2 and a gift named "Rose" give " has sent 2x Rose",
                            // followed by the message text.
                            message = " has sent " + item.getGiftInfo().getCount() + "x " + item.getGiftInfo().getGiftModel().getName() + item.getMessageInfo().getMessage();
                            break;
                        default:
                            message = item.getMessageInfo().getMessage();
                    }

                    // Joins the icon, the name, one extra space and the body; e.g. an empty icon,
                    // the name "Ann" and the coin case above give "Ann:   has sent 5 coin(s)".
                    String fullMsg = icon + displayName + " " + message;
                    coloredText = new SpannableString(fullMsg);
                    // TypefaceSpan(Typeface) exists only from API 28, so older devices keep the
                    // default font; the span runs from 0 to the first colon and covers the icon
                    // and name, e.g. 0 to 3 for "Ann:".
                    if (Build.VERSION.SDK_INT >= 28) {
                        coloredText.setSpan(new TypefaceSpan(typeface), 0, fullMsg.indexOf(":"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }

                    // Reward lines are colored from the sender name to the end; with the empty
                    // icon from onBindViewHolder the name begins at 0, so the whole line is
                    // colored.
                    if (msgType.equals("ROOM_CHAT_GAME_REWARD")) {
                        coloredText.setSpan(new ForegroundColorSpan(
                                        holderBinding.getRoot().getResources().getColor(2131099796, holderBinding.getRoot().getContext().getTheme())),
                                fullMsg.indexOf(displayName), coloredText.length(),
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                        // Bold italic up to the last occurrence of the username
                        coloredText.setSpan(
                                new StyleSpan(Typeface.BOLD_ITALIC),
                                0,
                                fullMsg.lastIndexOf(displayName),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                    }

                    // This uses contains rather than equals, so any type that includes this text
                    // gets the joined color from the name to the end.
                    if (msgType.contains("ROOM_CHAT_USER_JOINED")) {
                        coloredText.setSpan(
                                new ForegroundColorSpan(holderBinding.getRoot().getResources().getColor(2131099800, holderBinding.getRoot().getContext().getTheme())),
                                fullMsg.indexOf(displayName), coloredText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }

                    // Same rule, with its own color, for types that contain the left marker.
                    if (msgType.contains("ROOM_CHAT_USER_LEFT")) {
                        coloredText.setSpan(new ForegroundColorSpan(
                                        holderBinding.getRoot().getResources().getColor(2131100736, holderBinding.getRoot().getContext().getTheme())),
                                fullMsg.indexOf(displayName), coloredText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }


                    // ***** CHECK FOR LUCKY GIFT *****
                    String coloredTextString = fullMsg.toLowerCase(Locale.getDefault());
                    // The test is case-insensitive on a default-locale lowercase copy, but the
                    // indexOf below searches the original text case-sensitively, so "Won" is not
                    // matched and the first "won" counts even inside a name such as "Bwonny".
                    if (coloredTextString.contains("lucky gift")) {
                        // Apply a special color to the "won amount" portion (starting from "won")
                        int wonIndex = fullMsg.indexOf("won");
                        // Without a lowercase "won" nothing is highlighted, even though the text
                        // mentions a lucky gift.
                        if (wonIndex >= 0) {
                            coloredText.setSpan(
                                    new ForegroundColorSpan(
                                            holderBinding.getRoot().getResources().getColor(2131099796, holderBinding.getRoot().getContext().getTheme())),
                                    wonIndex, coloredText.length(), // Highlight everything after "won"
                                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                            );
                            // The color and bold italic spans share one range, from "won" to the
                            // end of the line.
                            coloredText.setSpan(
                                    new StyleSpan(Typeface.BOLD_ITALIC),
                                    wonIndex, coloredText.length(), // Highlight everything after "won"
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            );
                        }
                    }

                    return coloredText;
                }
}
