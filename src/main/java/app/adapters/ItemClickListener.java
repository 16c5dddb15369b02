/*
 * Handles row taps for many RecyclerView adapters through one class. Each instance is built at
 * bind time with the adapter, the row position, the row item and a kind number; onClick switches
 * on the kind, casts the adapter to the type that kind expects, takes the screen object from that
 * adapter's listener, host or callback field, and runs that screen's action: opening a page,
 * broadcasting, toggling a selection, starting a purchase or sending a request. Many kinds ignore
 * a negative position.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.ProductDetails;
import com.galrirex.app.activities.IapProducts;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.activities.NewGameWebView;
import com.galrirex.app.activities.OtherProfileActivity;
import com.galrirex.app.activities.WebView;
import com.galrirex.app.models.BackgroundModel;
import com.galrirex.app.models.BannerModel;
import com.galrirex.app.models.EmojiModel;
import com.galrirex.app.models.GiftModel;
import com.galrirex.app.models.ResponseModels.BaishunGameListRM;
import com.galrirex.app.models.ResponseModels.LeaderboardResponseModel;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.models.RoomChatModel;
import com.galrirex.app.models.RoomMemberModel;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;
import app.home.HomeFragment;
import io.agora.chat.Conversation;
import app.json.JsonParser;
import app.leaderboard.LeaderboardFragment;
import app.leaderboard.LeaderboardFragment2;
import androidx.recyclerview.widget.RecyclerView;
import app.room.EmojiSheet;
import app.room.GiftDialogFragment;
import app.room.ItemListFragment;
import app.room.RoomMembersFragment;
import app.search.JoinRoomResponseListener;
import app.search.RoomsFragment;
import app.util.ConversionUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class ItemClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // kind selects which adapter and action this click belongs to
        int i = this.kind;
        Object item = this.item;
        int pos = this.position;
        RecyclerView.Adapter holder = this.holder;
        // The kind must match the adapter and item types cast in its case; a mismatch throws
        // ClassCastException when the row is tapped.
        switch (i) {
            case 0:  {
                // Kind 0 passes the tap straight to the adapter's BackgroundClickHandler with no
                // position check.
                MultiTypeAdapter2 multiTypeAdapter2 = (MultiTypeAdapter2) holder;
                BackgroundModel backgroundModel = (BackgroundModel) item;
                ((BackgroundClickHandler) multiTypeAdapter2.listener).onBackgroundClick(multiTypeAdapter2, pos, backgroundModel);
                return;
            }
            case 1: {
                MultiTypeAdapter2 multiTypeAdapter22 = (MultiTypeAdapter2) holder;
                BannerModel bannerModel = (BannerModel) item;
                HomeFragment homeFragment = (HomeFragment) multiTypeAdapter22.listener;
                if (pos > -1) {
                    // A bannerUrl that starts with http gets ?uniqueUserId= and the signed-in
                    // user's unique id appended; a null or other bannerUrl falls back to getUrl().
                    // The content type becomes the page title.
                    String bannerUrl = bannerModel.getBannerUrl() != null && bannerModel.getBannerUrl().startsWith("http") ? bannerModel.getBannerUrl() + "?uniqueUserId=" + Constants.getPrefs().getUserModel().getUniqueId() : bannerModel.getUrl();
                    String contentType = bannerModel.getContentType();
                    homeFragment.startActivity(new Intent(homeFragment.context, WebView.class).putExtra("PAGE_TITLE", contentType).putExtra("PAGE_URL", bannerUrl));
                }
                return;
            }
            case 2:  {
                // Kind 2 forwards the chosen chat conversation and its position unchanged.
                ConversationAdapter conversationAdapter = (ConversationAdapter) holder;
                Conversation conversation = (Conversation) item;
                ((ConversationActionListener) conversationAdapter.listener).onConversationSelected(pos, conversation);
                return;
            }
            case 3:  {
                MultiTypeAdapter2 multiTypeAdapter23 = (MultiTypeAdapter2) holder;
                EmojiModel emojiModel = (EmojiModel) item;
                EmojiSheet emojiSheet = (EmojiSheet) multiTypeAdapter23.listener;
                if (pos <= -1) {
                    return;
                }
                // Taps past the end of the sheet's filtered emoji list, or on an emoji without an
                // asset URI, send nothing.
                if (pos >= emojiSheet.filteredEmojis.size() || emojiModel.getAssetUri() == null) {
                    return;
                }
                // The URI goes out as a string extra on a local broadcast, so only receivers
                // registered with LocalBroadcastManager in this process get it.
                LocalBroadcastManager.getInstance(emojiSheet.context).sendBroadcast(new Intent("ACTION_SUBSCRIBER_EMOJI_MSG").putExtra("uri", emojiModel.getAssetUri().toString()));
                return;
            }
            case 4:  {
                MultiTypeAdapter2 multiTypeAdapter24 = (MultiTypeAdapter2) holder;
                ((OnUserClickListener) multiTypeAdapter24.listener).onUserClick(pos, (UserModel) item);
                return;
            }
            case 5:  {
                return;
            }
            case 6:  {
                SubscribersAdapter subscribersAdapter = (SubscribersAdapter) holder;
                SubscribersResponseModel.Payload.Subscribers subscribers = (SubscribersResponseModel.Payload.Subscribers) item;
                GiftDialogFragment giftDialogFragment = (GiftDialogFragment) subscribersAdapter.listener;
                // Keeps a single selection: the loop clears the first selected subscriber, then
                // the clicked one is toggled. Tapping the already selected subscriber clears it in
                // the loop and sets it again, so it stays selected; tapping another moves the
                // selection.
                if (pos > -1 && pos < giftDialogFragment.subscribers.size()) {
                    // clear the previously selected subscriber first
                    for (int i2 = 0; i2 < giftDialogFragment.subscribers.size(); i2++) {
                        if (((SubscribersResponseModel.Payload.Subscribers) giftDialogFragment.subscribers.get(i2)).isSelected()) {
                            ((SubscribersResponseModel.Payload.Subscribers) giftDialogFragment.subscribers.get(i2)).setSelected(false);
                            // Row refreshes go to the dialog's giftAdapter, not to the adapter
                            // that owns this listener.
                            giftDialogFragment.giftAdapter.notifyItemChanged(i2);
                            break;
                        }
                    }
                    subscribers.setSelected(!subscribers.isSelected());
                    giftDialogFragment.giftAdapter.notifyItemChanged(pos);
                    return;
                }
                return;
            }
            case 7:  {
                MultiTypeAdapter2 multiTypeAdapter26 = (MultiTypeAdapter2) holder;
                GiftModel giftModel = (GiftModel) item;
                GiftDialogFragment giftDialogFragment2 = (GiftDialogFragment) multiTypeAdapter26.listener;
                // Gifts follow the same single-selection rule; i3 records which row lost its
                // selection so both rows get redrawn.
                if (pos > -1 && pos < giftDialogFragment2.gifts.size()) {
                    int i3 = -1;
                    for (int i4 = 0; i4 < giftDialogFragment2.gifts.size(); i4++) {
                        if (((GiftModel) giftDialogFragment2.gifts.get(i4)).isSelected()) {
                            ((GiftModel) giftDialogFragment2.gifts.get(i4)).setSelected(!((GiftModel) giftDialogFragment2.gifts.get(i4)).isSelected());
                            i3 = i4;
                            break;
                        }
                    }
                    giftModel.setSelected(!giftModel.isSelected());
                    // lastCategory gets the clicked gift's id and lastPosition its price when the
                    // gift ends selected, else 0; selectedGift is set to the clicked gift either
                    // way.
                    GiftDialogFragment.lastCategory = giftModel.isSelected() ? giftModel.getId() : 0;
                    if (giftModel.isSelected()) {
                        giftModel.getAnimationFile();
                    }
                    if (giftModel.isSelected()) {
                        giftModel.getAudioFile();
                    }
                    GiftDialogFragment.lastPosition = giftModel.isSelected() ? giftModel.getPrice() : 0;
                    GiftDialogFragment.selectedGift = giftModel;
                    if (i3 > -1) {
                        multiTypeAdapter26.notifyItemChanged(i3);
                    }
                    multiTypeAdapter26.notifyItemChanged(pos);
                    return;
                }
                return;
            }
            case 8:  {
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) holder;
                ProductDetails sortableItem = (ProductDetails) item;
                IapProducts iapProducts = (IapProducts) multiTypeAdapter.host;
                // Kind 8 starts the purchase flow for the tapped product only when the position is
                // inside the host's product list, passing null as the second argument.
                if (pos > -1 && pos < iapProducts.products.size()) {
                    iapProducts.billingHelper.StartBillingFlow(sortableItem, null);
                    return;
                }
                return;
            }
            case 9:  {
                return;
            }
            case 10:  {
                LeaderboardAdapter2 leaderboardAdapter = (LeaderboardAdapter2) holder;
                LeaderboardFragment leaderboardFragment = (LeaderboardFragment) leaderboardAdapter.listener;
                if (pos > -1) {
                    leaderboardFragment.items.size();
                }
                return;
            }
            case 11:  {
                LeaderboardAdapter leaderboardAdapter2 = (LeaderboardAdapter) holder;
                LeaderboardFragment2 leaderboardFragment2 = (LeaderboardFragment2) leaderboardAdapter2.listener;
                if (pos > -1) {
                    UserModel userModel = new UserModel();
                    // Kind 11 reads the entry at this position from the fragment's own list, not
                    // the captured item, and copies its id, unique id, display name, name and
                    // picture into a fresh UserModel sent to the profile screen under the extra
                    // key model.
                    userModel.setId(((LeaderboardResponseModel.LeaderboardItem) leaderboardFragment2.items.get(pos)).getUserId());
                    userModel.setUniqueId(((LeaderboardResponseModel.LeaderboardItem) leaderboardFragment2.items.get(pos)).getUserUniqueId());
                    userModel.setDisplayName(((LeaderboardResponseModel.LeaderboardItem) leaderboardFragment2.items.get(pos)).getDisplayName());
                    userModel.setName(((LeaderboardResponseModel.LeaderboardItem) leaderboardFragment2.items.get(pos)).getName());
                    userModel.setProfilePicUrl(((LeaderboardResponseModel.LeaderboardItem) leaderboardFragment2.items.get(pos)).getProfilePicUrl());
                    leaderboardFragment2.startActivity(new Intent(leaderboardFragment2.context, OtherProfileActivity.class).putExtra("model", userModel));
                    return;
                }
                return;
            }
            case 12:  {
                MixedUserRvAdapter roomMemberAdapter = (MixedUserRvAdapter) holder;
                RoomMemberModel roomMemberModel = (RoomMemberModel) item;
                RoomMembersFragment roomMembersFragment = (RoomMembersFragment) roomMemberAdapter.listener;
                if (pos > -1) {
                    // Kind 12 only prompts while the members fragment is visible and the position
                    // is inside its member list.
                    if (pos < roomMembersFragment.members.size() && roomMembersFragment.isVisible()) {
                        // Membership in LiveRoom.mutedUserIds picks the wording: a muted member
                        // gets the enable prompt, any other the disable prompt;
                        // ChatPermissionAction receives the fragment, member and position.
                        boolean contains = LiveRoom.mutedUserIds.contains(roomMemberModel.getId());
                        Constants.getDoubleActionDialog(roomMembersFragment.context, "Do you really want to " + (contains ? "enable" : "disable") + " " + roomMemberModel.getName() + "'s ability to send message in the Room?", "No", "Yes", new ChatPermissionAction(roomMembersFragment, roomMemberModel, pos)).show();
                        return;
                    }
                }
                return;
            }
            case 13:  {
                return;
            }
            case 14:  {
                GameListAdapter gameListAdapter = (GameListAdapter) holder;
                ItemListFragment itemListFragment = (ItemListFragment) gameListAdapter.callback;
                if (pos > -1) {
                    // Launched through the fragment's result launcher so the game screen's result
                    // returns to that fragment; the URL comes from the fragment's item at this
                    // position.
                    itemListFragment.resultLauncher.launch(new Intent(itemListFragment.context, NewGameWebView.class).putExtra("url", ((BaishunGameListRM.BaishunGameList) itemListFragment.items.get(pos)).getGameUrl()));
                    return;
                }
                return;
            }
            case 15:  {
                return;
            }
            case 16:  {
                RoomChatAdapter roomChatAdapter = (RoomChatAdapter) holder;
                RoomChatModel roomChatModel = (RoomChatModel) item;
                LiveRoom liveRoom = (LiveRoom) roomChatAdapter.listener;
                if (pos <= -1) {
                    return;
                } else {
                    // The profile card opens only for messages from another user, and not for a
                    // message whose text equals the string resource checked here.
                    if (LiveRoom.getLoggedInUser().getId() != roomChatModel.getUserModel().getId() && !roomChatModel.getMessageInfo().getMessage().equals(liveRoom.getString(2131952044))) {
                        liveRoom.showProfileCard(roomChatModel.getUserModel());
                        return;
                    }
                    return;
                }
            }
            case 17:  {
                RoomListAdapter roomListAdapter = (RoomListAdapter) holder;
                // Kind 17 hands the room straight to the adapter's listener with no position
                // check.
                roomListAdapter.listener.onRoomClick(pos, (RoomModel) item);
                return;
            }
            case 18:  {
                SearchRoomsAdapter roomsAdapter = (SearchRoomsAdapter) holder;
                RoomModel roomModel = (RoomModel) item;
                RoomsFragment roomsFragment = (RoomsFragment) roomsAdapter.listener;
                if (pos > -1) {
                    // Sends the JSON body built by concatenation to the ban check URL, for example
                    // room id 12 and user id 7 give {"roomId": 12, "userId": 7};
                    // JoinRoomResponseListener handles the reply with the fragment and room.
                    ConversionUtils.builderWithDataString(roomsFragment.context, 1, "{\"roomId\": " + roomModel.getRoom().getRoomId() + ", \"userId\": " + Constants.getPrefs().getUserModel().getId() + "}").setUrl(APIs.getCheckIfRoomUserBanned()).setResponseHelper(new JoinRoomResponseListener(roomsFragment, roomModel)).execute();
                    return;
                }
                return;
            }
            default: {
                // Every other kind, including values from 19 up and negative values, lands here
                // and expects a SubscribersAdapter2.
                SubscribersAdapter2 subscribersAdapter2 = (SubscribersAdapter2) holder;
                SubscribersResponseModel.Payload.Subscribers subscribers2 = (SubscribersResponseModel.Payload.Subscribers) item;
                LiveRoom liveRoom2 = (LiveRoom) subscribersAdapter2.listener;
                if (pos <= -1) {
                    return;
                } else {
                    // The subscriber dialog opens only in an individual video-stream room whose
                    // rtcEngine exists; otherwise the tap does nothing.
                    if (JsonParser.matchesStreamType(liveRoom2.roomModel, "VIDEO_STREAM") && JsonParser.matchesRoomType(liveRoom2.roomModel, "INDIVIDUAL") && liveRoom2.rtcEngine != null) {
                        liveRoom2.showSubscriberDialog(pos, subscribers2);
                        return;
                    }
                    return;
                }
            }
        }
    }

    /**
     * Chooses the case in onClick; each value is tied to one adapter type, item type and screen.
     */
    public final int kind;
    /**
     * Adapter that created this listener; its listener, host or callback field supplies the screen
     * the action runs on.
     */
    public final RecyclerView.Adapter holder;
    /**
     * Row position captured at bind time, not re-read on click.
     */
    public final int position;
    /**
     * Row model captured at bind time; its runtime type must match the cast in the kind's case.
     */
    public final Object item;

    /**
     * Argument order is adapter, position, item, kind: the kind comes last, after the item.
     */
    public ItemClickListener(RecyclerView.Adapter faqAdapterUpdater, int i, Object item, int i2) {
        this.kind = i2;
        this.holder = faqAdapterUpdater;
        this.position = i;
        this.item = item;
    }
}
