/*
 * Binds the seat rows of a live room. Each subscriber gets a host card, lock icon, emoji, avatar,
 * profile frame, coin count, name and mute indicator, and each bind also pushes that seat's mute
 * state into the LiveRoom's rtcEngine. onCreateViewHolder builds the views into a
 * LiveProfileBinding and fails fast with the name of the first missing view. Static
 * LiveRoom.roomSubscribers and the LiveRoom activity's own subscribers list are read by the same
 * position as this adapter's list, so all of them must stay in the same order.
 */
package app.adapters;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.utils.Constants;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.callbacks.CallbackAdapter;
import app.util.ConversionUtils;
import app.binding.LiveProfileBinding;
import app.recycler.FaqAdapterUpdater;
import app.recycler.RecyclerViewHolder;
import app.tasks.BindEmojiTask;
import androidx.core.content.res.ResourcesCompat;

public final class SubscriberAdapter2 extends FaqAdapterUpdater {
    public final Activity activity;
    /**
     * Typed as SubscriberActionListener but cast to LiveRoom in onBindViewHolder, so it must be a
     * LiveRoom instance.
     */
    public final SubscriberActionListener liveRoom;
    public final RoomModel room;
    /**
     * Holds SubscribersResponseModel.Payload.Subscribers, one per seat, indexed by adapter
     * position.
     */
    public final List subscribers;
    /**
     * While true, bindEmoji defers itself instead of starting a new GIF.
     */
    public boolean animateEmoji = false;

    public SubscriberAdapter2(ArrayList arrayList, SubscriberActionListener liveRoom, Activity activity, RoomModel roomModel) {
        this.subscribers = arrayList;
        this.liveRoom = liveRoom;
        this.activity = activity;
        this.room = roomModel;
    }

    @Override
    public final int getItemCount() {
        return this.subscribers.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int i) {
        SubscriberHolder subscriberHolder = (SubscriberHolder) recyclerViewHolder;
        View itemView = subscriberHolder.itemView;
        if (itemView.getContext() != null) {
            // The holder's adapter position, not the i argument, indexes the list and drives every
            // position-based rule below.
            int adapterPosition = subscriberHolder.getAdapterPosition();
            SubscribersResponseModel.Payload.Subscribers subscribers = (SubscribersResponseModel.Payload.Subscribers) this.subscribers.get(adapterPosition);
            LiveProfileBinding liveProfileBinding = subscriberHolder.binding;
            CardView cardView = (CardView) liveProfileBinding.hostCard;
            // Only the first seat can show the host card, and only while the room is not live.
            // Position 0 with isLive false gives VISIBLE (0); anything else gives GONE (8).
            if (adapterPosition == 0) {
                cardView.setVisibility(this.room.getRoom().isLive() ? 8 : 0);
            } else {
                cardView.setVisibility(8);
            }
            ImageView imageView = (ImageView) liveProfileBinding.lockIcon;
            // The lock shows only for a locked seat with no occupant (userId 0), so a locked seat
            // that someone holds shows no lock.
            imageView.setVisibility(LiveRoom.roomSubscribers.getPayload().isSeatLocked(adapterPosition) && subscribers.getUserId() == 0 ? 0 : 8);
            TextView textView = (TextView) liveProfileBinding.coinsText;
            // The start drawable is always set; the end drawable appears only for room admins,
            // with 0 meaning none.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(2131231583, 0, subscribers.isRoomAdmin() ? 2131231539 : 0, 0);
            // A pending emoji plays through bindEmoji; otherwise the emoji card is hidden so a
            // reused row does not keep an old emoji.
            if (subscribers.getEmojiToPlay() != null) {
                bindEmoji(liveProfileBinding, subscribers);
            } else {
                CardView cardView2 = (CardView) liveProfileBinding.emojiCard;
                cardView2.setVisibility(8);
            }
            // An empty seat (userId 0) shows a fixed resource; an occupied seat loads the profile
            // picture, with another resource as the fourth argument.
            if (subscribers.getUserId() == 0) {
                ((ImageView) liveProfileBinding.avatarImage).setImageResource(2131231594);
            } else {
                Constants.loadImage(this.activity, subscribers.getProfilePic(), (ImageView) liveProfileBinding.avatarImage, 2131231598);
            }
            try {
                // The frame string is parsed as a URL first. The URL, a SvgaFrameCallback for this
                // binding and subscriber, and a CallbackAdapter(2) go to the SVGA parser.
                Constants.getSvgaParser().g(new URL(subscribers.getProfileFrame()), new SvgaFrameCallback(this, liveProfileBinding, subscribers), new CallbackAdapter(2));
            } catch (MalformedURLException e) {
                // A frame string that is not a valid URL is loaded as a plain image into the frame
                // view instead.
                Constants.loadImage(this.activity, subscribers.getProfileFrame(), (SVGAImageView) liveProfileBinding.frameImage, -1);
            }
            // Copies a host mute into the subscriber's own muted flag on this model object.
            if (subscribers.isMutedByHost()) {
                subscribers.setMuted(true);
            }
            this.liveRoom.getClass();
            // Skipped for -1 and while rtcEngine is null; otherwise the seat's mute state is
            // pushed to the engine on every bind.
            if (adapterPosition > -1) {
                LiveRoom liveRoom = (LiveRoom) this.liveRoom;
                if (liveRoom.rtcEngine != null) {
                    // Reads LiveRoom's own subscribers list, not this adapter's, at the same
                    // position.
                    SubscribersResponseModel.Payload.Subscribers subscribers2 = (SubscribersResponseModel.Payload.Subscribers) liveRoom.subscribers.get(adapterPosition);
                    // Matching unique ids mean the seat belongs to the logged-in user, so their
                    // outgoing audio is muted; any other seat mutes or unmutes that remote user's
                    // stream. Either way the flag is isMutedByHost || isMuted; for example, host
                    // mute false and self mute true gives true.
                    if (LiveRoom.getLoggedInUser().getUniqueId() == subscribers2.getUniqueUserId()) {
                        liveRoom.rtcEngine.muteLocalAudioStream(subscribers2.isMutedByHost() || subscribers2.isMuted());
                        Constants.logData("LiveRoom", "Current User is " + ((Object) ((subscribers2.isMutedByHost() || subscribers2.isMuted()) ? "muted" : "unmuted")) + " by " + ((Object) (subscribers2.isMutedByHost() ? " host or room admin" : "self")));
                    } else {
                        liveRoom.rtcEngine.muteRemoteAudioStream(subscribers2.getUniqueUserId(), subscribers2.isMutedByHost() || subscribers2.isMuted());
                        Constants.logData("LiveRoom", "Remote User is " + ((Object) ((subscribers2.isMutedByHost() || subscribers2.isMuted()) ? "muted" : "unmuted")) + " by " + ((Object) (subscribers2.isMutedByHost() ? " host or room admin" : "me")));
                    }
                }
            }
            CardView cardView3 = (CardView) liveProfileBinding.muteCard;
            // VISIBLE (0) when either mute flag is set, otherwise GONE (8).
            cardView3.setVisibility((subscribers.isMutedByHost() || subscribers.isMuted()) ? 0 : 8);
            // The icon and tint are set only while the card is visible; the tint tells a host mute
            // apart from a self mute.
            if (((CardView) liveProfileBinding.muteCard).getVisibility() == 0) {
                ((ImageView) liveProfileBinding.muteIcon).setImageResource((subscribers.isMutedByHost() || subscribers.isMuted()) ? 2131231784 : 2131231785);
                ((ImageView) liveProfileBinding.muteIcon).setImageTintList(ResourcesCompat.getColorStateList(itemView.getResources(), subscribers.isMutedByHost() ? 2131100758 : 2131100806, itemView.getContext().getTheme()));
            }
            TextView textView2 = (TextView) liveProfileBinding.nameText;
            textView2.setText(subscribers.getDisplayName());
            textView2.setSelected(true);
            textView.setText(Constants.getFormattedCountString(subscribers.getCoinsReceived()));
            // An empty seat hides the coin text as INVISIBLE (4), which, unlike GONE, keeps its
            // space in the layout.
            textView.setVisibility(subscribers.getUserId() == 0 ? 4 : 0);
            ((LinearLayout) liveProfileBinding.rootLayout).setOnLongClickListener(new AdapterLongClickListener(this, adapterPosition, subscribers, 4));
            ((LinearLayout) liveProfileBinding.rootLayout).setOnClickListener(new SeatClickListener(this, adapterPosition, 1));
        }
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        // Inflates the seat layout without attaching it, then checks the views one by one.
        View inflateItemView = ConversionUtils.inflateItemView(recyclerView, 2131558749, recyclerView, false);
        // viewId always holds the id being checked, so the exception below names the first view
        // that is missing.
        int viewId = 2131362118;
        TextView textView = (TextView) inflateItemView.findViewById(2131362118);
        if (textView != null) {
            viewId = 2131362208;
            TextView textView2 = (TextView) inflateItemView.findViewById(2131362208);
            if (textView2 != null) {
                viewId = 2131362249;
                CardView cardView = (CardView) inflateItemView.findViewById(2131362249);
                if (cardView != null) {
                    viewId = 2131362250;
                    ImageView imageView = (ImageView) inflateItemView.findViewById(2131362250);
                    if (imageView != null) {
                        viewId = 2131362331;
                        SVGAImageView sVGAImageView = (SVGAImageView) inflateItemView.findViewById(2131362331);
                        if (sVGAImageView != null) {
                            viewId = 2131362439;
                            ImageView imageView2 = (ImageView) inflateItemView.findViewById(2131362439);
                            if (imageView2 != null) {
                                viewId = 2131362558;
                                CardView cardView2 = (CardView) inflateItemView.findViewById(2131362558);
                                if (cardView2 != null) {
                                    viewId = 2131362559;
                                    ImageView imageView3 = (ImageView) inflateItemView.findViewById(2131362559);
                                    if (imageView3 != null) {
                                        viewId = 2131362655;
                                        CardView cardView3 = (CardView) inflateItemView.findViewById(2131362655);
                                        if (cardView3 != null) {
                                            viewId = 2131362656;
                                            ImageView imageView4 = (ImageView) inflateItemView.findViewById(2131362656);
                                            if (imageView4 != null) {
                                                viewId = 2131362722;
                                                LinearLayout linearLayout = (LinearLayout) inflateItemView.findViewById(2131362722);
                                                if (linearLayout != null) {
                                                    viewId = 2131362897;
                                                    ImageView imageView5 = (ImageView) inflateItemView.findViewById(2131362897);
                                                    if (imageView5 != null) {
                                                        viewId = 2131362943;
                                                        LottieAnimationView lottieAnimationView = (LottieAnimationView) inflateItemView.findViewById(2131362943);
                                                        if (lottieAnimationView != null) {
                                                            // All thirteen views were found; they are wrapped in
                                                            // a LiveProfileBinding together with the root, which
                                                            // must be a FrameLayout.
                                                            return new SubscriberHolder(new LiveProfileBinding((FrameLayout) inflateItemView, textView, textView2, cardView, imageView, sVGAImageView, imageView2, cardView2, imageView3, cardView3, imageView4, linearLayout, imageView5, lottieAnimationView));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; the message carries the resource name of viewId.
        throw new NullPointerException("Missing required view with ID: ".concat(inflateItemView.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onViewRecycled(RecyclerViewHolder recyclerViewHolder) {
        // Drops the click and long-click listeners, which hold the position they were bound with,
        // so a recycled row has none until it is bound again.
        SubscriberHolder subscriberHolder = (SubscriberHolder) recyclerViewHolder;
        ((LinearLayout) subscriberHolder.binding.rootLayout).setOnLongClickListener(null);
        ((LinearLayout) subscriberHolder.binding.rootLayout).setOnClickListener(null);
    }

    public final void bindEmoji(LiveProfileBinding liveProfileBinding, SubscribersResponseModel.Payload.Subscribers subscribers) {
        // While animateEmoji is set, nothing is shown yet; the same binding and subscriber are
        // posted in a BindEmojiTask to the main looper with a 300 ms delay.
        if (this.animateEmoji) {
            // retry once the running emoji animation has had time to finish
            new Handler(Looper.getMainLooper()).postDelayed(new BindEmojiTask(this, liveProfileBinding, subscribers, 2), 300L);
            return;
        }
        ((CardView) liveProfileBinding.emojiCard).setVisibility(0);
        // The emoji Uri is loaded as a GIF with Glide; SubscriberImageListener receives the
        // subscriber, the Uri and the binding to handle the load's outcome.
        Uri emojiToPlay = subscribers.getEmojiToPlay();
        ImageView imageView = (ImageView) liveProfileBinding.emojiView;
        Glide.with(imageView).asGif().load(emojiToPlay).listener(new SubscriberImageListener(this, subscribers, emojiToPlay, liveProfileBinding)).into(imageView);
    }
}
