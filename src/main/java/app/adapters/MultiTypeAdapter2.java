/*
 * A RecyclerView adapter that draws every row of its list with one layout, chosen by a mode number
 * fixed at construction. onCreateViewHolder, onBindViewHolder and onViewRecycled each switch on
 * that same mode, so the holder class created in a case must be the one the other two methods cast
 * to. Binding reads the model at the holder's adapter position from the shared list. It loads
 * images through the Constants helpers, Glide or the SVGA parser, then attaches click listeners
 * that receive this adapter, the position and the model. Recycling removes most of those listeners
 * again, and getItemCount is the list size in every mode.
 */
package app.adapters;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.FaqAdapterUpdater;
import app.recycler.RecyclerViewHolder;

import app.databinding.MentionDialogBinding;
import app.live.callbacks.ActionClickListener;
import app.live.callbacks.CompatDelegate;
import app.util.registry.MultiRoleHolder;
import app.util.ConversionUtils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.models.BackgroundModel;
import com.galrirex.app.models.BadgeModel;
import com.galrirex.app.models.BannerModel;
import com.galrirex.app.models.EmojiModel;
import com.galrirex.app.models.FraudOrAgentUserModel;
import com.galrirex.app.models.GiftModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.Constants;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import androidx.core.content.res.ResourcesCompat;

public final class MultiTypeAdapter2
        extends FaqAdapterUpdater {

    /**
     * This is set once by a constructor and read by every switch. Values 0 to 10 pick a specific
     * row kind, and any other value falls to the default row. The recycle switch clears that
     * default row only for 11, so for 12 or above it does nothing.
     */
    public final int viewType;
    /**
     * The list is stored by reference. The count and every bind read it live, so each element must
     * be of the model class the current mode casts to, for example UserModel in mode 4 or
     * GiftModel in mode 6.
     */
    public final List items;
    /**
     * It is stored as Object so that any mode's callback fits. No method in this class reads it;
     * the listener objects created during bind receive the adapter itself.
     */
    public final Object listener;
    /**
     * It is the context passed to every loadImage call. Mode 3 also checks whether it is destroyed
     * or finishing before it starts a GIF load.
     */
    public final Activity activity;

    /**
     * This constructor always selects mode 3, the emoji row loaded as a GIF. A FragmentActivity is
     * an Activity, so it fits the field directly.
     */
    public MultiTypeAdapter2(androidx.fragment.app.FragmentActivity activity, ArrayList items, EmojiListener listener) {
        this.viewType = 3;
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    /**
     * This is the general constructor, and i becomes the mode. Its parameter order is items,
     * listener, activity, mode, which differs from the other constructor.
     */
    public MultiTypeAdapter2(List items, Object listener,
                             Activity activity, int i) {
        this.viewType = i;
        this.items = items;
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * The view type argument i is ignored; the layout comes only from this.viewType, so all rows
     * of one adapter share one holder class. Each case inflates its layout without attaching it to
     * the RecyclerView and wraps it in the holder that the matching bind case expects.
     */
    @Override
    public final RecyclerViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        int i2 = this.viewType;

        switch (i2) {
            case 0: {
                View itemView = ConversionUtils.inflateItemView(recyclerView, 2131558715, recyclerView, false);

                return new EmojiViewHolder(itemView);
            }
            case 1: {
                View itemView = ConversionUtils.inflateItemView(recyclerView, 2131558716, recyclerView, false);

                int id_svg_2131362439 = 2131362439;

                // The SVGA view is required. When it is missing, the id's resource name goes into
                // a NullPointerException, so a wrong layout fails when the holder is created
                // rather than later when it is bound.
                SVGAImageView svg = (SVGAImageView) itemView.findViewById(id_svg_2131362439);
                if (svg == null) {
                    String resourceName = itemView.getResources().getResourceName(id_svg_2131362439);
                    String message = "Missing required view with ID: ".concat(resourceName);
                    throw new NullPointerException(message);
                }

                // The cast assumes the inflated root is a LinearLayout; any other root type throws
                // ClassCastException here.
                LinearLayout linearLayout = (LinearLayout) itemView;

                // The holder keeps the root and the SVGA view, and bind reads them back through
                // getLinearLayout() and secondary.
                MultiRoleHolder multiRoleHolder_21_ = new MultiRoleHolder(21, linearLayout, svg);

                return new ItemViewHolder3(multiRoleHolder_21_);
            }
            case 2: {
                View itemView = ConversionUtils.inflateItemView(recyclerView, 2131558719, recyclerView, false);

                return new AvatarViewHolder(itemView);
            }
            // Three child views are checked in order, and missingId ends up holding the id of the
            // first one that was not found. For example, if the container is found but the
            // subtitle is not, the exception names the subtitle's id.
            case 3: {
                View itemView = ConversionUtils.inflateItemView(recyclerView, 2131558728, recyclerView, false);
                int missingId = 2131362137;

                LinearLayout main = (LinearLayout) itemView.findViewById(missingId);
                if (main != null) {
                    int id_subtitle_2131362251 = 2131362251;

                    TextView subtitle = (TextView) itemView.findViewById(id_subtitle_2131362251);
                    if (subtitle != null) {
                        int image_2131362439 = 2131362439;
                        ImageView image = (ImageView) itemView.findViewById(image_2131362439);
                        if (image != null) {

                            FrameLayout frameLayout = (FrameLayout) itemView;

                            // The binding stores the root plus three children in this order. Bind
                            // later takes the image back as third and the root through
                            // getFrameRoot().
                            MentionDialogBinding binding = new MentionDialogBinding(frameLayout, main, subtitle, image, 26);

                            return new BindingViewHolder4(binding);
                        }
                        // The code only gets here when both the container and the subtitle were
                        // found but the image was not.
                        missingId = image_2131362439;
                    } else {
                        missingId = id_subtitle_2131362251;
                    }
                }
                String resourceName = itemView.getResources().getResourceName(missingId);
                String message = "Missing required view with ID: ".concat(resourceName);
                throw new NullPointerException(message);
            }
            case 4: {
                View itemView = ConversionUtils.inflateItemView(recyclerView, 2131558730, recyclerView, false);
                return new UserViewHolder(itemView);
            }
            case 5: {
                View root = ConversionUtils.inflateItemView(recyclerView, 2131558732, recyclerView, false);
                return new RoomViewHolder(root);
            }
            case 6: {
                View itemView = ConversionUtils.inflateItemView(recyclerView, 2131558737, recyclerView, false);
                return new UserRowHolder(itemView);
            }
            case 7: {
                View itemView = ConversionUtils.inflateItemView(recyclerView, 2131558748, recyclerView, false);

                // The same first-missing-id scheme as mode 3 applies, here checking the avatar,
                // the title and the button in turn.
                int missingId = 2131362439;

                RoundedImageView avatar = (RoundedImageView) itemView.findViewById(missingId);
                if (avatar != null) {

                    int title_2131362608 = 2131362608;

                    TextView title = (TextView) itemView.findViewById(title_2131362608);
                    if (title != null) {
                        int id_button_2131362914 = 2131362914;
                        Button button = (Button) itemView.findViewById(id_button_2131362914);

                        if (button != null) {
                            LinearLayout linearLayout = (LinearLayout) itemView;
                            MentionDialogBinding binding = new MentionDialogBinding(linearLayout, avatar, title, button, 29);

                            // The holder is built on the binding's root, and the binding is
                            // assigned before the holder is returned. Bind and recycle read both
                            // binding.third (the button) and the root from that field.
                            BindingViewHolder bindingViewHolder = new BindingViewHolder(binding.getLinearRoot());
                            bindingViewHolder.binding = binding;
                            return bindingViewHolder;
                        }
                        missingId = id_button_2131362914;
                    } else {
                        missingId = title_2131362608;
                    }
                }
                String resourceName1 = itemView.getResources().getResourceName(missingId);
                String message = "Missing required view with ID: ".concat(resourceName1);
                throw new NullPointerException(message);
            }
            case 8: {
                // This case inflates the same layout as mode 5 but wraps it in InfoViewHolder, so
                // the two modes bind different fields of one row design.
                View itemView = ConversionUtils.inflateItemView(recyclerView, 2131558732, recyclerView, false);
                return new InfoViewHolder(itemView);
            }
            case 9: {
                View itemView = ConversionUtils.inflateItemView(recyclerView, 2131558734, recyclerView, false);
                return new ProfileViewHolder2(itemView);
            }
            case 10: {
                View itemView = ConversionUtils.inflateItemView(recyclerView, 2131558761, recyclerView, false);
                return new ImageViewHolder(itemView);
            }
            // Every mode outside 0 to 10 gets this row, including 11, which is the only such value
            // onViewRecycled handles.
            default: {
                View itemView = ConversionUtils.inflateItemView(recyclerView, 2131558774, recyclerView, false);

                return new RoomSeatViewHolder(itemView);
            }
        }
    }

    /**
     * This switches on the adapter mode, not on the holder, so each cast holds only if the holder
     * came from the matching create case. Every case indexes items with getAdapterPosition()
     * instead of the i argument, so that position must be a valid index when bind runs.
     */
    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int i) {
        int i2 = this.viewType;

        // This starts true and is cleared only in mode 6 when the gift is not selected; no other
        // mode reads it.
        boolean isSelected = true;

        switch (i2) {
            case 0: {
                EmojiViewHolder emojiViewHolder = (EmojiViewHolder) holder;

                View view = emojiViewHolder.itemView;
                // Without a context the row is left untouched, and the method returns before any
                // model is read or any listener is set.
                if (view.getContext() == null) {
                    return;
                }
                final int position = emojiViewHolder.getAdapterPosition();
                final BackgroundModel backgroundModel = (BackgroundModel) this.items.get(position);

                Constants.loadImage(this.activity, backgroundModel.getUrl(), emojiViewHolder.thumbnail, -1);
                // The values 0 and 8 are View.VISIBLE and View.GONE, so the container shows only
                // for the selected background.
                int visibility = backgroundModel.isSelected() ? 0 : 8;
                emojiViewHolder.container.setVisibility(visibility);

                // ItemClickListener receives the adapter, the position, the model and a kind
                // number. The kinds used in this adapter are 0, 1, 3, 4, 5, 7 and 15.
                view.setOnClickListener(new ItemClickListener(this, position, backgroundModel, 0));

                return;
            }
            case 1: {
                ItemViewHolder3 itemViewHolder3 = (ItemViewHolder3) holder;
                int position = itemViewHolder3.getAdapterPosition();

                MultiRoleHolder multiRoleHolder = itemViewHolder3.binding;

                final BadgeModel badgeModel = (BadgeModel) this.items.get(position);

                // Query parameters are stripped from the badge URL before the SVGA parser call.
                // Only a MalformedURLException thrown while building the URL is caught here.
                try {
                    Constants.getSvgaParser()
                            .g(new URL(Constants.getUrlWithoutParams(badgeModel.getImageUrl())),
                            new FrameImageTask(this, multiRoleHolder, badgeModel, 0), new CompatDelegate(this, 2));
                } catch (MalformedURLException unused) {
                    // When the URL cannot be built, the raw URL is loaded as a plain image into
                    // the same SVGA view.
                    Activity activity = this.activity;
                    String imageUrl2 = badgeModel.getImageUrl();
                    Constants.loadImage(activity, imageUrl2, (SVGAImageView) multiRoleHolder.secondary, -1);

                }
                View view2 = multiRoleHolder.getLinearLayout();
                // The listener goes on the binding's root layout, and onViewRecycled clears that
                // same view.
                view2.setOnClickListener(new LiveRoomClickListener(this, position, badgeModel, 0));

                return;
            }
            case 2: {
                AvatarViewHolder avatarViewHolder = (AvatarViewHolder) holder;
                View view2_1 = avatarViewHolder.itemView;
                if (view2_1.getContext() == null) {
                    return;
                }
                final int position = avatarViewHolder.getAdapterPosition();
                final BannerModel bannerModel = (BannerModel) this.items.get(position);
                Constants.loadImage(this.activity, bannerModel.getUrl(), avatarViewHolder.avatar, -1);
                view2_1.setOnClickListener(new ItemClickListener(this, position, bannerModel, 1));
                return;
            }
            case 3: {
                BindingViewHolder4 bindingViewHolder4 = (BindingViewHolder4) holder;
                int position = bindingViewHolder4.getAdapterPosition();
                EmojiModel emojiModel = (EmojiModel) this.items.get(position);
                MentionDialogBinding binding6 = bindingViewHolder4.binding;
                try {
                    // When the activity is already destroyed or finishing, only the local
                    // placeholder drawable is loaded instead of the remote GIF.
                    if (this.activity.isDestroyed() || this.activity.isFinishing()) {
                        RequestManager requestManager = Glide.with((ImageView) binding6.third);

                        Integer num = Integer.valueOf(2131231779);
                        requestManager.getClass();
                        RequestBuilder requestBuilder = requestManager.asDrawable();
                        RequestBuilder request = requestBuilder.load(num);

                        ImageView imageView6 = (ImageView) binding6.third;

                        request.into(imageView6);
                    } else {

                        // The emoji asset is requested as an animated GIF, and the same drawable
                        // serves as the placeholder while it loads.
                        RequestBuilder request = (RequestBuilder) Glide.with((ImageView) binding6.third).asGif()
                                .load(emojiModel.getAssetUri()).placeholder(2131231779);

                        request.into((ImageView) binding6.third);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    RequestManager requestManager = Glide.with((ImageView) binding6.third);
                    Integer num = Integer.valueOf(2131231779);

                    requestManager.getClass();

                    RequestBuilder requestBuilder = requestManager.asDrawable();

                    requestBuilder.load(num).into((ImageView) binding6.third);
                }

                FrameLayout root = binding6.getFrameRoot();
                // The listener sits on the frame root. onViewRecycled leaves it in place for mode
                // 3, and the next bind replaces it.
                root.setOnClickListener(new ItemClickListener(this, position, emojiModel, 3));

                return;
            }
            case 4: {
                UserViewHolder userViewHolder = (UserViewHolder) holder;
                View view3 = userViewHolder.itemView;
                if (view3.getContext() == null) {
                    return;
                }

                final int position = userViewHolder.getAdapterPosition();
                UserModel userModel = (UserModel) this.items.get(position);
                Constants.loadImage(this.activity, userModel.getProfilePicUrl(), userViewHolder.avatarImage, 2131231598);
                String goLivePermissionStatus = userModel.getGoLivePermissionStatus();
                String paramGoLivePermission = Constants.GO_LIVE_PERMISSION_ACCEPTED;
                // equals is called on the model's status, so the status must be non-null. The
                // badge is visible only when the status matches the accepted constant, and is gone
                // otherwise.
                int visibility5 = goLivePermissionStatus.equals(paramGoLivePermission) ? 0 : 8;

                userViewHolder.badgeImage.setVisibility(visibility5);
                try {
                    // Unlike mode 1, the frame URL is passed to the parser unmodified. A malformed
                    // URL is logged and loaded as a plain image into the animation view instead.
                    Constants.getSvgaParser()
                            .g(new URL(userModel.getProfileFrame()), new FrameImageTask(this, userViewHolder, userModel, 1),
                            new CompatDelegate(this, 3));
                } catch (MalformedURLException e) {
                    Constants.logData("FollowersRvAdapter", "MalformedURLException: " + e.getLocalizedMessage());
                    Constants.loadImage(this.activity, userModel.getProfileFrame(), userViewHolder.animationView, -1);
                }

                // This chain needs a non-null last achieved badge on every user shown in this
                // mode.
                String badgeUrl = userModel.getLastAchievedBadge().getImageUrl();

                Constants.loadImage(this.activity, badgeUrl, userViewHolder.verifiedIcon, -1);

                {
                    String paramUserName = userModel.getDisplayName();
                    userViewHolder.nameView.setText(paramUserName);
                }

                view3.setOnClickListener(new ItemClickListener(this, position, userModel, 4));

                return;
            }
            case 5: {
                RoomViewHolder roomViewHolder = (RoomViewHolder) holder;
                View view4 = roomViewHolder.itemView;
                if (view4.getContext() == null) {
                    return;
                }
                final int position = roomViewHolder.getAdapterPosition();
                FraudOrAgentUserModel fraudOrAgentUserModel = (FraudOrAgentUserModel) this.items.get(position);

                Constants.loadImage(this.activity, fraudOrAgentUserModel.getProfilePicUrl(), roomViewHolder.iconView, 2131231598);
                Locale.getDefault();
                String accountIdFormat = "Account ID : %d";
                {
                    String userName = fraudOrAgentUserModel.getUserName();

                    String name = fraudOrAgentUserModel.getName();

                    // The title joins the user name and the display name, so userName host1 with
                    // name Host One shows "host1 (Host One)".
                    String title = userName + " (" + name + ")";

                    roomViewHolder.titleText.setText(title);
                }
                Locale locale = Locale.getDefault();

                int uniqueAdminId = fraudOrAgentUserModel.getUniqueAdminId();

                Object[] info = {Integer.valueOf(uniqueAdminId)};
                // The id is formatted with the default locale, so admin id 42 shows as "Account ID
                // : 42", with digits following that locale.
                String accountId = String.format(locale, accountIdFormat, info);

                roomViewHolder.subtitleText.setText(accountId);

                {
                    String country = fraudOrAgentUserModel.getCountry();
                    roomViewHolder.countText.setText(country);
                }

                view4.setOnClickListener(new ItemClickListener(this, position, fraudOrAgentUserModel, 5));

                return;
            }
            case 6: {
                UserRowHolder userRowHolder = (UserRowHolder) holder;
                if (userRowHolder.itemView.getContext() == null) {
                    return;
                }

                final int position = userRowHolder.getAdapterPosition();
                GiftModel giftModel = (GiftModel) this.items.get(position);

                // The gift's flag becomes the container's selected state through isSelected, which
                // starts true and is cleared here only for an unselected gift.
                boolean selected = giftModel.isSelected();
                if (selected) {
                } else {
                    isSelected = false;
                }

                View container2 = userRowHolder.container;
                container2.setSelected(isSelected);

                String name2 = giftModel.getName();
                userRowHolder.title.setText(name2);

                // The price goes through the shared count formatter, not through String.valueOf.
                String formattedCountString = Constants.getFormattedCountString(giftModel.getPrice());
                userRowHolder.subtitle.setText(formattedCountString);
                String giftImageUrl = giftModel.getImageUrl();
                Constants.loadImage(this.activity, giftImageUrl, userRowHolder.avatar, 2131755009);
                // The listener is attached to the container rather than itemView, which is why
                // onViewRecycled clears the container in mode 6.
                container2.setOnClickListener(new ItemClickListener(this, position, giftModel, 7));
                return;
            }
            case 7: {
                BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
                View itemView = bindingViewHolder.itemView;
                if (itemView.getContext() == null) {
                    return;
                }
                final int position = bindingViewHolder.getAdapterPosition();
                UserModel userModel2 = (UserModel) this.items.get(position);
                String profilePicUrl = userModel2.getProfilePicUrl();

                MentionDialogBinding binding2 = bindingViewHolder.binding;
                // The binding slots follow their creation order: first is the avatar, second the
                // title and third the button.
                Constants.loadImage(this.activity, profilePicUrl, (RoundedImageView) binding2.first, 2131231598);

                String displayName = userModel2.getDisplayName();
                ((TextView) binding2.second).setText(displayName);
                ((Button) binding2.third).setOnClickListener(new UserClickListener(this, position, 0));
                binding2.getLinearRoot().setOnClickListener(new UserClickListener(this, position, 1));
                return;
            }
            case 8: {
                InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
                View view5 = infoViewHolder.itemView;
                if (view5.getContext() == null) {
                    return;
                }

                final int position = infoViewHolder.getAdapterPosition();
                final FraudOrAgentUserModel fraudOrAgentUserModel2 = (FraudOrAgentUserModel) this.items.get(position);

                Constants.loadImage(this.activity, fraudOrAgentUserModel2.getProfilePicUrl(), infoViewHolder.iconImage, 2131231598);
                {
                    String userName2 = fraudOrAgentUserModel2.getUserName();
                    infoViewHolder.titleText.setText(userName2);
                }
                Locale locale3 = Locale.getDefault();
                int uniqueAdminId2 = fraudOrAgentUserModel2.getUniqueAdminId();
                Object[] args3 = {Integer.valueOf(uniqueAdminId2)};

                String accountIdFormat = "Account ID : %d";

                // This uses the same account id text as mode 5, but here it goes into timeText,
                // which also receives an ActionClickListener with code 8.
                String accountId = String.format(locale3, accountIdFormat, args3);

                TextView timeText = infoViewHolder.timeText;
                timeText.setText(accountId);

                String country2 = fraudOrAgentUserModel2.getCountry();
                infoViewHolder.descriptionText.setText(country2);

                timeText.setOnClickListener(new ActionClickListener(8, this, fraudOrAgentUserModel2));

                // Two WhatsappClickListener instances carry kind 0 for the badge image and kind 1
                // for the whole row. All three listeners in this mode are cleared on recycle.
                WhatsappClickListener whatsappClickListener = new WhatsappClickListener(this, position, fraudOrAgentUserModel2, 0);
                infoViewHolder.badgeImage.setOnClickListener(whatsappClickListener);
                WhatsappClickListener whatsappClickListener1 = new WhatsappClickListener(this, position, fraudOrAgentUserModel2, 1);

                view5.setOnClickListener(whatsappClickListener1);
                return;
            }
            case 9: {
                ProfileViewHolder2 profileViewHolder2 = (ProfileViewHolder2) holder;
                View view7 = profileViewHolder2.itemView;
                if (view7.getContext() == null) {
                    return;
                }
                final int position = profileViewHolder2.getAdapterPosition();
                UserModel userModel3 = (UserModel) this.items.get(position);

                Constants.loadImage(this.activity, userModel3.getProfilePicUrl(), profileViewHolder2.avatarImage, 2131231598);

                String goLivePermissionStatus2 = userModel3.getGoLivePermissionStatus();
                String paramGoLivePermission2 = Constants.GO_LIVE_PERMISSION_ACCEPTED;
                int visibility7 = goLivePermissionStatus2.equals(paramGoLivePermission2) ? 0 : 8;

                profileViewHolder2.badgeImage.setVisibility(visibility7);

                try {
                    Constants.getSvgaParser()
                            .g(new URL(userModel3.getProfileFrame()), new FrameImageTask(this, profileViewHolder2, userModel3, 3),
                            new CompatDelegate(this, 5));
                } catch (MalformedURLException e2) {
                    Constants.logData("PeopleRvAdapter", "MalformedURLException: " + e2.getLocalizedMessage());
                    Constants.loadImage(this.activity, userModel3.getProfileFrame(), profileViewHolder2.frameAnimation, -1);
                }

                String imageUrl3 = userModel3.getLastAchievedBadge().getImageUrl();

                Constants.loadImage(this.activity, imageUrl3, profileViewHolder2.iconImage, -1);

                {
                    String displayName2 = userModel3.getDisplayName();
                    profileViewHolder2.titleText.setText(displayName2);
                }
                // The subtitle is cleared so that a reused row does not keep text from an earlier
                // binding.
                profileViewHolder2.subtitleText.setText(null);

                String idFormat = "%s";
                String luckyId = userModel3.getLuckyId();
                int length = luckyId.length();
                // A lucky id longer than two characters is shown instead of the numeric id
                Object shownId = length > 2 ? userModel3.getLuckyId() : Integer.valueOf(userModel3.getUniqueId());

                Object[] args4 = {shownId};
                String idText = String.format(idFormat, args4);

                TextView levelText = profileViewHolder2.levelText;

                levelText.setText(idText);

                Locale locale4 = Locale.getDefault();
                int artistRank = userModel3.getArtistRank();
                Object[] args5 = {Integer.valueOf(artistRank)};
                String artistRankText = String.format(locale4, "%d", args5);

                profileViewHolder2.dateText.setText(artistRankText);

                Locale locale6 = Locale.getDefault();

                int giftedRank = userModel3.getGiftedRank();
                Object[] args7 = {Integer.valueOf(giftedRank)};

                String giftedRankText = String.format(locale6, "%d", args7);
                profileViewHolder2.coinsText.setText(giftedRankText);
                String wealthFormat = "%s %d";

                Locale locale8 = Locale.getDefault();

                // The wealth line is the resource string, a space, then the level; level 5 gives
                // the label followed by " 5".
                String string = view7.getResources().getString(2131952060);

                int wealthLevel = userModel3.getWealthLevel();
                Object[] args9 = {string, Integer.valueOf(wealthLevel)};
                String wealthText = String.format(locale8, wealthFormat, args9);

                profileViewHolder2.rankText.setText(wealthText);

                // Unlike mode 8, the ActionClickListener here receives the holder instead of the
                // adapter, with code 9.
                levelText.setOnClickListener(new ActionClickListener(9, profileViewHolder2, userModel3));

                ProfileClickListener profileClickListener = new ProfileClickListener(this, position, userModel3, 0);

                // ProfileClickListener kind 0 goes on countText and kind 1 on the whole row;
                // onViewRecycled clears both, along with levelText.
                profileViewHolder2.countText.setOnClickListener(profileClickListener);
                ProfileClickListener profileClickListener1 = new ProfileClickListener(this, position, userModel3, 1);

                view7.setOnClickListener(profileClickListener1);
                return;
            }
            case 10: {
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                View view_1_1 = imageViewHolder.itemView;
                if (view_1_1.getContext() == null) {
                    return;
                }
                final int position = imageViewHolder.getAdapterPosition();
                final BannerModel bannerModel2 = (BannerModel) this.items.get(position);

                Constants.loadImage(this.activity, bannerModel2.getUrl(), imageViewHolder.imageView, -1);

                view_1_1.setOnClickListener(new ItemClickListener(this, position, bannerModel2, 15));
                return;
            }
            default: {
                RoomSeatViewHolder roomSeatViewHolder = (RoomSeatViewHolder) holder;
                View itemView2 = roomSeatViewHolder.itemView;

                if (itemView2.getContext() == null) {
                    return;
                }

                final int position = roomSeatViewHolder.getAdapterPosition();

                UserModel userModel4 = (UserModel) this.items.get(position);
                Constants.loadImage(this.activity, userModel4.getProfilePicUrl(), roomSeatViewHolder.avatar, 2131231598);
                String badgeUrl = userModel4.getLastAchievedBadge().getImageUrl();

                Constants.loadImage(this.activity, badgeUrl, roomSeatViewHolder.badgeIcon, -1);

                String goLivePermissionStatus3 = userModel4.getGoLivePermissionStatus();
                String paramGoLivePermission3 = Constants.GO_LIVE_PERMISSION_ACCEPTED;
                int visibility_9 = goLivePermissionStatus3.equals(paramGoLivePermission3) ? 0 : 8;
                roomSeatViewHolder.micIcon.setVisibility(visibility_9);
                try {
                    // As in modes 4 and 9, a frame URL that cannot be parsed is logged and loaded
                    // as a plain image into the animation view.
                    Constants.getSvgaParser()
                            .g(new URL(userModel4.getProfileFrame()), new FrameImageTask(this, roomSeatViewHolder, userModel4, 5),
                            new CompatDelegate(this, 7));

                } catch (MalformedURLException e5) {
                    Constants.logData("SelectFriendRvAdapter", "MalformedURLException: " + e5.getLocalizedMessage());
                    Constants.loadImage(this.activity, userModel4.getProfileFrame(), roomSeatViewHolder.animationView, -1);
                }
                {
                    String displayName3 = userModel4.getDisplayName();
                    roomSeatViewHolder.nameText.setText(displayName3);
                }
                Constants.logData("SelectFriendRvAdapter", "isSelected => " + userModel4.isSelected());

                Resources resources = itemView2.getResources();
                // The row background switches between two color resources according to the user's
                // selection flag, and the color is resolved against the row's own theme.
                int colorId = userModel4.isSelected() ? 2131099795 : 2131100794;
                Resources.Theme theme = itemView2.getContext().getTheme();

                int color = ResourcesCompat.getColor(resources, colorId, theme);

                roomSeatViewHolder.container.setBackgroundColor(color);

                // Unlike the other item listeners, this one also receives the holder along with
                // the position and the model.
                itemView2.setOnClickListener(new ItemClickListener2(this, position, userModel4, roomSeatViewHolder));
                return;
            }
        }

    }

    /**
     * Every branch returns the list size, so the row count is the same in every mode and items
     * must be non-null.
     */
    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            case 3:
                return this.items.size();
            case 4:
                return this.items.size();
            case 5:
                return this.items.size();
            case 6:
                return this.items.size();
            case 7:
                return this.items.size();
            case 8:
                return this.items.size();
            case 9:
                return this.items.size();
            case 10:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    /**
     * This removes the click listeners that bind attached, so a pooled holder holds no reference
     * to an old position or model. Modes 4 and 9 also call d() on their frame animation view. Mode
     * 3 and any mode other than 0 to 11 return without any change.
     */
    @Override
    public final void onViewRecycled(RecyclerViewHolder holder) {
        int i = this.viewType;

        switch (i) {
            case 0: {
                EmojiViewHolder emojiViewHolder = (EmojiViewHolder) holder;

                View view3 = emojiViewHolder.itemView;
                view3.setOnClickListener(null);
                return;
            }
            case 1: {
                ItemViewHolder3 itemViewHolder3 = (ItemViewHolder3) holder;
                MultiRoleHolder multiRoleHolder = itemViewHolder3.binding;

                View view2 = multiRoleHolder.getLinearLayout();
                view2.setOnClickListener(null);

                return;
            }
            case 2: {
                AvatarViewHolder avatarViewHolder = (AvatarViewHolder) holder;
                View view4 = avatarViewHolder.itemView;
                view4.setOnClickListener(null);

                return;
            }
            case 3:
            default:
                return;
            case 4: {
                UserViewHolder userViewHolder = (UserViewHolder) holder;
                View view5 = userViewHolder.itemView;
                view5.setOnClickListener(null);

                userViewHolder.animationView.d();

                return;
            }
            case 5: {
                RoomViewHolder roomViewHolder = (RoomViewHolder) holder;
                View view6 = roomViewHolder.itemView;
                view6.setOnClickListener(null);

                return;
            }
            case 6: {
                UserRowHolder userRowHolder = (UserRowHolder) holder;
                userRowHolder.container.setOnClickListener(null);
                return;
            }
            case 7: {
                BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
                MentionDialogBinding binding = bindingViewHolder.binding;

                View view7 = binding.getLinearRoot();
                view7.setOnClickListener(null);

                MentionDialogBinding binding1 = bindingViewHolder.binding;

                ((Button) binding1.third).setOnClickListener(null);
                return;
            }
            case 8: {
                InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
                View view8 = infoViewHolder.itemView;
                view8.setOnClickListener(null);

                TextView timeText = infoViewHolder.timeText;
                timeText.setOnClickListener(null);

                infoViewHolder.badgeImage.setOnClickListener(null);
                return;
            }
            case 9: {
                ProfileViewHolder2 profileViewHolder2 = (ProfileViewHolder2) holder;
                profileViewHolder2.countText.setOnClickListener(null);

                TextView levelText = profileViewHolder2.levelText;
                levelText.setOnClickListener(null);

                View view1 = profileViewHolder2.itemView;
                view1.setOnClickListener(null);

                profileViewHolder2.frameAnimation.d();
                return;
            }
            case 10: {
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                imageViewHolder.itemView.setOnClickListener(null);
                return;
            }
            case 11: {
                // Mode 11 is the only default-row mode cleared here; the same row bound under 12
                // or higher keeps its listener until the next bind.
                RoomSeatViewHolder roomSeatViewHolder = (RoomSeatViewHolder) holder;
                View itemView = roomSeatViewHolder.itemView;
                itemView.setOnClickListener(null);
                return;
            }
        }


    }
}
