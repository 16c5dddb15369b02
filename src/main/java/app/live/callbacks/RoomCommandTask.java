/*
 * Applies one incoming room chat message to a `LiveRoom` screen, either as a visible chat line or
 * as a command that changes the room's state. With mode 0 it first drops messages addressed to any
 * other room, then appends ordinary messages to the chat list. Recognised command types are handed
 * back to `liveRoom.handleRoomCommand`. With any other mode it dispatches on the message type and
 * parses the payload text, which is often a "first|second" pair split on the pipe. It then updates
 * the room model, the room settings, the subscriber lists, the static `LiveRoom.roomSubscribers`
 * payload and the views and adapters, which Android requires to happen on the main thread.
 */
package app.live.callbacks;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.models.RoomChatModel;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.utils.Constants;


import helpers.RoomMessageHelper;
import app.recycler.FaqAdapterUpdater;
import app.util.ConversionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Carries one message, the room it targets and a dispatch mode; all the work happens in `run`.
 * Every branch of `run` ends in a `return`, so each call applies at most one of the handlers
 * below.
 */
public final class RoomCommandTask implements Runnable {
    /**
     * The activity whose fields, adapters and views `run` reads and mutates; the task keeps a
     * reference to that same object.
     */
    public final LiveRoom liveRoom;
    public final RoomChatModel message;
    /**
     * Only zero is told apart: 0 selects the display path, and every other value selects the
     * command path under `default`.
     */
    public final int mode;

    public RoomCommandTask(LiveRoom liveRoom, RoomChatModel roomChatModel, int mode) {
        this.liveRoom = liveRoom;
        this.message = roomChatModel;
        this.mode = mode;
    }

    /**
     * Branches on `mode` and then on the message type; nothing here catches exceptions, so a
     * malformed payload (non-numeric text or a missing "|" part) throws out of `run` before later
     * steps happen.
     */
    @Override // java.lang.Runnable
    public final void run() {
        // `faqAdapterUpdater` holds whichever adapter must be notified. `logMessage` is set by the
        // branches that fall through to the shared log-and-refresh tail at the end of the command
        // chain.
        FaqAdapterUpdater faqAdapterUpdater;
        String logMessage;
        // Mode 0 shows a chat message of the current room, any other mode applies a room command
        switch (this.mode) {
            case 0: {
                LiveRoom liveRoom = this.liveRoom;
                int i = LiveRoom.defaultSeatIndex;
                liveRoom.getClass();
                // The target id depends on PK state: while `isPkActive` reports true the message
                // must carry `pkRoomId`; otherwise it must equal the id string built from
                // `roomModel`. A message whose room id matches neither is ignored without any
                // effect.
                if (this.message.getMessageInfo().getLiveRoomId().equals(liveRoom.isPkActive() ? liveRoom.pkRoomId : ConversionUtils.appendRoomId(liveRoom.roomModel, new StringBuilder(), ""))) {
                    // These are the 23 command types; anything else counts as chat. A new command
                    // type handled under `default` must also be listed here, or in mode 0 it will
                    // be shown as a chat line and never reach `handleRoomCommand`.
                    if (!RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_MUTE_UNMUTE_VIDEO_BY_HOST") && !RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_MUTE_UNMUTE_VIDEO_BY_SUBSCRIBER") && !RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_MUTE_UNMUTE_AUDIO_FOR_VIDEO_BY_HOST") && !RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_MUTE_UNMUTE_AUDIO_BY_HOST") && !RoomMessageHelper.isMessageType(this.message, "ROOM_JOIN_ENABLED_DISABLED") && !RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_SEAT_LOCK_STATUS_UPDATE") && !RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_EMOJI_ON_SEAT") && !RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_ADD_REMOVE_ROOM_ADMIN") && !RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_COMMENT_MUTE") && !RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_ROOM_NAME_CHANGED") && !RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_ROOM_THEME_CHANGED") && !RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_PARTY_SEAT_COUNT_CHANGED") && !RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_SUBSCRIBER_WAS_KICKED_OUT") && !RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_HOST_IS_ONLINE") && !RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_HOST_IS_OFFLINE") && !RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_JOIN_VIDEO_ROOM_REQUEST_SENT") && !RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_JOIN_VIDEO_ROOM_REQUEST_ACCEPTED") && !RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_JOIN_VIDEO_ROOM_REQUEST_REJECTED") && !RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_SHOW_FLASH_MSG") && !RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_PK_STARTED") && !RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_SUBSCRIBER_WAS_BANNED") && !RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_ROOM_PASSWORD_CHANGED") && !RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_SHOW_GAME_FLASH_MSG")) {
                        // The item is added before `notifyItemInserted`, so the adapter already
                        // sees the larger count. Position size-1 is the new last row; for example,
                        // a list of 4 messages grows to 5 and row 4 is inserted and scrolled to.
                        liveRoom.systemMessages.add(this.message);
                        liveRoom.chatAdapter.notifyItemInserted(liveRoom.systemMessages.size() - 1);
                        liveRoom.onChatMessageAdded(this.message);
                        liveRoom.linearLayoutManager.scrollToPosition(liveRoom.systemMessages.size() - 1);
                        return;
                    } else {
                        // Commands are not added to `systemMessages`, so they never appear as chat
                        // rows.
                        liveRoom.handleRoomCommand(this.message);
                        return;
                    }
                } else {
                    return;
                }
            }
            default: {
                LiveRoom liveRoom = this.liveRoom;
                int i = LiveRoom.defaultSeatIndex;
                liveRoom.getClass();
                // Only non-hosts apply this; a host's copy runs down the rest of the chain,
                // matches nothing and ends at the final `return` of the PK branch. Only the exact
                // text "enabled" gives 1; any other payload sets 0. The broadcast is sent after
                // the model update, so its extra carries the new value.
                if (this.message.getMessageInfo().getMsgType().equals("ROOM_JOIN_ENABLED_DISABLED") && !liveRoom.isHost) {
                    liveRoom.roomModel.getRoom().setJoiningEnabled(this.message.getMessageInfo().getMessage().equals("enabled") ? 1 : 0);
                    LocalBroadcastManager.getInstance(liveRoom.appContext).sendBroadcast(new Intent("JOIN_CALL_STATUS_UPDATED").putExtra("isJoiningEnabled", liveRoom.roomModel.getRoom().isJoiningEnabled()));
                    return;
                } else if (RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_SEAT_LOCK_STATUS_UPDATE") && !liveRoom.isHost) {
                    // The payload is a seat number, and its locked state is toggled in the static
                    // shared payload. For example, with locked seats [2], payload "2" unlocks seat
                    // 2 and payload "3" adds seat 3. `Integer.valueOf` makes `remove` take the
                    // object overload rather than treating the number as a list index.
                    int seatNumber = Integer.parseInt(this.message.getMessageInfo().getMessage());
                    if (LiveRoom.roomSubscribers.getPayload().getLockedSeats().contains(Integer.valueOf(seatNumber))) {
                        LiveRoom.roomSubscribers.getPayload().getLockedSeats().remove(Integer.valueOf(seatNumber));
                    } else {
                        LiveRoom.roomSubscribers.getPayload().getLockedSeats().add(Integer.valueOf(seatNumber));
                    }
                    // The seat number doubles as the adapter position, so seat n is redrawn as row
                    // n. Hosts skip this branch in the same way as the join toggle above.
                    liveRoom.subscriberAdapter.notifyItemChanged(seatNumber);
                    return;
                } else {
                    // The four mute/unmute types are handled by the seat search in the final
                    // `else`; everything else continues here.
                    if (!RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_MUTE_UNMUTE_VIDEO_BY_HOST") && !RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_MUTE_UNMUTE_AUDIO_FOR_VIDEO_BY_HOST") && !RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_MUTE_UNMUTE_AUDIO_BY_HOST") && !RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_MUTE_UNMUTE_VIDEO_BY_SUBSCRIBER")) {
                        if (RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_EMOJI_ON_SEAT")) {
                            // In an INDIVIDUAL room, an emoji from the publisher or from
                            // `remoteUserId` is played in the main view as a GIF through Glide,
                            // with every cache level kept on disk. `LiveRoomViewCallback` receives
                            // the load result, and the subscriber list is not touched.
                            if (RoomMessageHelper.isRoomType(liveRoom.roomModel, "INDIVIDUAL") && (this.message.getUserModel().getUniqueId() == liveRoom.roomModel.getPublisher().getUniqueUserId() || this.message.getUserModel().getUniqueId() == liveRoom.remoteUserId)) {
                                liveRoom.binding.seatEmojiImage.setVisibility(0);
                                RequestBuilder request = ((RequestBuilder) Glide.with(liveRoom.binding.seatEmojiImage).asGif().load(this.message.getMessageInfo().getMessage()).diskCacheStrategy(DiskCacheStrategy.ALL)).listener(new LiveRoomViewCallback(liveRoom));
                                request.into(liveRoom.binding.svgaBanner);
                                return;
                            }
                            // Otherwise the sender is found by unique user id in `subscribers`.
                            // The first match stores the emoji URI on that seat; when no seat
                            // matches, nothing changes.
                            int index = 0;
                            while (true) {
                                if (index < liveRoom.subscribers.size()) {
                                    if (this.message.getUserModel().getUniqueId() == liveRoom.subscribers.get(index).getUniqueUserId()) {
                                        Constants.logData("LiveRoom", "Uri => " + this.message.getMessageInfo().getMessage());
                                        liveRoom.subscribers.get(index).setEmojiToPlay(Uri.parse(this.message.getMessageInfo().getMessage()));
                                        // PARTY and DATE rooms redraw through `subscriberAdapter`
                                        // and INDIVIDUAL rooms through `attendeeAdapter`. For any
                                        // other room type the emoji URI is stored but no adapter
                                        // is notified.
                                        if (!RoomMessageHelper.isRoomType(liveRoom.roomModel, "PARTY") && !RoomMessageHelper.isRoomType(liveRoom.roomModel, "DATE")) {
                                            if (!RoomMessageHelper.isRoomType(liveRoom.roomModel, "INDIVIDUAL")) {
                                                return;
                                            }
                                            faqAdapterUpdater = liveRoom.attendeeAdapter;
                                            faqAdapterUpdater.notifyItemChanged(index);
                                            return;
                                        }
                                        faqAdapterUpdater = liveRoom.subscriberAdapter;
                                        faqAdapterUpdater.notifyItemChanged(index);
                                        return;
                                    }
                                    index++;
                                } else {
                                    return;
                                }
                            }
                        } else {
                            // Nothing is applied here beyond a log line; only the shared tail
                            // runs, which logs `logMessage` and calls `updateProgressBar`.
                            if (RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_ADD_REMOVE_ROOM_ADMIN")) {
                                Constants.logData("LiveRoom", "ADD OR REMOVE ADMIN command received");
                                logMessage = "Calling From : ROOM_COMMAND_ADD_REMOVE_ROOM_ADMIN";
                            } else if (RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_COMMENT_MUTE")) {
                                // The payload is not read; `checkMuteStatus` works out the comment
                                // mute state itself.
                                liveRoom.checkMuteStatus();
                                return;
                            } else if (this.message.getMessageInfo().getMsgType().equalsIgnoreCase("ROOM_COMMAND_ROOM_NAME_CHANGED")) {
                                liveRoom.roomSettings.setRoomName(this.message.getMessageInfo().getMessage());
                                liveRoom.roomModel.getRoom().setRoomName(this.message.getMessageInfo().getMessage());
                                return;
                            } else if (this.message.getMessageInfo().getMsgType().equalsIgnoreCase("ROOM_COMMAND_ROOM_PASSWORD_CHANGED")) {
                                liveRoom.roomSettings.setPassword(this.message.getMessageInfo().getMessage());
                                liveRoom.roomModel.getRoom().setPassword(this.message.getMessageInfo().getMessage());
                                return;
                            } else if (this.message.getMessageInfo().getMsgType().equalsIgnoreCase("ROOM_COMMAND_ROOM_THEME_CHANGED")) {
                                // The payload is "themeId|themeUrl"; for example "7|theme.png"
                                // gives id 7 and URL "theme.png", and both are stored in settings
                                // and model alike.
                                String[] parts = this.message.getMessageInfo().getMessage().split("\\|");
                                int themeId = Integer.parseInt(parts[0]);
                                String themeUrl = parts[1];
                                liveRoom.roomSettings.setRoomThemeId(themeId);
                                liveRoom.roomSettings.setRoomTheme(themeUrl);
                                liveRoom.roomModel.getRoom().setRoomThemeId(themeId);
                                liveRoom.roomModel.getRoom().setRoomTheme(themeUrl);
                                // The image is loaded only while the activity is not finishing;
                                // the stored id and URL are updated either way. The numeric
                                // argument is passed unchanged to `Constants.loadImage`.
                                if (!liveRoom.isFinishing()) {
                                    Constants.loadImage(liveRoom, themeUrl, liveRoom.binding.themeImage, 2131231170);
                                    return;
                                }
                                return;
                            } else if (this.message.getMessageInfo().getMsgType().equalsIgnoreCase("ROOM_COMMAND_PARTY_SEAT_COUNT_CHANGED")) {
                                // The new maximum is compared with the old `seatCount` before
                                // `seatCount` is overwritten at the end. For example, going from 8
                                // to 10 appends 2 empty seats to both `subscribers` and
                                // `subscriberPending`; going from 8 to 6 drops the last 2 of each.
                                // An equal count runs the removal loop zero times.
                                liveRoom.roomSettings.setMaxSeatCount(Integer.parseInt(this.message.getMessageInfo().getMessage()));
                                if (liveRoom.roomSettings.getMaxSeatCount() > liveRoom.seatCount) {
                                    int addedSeats = liveRoom.roomSettings.getMaxSeatCount() - liveRoom.seatCount;
                                    for (int index = 0; index < addedSeats; index++) {
                                        liveRoom.subscribers.add(new SubscribersResponseModel.Payload.Subscribers());
                                        liveRoom.subscriberAdapter.notifyItemInserted(liveRoom.subscribers.size() - 1);
                                        liveRoom.subscriberPending.add(new SubscribersResponseModel.Payload.Subscribers());
                                        liveRoom.attendeeAdapter.notifyItemInserted(liveRoom.subscriberPending.size() - 1);
                                    }
                                } else {
                                    int removedSeats = liveRoom.seatCount - liveRoom.roomSettings.getMaxSeatCount();
                                    for (int index = 0; index < removedSeats; index++) {
                                        // Each removal notifies the position of the current last
                                        // row and then removes it, so the two lists and their
                                        // adapters shrink from the tail one seat at a time.
                                        liveRoom.subscriberAdapter.notifyItemRemoved(liveRoom.subscribers.size() - 1);
                                        liveRoom.subscribers.remove(liveRoom.subscribers.size() - 1);
                                        liveRoom.attendeeAdapter.notifyItemRemoved(liveRoom.subscriberPending.size() - 1);
                                        liveRoom.subscriberPending.remove(liveRoom.subscriberPending.size() - 1);
                                    }
                                }
                                liveRoom.seatCount = liveRoom.roomSettings.getMaxSeatCount();
                                return;
                            } else if (this.message.getMessageInfo().getMsgType().equalsIgnoreCase("ROOM_COMMAND_SUBSCRIBER_WAS_KICKED_OUT")) {
                                // The payload is "userId|uniqueUserId". Only the client whose
                                // logged-in unique id matches leaves its seat; every other client
                                // just logs and refreshes its progress bar through the shared
                                // tail.
                                String[] parts = this.message.getMessageInfo().getMessage().split("\\|");
                                int userId = Integer.parseInt(parts[0]);
                                int uniqueUserId = Integer.parseInt(parts[1]);
                                if (LiveRoom.getLoggedInUser().getUniqueId() != uniqueUserId) {
                                    logMessage = "Calling From : ROOM_COMMAND_SUBSCRIBER_WAS_KICKED_OUT";
                                } else {
                                    liveRoom.leaveSeat(userId, uniqueUserId);
                                    return;
                                }
                            } else if (!this.message.getMessageInfo().getMsgType().equalsIgnoreCase("ROOM_COMMAND_SUBSCRIBER_WAS_BANNED")) {
                                // The room is marked live for everyone, but only non-hosts react
                                // further. INDIVIDUAL viewers refresh the whole room view. Other
                                // viewers redraw seat 0 when any seat exists and then post
                                // `RoomSetupTask` with mode 6 to the UI thread.
                                if (this.message.getMessageInfo().getMsgType().equalsIgnoreCase("ROOM_COMMAND_HOST_IS_ONLINE")) {
                                    Constants.logData("LiveRoom", "ROOM_COMMAND_HOST_IS_ONLINE");
                                    liveRoom.roomModel.getRoom().setIsLive(1);
                                    if (!liveRoom.isHost) {
                                        if (RoomMessageHelper.isRoomType(liveRoom.roomModel, "INDIVIDUAL")) {
                                            liveRoom.refreshRoomView();
                                            return;
                                        }
                                        if (!liveRoom.subscribers.isEmpty()) {
                                            liveRoom.subscriberAdapter.notifyItemChanged(0);
                                        }
                                        if (!liveRoom.isHost) {
                                            liveRoom.runOnUiThread(new RoomSetupTask(liveRoom, 6));
                                            return;
                                        }
                                        return;
                                    }
                                    return;
                                } else if (this.message.getMessageInfo().getMsgType().equalsIgnoreCase("ROOM_COMMAND_HOST_IS_OFFLINE")) {
                                    Constants.logData("LiveRoom", "ROOM_COMMAND_HOST_IS_OFFLINE");
                                    liveRoom.roomModel.getRoom().setIsLive(0);
                                    if (!liveRoom.isHost) {
                                        liveRoom.showLeaveConfirmation();
                                        return;
                                    }
                                    return;
                                } else {
                                    // The `&&` keeps `parseInt` from running for other types. The
                                    // payload is a unique user id, and only that user fetches the
                                    // join requests. There is no `return`, so a request-sent
                                    // message falls through the checks below and ends at the final
                                    // `return` of the PK branch.
                                    if (this.message.getMessageInfo().getMsgType().equalsIgnoreCase("ROOM_COMMAND_JOIN_VIDEO_ROOM_REQUEST_SENT") && Integer.parseInt(this.message.getMessageInfo().getMessage()) == LiveRoom.getLoggedInUser().getUniqueId()) {
                                        liveRoom.fetchJoinRequests();
                                    }
                                    // The accepted case is handled after this block, the rejected
                                    // case in the `else if` below, and the remaining types in
                                    // between.
                                    if (!this.message.getMessageInfo().getMsgType().equalsIgnoreCase("ROOM_COMMAND_JOIN_VIDEO_ROOM_REQUEST_ACCEPTED")) {
                                        if (!this.message.getMessageInfo().getMsgType().equalsIgnoreCase("ROOM_COMMAND_JOIN_VIDEO_ROOM_REQUEST_REJECTED")) {
                                            if (this.message.getMessageInfo().getMsgType().equalsIgnoreCase("ROOM_COMMAND_SHOW_FLASH_MSG")) {
                                                liveRoom.showFlashMessage(this.message.getMessageInfo().getMessage());
                                                return;
                                            } else if (this.message.getMessageInfo().getMsgType().equalsIgnoreCase("ROOM_COMMAND_SHOW_GAME_FLASH_MSG")) {
                                                String flashMessage = this.message.getMessageInfo().getMessage();
                                                String gameName = this.message.getGameRewardInfo().getGameName();
                                                ValueAnimator valueAnimator = liveRoom.bannerAnimator;
                                                // A new game banner starts only while neither
                                                // `bannerAnimator` nor `secondBannerAnimator` is
                                                // running; a null animator counts as idle. Otherwise
                                                // the message is retried after a delay.
                                                if (valueAnimator == null || !valueAnimator.isRunning()) {
                                                    ValueAnimator secondAnimator = liveRoom.secondBannerAnimator;
                                                    if (secondAnimator == null || !secondAnimator.isRunning()) {
                                                        liveRoom.binding.gameFlashContainer.setVisibility(0);
                                                        // The value -1 means no resting position has been
                                                        // recorded yet. The content view's x is captured on
                                                        // the first banner only, and later banners reuse
                                                        // that value instead of reading the current x.
                                                        if (liveRoom.bannerStartX == -1.0f) {
                                                            liveRoom.bannerStartX = liveRoom.binding.gameFlashContent.getX();
                                                        }
                                                        FrameLayout frameLayout = liveRoom.binding.gameFlashFrame;
                                                        // The frame slides from x 1080 to the recorded start
                                                        // x in 500 ms with an anticipate-overshoot curve.
                                                        // `ViewPositionAnimationListener` applies each value
                                                        // to `gameFlashFrame`, and `BannerAnimationListener`
                                                        // gets the text and game name for the following
                                                        // stage.
                                                        liveRoom.bannerAnimator = ValueAnimator.ofFloat(1080.0f, liveRoom.bannerStartX);
                                                        liveRoom.bannerAnimator.setDuration(500L);
                                                        liveRoom.bannerAnimator.setInterpolator(new AnticipateOvershootInterpolator());
                                                        liveRoom.bannerAnimator.addUpdateListener(new ViewPositionAnimationListener(2, frameLayout));
                                                        liveRoom.bannerAnimator.addListener(new BannerAnimationListener(liveRoom, flashMessage, gameName, 3));
                                                        liveRoom.bannerAnimator.start();
                                                        return;
                                                    }
                                                }
                                                // A banner animation is still running, try again shortly
                                                new Handler(Looper.getMainLooper()).postDelayed(new LiveRoomRunnable(liveRoom, flashMessage, 2), 150L);
                                                return;
                                            } else if (this.message.getMessageInfo().getMsgType().equalsIgnoreCase("ROOM_COMMAND_PK_STARTED")) {
                                                // Before switching to PK, the current user leaves
                                                // any seat it holds. `isSubscriber` triggers a
                                                // direct leave. Otherwise the seats are scanned for
                                                // the user's own unique id, and `leaveSeat` is
                                                // called for each matching seat.
                                                if (liveRoom.subscribers.size() > 0) {
                                                    if (liveRoom.isSubscriber) {
                                                        liveRoom.leaveSeat(LiveRoom.getLoggedInUser().getId(), LiveRoom.getLoggedInUser().getUniqueId());
                                                    } else {
                                                        for (int index = 0; index < liveRoom.subscribers.size(); index++) {
                                                            if (liveRoom.subscribers.get(index).getUniqueUserId() == LiveRoom.getLoggedInUser().getUniqueId()) {
                                                                liveRoom.leaveSeat(LiveRoom.getLoggedInUser().getId(), LiveRoom.getLoggedInUser().getUniqueId());
                                                            }
                                                        }
                                                    }
                                                }
                                                // The payload is a JSON `RoomModel` parsed with
                                                // Gson, and only its `room.pkRoom` is used. If the
                                                // JSON has no room or PK room, the chained getters
                                                // throw before any field is assigned.
                                                RoomModel.PkRoom pkRoom = ((RoomModel) new com.google.gson.Gson().fromJson(this.message.getMessageInfo().getMessage(), RoomModel.class)).getRoom().getPkRoom();
                                                liveRoom.remoteUserId = pkRoom.getRemoteUniqueUserId();
                                                liveRoom.pkChatRoomId = pkRoom.getPkChatRoomId();
                                                // `pkRoomId` is the id that the mode-0 room filter
                                                // compares messages against whenever `isPkActive`
                                                // reports true.
                                                liveRoom.pkRoomId = pkRoom.getPkRoomId();
                                                liveRoom.pkChannelName = pkRoom.getPkChannelName();
                                                liveRoom.rtcToken = pkRoom.getRtcToken();
                                                liveRoom.attendeeRtcToken = pkRoom.getAttendeeRtcToken();
                                                Constants.logData("LiveRoom", "remote room token updated");
                                                Constants.logData("LiveRoomPK", "ROOM_COMMAND_PK_STARTED  received");
                                                liveRoom.pkDurationMillis = pkRoom.getPkTimeDuration();
                                                liveRoom.roomModel.getRoom().setIsPkMode(1);
                                                liveRoom.roomModel.getRoom().setPkRoom(pkRoom);
                                                Constants.logData("LiveRoomPK", "pkToken update from : ROOM_COMMAND_PK_STARTED");
                                                Constants.logData("LiveRoomPK", "ROOM_COMMAND_PK_STARTED :  " + liveRoom.roomModel.toString());
                                                // Every PK field, the PK mode flag and the `pkRoom`
                                                // object are assigned before `joinPkChannel` is
                                                // called, so that call runs with the values from
                                                // this message.
                                                liveRoom.joinPkChannel(false);
                                                return;
                                            } else {
                                                return;
                                            }
                                        } else if (Integer.parseInt(this.message.getMessageInfo().getMessage()) == LiveRoom.getLoggedInUser().getUniqueId()) {
                                            liveRoom.showMessage(liveRoom.getString(2131952011));
                                            liveRoom.isSubscriber = false;
                                        }
                                        LocalBroadcastManager.getInstance(liveRoom).sendBroadcast(new Intent("REJECT_ROOM_JOIN_REQUEST"));
                                        return;
                                    }
                                    // The payload is "uniqueUserId|channelToken". Only the
                                    // accepted user switches to the small window with local video
                                    // off, is marked as a subscriber, rebinds the views and joins
                                    // the channel with that token. The `ACCEPT_ROOM_JOIN_REQUEST`
                                    // broadcast is sent for every acceptance.
                                    String[] parts = this.message.getMessageInfo().getMessage().split("\\|");
                                    int acceptedUniqueId = Integer.parseInt(parts[0]);
                                    String channelToken = parts[1];
                                    if (acceptedUniqueId == LiveRoom.getLoggedInUser().getUniqueId()) {
                                        liveRoom.isSmallWindow = true;
                                        liveRoom.rtcEngine.enableLocalVideo(false);
                                        liveRoom.isSubscriber = true;
                                        liveRoom.bindRoomViews(false);
                                        liveRoom.joinChannel(channelToken);
                                        Constants.logData("LiveRoom", "Calling From : ROOM_COMMAND_JOIN_VIDEO_ROOM_REQUEST_ACCEPTED");
                                        liveRoom.updateProgressBar();
                                        liveRoom.showMessage(liveRoom.getString(2131952007));
                                    }
                                    LocalBroadcastManager.getInstance(liveRoom).sendBroadcast(new Intent("ACCEPT_ROOM_JOIN_REQUEST"));
                                    return;
                                }
                            } else {
                                // The payload is "userId|reason", matched against the logged-in
                                // `getId()` rather than the unique id used by the kick command.
                                // The banned user sees the reason in a toast, and the activity
                                // finishes with result -1, which is `Activity.RESULT_OK`.
                                String[] parts = this.message.getMessageInfo().getMessage().split("\\|");
                                int bannedUserId = Integer.parseInt(parts[0]);
                                String banReason = parts[1];
                                if (LiveRoom.getLoggedInUser().getId() != bannedUserId) {
                                    logMessage = "Calling From : ROOM_COMMAND_SUBSCRIBER_WAS_BANNED";
                                } else {
                                    Constants.showToastShort(liveRoom, "You are banned for " + banReason);
                                    liveRoom.setResult(-1);
                                    liveRoom.finish();
                                    return;
                                }
                            }
                            // Shared tail for the admin change and for kicks or bans aimed at
                            // another user: log which command arrived, then refresh the progress
                            // bar.
                            Constants.logData("LiveRoom", logMessage);
                            liveRoom.updateProgressBar();
                            return;
                        }
                    } else {
                        // The sender's seat is found by unique user id; a sender holding no seat
                        // leaves every subscriber unchanged.
                        int index = 0;
                        while (true) {
                            if (index < liveRoom.subscribers.size()) {
                                if (this.message.getUserModel().getUniqueId() == liveRoom.subscribers.get(index).getUniqueUserId()) {
                                    if (RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_MUTE_UNMUTE_VIDEO_BY_HOST")) {
                                        // Only the exact text "muted" gives 1; any other payload
                                        // gives 0.
                                        liveRoom.subscribers.get(index).setVideoTurnedOffByHost(this.message.getMessageInfo().getMessage().equals("muted") ? 1 : 0);
                                    } else {
                                        // The flag starts at "0" and becomes "1" only when the
                                        // payload is exactly "muted". Both host audio commands
                                        // store it in the same way.
                                        String mutedFlag = "0";
                                        if (RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_MUTE_UNMUTE_AUDIO_FOR_VIDEO_BY_HOST")) {
                                            SubscribersResponseModel.Payload.Subscribers subscriber = liveRoom.subscribers.get(index);
                                            if (this.message.getMessageInfo().getMessage().equals("muted")) {
                                                mutedFlag = "1";
                                            }
                                            subscriber.setMutedByHost(mutedFlag);
                                            liveRoom.subscribers.get(index).setMuted(true);
                                        } else if (RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_MUTE_UNMUTE_AUDIO_BY_HOST")) {
                                            SubscribersResponseModel.Payload.Subscribers subscriber = liveRoom.subscribers.get(index);
                                            if (this.message.getMessageInfo().getMessage().equals("muted")) {
                                                mutedFlag = "1";
                                            }
                                            subscriber.setMutedByHost(mutedFlag);
                                            liveRoom.subscribers.get(index).setMuted(true);
                                        } else if (RoomMessageHelper.isMessageType(this.message, "ROOM_COMMAND_MUTE_UNMUTE_VIDEO_BY_SUBSCRIBER")) {
                                            liveRoom.subscribers.get(index).setVideoVisible(this.message.getMessageInfo().getMessage().equals("muted"));
                                        }
                                    }
                                    // The index in `subscribers` is used as the row position in
                                    // whichever adapter is chosen: `attendeeAdapter` for
                                    // INDIVIDUAL rooms and `subscriberAdapter` for every other
                                    // type.
                                    if (!liveRoom.roomModel.getRoom().getRoomType().equalsIgnoreCase("INDIVIDUAL")) {
                                        faqAdapterUpdater = liveRoom.subscriberAdapter;
                                    } else {
                                        faqAdapterUpdater = liveRoom.attendeeAdapter;
                                    }
                                    faqAdapterUpdater.notifyItemChanged(index);
                                    return;
                                }
                                index++;
                            } else {
                                return;
                            }
                        }
                    }
                }
            }
        }
    }
}
