/*
 * Handles the room sheets' button clicks by kind. Each case casts target to the sheet its kind
 * belongs to, builds a small JSON body from that sheet's state, and posts it through
 * ConversionUtils' request builder, leaving the reply to a per-case response helper. Kinds 24 and
 * 25 open a dialog or a friend picker instead. Any kind without its own case dismisses target as a
 * DialogFragment. Buttons are disabled before a request is sent and are handed to the helper.
 */
package app.room;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.galrirex.app.R;
import com.galrirex.app.activities.SelectFriend;
import com.galrirex.app.models.BackgroundModel;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import app.format.ItemRoomAdminBinding;
import app.json.JsonParser;
import app.util.ConversionUtils;

/**
 * The room sheets' share of the click dispatcher the shrunk code named
 * com.google.android.material.datepicker.l_2 (the screens' kinds are in
 * app.auth.listeners.ViewClickDispatcher): `new RoomViewClickDispatcher(target, kind)`.
 * 19, 20, 23: the close icon of ItemListFragment, GameListSheet, RoomMembersFragment;
 * 21: GiftDialogFragment's send button; 22: JoinRequestsSheet's join button (a video-room join
 * request); 24: ButtonBarFragment's random PK button (asks the duration); 25: PrivateChatFragment's
 * new-chat button (pick a friend); 26: ThemeDialogFragment's save button.
 */
public final class RoomViewClickDispatcher implements View.OnClickListener {
    /**
     * Cast in onClick to the type its kind expects, so a target of the wrong type throws
     * ClassCastException.
     */
    public final Object target;
    public final int kind;

    public RoomViewClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 21:
                sendGift((GiftDialogFragment) target);
                break;
            case 22:
                sendJoinRequest((JoinRequestsSheet) target, view);
                break;
            case 24:
                askPkDuration((ButtonBarFragment) target);
                break;
            case 25: {
                PrivateChatFragment fragment = (PrivateChatFragment) target;
                fragment.resultLauncher.launch(new Intent(fragment.context, SelectFriend.class));
                break;
            }
            case 26:
                saveTheme((ThemeDialogFragment) target, view);
                break;
            // Kinds 19, 20, 23 and any unknown kind land here, so their target must be a
            // DialogFragment.
            default:
                ((DialogFragment) target).dismiss();
                break;
        }
    }

    /**
     * The gift picked in the grid (GiftDialogFragment.lastCategory holds its id) goes once to each
     * selected recipient, or to every listed recipient when the spinner says "All"; the server
     * takes the price from the balance, and GiftSentCallback shows the result.
     */
    private static void sendGift(GiftDialogFragment sheet) {
        // lastCategory is static, so the pick is shared across instances of the sheet. Zero is
        // treated as no gift picked.
        if (GiftDialogFragment.lastCategory == 0) {
            Constants.showToastShort(sheet.context, "Select a gift first");
            return;
        }
        // Spinner position 1 sends to every listed recipient. Any other position sends only to the
        // checked rows.
        boolean toAll = ((Spinner) sheet.binding.sendToSpinner).getSelectedItemPosition() == 1;
        StringBuilder ids = new StringBuilder();
        int receiverId = -1;
        String receiverName = "All";
        int receivers = 0;
        for (SubscribersResponseModel.Payload.Subscribers subscriber : sheet.subscribers) {
            // Rows with user id 0 are always skipped, even when sending to All.
            if (subscriber.getUserId() == 0 || (!toAll && !subscriber.isSelected())) continue;
            // Builds a comma-joined id list. For checked users 5 and 9 the loop gives "5,9" with
            // receivers at 2, and receiverId and receiverName keep the last row taken.
            ids.append(receivers++ == 0 ? "" : ",").append(subscriber.getUserId());
            receiverId = subscriber.getUniqueUserId();
            receiverName = subscriber.getDisplayName();
        }
        if (receivers == 0) {
            Constants.showToastShort(sheet.context, sheet.getString(R.string.no_user_selected_hint));
            return;
        }
        // A named single recipient survives only when All is off and exactly one row was taken.
        // For example, two checked rows reset receiverId to -1 and the name to All.
        if (toAll || receivers > 1) {
            receiverId = -1;
            receiverName = "All";
        }
        // pkRoomId is inserted unquoted, in the same place as the numeric room id.
        String roomId = sheet.isPK ? sheet.pkRoomId : String.valueOf(sheet.room.getRoom().getRoomId());
        // count is fixed at 1, and isPkMode goes out as the quoted string "1" or "0". With ids
        // "5,9", receiverId becomes [5,9].
        String body = "{\"roomId\" : " + roomId + ", \"giftId\" : " + GiftDialogFragment.lastCategory
                + ", \"count\" : 1, \"receiverId\" : [" + ids + "], \"isPkMode\" : \"" + (sheet.isPK ? 1 : 0) + "\"}";
        ((LinearLayout) sheet.binding.lvSending).setVisibility(View.VISIBLE);
        // The sending indicator made visible just above is not hidden here. GiftSentCallback gets
        // the sheet, the sole receiver or -1 with All, and the count.
        ConversionUtils.builderWithDataString(sheet.context, 1, body)
                .setUrl(APIs.getSendGiftUrl())
                .setResponseHelper(new GiftSentCallback(sheet, receiverId, receiverName, 1))
                .execute();
    }

    /** A viewer of a video room asks the host for a seat; VideoJoinResponseHandler tells the host. */
    private static void sendJoinRequest(JoinRequestsSheet sheet, View view) {
        // Disabled before the request so one tap sends one request; the view then goes to
        // VideoJoinResponseHandler.
        view.setEnabled(false);
        ConversionUtils.builderWithDataString(sheet.context, 1, "{\"roomId\" : " + sheet.roomId + "}")
                .setUrl(APIs.getJoinRoomUrl())
                .setResponseHelper(new VideoJoinResponseHandler(sheet, view))
                .execute();
    }

    /** The random PK asks for its length in minutes first; PkRandomClickListener sends it. */
    private static void askPkDuration(ButtonBarFragment fragment) {
        // The dialog's content is ItemRoomAdminBinding's root, which supplies the cancel and
        // confirm buttons wired below.
        Dialog dialog = new Dialog(fragment.requireContext());
        ItemRoomAdminBinding durationBinding = ItemRoomAdminBinding.inflate(fragment.getLayoutInflater());
        dialog.setContentView(durationBinding.getRoot());
        ((Button) durationBinding.cancelButton).setOnClickListener(v -> dialog.dismiss());
        ((Button) durationBinding.confirmButton).setOnClickListener(new PkRandomClickListener(fragment.parent, durationBinding, dialog));
        // Cancel only dismisses. Confirm goes to PkRandomClickListener with fragment.parent, the
        // binding and the dialog.
        dialog.show();
    }

    /** The selected background becomes the room's theme; ThemeSelectResponseHelper applies it. */
    private static void saveTheme(ThemeDialogFragment fragment, View view) {
        BackgroundModel selected = null;
        // The loop has no break, so when several backgrounds are marked selected, the last in list
        // order wins.
        for (BackgroundModel background : fragment.backgrounds) if (background.isSelected()) selected = background;
        if (selected == null) {
            Constants.showToastShort(fragment.context, "Select a theme first");
            return;
        }
        // Disabling and the loading state come only after a theme is found, so the no-selection
        // path leaves both untouched.
        view.setEnabled(false);
        fragment.setLoading(true);
        // Both ids go in unquoted as JSON numbers. For example, room 42 and theme 7 give {"roomId"
        // : 42, "themeId" : 7}.
        String body = "{\"roomId\" : " + fragment.room.getRoom().getRoomId() + ", \"themeId\" : " + selected.getId() + "}";
        // ThemeSelectResponseHelper gets the theme's url and id plus the disabled button.
        ConversionUtils.builderWithDataString(fragment.context, 1, body)
                .setUrl(APIs.getRoomThemeChangeUrl())
                .setResponseHelper(new ThemeSelectResponseHelper(fragment, selected.getUrl(), selected.getId(), view))
                .execute();
    }
}
