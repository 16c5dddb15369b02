/*
 * Renders the seats of a live room in a RecyclerView, one row per subscriber model.
 * onCreateViewHolder inflates the subscriber video item and checks its child views before building
 * the binding. onBindViewHolder then sets the row's emoji, seat-lock, avatar, mute, active-speaker
 * and profile-frame state, and pushes that row's mute state into the RTC engine of the LiveRoom
 * that acts as the listener. showEmojiEffect plays emojis and reposts itself on the main thread
 * while delayEmoji is set. Binding reads seat-lock state from the static LiveRoom.roomSubscribers,
 * so that field has to be populated before any row binds.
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
import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.R;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.utils.Constants;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.callbacks.CallbackAdapter;
import app.databinding.SubscriberVideoItemBinding;
import app.recycler.FaqAdapterUpdater;
import app.recycler.RecyclerViewHolder;
import app.tasks.DeferredTask;
import app.util.ConversionUtils;
import com.bumptech.glide.Glide;
import androidx.core.content.res.ResourcesCompat;

public final class SubscribersAdapter2 extends FaqAdapterUpdater {
    public final Activity activity;
    /**
     * Held by reference. Each element is cast to Subscribers on bind.
     */
    public final List items;
    /**
     * Declared as the marker interface but cast to LiveRoom in onBindViewHolder, so an
     * implementation of any other type fails with ClassCastException.
     */
    public final SubscriberActionListener listener;
    /**
     * While true, showEmojiEffect defers playback instead of starting it. This class only reads
     * the flag.
     */
    public boolean delayEmoji = false;

    public SubscribersAdapter2(Activity activity, ArrayList arrayList, SubscriberActionListener participantClickListener) {
        items = arrayList;
        listener = participantClickListener;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int i) {
        SubscriberViewHolder2 subscriberViewHolder = (SubscriberViewHolder2) holder;
        // The model is picked by the holder's current position. The click listener and the audio
        // branch below use the passed index i instead.
        final int position = subscriberViewHolder.getAdapterPosition();
        final SubscribersResponseModel.Payload.Subscribers subscriber = (SubscribersResponseModel.Payload.Subscribers) items.get(position);
        String logData = "video muted => " + subscriber.isVideoVisible() + ", muted by host => " + subscriber.isVideoTurnedOffByHost();
        Constants.logData("VideoParticipantsRvAdap", logData);
        // A pending emoji plays in this row. Otherwise the emoji view is hidden, so a reused row
        // does not keep showing a previous seat's emoji.
        if (subscriber.getEmojiToPlay() != null) {
            showEmojiEffect(subscriberViewHolder.binding, subscriber);
        } else {
            subscriberViewHolder.binding.emojiView.setVisibility(View.GONE);
        }
        // The lock icon shows only for a locked seat whose model has userId 0. For example, a
        // locked position 3 with userId 7 keeps the icon hidden.
        subscriberViewHolder.binding.seatLockIcon.setVisibility(LiveRoom.roomSubscribers.getPayload().isSeatLocked(position) && subscriber.getUserId() == 0 ? View.VISIBLE : View.GONE);
        // The avatar loads only while the avatar view is visible (0 is View.VISIBLE).
        if (subscriberViewHolder.binding.avatarView.getVisibility() == 0) {
            Activity activity = this.activity;
            String profilePic = subscriber.getProfilePic();
            ImageView imageView = subscriberViewHolder.binding.avatarView;
            Constants.loadImage(activity, profilePic, imageView, R.drawable.universe);
        }
        // Host mute is copied into the model's own muted flag. This class never clears that flag,
        // so isMuted() keeps returning true for this model after the bind.
        if (subscriber.isMutedByHost()) {
            subscriber.setMuted(true);
        }
        subscriberViewHolder.binding.mutedContainer.setVisibility(subscriber.isMutedByHost() || subscriber.isMuted() ? View.VISIBLE : View.GONE);
        // The icon and tint change only while the container is visible. The icon test repeats the
        // visibility condition, so inside this block the muted drawable is always chosen. The tint
        // is red for a host mute and white for a self mute.
        if (subscriberViewHolder.binding.mutedContainer.getVisibility() == 0) {
            subscriberViewHolder.binding.mutedIcon.setImageResource(subscriber.isMutedByHost() || subscriber.isMuted() ? R.drawable.ic_speaker_muted : 2131231785);
            ImageView imageView2 = subscriberViewHolder.binding.mutedIcon;
            View view = subscriberViewHolder.itemView;
            imageView2.setImageTintList(ResourcesCompat.getColorStateList(view.getResources(), subscriber.isMutedByHost() ? R.color.red : R.color.white, view.getContext().getTheme()));
        }
        // The listener gets the passed index i and the model. onViewRecycled removes it again.
        subscriberViewHolder.binding.root.setOnClickListener(new ItemClickListener(this, i, subscriber, 19));
        Constants.logData("VideoPRvAdapter", "onBindViewHolder called");
        // 0 and 8 below are View.VISIBLE and View.GONE.
        if (subscriber.isActiveSpeaker()) {
            subscriberViewHolder.binding.activeSpeakerView.setVisibility(0);
        } else {
            subscriberViewHolder.binding.activeSpeakerView.setVisibility(8);
        }
        try {
            // The profile frame is first tried as an SVGA animation from a URL. A string with no
            // valid protocol throws MalformedURLException and is loaded as a plain image with a -1
            // placeholder instead.
            Constants.getSvgaParser().g(new URL(subscriber.getProfileFrame()),
                    new SubscriberImageCallback(this, subscriberViewHolder.binding, subscriber), new CallbackAdapter(3));
        } catch (MalformedURLException e) {
            Activity activity2 = this.activity;
            String profileFrame = subscriber.getProfileFrame();
            ImageView imageView3 = subscriberViewHolder.binding.profileFrameView;
            Constants.loadImage(activity2, profileFrame, imageView3, -1);
        }
        StringBuilder sb;
        // The listener is cast to LiveRoom to reach its rtcEngine. With a negative i, nothing in
        // the audio branch runs.
        LiveRoom activity1 = (LiveRoom) this.listener;
        if (i > -1) {
            // If the engine does not exist yet, the bind ends without touching audio.
            if (activity1.rtcEngine != null) {
                // For the signed-in user, the local outgoing stream follows the combined mute
                // flag. For anyone else, the remote stream with that unique user id does. So every
                // bind reapplies the model's current mute state to the engine.
                if (LiveRoom.getLoggedInUser().getUniqueId() == subscriber.getUniqueUserId()) {
                    activity1.rtcEngine.muteLocalAudioStream(subscriber.isMutedByHost() || subscriber.isMuted());
                    sb = new StringBuilder();
                    sb.append("Current User is ");
                    sb.append(subscriber.isMutedByHost() || subscriber.isMuted() ? "muted" : "unmuted");
                    sb.append(" by ");
                    sb.append(subscriber.isMutedByHost() ? " host or room admin" : "self");
                } else {
                    activity1.rtcEngine.muteRemoteAudioStream(subscriber.getUniqueUserId(), subscriber.isMutedByHost() || subscriber.isMuted());
                    sb = new StringBuilder();
                    sb.append("Remote User is ");
                    sb.append(subscriber.isMutedByHost() || subscriber.isMuted() ? "muted" : "unmuted");
                    sb.append(" by ");
                    sb.append(subscriber.isMutedByHost() ? " host or room admin" : "me");
                }
                Constants.logData("LiveRoom", sb.toString());
                return;
            }
            return;
        }
        activity1.getClass();
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = ConversionUtils.inflateItemView(parent, R.layout.subscriber_video_item, parent, false);
        // i follows the id being looked up, so the exception can name the first missing view. For
        // example, if the avatar lookup fails, the message carries R.id.avatar's resource name.
        int i = 2131362118;
        TextView viewEarnings = (TextView) view.findViewById(2131362118);
        if (viewEarnings != null) {
            i = 2131362208;
            TextView streamMode = (TextView) view.findViewById(2131362208);
            if (streamMode != null) {
                i = 2131362249;
                CardView wealthCard = (CardView) view.findViewById(2131362249);
                if (wealthCard != null) {
                    i = R.id.emoji_view;
                    ImageView wealthView = (ImageView) view.findViewById(R.id.emoji_view);
                    if (wealthView != null) {
                        i = 2131362331;
                        SVGAImageView charmCard = (SVGAImageView) view.findViewById(2131362331);
                        if (charmCard != null) {
                            i = R.id.avatar;
                            ImageView charmView = (ImageView) view.findViewById(R.id.avatar);
                            if (charmView != null) {
                                i = 2131362472;
                                LottieAnimationView charmLevel = (LottieAnimationView) view.findViewById(2131362472);
                                if (charmLevel != null) {
                                    i = 2131362558;
                                    CardView wealthLevel = (CardView) view.findViewById(2131362558);
                                    if (wealthLevel != null) {
                                        i = 2131362559;
                                        ImageView viewToUpdate = (ImageView) view.findViewById(2131362559);
                                        if (viewToUpdate != null) {
                                            i = 2131362655;
                                            CardView viewToUpdate2 = (CardView) view.findViewById(2131362655);
                                            if (viewToUpdate2 != null) {
                                                i = 2131362656;
                                                ImageView viewAnimated = (ImageView) view.findViewById(2131362656);
                                                if (viewAnimated != null) {
                                                    i = 2131362722;
                                                    LinearLayout binding = (LinearLayout) view.findViewById(2131362722);
                                                    if (binding != null) {
                                                        i = 2131362897;
                                                        ImageView onAlphaChange = (ImageView) view.findViewById(2131362897);
                                                        if (onAlphaChange != null) {
                                                            i = 2131362943;
                                                            LottieAnimationView desc = (LottieAnimationView) view.findViewById(2131362943);
                                                            if (desc != null) {
                                                                // Every listed view has to exist, but only seven of
                                                                // the found views go into the binding, together with
                                                                // the root cast to FrameLayout.
                                                                return new SubscriberViewHolder2(new SubscriberVideoItemBinding((FrameLayout) view, wealthView, charmCard, charmView, charmLevel, wealthLevel, viewToUpdate, onAlphaChange));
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
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewRecycled(RecyclerViewHolder recycled) {
        SubscriberViewHolder2 subscriberViewHolder = (SubscriberViewHolder2) recycled;
        // Drops the row click listener so a recycled row cannot fire for its old subscriber.
        subscriberViewHolder.binding.root.setOnClickListener(null);
    }

    /**
     * Plays the subscriber's emoji URI as a GIF in the row's emoji view, with a
     * SubscriberImageListener2 receiving the load events for this model, URI and binding.
     */
    public final void showEmojiEffect(SubscriberVideoItemBinding binding, SubscribersResponseModel.Payload.Subscribers subscriberModel) {
        // While delayEmoji is set, a DeferredTask is posted to the main looper after 300 ms with
        // the same binding and model. The emoji view is left as it is until then.
        if (delayEmoji) {
            // Try again shortly while another emoji is still playing
            new Handler(Looper.getMainLooper()).postDelayed(new DeferredTask(this, binding, subscriberModel, 3), 300);
            return;
        }
        // Made visible before loading, because onBindViewHolder hides the view when no emoji is
        // pending.
        binding.emojiView.setVisibility(View.VISIBLE);
        Constants.logData("VideoParticipantsRvAdap", "Emoji path => " + subscriberModel.getEmojiToPlay());
        Uri emojiPath = subscriberModel.getEmojiToPlay();
        ImageView viewPlay = binding.emojiView;
        Glide.with(viewPlay)
                .asGif()
                .load(emojiPath)
                .listener(new SubscriberImageListener2(this, subscriberModel, emojiPath, binding))
                .into(viewPlay);
    }
}
