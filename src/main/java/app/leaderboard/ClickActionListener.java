/*
 * Routes one click to one of six fragment-specific handlers, chosen by the action code given at
 * construction, and casts the stored fragment to the type that code expects. Codes 2, 4 and 5
 * share a store purchase flow. It finds the selected lease option, compares the coin balance with
 * its price for codes 2 and 5, shows a progress dialog, and sends a JSON body to the
 * buy-store-item endpoint. The response handler receives the dialog, the clicked view and the
 * chosen index. The other codes send a live-room chat message, ask for confirmation in cache
 * settings, reapply the saved locale, or open the friend picker.
 */
package app.leaderboard;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.activities.SelectFriend;
import com.galrirex.app.models.GarageItemModel;
import com.galrirex.app.models.LuckyIdItemModel;
import com.galrirex.app.models.ProfileFrameModel;
import com.galrirex.app.models.RoomChatModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.AgoraChatHelper;
import com.galrirex.app.utils.Constants;

import app.json.SvgaActionHandler;
import app.live.callbacks.LiveRoomCallback;
import app.chat.MultiCallback;
import app.util.ConversionUtils;
import app.privatechat.ConversationListFragment;

/**
 * Each code must be paired with the matching fragment type. A mismatch is not caught at
 * construction and only fails with ClassCastException when the click arrives.
 */
public final class ClickActionListener implements View.OnClickListener {
    /**
     * The runtime type must match action: ConversationListFragment, MentionDialogFragment,
     * CacheSettingsFragment, GarageItemsFragment, LanguageFragment, LuckyIdLeaseFragment or
     * ProfileFrameFragment.
     */
    public final androidx.fragment.app.Fragment target;
    public final int action;

    public ClickActionListener(androidx.fragment.app.Fragment fragment, int n) {
        this.action = n;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        int n = this.action;
        androidx.fragment.app.Fragment fragment = this.target;
        // Any code other than 0 to 5 falls to default and treats the target as a
        // ConversationListFragment.
        switch (n) {
            default: {
                ConversationListFragment conversationListFragment = (ConversationListFragment)fragment;
                n = ConversationListFragment.INITIAL_VALUE;
                conversationListFragment.getClass();
                // Starts the friend picker through the fragment's conversationLauncher rather than
                // startActivity, so any result goes to the callback that launcher was registered
                // with.
                Intent intent = new Intent(conversationListFragment.context, SelectFriend.class);
                conversationListFragment.conversationLauncher.launch(intent);
                break;
            }
            case 0: {
                MentionDialogFragment dialogFragment = (MentionDialogFragment)fragment;
                String string = ((EditText)dialogFragment.binding.messageInput).getText().toString().trim();
                // Blank or whitespace-only input does nothing and leaves the dialog open; for
                // example "   " trims to an empty string.
                if (string.isEmpty()) break;
                RoomChatModel roomChatModel = new RoomChatModel();
                roomChatModel.getMessageInfo().setMessage(string);
                roomChatModel.setUserModel(Constants.getPrefs().getUserModel());
                // The dialog's listener must be the LiveRoom activity, or this cast throws.
                LiveRoom liveRoom = (LiveRoom)dialogFragment.listener;
                liveRoom.getClass();
                // If the chat helper is not ready, nothing is sent, yet the dialog is still
                // dismissed below.
                if (AgoraChatHelper.isReady()) {
                    String string2;
                    // During a PK session both the room id and the chat-room id come from the PK
                    // fields; otherwise both come from roomModel.
                    if (liveRoom.isPkActive()) {
                        string2 = liveRoom.pkRoomId;
                    } else {
                        StringBuilder stringBuilder = new StringBuilder();
                        string2 = ConversionUtils.appendRoomId(liveRoom.roomModel, stringBuilder, "");
                    }
                    // LiveRoomCallback with code 10 receives the outcome of the send.
                    AgoraChatHelper.sendTextMessage(string2, liveRoom.isPkActive() ? liveRoom.pkChatRoomId : liveRoom.roomModel.getRoom().getAgoraChatRoomId(), roomChatModel.getMessageInfo().getMessage(), LiveRoom.getLoggedInUser(), new LiveRoomCallback(liveRoom, 10));
                }
                dialogFragment.dismiss();
                break;
            }
            case 1: {
                CacheSettingsFragment cacheSettingsFragment = (CacheSettingsFragment)fragment;
                // Nothing is shown while the host listener reports isInactive().
                if (cacheSettingsFragment.listener.isInactive()) break;
                // Confirming runs SvgaActionHandler code 3 against this fragment.
                Constants.getDoubleActionDialog(cacheSettingsFragment.context, 2131951861, 2131952199, 2131952447, new SvgaActionHandler(cacheSettingsFragment, 3)).show();
                break;
            }
            case 2: {
                GarageItemsFragment garageItemsFragment = (GarageItemsFragment)fragment;
                n = GarageItemsFragment.defaultIndex;
                // The button stays disabled while the selection is checked; each exit path below
                // turns it back on.
                view.setEnabled(false);
                boolean bl = false;
                n = 0;
                // Linear scan for the first option marked selected. n ends at its index, or at the
                // list size when none is, so options [off, on, on] give n = 1.
                while (n < garageItemsFragment.garageItem.getLeaseDetailsList().size()) {
                    if (((GarageItemModel.LeaseDetails)garageItemsFragment.garageItem.getLeaseDetailsList().get(n)).isSelected()) {
                        bl = true;
                        break;
                    }
                    ++n;
                }
                // With no selection, n equals the list size, so stopping here keeps the get(n)
                // calls below in range.
                if (!bl) {
                    garageItemsFragment.activityListener.showError("Please select duration");
                    view.setEnabled(true);
                    break;
                }
                GarageItemModel.LeaseDetails leaseDetails = (GarageItemModel.LeaseDetails)garageItemsFragment.leaseDetailsList.get(n);
                // Compares the balance with the price of option n. For example, 80 coins against a
                // price of 100 opens a two-button dialog handled by SvgaActionHandler code 4
                // instead of buying.
                if (Constants.getPrefs().getUserModel().getCoins() < leaseDetails.getPrice()) {
                    view.setEnabled(true);
                    if (garageItemsFragment.activityListener.isInactive()) break;
                    Constants.getDoubleActionDialog(garageItemsFragment.context, 2131951905, 2131951776, 2131952417, new SvgaActionHandler(garageItemsFragment, 4)).show();
                    break;
                }
                view.setEnabled(true);
                // The progress dialog is created even when the host is inactive, so the response
                // handler always receives one.
                Dialog dialog = Constants.getProgressDialog(garageItemsFragment.context);
                if (!garageItemsFragment.activityListener.isInactive()) {
                    dialog.show();
                }
                // The body carries the store item id, the fixed type GARAGE, and the chosen
                // option's id, period and price. Every value, the price included, is written as a
                // JSON string.
                String string = "{\"storeId\" : \"" + garageItemsFragment.garageItem.getId()
                        + "\", \"storeType\" : \"GARAGE\", \"leasePriceId\" : \""
                        + ((GarageItemModel.LeaseDetails)garageItemsFragment.garageItem.getLeaseDetailsList().get(n)).getId()
                        + "\", \"leasePeriod\" : \""
                        + ((GarageItemModel.LeaseDetails)garageItemsFragment.garageItem.getLeaseDetailsList().get(n)).getLeasePeriod()
                        + "\", \"price\" : \""
                        + ((GarageItemModel.LeaseDetails)garageItemsFragment.garageItem.getLeaseDetailsList().get(n)).getPrice()
                        + "\"}";
                // The handler gets the dialog, the clicked view and index n so it can act on that
                // option after the reply.
                ConversionUtils.builderWithDataString(garageItemsFragment.context, 1, string).setUrl(APIs.getBuyStoreItemUrl()).setResponseHelper(new PurchaseResponseListener(garageItemsFragment, dialog, view, n)).execute();
                break;
            }
            case 3: {
                LanguageFragment languageFragment = (LanguageFragment)fragment;
                // Reapplies the locale stored in preferences. Then, if the host is active, it
                // shows a host-built dialog that back presses and outside touches cannot dismiss;
                // MultiCallback code 5 handles it.
                Constants.setLocale(languageFragment.context, Constants.getPrefs().getAppLocale());
                if (languageFragment.activityListener.isInactive()) break;
                Dialog dialog = languageFragment.activityListener.createDialog(new MultiCallback(languageFragment, 5));
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            }
            case 4: {
                LuckyIdLeaseFragment luckyIdLeaseFragment = (LuckyIdLeaseFragment)fragment;
                n = LuckyIdLeaseFragment.DEFAULT_INDEX;
                view.setEnabled(false);
                boolean bl = false;
                n = 0;
                // Same selection scan as the garage flow. Here a found option goes straight to the
                // request with no coin comparison.
                while (n < luckyIdLeaseFragment.model.getLeaseDetailsList().size()) {
                    if (((LuckyIdItemModel.LeaseDetails)luckyIdLeaseFragment.model.getLeaseDetailsList().get(n)).isSelected()) {
                        bl = true;
                        break;
                    }
                    ++n;
                }
                if (!bl) {
                    luckyIdLeaseFragment.listener.showError("Please select duration");
                    view.setEnabled(true);
                    break;
                }
                view.setEnabled(true);
                Dialog dialog = Constants.getProgressDialog(luckyIdLeaseFragment.context);
                if (!luckyIdLeaseFragment.listener.isInactive()) {
                    dialog.show();
                }
                // Same body shape as the garage purchase, with the store type LUCKY_ID.
                String string = "{\"storeId\" : \"" + luckyIdLeaseFragment.model.getId()
                        + "\", \"storeType\" : \"LUCKY_ID\", \"leasePriceId\" : \""
                        + ((LuckyIdItemModel.LeaseDetails)luckyIdLeaseFragment.model.getLeaseDetailsList().get(n)).getId()
                        + "\", \"leasePeriod\" : \""
                        + ((LuckyIdItemModel.LeaseDetails)luckyIdLeaseFragment.model.getLeaseDetailsList().get(n)).getLeasePeriod()
                        + "\", \"price\" : \""
                        + ((LuckyIdItemModel.LeaseDetails)luckyIdLeaseFragment.model.getLeaseDetailsList().get(n)).getPrice()
                        + "\"}";
                // LuckyIdPurchaseCallback receives the dialog, the view and the chosen index.
                ConversionUtils.builderWithDataString(luckyIdLeaseFragment.context, 1, string).setUrl(APIs.getBuyStoreItemUrl()).setResponseHelper(new LuckyIdPurchaseCallback(luckyIdLeaseFragment, dialog, view, n)).execute();
                break;
            }
            case 5: {
                boolean bl = false;
                ProfileFrameFragment profileFrameFragment = (ProfileFrameFragment)fragment;
                n = ProfileFrameFragment.DEFAULT_INDEX;
                view.setEnabled(false);
                n = 0;
                // Same selection scan; n is the first selected index, or the list size when
                // nothing is selected.
                while (n < profileFrameFragment.frame.getLeaseDetailsList().size()) {
                    if (((ProfileFrameModel.LeaseDetails)profileFrameFragment.frame.getLeaseDetailsList().get(n)).isSelected()) {
                        bl = true;
                        break;
                    }
                    ++n;
                }
                if (!bl) {
                    profileFrameFragment.listener.showError("Please select duration");
                    view.setEnabled(true);
                    break;
                }
                ProfileFrameModel.LeaseDetails leaseDetails = (ProfileFrameModel.LeaseDetails)profileFrameFragment.leaseList.get(n);
                // A balance equal to the price is enough: 100 coins buys an option priced 100,
                // while 99 does not.
                if (Constants.getPrefs().getUserModel().getCoins() >= leaseDetails.getPrice()) {
                    view.setEnabled(true);
                    Dialog dialog = Constants.getProgressDialog(profileFrameFragment.context);
                    if (!profileFrameFragment.listener.isInactive()) {
                        dialog.show();
                    }
                    // Same body shape as the other purchases, with the store type PROFILE_FRAME.
                    String string = "{\"storeId\" : \"" + profileFrameFragment.frame.getId()
                            + "\", \"storeType\" : \"PROFILE_FRAME\", \"leasePriceId\" : \""
                            + ((ProfileFrameModel.LeaseDetails)profileFrameFragment.frame.getLeaseDetailsList().get(n)).getId()
                            + "\", \"leasePeriod\" : \""
                            + ((ProfileFrameModel.LeaseDetails)profileFrameFragment.frame.getLeaseDetailsList().get(n)).getLeasePeriod()
                            + "\", \"price\" : \""
                            + ((ProfileFrameModel.LeaseDetails)profileFrameFragment.frame.getLeaseDetailsList().get(n)).getPrice()
                            + "\"}";
                    ConversionUtils.builderWithDataString(profileFrameFragment.context, 1, string).setUrl(APIs.getBuyStoreItemUrl()).setResponseHelper(new FramePurchaseResponseHandler(profileFrameFragment, dialog, view, n)).execute();
                    break;
                }
                view.setEnabled(true);
                if (profileFrameFragment.listener.isInactive()) break;
                // An insufficient balance shows the same two-button dialog as the garage flow,
                // handled by SvgaActionHandler code 6.
                Constants.getDoubleActionDialog(profileFrameFragment.context, 2131951905, 2131951776, 2131952417, new SvgaActionHandler(profileFrameFragment, 6)).show();
            }
        }
    }
}
