/*
 * Binds one of three row layouts into a RecyclerView, chosen once by the final viewType field that
 * every callback switches on. onCreateViewHolder inflates the layout and, for two of the modes,
 * checks that each required child view exists. onBindViewHolder fills the row from the model at
 * the holder's position. onViewRecycled detaches the click listeners set during binding. Level and
 * frame animations are requested as SVGA from a URL through Constants.getSvgaParser(); a string
 * that fails URL parsing is passed to Constants.loadImage for the same slot instead. Click handler
 * objects receive this adapter, the position and the model.
 */
package app.adapters;

import android.app.Activity;
import app.databinding.GifterRowBinding;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.R;
import com.galrirex.app.models.JoinRequestModel;
import com.galrirex.app.models.RoomMemberModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.Constants;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.format.DialogSubscriberOptionsBinding;
import app.live.callbacks.ActionClickListener;
import app.recycler.FaqAdapterUpdater;
import app.recycler.RecyclerViewHolder;
import app.util.ConversionUtils;
import androidx.core.content.res.ResourcesCompat;

public final class MixedUserRvAdapter extends FaqAdapterUpdater {

    public final List items;
    /**
     * Typed as Object: the four-argument constructor stores a FeedItemMarker here, and the
     * five-argument one accepts any object.
     */
    public final Object listener;
    /**
     * Decides whether the action views are shown: the price view in mode 0, accept and decline in
     * mode 1, and two image views of the member row in the default mode.
     */
    public final boolean editable;
    /**
     * Passed as the context to every Constants.loadImage call.
     */
    public final Activity activity;
    // 0: friends (UserModel), 1: join requests (JoinRequestModel), otherwise: live room members (RoomMemberModel)
    public final int viewType;

    /**
     * Always selects mode 2, which falls into the default branches and so binds RoomMemberModel
     * items to the room_member layout.
     */
    public MixedUserRvAdapter(ArrayList items, FeedItemMarker listener, FragmentActivity activity, boolean editable) {
        this.viewType = 2;
        this.items = items;
        this.listener = listener;
        this.activity = activity;
        this.editable = editable;
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(RecyclerView viewGroup, int i) {
        // Holders are created per adapter mode, not per item: the i view-type argument is ignored,
        // so every row in one adapter shares a layout.
        switch (this.viewType){
            case 0:
                // This mode passes the raw view to ItemViewHolder without the presence checks that
                // the other two modes make.
                return new ItemViewHolder(ConversionUtils.inflateItemView(viewGroup, R.layout.item_contributions, viewGroup, false));
            case 1:
                View inflateItemView = ConversionUtils.inflateItemView(viewGroup, R.layout.item_subscriber, viewGroup, false);
                // missingId is set to each ID just before that ID's lookup, so when a lookup
                // returns null the exception below names the first absent view. For example, if
                // avatar is found but rejectButton is not, the message ends with the rejectButton
                // resource name.
                int missingId = R.id.acceptButton;
                ImageView imageView = (ImageView) inflateItemView.findViewById(R.id.acceptButton);
                if (imageView != null) {
                    missingId = R.id.charmAnimView;
                    SVGAImageView sVGAImageView = (SVGAImageView) inflateItemView.findViewById(R.id.charmAnimView);
                    if (sVGAImageView != null) {
                        missingId = R.id.nameText;
                        TextView textView = (TextView) inflateItemView.findViewById(R.id.nameText);
                        if (textView != null) {
                            missingId = R.id.avatar;
                            RoundedImageView roundedImageView = (RoundedImageView) inflateItemView.findViewById(R.id.avatar);
                            if (roundedImageView != null) {
                                missingId = R.id.rejectButton;
                                ImageView imageView2 = (ImageView) inflateItemView.findViewById(R.id.rejectButton);
                                if (imageView2 != null) {
                                    missingId = R.id.wealthAnimView;
                                    SVGAImageView sVGAImageView2 = (SVGAImageView) inflateItemView.findViewById(R.id.wealthAnimView);
                                    if (sVGAImageView2 != null) {
                                        // The binding is built only after all six lookups succeed,
                                        // with the root cast to LinearLayout.
                                        return new ItemViewHolder4(new DialogSubscriberOptionsBinding((LinearLayout) inflateItemView, imageView, sVGAImageView, textView, roundedImageView, imageView2, sVGAImageView2, 11));
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup failed; getResourceName turns the numeric ID into its
                // resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(inflateItemView.getResources().getResourceName(missingId)));
            default:
                View inflateItemView2 = ConversionUtils.inflateItemView(viewGroup, R.layout.room_member, viewGroup, false);
                // Same ordered presence check as the join-request layout, run over seven views of
                // room_member.
                int missingMemberId = R.id.idText;
                TextView textView2 = (TextView) inflateItemView2.findViewById(R.id.idText);
                if (textView2 != null) {
                    missingMemberId = R.id.kickView;
                    ImageView imageView5 = (ImageView) inflateItemView2.findViewById(R.id.kickView);
                    if (imageView5 != null) {
                        missingMemberId = R.id.charmAnimView;
                        SVGAImageView sVGAImageView3 = (SVGAImageView) inflateItemView2.findViewById(R.id.charmAnimView);
                        if (sVGAImageView3 != null) {
                            missingMemberId = R.id.chatMuteView;
                            ImageView imageView4 = (ImageView) inflateItemView2.findViewById(R.id.chatMuteView);
                            if (imageView4 != null) {
                                missingMemberId = R.id.nameText;
                                TextView textView3 = (TextView) inflateItemView2.findViewById(R.id.nameText);
                                if (textView3 != null) {
                                    missingMemberId = R.id.avatar;
                                    ImageView imageView3 = (ImageView) inflateItemView2.findViewById(R.id.avatar);
                                    if (imageView3 != null) {
                                        missingMemberId = R.id.wealthAnimView;
                                        SVGAImageView sVGAImageView4 = (SVGAImageView) inflateItemView2.findViewById(R.id.wealthAnimView);
                                        if (sVGAImageView4 != null) {
                                            // Built only when all seven lookups succeed.
                                            return new BindingViewHolder2(new GifterRowBinding((LinearLayout) inflateItemView2, textView2, imageView5, sVGAImageView3, imageView4, textView3, imageView3, sVGAImageView4, 5));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflateItemView2.getResources().getResourceName(missingMemberId)));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int i) {
        // Each branch casts the holder to the type that the matching onCreateViewHolder branch
        // created; because viewType is final, the two always agree.
        switch (this.viewType){
            case 0:
                ItemViewHolder itemViewHolder = (ItemViewHolder) recyclerViewHolder;
                View view = itemViewHolder.itemView;
                // A row whose view has no context is left unbound; the case breaks out without
                // setting any text, image or listener.
                if (view.getContext() != null) {
                    // The position comes from the holder, not from the i argument, and is also
                    // captured in the click listeners below.
                    int adapterPosition = itemViewHolder.getAdapterPosition();
                    UserModel userModel = (UserModel) this.items.get(adapterPosition);
                    Activity activity2 = this.activity;
                    Constants.loadImage(activity2, userModel.getProfilePicUrl(), itemViewHolder.iconView, R.drawable.ic_placeholder_user);
                    Constants.loadImage(activity2, userModel.getLastAchievedBadge().getImageUrl(), itemViewHolder.thumbView, -1);
                    // 0 and 8 are View.VISIBLE and View.GONE, so the badge shows only when the
                    // go-live permission equals Constants.GO_LIVE_PERMISSION_ACCEPTED.
                    itemViewHolder.badgeView.setVisibility(userModel.getGoLivePermissionStatus().equals(Constants.GO_LIVE_PERMISSION_ACCEPTED) ? 0 : 8);
                    try {
                        // new URL throws MalformedURLException before the parser is called when
                        // the string is not a valid URL, so such a value falls through to
                        // loadImage into effectView. Each of the three animation loads passes
                        // UserAnimationTask a different trailing number (0, 1, 2).
                        Constants.getSvgaParser().g(new URL(userModel.getProfileFrame()), new UserAnimationTask(this, itemViewHolder, userModel, 0), new DelayedFlashTask());
                    } catch (MalformedURLException e) {
                        // Logs under a tag naming this mode, then tries the raw string as an image
                        // source.
                        Constants.logData("FriendsRvAdapter", "MalformedURLException: " + e.getLocalizedMessage());
                        Constants.loadImage(activity2, userModel.getProfileFrame(), itemViewHolder.effectView, -1);
                    }
                    try {
                        // Unlike the frame load above, this catch also takes
                        // IllegalStateException, and the fallback loadImage call is itself guarded
                        // against IllegalStateException, which is only printed.
                        Constants.getSvgaParser().g(new URL(userModel.getWealthLevelAnimationFile()), new UserAnimationTask(this, itemViewHolder, userModel, 1), new DelayedFlashTask());
                    } catch (IllegalStateException | MalformedURLException e3) {
                        Constants.logData("FriendsRvAdapter", "MalformedURLException: " + e3.getLocalizedMessage());
                        try {
                            Constants.loadImage(activity2, userModel.getWealthLevelAnimationFile(), itemViewHolder.wealthAnimView, -1);
                        } catch (IllegalStateException e2) {
                            e2.printStackTrace();
                        }
                    }
                    try {
                        // Same pattern as the wealth load, but targeting charmAnimView.
                        Constants.getSvgaParser().g(new URL(userModel.getCharmLevelAnimationFile()), new UserAnimationTask(this, itemViewHolder, userModel, 2), new DelayedFlashTask());
                    } catch (IllegalStateException | MalformedURLException e6) {
                        Constants.logData("FriendsRvAdapter", "MalformedURLException: " + e6.getLocalizedMessage());
                        try {
                            Constants.loadImage(activity2, userModel.getCharmLevelAnimationFile(), itemViewHolder.charmAnimView, -1);
                        } catch (IllegalStateException e22) {
                            e22.printStackTrace();
                        }
                    }
                    // displayName is reused below as a scratch string for the ID and rank texts
                    // once the title is set.
                    String displayName = userModel.getDisplayName();
                    itemViewHolder.titleView.setText(displayName);
                    // Clearing the subtitle removes text left by whichever row this holder showed
                    // before.
                    itemViewHolder.subtitleView.setText(null);
                    View view3 = itemViewHolder.priceView;
                    // The price view gets a listener only in editable mode and is hidden
                    // otherwise, so a non-editable row has no tappable price view.
                    if (this.editable) {
                        view3.setOnClickListener(new UserClickListener2(this, adapterPosition, userModel, 0));
                    }
                    // The whole row always gets a click handler, which passes trailing 1 where the
                    // price view's passes 0.
                    view.setOnClickListener(new UserClickListener2(this, adapterPosition, userModel, 1));
                    view3.setVisibility(this.editable ? 0 : 8);
                    // The ID text prefers luckyId and falls back to uniqueId when luckyId is empty
                    // or "NA" in any case; for example, luckyId "na" with uniqueId 1024 shows
                    // "1024".
                    if (TextUtils.isEmpty(userModel.getLuckyId()) || userModel.getLuckyId().equalsIgnoreCase("NA")) {
                        displayName = String.valueOf(userModel.getUniqueId());
                    } else {
                        displayName = userModel.getLuckyId();
                    }
                    TextView textView = itemViewHolder.countView;
                    textView.setText(displayName);
                    // The ID text has its own click handler, built from the holder and model and
                    // separate from the whole-row handler.
                    textView.setOnClickListener(new ActionClickListener(3, itemViewHolder, userModel));
                    // Ranks are formatted with the default locale, so %d may render non-ASCII
                    // digits on some devices.
                    displayName = String.format(Locale.getDefault(), "%d", userModel.getArtistRank());
                    itemViewHolder.actionView.setText(displayName);
                    displayName = String.format(Locale.getDefault(), "%d", userModel.getGiftedRank());
                    itemViewHolder.durationView.setText(displayName);
                    return;
                }
                // Reached only when the context is null, because the bound path returns above.
                break;
            case 1:
                ItemViewHolder4 itemViewHolder4 = (ItemViewHolder4) recyclerViewHolder;
                // Same context guard as mode 0: without a context, nothing is bound.
                if (itemViewHolder4.itemView.getContext() != null) {
                    int adapterPosition2 = itemViewHolder4.getAdapterPosition();
                    JoinRequestModel joinRequestModel = (JoinRequestModel) this.items.get(adapterPosition2);
                    DialogSubscriberOptionsBinding holder = itemViewHolder4.binding;
                    ((TextView) holder.nameText).setText(joinRequestModel.getUserDetails().getDisplayName());
                    Constants.loadImage(this.activity, joinRequestModel.getUserDetails().getProfilePicUrl(), (RoundedImageView) holder.avatar, R.drawable.ic_placeholder_user);
                    try {
                        // Unlike mode 0, only MalformedURLException is caught here, and the
                        // fallback loads the raw string into wealthAnimView.
                        Constants.getSvgaParser().g(new URL(joinRequestModel.getUserDetails().getWealthLevelAnimationFile()), new LevelAnimationListener(this, holder, joinRequestModel, 0), new NoOpCallback3());
                    } catch (MalformedURLException e7) {
                        Constants.logData("GuestsRvAdapter", "MalformedURLException: " + e7.getLocalizedMessage());
                        Constants.loadImage(this.activity, joinRequestModel.getUserDetails().getWealthLevelAnimationFile(), (SVGAImageView) holder.wealthAnimView, -1);
                    }
                    try {
                        Constants.getSvgaParser().g(new URL(joinRequestModel.getUserDetails().getCharmLevelAnimationFile()), new LevelAnimationListener(this, holder, joinRequestModel, 1), new NoOpCallback3());
                    } catch (MalformedURLException e8) {
                        Constants.logData("GuestsRvAdapter", "MalformedURLException: " + e8.getLocalizedMessage());
                        Constants.loadImage(this.activity, joinRequestModel.getUserDetails().getCharmLevelAnimationFile(), (SVGAImageView) holder.charmAnimView, -1);
                    }
                    // Accept and decline are shown and wired only in editable mode; otherwise both
                    // are hidden with GONE and get no new listener.
                    if (this.editable) {
                        ImageView imageView9 = (ImageView) holder.acceptView;
                        imageView9.setVisibility(0);
                        ((ImageView) holder.declineView).setVisibility(0);
                        ((ImageView) holder.acceptView).setOnClickListener(new DialogClickListener(this, adapterPosition2, 0));
                        ((ImageView) holder.declineView).setOnClickListener(new DialogClickListener(this, adapterPosition2, 1));
                    } else {
                        ((ImageView) holder.acceptView).setVisibility(8);
                        ((ImageView) holder.declineView).setVisibility(8);
                    }
                    // The root is clickable in every mode; each DialogClickListener carries the
                    // row position plus a distinct trailing number: 0 and 1 for the two buttons,
                    // and 2 here.
                    holder.getRoot().setOnClickListener(new DialogClickListener(this, adapterPosition2, 2));
                    return;
                }
                break;
            default:
                // This mode binds without the context check that the other two modes make.
                BindingViewHolder2 bindingViewHolder = (BindingViewHolder2) recyclerViewHolder;
                int adapterPosition3 = bindingViewHolder.getAdapterPosition();
                // The model is cast to RoomMemberModel, so in this mode items must hold that type.
                RoomMemberModel roomMemberModel = (RoomMemberModel) this.items.get(adapterPosition3);
                GifterRowBinding binding = bindingViewHolder.binding;
                try {
                    // Wealth and then charm animations are requested with SvgaLoadCallback
                    // trailing numbers 0 and 1; a string that is not a URL is instead passed to
                    // loadImage for the matching SVGA view.
                    Constants.getSvgaParser().g(new URL(roomMemberModel.getWealthAnimationFile()), new SvgaLoadCallback(this, binding, roomMemberModel, 0), new NoOpCallback());
                } catch (MalformedURLException e5) {
                    Constants.logData("LiveRoomMembersRvAdapte", "MalformedURLException: " + e5.getLocalizedMessage());
                    Constants.loadImage(this.activity, roomMemberModel.getWealthAnimationFile(), (SVGAImageView) binding.i, -1);
                }
                try {
                    Constants.getSvgaParser().g(new URL(roomMemberModel.getCharmAnimationFile()), new SvgaLoadCallback(this, binding, roomMemberModel, 1), new NoOpCallback());
                } catch (MalformedURLException e9) {
                    Constants.logData("LiveRoomMembersRvAdapte", "MalformedURLException: " + e9.getLocalizedMessage());
                    Constants.loadImage(this.activity, roomMemberModel.getCharmAnimationFile(), (SVGAImageView) binding.e, -1);
                }
                ((ImageView) binding.f).setVisibility(this.editable ? 0 : 8);
                ((ImageView) binding.d).setVisibility(this.editable ? 0 : 8);
                ((ImageView) binding.f).setImageResource(roomMemberModel.isChatMuted() ? R.drawable.ic_live_chat_mute : R.drawable.ic_live_chat_unmute);
                ((ImageView) binding.f).setImageTintList(ResourcesCompat.getColorStateList(binding.a().getResources(), roomMemberModel.isChatMuted() ? R.color.liveRoomMemberChatMuteTint : R.color.liveRoomMemberChatUnmuteTint, binding.a().getContext().getTheme()));
                ((TextView) binding.g).setText(roomMemberModel.getName());
                ((TextView) binding.c).setText(roomMemberModel.getId());
                // The profile image uses the user placeholder, like the avatars in the other
                // modes.
                Constants.loadImage(this.activity, roomMemberModel.getImageUrl(), (ImageView) binding.h, R.drawable.ic_placeholder_user);
                ((ImageView) binding.f).setOnClickListener(new ItemClickListener(this, adapterPosition3, roomMemberModel, 12));
                ((TextView) binding.c).setOnClickListener(new ActionClickListener(6, binding, roomMemberModel));
                ((ImageView) binding.d).setOnClickListener(new LiveRoomClickListener(this, adapterPosition3, roomMemberModel, 1));
                break;
        }
    }

    /**
     * Removes listeners set during binding for the current mode; mode 0 also calls effectView.d().
     */
    @Override
    public final void onViewRecycled(RecyclerViewHolder recyclerViewHolder) {
        switch (this.viewType){
            case 0:
                ItemViewHolder itemViewHolder = (ItemViewHolder) recyclerViewHolder;
                itemViewHolder.priceView.setOnClickListener(null);
                itemViewHolder.itemView.setOnClickListener(null);
                itemViewHolder.effectView.d();
                itemViewHolder.countView.setOnClickListener(null);
                break;
            case 1:
                ItemViewHolder4 itemViewHolder4 = (ItemViewHolder4) recyclerViewHolder;
                ((ImageView) itemViewHolder4.binding.acceptView).setOnClickListener(null);
                ((ImageView) itemViewHolder4.binding.declineView).setOnClickListener(null);
                itemViewHolder4.binding.getRoot().setOnClickListener(null);
                break;
            default:
                BindingViewHolder2 bindingViewHolder = (BindingViewHolder2) recyclerViewHolder;
                ((ImageView) bindingViewHolder.binding.f).setOnClickListener(null);
                ((ImageView) bindingViewHolder.binding.d).setOnClickListener(null);
                break;
        }
    }

    @Override
    public final int getItemCount() {
        // All three modes count the same list, so every branch returns items.size().
        switch (this.viewType){
            case 0:
                return items.size();
            case 1:
                return items.size();
            default:
                return items.size();
        }
    }

    /**
     * Mode-selecting constructor; its parameter order (editable, then activity) differs from the
     * four-argument constructor's.
     */
    public MixedUserRvAdapter(ArrayList items, Object listener, boolean editable, Activity activity, int viewType) {
        this.viewType = viewType;
        this.items = items;
        this.listener = listener;
        this.editable = editable;
        this.activity = activity;
    }
}
