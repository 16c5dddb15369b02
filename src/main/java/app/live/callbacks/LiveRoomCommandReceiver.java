/*
 * Turns broadcast actions aimed at an open LiveRoom into changes to the room's model, views, audio
 * engine, or messages to the room's chat. onReceive first maps the action string to a small index,
 * then a second switch runs the matching branch against the LiveRoom given to the constructor.
 * Most chat branches use the PK room and chat ids while a PK is active and the room's own ids
 * otherwise, and send only when AgoraChatHelper.isReady() is true. Music branches drive the room's
 * RTC engine together with the static musicVolume and isMusicPlaying fields. PK request branches
 * post hand-built JSON to the server while a progress dialog is shown.
 */
package app.live.callbacks;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.google.gson.Gson;
import com.galrirex.app.R;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.MusicModel;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.AgoraChatHelper;
import com.galrirex.app.utils.Constants;
import app.util.ConversionUtils;
import app.room.GiftDialogFragment;

import java.util.Iterator;
import java.util.Locale;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Keeps no state of its own beyond the room reference; every branch reads and writes that room's
 * public fields, adapters and bindings directly.
 */
public final class LiveRoomCommandReceiver extends BroadcastReceiver {

    public final LiveRoom room;

    public LiveRoomCommandReceiver(LiveRoom liveRoom) {
        room = liveRoom;
    }

    /**
     * Null intents and intents without an action are ignored. Several branches touch views and
     * adapters directly, which relies on Android delivering BroadcastReceiver callbacks on the
     * main thread, as it does for receivers registered without a handler.
     */
    public final void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            // 65535 matches no case in the second switch, so an unrecognised action reaches the
            // default branch and does nothing.
            char actionIndex = 65535;
            // First pass maps the action name to an index; the second switch dispatches on it.
            // Both UPDATE_JOIN_REQUEST_COUNT and NEW_ATTENDEE-style join updates end in
            // fetchJoinRequests.
            switch (action) {
                case "GIFT_FLASH_MSG":
                    actionIndex = 0;
                    break;
                case "ACTION_REMOVE_ROOM_ADMIN":
                    actionIndex = 1;
                    break;
                case "PROFILE_DATA_UPDATED":
                    actionIndex = 2;
                    break;
                case "ACTION_RESUME_MUSIC":
                    actionIndex = 3;
                    break;
                case "ACTION_ROOM_PASSWORD_CHANGED":
                    actionIndex = 4;
                    break;
                case "PK_REQUEST":
                    actionIndex = 5;
                    break;
                case "ACTION_MUSIC_VOLUME_UPDATE":
                    actionIndex = 6;
                    break;
                case "SHOW_PROFILE":
                    actionIndex = 7;
                    break;
                case "ACTION_MUSIC_SELECTED":
                    actionIndex = 8;
                    break;
                case "ACTION_USER_BANNED":
                    actionIndex = 9;
                    break;
                case "UPDATE_JOIN_REQUEST_COUNT":
                    actionIndex = 10;
                    break;
                case "ACCEPT_PK_REQUEST":
                    actionIndex = 11;
                    break;
                case "JOIN_CALL_STATUS_UPDATED":
                    actionIndex = 12;
                    break;
                case "ACTION_GIFT_SENT":
                    actionIndex = 13;
                    break;
                case "ACTION_ROOM_THEME_CHANGED":
                    actionIndex = 14;
                    break;
                case "ACTION_USER_FOLLOW_STATUS_UPDATED_LIVE_ROOM":
                    actionIndex = 15;
                    break;
                case "ACTION_LUCKY_GIFT_EARNED":
                    actionIndex = 16;
                    break;
                case "ACTION_SUBSCRIBER_EMOJI_MSG":
                    actionIndex = 17;
                    break;
                case "NEW_ROOM_ATTENDEE":
                    actionIndex = 18;
                    break;
                case "ACTION_PAUSE_MUSIC":
                    actionIndex = 19;
                    break;
                case "ACTION_GAME_WIN_FLASH_MSG_PUSH_RECEIVED":
                    actionIndex = 20;
                    break;
                case "PK_REQUEST_TO_A_FRIEND":
                    actionIndex = 21;
                    break;
                case "ACTION_ROOM_NAME_CHANGED":
                    actionIndex = 22;
                    break;
                case "ACTION_ROOM_SEAT_NUMBER_CHANGED":
                    actionIndex = 23;
                    break;
                case "PK_REQUEST_RANDOM":
                    actionIndex = 24;
                    break;
                case "NEW_ATTENDEE_JOINED":
                    actionIndex = 25;
                    break;
                case "ACTION_ROOM_COMMENT_MUTE_UPDATED":
                    actionIndex = 26;
                    break;
                case "ACTION_TRYING_TO_RECHARGE":
                    actionIndex = 27;
                    break;
            }
            LiveRoom liveRoom = room;
            switch (actionIndex) {
                case 0:
                    // Relays the msg extra as a ROOM_COMMAND_SHOW_FLASH_MSG command. During a PK
                    // the PK room and chat ids are used instead of this room's numeric ids
                    // converted to strings. If chat is not ready the message is dropped with no
                    // retry.
                    if (AgoraChatHelper.isReady()) {
                        int i2 = LiveRoom.musicVolume;
                        AgoraChatHelper.sendCommandMsg(liveRoom.isPkActive() ? liveRoom.pkRoomId : String.valueOf(liveRoom.roomModel.getRoom().getRoomId()), liveRoom.isPkActive() ? liveRoom.pkChatRoomId : String.valueOf(liveRoom.roomModel.getRoom().getAgoraChatRoomId()), "ROOM_COMMAND_SHOW_FLASH_MSG", LiveRoom.getLoggedInUser(), intent.getStringExtra("msg"), new RoomChatCallback(this, 8));
                        return;
                    }
                    return;
                case 1:
                    // A missing userId defaults to 0. Only the first subscriber with a matching id
                    // is demoted and only its row is refreshed; if none matches the list is
                    // unchanged, yet the chat command below is still sent.
                    int intExtra = intent.getIntExtra("userId", 0);
                    Iterator it = liveRoom.subscribers.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        SubscribersResponseModel.Payload.Subscribers next = (SubscribersResponseModel.Payload.Subscribers) it.next();
                        if (intExtra == next.getUserId()) {
                            next.setIsRoomAdmin(0);
                            liveRoom.subscriberAdapter.notifyItemChanged(liveRoom.subscribers.indexOf(next));
                            break;
                        }
                    }
                    if (AgoraChatHelper.isReady()) {
                        // No user id is passed with this command; only the room ids and the
                        // command name go to the chat.
                        AgoraChatHelper.setRoomAdminCommandMsg(liveRoom.isPkActive() ? liveRoom.pkRoomId : String.valueOf(liveRoom.roomModel.getRoom().getRoomId()), liveRoom.isPkActive() ? liveRoom.pkChatRoomId : String.valueOf(liveRoom.roomModel.getRoom().getAgoraChatRoomId()), "ROOM_COMMAND_ADD_REMOVE_ROOM_ADMIN", new RoomChatCallback(this, 13));
                        return;
                    }
                    return;
                case 2:
                    // The game icon is only touched when the games flag resource is on; it is then
                    // shown (0, View.VISIBLE) or removed (8, View.GONE) according to the stored
                    // user model.
                    if (liveRoom.getResources().getBoolean(R.bool.is_games_enabled)) {
                        liveRoom.binding.gameIcon.setVisibility(Constants.getPrefs().getUserModel().shouldShowGameIcon() ? 0 : 8);
                        return;
                    }
                    return;
                case 3:
                    Constants.logData("LiveRoomMusic", "broadcast ReceivedACTION_RESUME_MUSIC");
                    try {
                        // isMusicPlaying is set only after the engine call returns, so if it
                        // throws the exception is printed and the flag keeps its previous value.
                        liveRoom.rtcEngine.resumeAudioMixing();
                        LiveRoom.isMusicPlaying = true;
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                case 4:
                    String stringExtra = intent.getStringExtra("password");
                    // The new password is stored on the local room model before the chat check, so
                    // it is kept even when the command cannot be sent.
                    liveRoom.roomModel.getRoom().setPassword(stringExtra);
                    if (AgoraChatHelper.isReady()) {
                        String roomId = liveRoom.isPkActive() ? liveRoom.pkRoomId : String.valueOf(liveRoom.roomModel.getRoom().getRoomId());
                        String agoraChatRoomId = liveRoom.isPkActive() ? liveRoom.pkChatRoomId : String.valueOf(liveRoom.roomModel.getRoom().getAgoraChatRoomId());
                        UserModel loggedInUser = LiveRoom.getLoggedInUser();
                        AgoraChatHelper.sendCommandMsg(roomId, agoraChatRoomId, "ROOM_COMMAND_ROOM_PASSWORD_CHANGED", loggedInUser, stringExtra, new RoomChatCallback(this, 3));
                        return;
                    }
                    return;
                case 5:
                    // PK invitations are handled by PkNotificationTask on the UI thread with mode
                    // 0; the ACCEPT_PK_REQUEST branch uses the same task with mode 1.
                    liveRoom.runOnUiThread(new PkNotificationTask(this, intent, 0));
                    return;
                case 6:
                    Constants.logData("LiveRoomMusic", "broadcast ReceivedACTION_MUSIC_VOLUME_UPDATE");
                    try {
                        // Volume defaults to 20 when the extra is absent. It is kept in the static
                        // musicVolume so a track started later by ACTION_MUSIC_SELECTED is mixed
                        // at the same level.
                        int intExtra2 = intent.getIntExtra("musicVolume", 20);
                        LiveRoom.musicVolume = intExtra2;
                        liveRoom.rtcEngine.adjustAudioMixingVolume(intExtra2);
                        LiveRoom.isMusicPlaying = true;
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                case 7:
                    UserModel serializableExtra = (UserModel) intent.getSerializableExtra("model");
                    int i3 = LiveRoom.musicVolume;
                    liveRoom.showProfileCard(serializableExtra);
                    return;
                case 8:
                    Constants.logData("LiveRoomMusic", "broadcast ReceivedACTION_MUSIC_SELECTED");
                    try {
                        // The selected track is not carried by the intent: it is parsed with Gson
                        // from the SongsPref preferences under selectedSongInfo, so that entry has
                        // to be written before this broadcast is sent. Any parse or engine failure
                        // is caught and only printed.
                        String string = liveRoom.context.getSharedPreferences("SongsPref", 0).getString("selectedSongInfo", "");
                        MusicModel musicModel = (MusicModel) new Gson().fromJson(string, MusicModel.class);
                        liveRoom.rtcEngine.getAudioEffectManager();
                        String path = Environment.getExternalStorageDirectory().getPath();
                        String str = path + "/Song/Caiiro.mp3";
                        Constants.logData("LiveRoomMusic", "dummeypath" + str);
                        Constants.logData("LiveRoomMusic", "model.getFile_uri()" + musicModel.getFile_uri());
                        // Any effectId other than -1 is treated as a running mix, which is stopped
                        // before the new track starts.
                        if (liveRoom.effectId != -1) {
                            liveRoom.rtcEngine.stopAudioMixing();
                        }
                        int i4 = LiveRoom.musicVolume;
                        // Loopback false makes Agora mix the file into the published audio rather
                        // than only playing it locally; the third argument, the cycle count, is
                        // taken from defaultSeatCount. The stored musicVolume is then applied to
                        // the new mix.
                        liveRoom.rtcEngine.startAudioMixing(musicModel.getFile_uri(), false, liveRoom.defaultSeatCount);
                        liveRoom.rtcEngine.adjustAudioMixingVolume(LiveRoom.musicVolume);
                        LiveRoom.isMusicPlaying = true;
                        // The song id is narrowed to int and kept so the next selection sees a mix
                        // as active and stops it first.
                        liveRoom.effectId = (int) musicModel.getId();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                case 9:
                    // The banned user's id (default 0) and status are joined with a bar for the
                    // chat payload, e.g. user 42 with status s is sent as 42|s.
                    int intExtra3 = intent.getIntExtra("userId", 0);
                    String stringExtra2 = intent.getStringExtra("status");
                    if (AgoraChatHelper.isReady()) {
                        int i5 = LiveRoom.musicVolume;
                        String roomId2 = liveRoom.isPkActive() ? liveRoom.pkRoomId : String.valueOf(liveRoom.roomModel.getRoom().getRoomId());
                        String agoraChatRoomId2 = liveRoom.isPkActive() ? liveRoom.pkChatRoomId : String.valueOf(liveRoom.roomModel.getRoom().getAgoraChatRoomId());
                        UserModel loggedInUser2 = LiveRoom.getLoggedInUser();
                        AgoraChatHelper.sendCommandMsg(roomId2, agoraChatRoomId2, "ROOM_COMMAND_SUBSCRIBER_WAS_BANNED", loggedInUser2, intExtra3 + "|" + stringExtra2, new RoomChatCallback(this, 12));
                        return;
                    }
                    return;
                case 10:
                    // Breaks out of the switch instead of returning, so control reaches the
                    // fetchJoinRequests call after it.
                    break;
                case 11:
                    liveRoom.runOnUiThread(new PkNotificationTask(this, intent, 1));
                    return;
                case 12:
                    Constants.logData("LiveRoom", "isJoiningEnabled => " + liveRoom.roomModel.getRoom().isJoiningEnabled());
                    // The joining flag is stored as 1 or 0 from the boolean extra (false when
                    // absent) for every user, but only the host announces the change to the chat.
                    liveRoom.roomModel.getRoom().setJoiningEnabled(intent.getBooleanExtra("isJoiningEnabled", false) ? 1 : 0);
                    if (!AgoraChatHelper.isReady() || !liveRoom.isHost) {
                        return;
                    }
                    String joinRoomId;
                    if (liveRoom.isPkActive()) {
                        joinRoomId = liveRoom.pkRoomId;
                    } else {
                        StringBuilder builder = new StringBuilder();
                        // Outside a PK the room id string comes from ConversionUtils.buildRoomId
                        // with a fresh builder and an empty string, and the chat room id is passed
                        // as returned, without String.valueOf.
                        joinRoomId = ConversionUtils.buildRoomId(liveRoom.roomModel, builder, "");
                    }
                    AgoraChatHelper.sendCommandMsg(joinRoomId, liveRoom.isPkActive() ? liveRoom.pkChatRoomId : liveRoom.roomModel.getRoom().getAgoraChatRoomId(), "ROOM_JOIN_ENABLED_DISABLED", LiveRoom.getLoggedInUser(), intent.getBooleanExtra("isJoiningEnabled", false) ? "enabled" : "disabled", new RoomChatCallback(this, 9));
                    return;
                case 13:
                    // receiverId and count default to 0. A receiverId of -1 labels the gift " to
                    // All"; any other id uses " to " followed by receiverName, and the count is
                    // sent as a string.
                    int intExtra4 = intent.getIntExtra("receiverId", 0);
                    String stringExtra3 = intent.getStringExtra("receiverName");
                    int intExtra5 = intent.getIntExtra("count", 0);
                    if (AgoraChatHelper.isReady()) {
                        int i6 = LiveRoom.musicVolume;
                        String roomId3;
                        if (liveRoom.isPkActive()) {
                            roomId3 = liveRoom.pkRoomId;
                        } else {
                            StringBuilder builder = new StringBuilder();
                            roomId3 = ConversionUtils.buildRoomId(liveRoom.roomModel, builder, "");
                        }
                        String agoraChatRoomId3 = liveRoom.isPkActive() ? liveRoom.pkChatRoomId : liveRoom.roomModel.getRoom().getAgoraChatRoomId();
                        String valueOf = String.valueOf(intExtra4);
                        StringBuilder sb = new StringBuilder(" to ");
                        // The gift itself comes from the static GiftDialogFragment.selectedGift,
                        // so that field has to still hold the sent gift when this broadcast
                        // arrives.
                        AgoraChatHelper.sendGiftMessage(roomId3, agoraChatRoomId3, valueOf, GiftDialogFragment.selectedGift, "" + intExtra5, sb.append(intExtra4 == -1 ? "All" : stringExtra3).toString(), new RoomChatCallback(this, 6));
                        return;
                    }
                    return;
                case 14:
                    // While the activity is finishing the theme is neither stored, shown nor sent.
                    // themeId defaults to -1 when absent.
                    if (!liveRoom.isFinishing()) {
                        int intExtra6 = intent.getIntExtra("themeId", -1);
                        String stringExtra4 = intent.getStringExtra("theme");
                        liveRoom.roomModel.getRoom().setRoomThemeId(intExtra6);
                        liveRoom.roomModel.getRoom().setRoomTheme(stringExtra4);
                        // The background is reloaded from the newly stored theme value, with
                        // room_default_bg passed as the default drawable.
                        Constants.loadImage(liveRoom, liveRoom.roomModel.getRoom().getRoomTheme(), liveRoom.binding.roomBackground, R.drawable.room_default_bg);
                        if (AgoraChatHelper.isReady()) {
                            // Payload joins id and theme with a bar, e.g. theme id 3 with theme
                            // value t is sent as 3|t.
                            AgoraChatHelper.sendCommandMsg(liveRoom.isPkActive() ? liveRoom.pkRoomId : String.valueOf(liveRoom.roomModel.getRoom().getRoomId()), liveRoom.isPkActive() ? liveRoom.pkChatRoomId : String.valueOf(liveRoom.roomModel.getRoom().getAgoraChatRoomId()), "ROOM_COMMAND_ROOM_THEME_CHANGED", LiveRoom.getLoggedInUser(), intExtra6 + "|" + stringExtra4, new RoomChatCallback(this, 1));
                            return;
                        }
                        return;
                    }
                    return;
                case 15:
                    int intExtra7 = intent.getIntExtra("userId", -1);
                    // Only acts when the update concerns this room's publisher; the -1 default for
                    // a missing userId is rejected first. A followStatus of FOLLOW stores "1";
                    // anything else, including a missing extra, stores "0".
                    if (intExtra7 != -1 && intExtra7 == liveRoom.roomModel.getPublisher().getUserId()) {
                        liveRoom.roomModel.getPublisher().setIsFollowed("FOLLOW".equals(intent.getStringExtra("followStatus")) ? "1" : "0");
                        // The follow button is removed (8) once the publisher is followed and
                        // shown (0) otherwise.
                        liveRoom.binding.followButton.setVisibility(liveRoom.roomModel.getPublisher().isFollowed() ? 8 : 0);
                        Constants.logData("LiveRoom", "Follow Status in Room=======================> " + liveRoom.roomModel.getPublisher().isFollowed());
                        // Re-broadcasts the change as ACTION_USER_FOLLOW_STATUS_UPDATED through
                        // LocalBroadcastManager with this room's id, for listeners outside the
                        // room.
                        LocalBroadcastManager.getInstance(liveRoom.context).sendBroadcast(new Intent("ACTION_USER_FOLLOW_STATUS_UPDATED").putExtra("roomId", liveRoom.roomModel.getRoom().getRoomId()));
                        return;
                    }
                    return;
                case 16:
                    // count defaults to 0. For count 3 the text is "won 3" followed by the
                    // upper-cased " LUCKY GIFT.", giving "won 3 LUCKY GIFT.".
                    int intExtra8 = intent.getIntExtra("count", 0);
                    if (AgoraChatHelper.isReady()) {
                        int i7 = LiveRoom.musicVolume;
                        String luckyGiftRoomId;
                        if (liveRoom.isPkActive()) {
                            luckyGiftRoomId = liveRoom.pkRoomId;
                        } else {
                            StringBuilder builder = new StringBuilder();
                            luckyGiftRoomId = ConversionUtils.buildRoomId(liveRoom.roomModel, builder, "");
                        }
                        AgoraChatHelper.sendTextMessage(luckyGiftRoomId, liveRoom.isPkActive() ? liveRoom.pkChatRoomId : liveRoom.roomModel.getRoom().getAgoraChatRoomId(), "won " + intExtra8 + " lucky gift.".toUpperCase(Locale.getDefault()), LiveRoom.getLoggedInUser(), new RoomChatCallback(this, 5));
                        return;
                    }
                    return;
                case 17:
                    // The uri extra is forwarded unchanged as the payload of
                    // ROOM_COMMAND_EMOJI_ON_SEAT.
                    String stringExtra5 = intent.getStringExtra("uri");
                    if (AgoraChatHelper.isReady()) {
                        int i8 = LiveRoom.musicVolume;
                        String roomId4;
                        if (liveRoom.isPkActive()) {
                            roomId4 = liveRoom.pkRoomId;
                        } else {
                            StringBuilder builder = new StringBuilder();
                            roomId4 = ConversionUtils.buildRoomId(liveRoom.roomModel, builder, "");
                        }
                        String agoraChatRoomId4 = liveRoom.isPkActive() ? liveRoom.pkChatRoomId : liveRoom.roomModel.getRoom().getAgoraChatRoomId();
                        UserModel loggedInUser3 = LiveRoom.getLoggedInUser();
                        AgoraChatHelper.setEmojiCommandMsg(roomId4, agoraChatRoomId4, "ROOM_COMMAND_EMOJI_ON_SEAT", loggedInUser3, stringExtra5, new RoomChatCallback(this, 10));
                        return;
                    }
                    return;
                case 18:
                    int i9 = LiveRoom.musicVolume;
                    liveRoom.fetchJoinRequests();
                    return;
                case 19:
                    Constants.logData("LiveRoomMusic", "broadcast ReceivedACTION_PAUSE_MUSIC");
                    try {
                        // isMusicPlaying becomes false only if pauseAudioMixing returns normally;
                        // a thrown exception is printed and the flag is left as it was.
                        liveRoom.rtcEngine.pauseAudioMixing();
                        LiveRoom.isMusicPlaying = false;
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                case 20:
                    Constants.logData("LiveRoom", "ACTION_GAME_WIN_FLASH_MSG_PUSH_RECEIVED On Broadcast");
                    if (AgoraChatHelper.isReady()) {
                        int i10 = LiveRoom.musicVolume;
                        String roomId5 = liveRoom.isPkActive() ? liveRoom.pkRoomId : String.valueOf(liveRoom.roomModel.getRoom().getRoomId());
                        String agoraChatRoomId5 = liveRoom.isPkActive() ? liveRoom.pkChatRoomId : String.valueOf(liveRoom.roomModel.getRoom().getAgoraChatRoomId());
                        UserModel loggedInUser4 = LiveRoom.getLoggedInUser();
                        // Both the msg and gameName extras are forwarded; either may be null if
                        // absent.
                        AgoraChatHelper.sendCommandGameFlashMsg(roomId5, agoraChatRoomId5, "ROOM_COMMAND_SHOW_GAME_FLASH_MSG", loggedInUser4, intent.getStringExtra("msg"), intent.getStringExtra("gameName"), new RoomChatCallback(this, 4));
                        return;
                    }
                    return;
                case 21:
                    // Duration defaults to 300000 ms and is stored on the room before the request.
                    // The body sends minutes via (int) millis / 60 / 1000, truncating: 300000
                    // gives 5000 then 5, while 90000 gives 1500 then 1.
                    liveRoom.pkDurationMillis = intent.getLongExtra("pkTimeDuration", 300000);
                    String stringExtra6 = intent.getStringExtra("userId");
                    long durationMillis = liveRoom.pkDurationMillis;
                    // The dialog is shown only while the activity is alive, but the request is
                    // sent either way; DismissingRoomCallback receives both the room and the
                    // dialog.
                    Dialog progressDialog = Constants.getProgressDialog(liveRoom);
                    if (!liveRoom.isFinishing()) {
                        progressDialog.show();
                    }
                    // Hand-built JSON: userId abc in room 7 for 300000 ms yields {"userId":"abc",
                    // "parentHostRoomId": 7, "pkTimeDuration": 5}.
                    StringBuilder newBuilderWithThree = ConversionUtils.newBuilderWithThree("{\"userId\":\"", stringExtra6, "\", \"parentHostRoomId\": ");
                    newBuilderWithThree.append(liveRoom.roomModel.getRoom().getRoomId());
                    newBuilderWithThree.append(", \"pkTimeDuration\": ");
                    newBuilderWithThree.append((int) durationMillis / 60 / 1000);
                    newBuilderWithThree.append("}");
                    ConversionUtils.roomBuilderWithDataString(liveRoom, 1, newBuilderWithThree.toString()).setUrl(APIs.getFriendPkSendRequestUrl()).setResponseHelper(new DismissingRoomCallback(liveRoom, progressDialog)).execute();
                    return;
                case 22:
                    String stringExtra7 = intent.getStringExtra("name");
                    // As with the password, the name is stored locally before the chat check, so
                    // it is kept even when the command cannot be sent.
                    liveRoom.roomModel.getRoom().setRoomName(stringExtra7);
                    if (AgoraChatHelper.isReady()) {
                        String roomId6 = liveRoom.isPkActive() ? liveRoom.pkRoomId : String.valueOf(liveRoom.roomModel.getRoom().getRoomId());
                        String agoraChatRoomId6 = liveRoom.isPkActive() ? liveRoom.pkChatRoomId : String.valueOf(liveRoom.roomModel.getRoom().getAgoraChatRoomId());
                        UserModel loggedInUser5 = LiveRoom.getLoggedInUser();
                        AgoraChatHelper.sendCommandMsg(roomId6, agoraChatRoomId6, "ROOM_COMMAND_ROOM_NAME_CHANGED", loggedInUser5, stringExtra7, new RoomChatCallback(this, 0));
                        return;
                    }
                    return;
                case 23:
                    // Resizes both seat lists to the settings' max seat count. Growing from 6 to 8
                    // appends 2 empty Subscribers to subscribers and subscriberPending, notifying
                    // each adapter of the new last index; shrinking from 8 to 6 removes the last 2
                    // from each; equal counts run zero iterations.
                    if (liveRoom.roomSettings.getMaxSeatCount() > liveRoom.seatCount) {
                        int maxSeatCount = liveRoom.roomSettings.getMaxSeatCount() - liveRoom.seatCount;
                        for (int i11 = 0; i11 < maxSeatCount; i11++) {
                            liveRoom.subscribers.add(new SubscribersResponseModel.Payload.Subscribers());
                            liveRoom.subscriberAdapter.notifyItemInserted(liveRoom.subscribers.size() - 1);
                            liveRoom.subscriberPending.add(new SubscribersResponseModel.Payload.Subscribers());
                            liveRoom.giftAdapter.notifyItemInserted(liveRoom.subscriberPending.size() - 1);
                        }
                    } else {
                        int size = liveRoom.seatCount - liveRoom.roomSettings.getMaxSeatCount();
                        for (int i12 = 0; i12 < size; i12++) {
                            // Each removal is announced at the index of the current last element,
                            // computed before that element is removed.
                            liveRoom.subscriberAdapter.notifyItemRemoved(liveRoom.subscribers.size() - 1);
                            liveRoom.subscribers.remove(liveRoom.subscribers.size() - 1);
                            liveRoom.giftAdapter.notifyItemRemoved(liveRoom.subscriberPending.size() - 1);
                            liveRoom.subscriberPending.remove(liveRoom.subscriberPending.size() - 1);
                        }
                    }
                    // seatCount changes only after both lists are resized, because the loop bounds
                    // above are computed from the old count; the new count is then sent as a
                    // string.
                    liveRoom.seatCount = liveRoom.roomSettings.getMaxSeatCount();
                    if (AgoraChatHelper.isReady()) {
                        AgoraChatHelper.sendCommandMsg(liveRoom.isPkActive() ? liveRoom.pkRoomId : String.valueOf(liveRoom.roomModel.getRoom().getRoomId()), liveRoom.isPkActive() ? liveRoom.pkChatRoomId : String.valueOf(liveRoom.roomModel.getRoom().getAgoraChatRoomId()), "ROOM_COMMAND_PARTY_SEAT_COUNT_CHANGED", LiveRoom.getLoggedInUser(), String.valueOf(liveRoom.seatCount), new RoomChatCallback(this, 2));
                        return;
                    }
                    return;
                case 24:
                    // Same flow as the friend request but without a userId: the default 300000 ms
                    // in room 7 sends {"parentHostRoomId": 7,"pkTimeDuration": 5}, and
                    // LiveRoomMessageHelper receives the room and the dialog.
                    long longExtra = intent.getLongExtra("pkTimeDuration", 300000);
                    liveRoom.pkDurationMillis = longExtra;
                    Dialog progressDialog2 = Constants.getProgressDialog(liveRoom);
                    if (!liveRoom.isFinishing()) {
                        progressDialog2.show();
                    }
                    ConversionUtils.roomBuilderWithDataString(liveRoom, 1, "{\"parentHostRoomId\": " + liveRoom.roomModel.getRoom().getRoomId() + ",\"pkTimeDuration\": " + ((int) longExtra / 60 / 1000) + "}").setUrl(APIs.getRandomPkSendRequestUrl()).setResponseHelper(new LiveRoomMessageHelper(liveRoom, progressDialog2)).execute();
                    return;
                case 25:
                    String stringExtra8 = intent.getStringExtra("msg");
                    int i13 = LiveRoom.musicVolume;
                    // The msg extra is only shown locally through showMessage; nothing is sent to
                    // the chat.
                    liveRoom.showMessage(stringExtra8);
                    return;
                case 26:
                    if (AgoraChatHelper.isReady()) {
                        int i14 = LiveRoom.musicVolume;
                        String roomId7;
                        if (liveRoom.isPkActive()) {
                            roomId7 = liveRoom.pkRoomId;
                        } else {
                            StringBuilder builder = new StringBuilder();
                            roomId7 = ConversionUtils.buildRoomId(liveRoom.roomModel, builder, "");
                        }
                        String agoraChatRoomId7 = liveRoom.isPkActive() ? liveRoom.pkChatRoomId : liveRoom.roomModel.getRoom().getAgoraChatRoomId();
                        // Sends ROOM_COMMAND_COMMENT_MUTE with an empty string and null in the two
                        // non-id arguments; no mute value is read from the intent here.
                        AgoraChatHelper.sendCommandMsgToUser(roomId7, agoraChatRoomId7, "", "ROOM_COMMAND_COMMENT_MUTE", null, new RoomChatCallback(this, 11));
                        return;
                    }
                    return;
                case 27:
                    // Cancels the pending stopRunnable on stopHandler so the stop scheduled there
                    // does not fire, then sets isFirstResume from shouldEndLiveRoom, which is true
                    // when absent.
                    liveRoom.stopHandler.removeCallbacks(liveRoom.stopRunnable);
                    liveRoom.isFirstResume = intent.getBooleanExtra("shouldEndLiveRoom", true);
                    return;
                default:
                    return;
            }
            // Reached only from index 10; reloads the room's pending join requests.
            int i3 = LiveRoom.musicVolume;
            liveRoom.fetchJoinRequests();
        }
    }
}
