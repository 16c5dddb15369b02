/*
 * Runs the screen for one live audio or video room. onCreate first checks that every required view
 * exists. It then reads the RoomModel from the intent to choose the host, subscriber or audience
 * role and the seat layout. After that it requests room settings, starts chat and the Agora RTC
 * engine through initializeAgora, and wires adapters, click listeners and a local broadcast
 * receiver. Server calls are built with ConversionUtils.roomBuilderWithDataString and pass their
 * results to callback objects, which call back into this activity's public fields and methods such
 * as refreshSubscribers, fetchRoomCoins, playAnimation and the PK helpers. PK state is read from
 * frameF's visibility through isPkActive, and the pk* fields hold the other channel's ids and
 * tokens. onStart/onStop run a periodic task and a delayed stop task, and onDestroy reports the
 * leave, frees the render texture and destroys the RTC engine.
 */
package com.galrirex.app.activities;

import app.host.MentionHostListener;

import app.util.registry.MultiRoleHolder;

import app.json.JsonParser;
import com.opensource.svgaplayer.SVGAParser;

import app.live.callbacks.BannerAnimationListener;



import app.live.callbacks.PkChannelJoinTask;

import app.databinding.HomeScreenBinding;

import app.util.ConversionUtils;

import startup.StartupManager;

import app.faceunity.sdk.FaceUnityLog;

import app.render.RenderState;

import app.live.callbacks.FollowStatusCallback;
import app.live.callbacks.SubscribersCallback;
import app.live.callbacks.SlideAnimatorListener;
import app.live.callbacks.CompatDelegate;
import app.live.callbacks.ProfileFrameCallback;
import app.live.callbacks.DialogDismissClickListener;
import app.live.callbacks.FollowClickListener;
import app.live.callbacks.LiveRoomEnterCallback;
import app.live.callbacks.GiftCategoryCallback;
import app.live.callbacks.LiveRoomRunnable;
import app.live.callbacks.JoinRequestCallback;
import app.live.callbacks.PkRoomSetupTask;
import app.live.callbacks.SendCoinsResponseHandler;
import app.live.callbacks.CountAnimationTask;
import app.live.callbacks.RoomCoinsRefreshHandler;
import app.live.callbacks.MuteSubscriberHandler;
import app.live.callbacks.CountAnimatorListener;
import app.live.callbacks.RoomCommandTask;
import app.live.callbacks.BanSubscriberCallback;
import app.live.callbacks.VideoLayoutUpdate;
import app.live.callbacks.MediaLoadTask;
import app.live.callbacks.AnimationProgressListener;
import app.live.callbacks.RoomSetupTask;
import app.live.callbacks.LiveRoomCommandReceiver;
import app.live.callbacks.MediaPrepareListener;
import app.live.callbacks.MediaCompletionListener;
import app.live.callbacks.JoinRoomResponseListener;
import app.live.callbacks.ViewPositionAnimationListener;
import app.live.callbacks.SubscriberOptionsClickListener;
import app.live.callbacks.LiveRoomClickListener;
import app.live.callbacks.ExitDialogCallback;
import app.live.callbacks.LeaveSeatResponseHelper;
import app.live.callbacks.LiveRoomMessageListener;
import app.live.callbacks.RoomAdminClickListener;
import app.live.callbacks.LeaveRoomClickListener;
import app.live.callbacks.PkEventHandler;
import app.live.callbacks.SubscriberClickListener;
import app.live.callbacks.LiveRoomCallback;
import app.live.callbacks.SeatSpanLookup;
import app.live.callbacks.RoomSettingsResponseListener;
import app.live.callbacks.LiveRoomRtcEventHandler;
import app.live.callbacks.LiveRoomTickTask;
import app.live.callbacks.LiveRoomGameResponse;
import app.live.callbacks.LiveRoomProfileCallback;
import app.live.callbacks.ChatRoomListener;
import app.live.callbacks.ChatLoginWaiter;
import app.live.callbacks.JoinRoomResponseHandler;
import app.live.callbacks.MuteListCallback;
import app.live.callbacks.LiveRoomResponseHelper;

import app.adapters.ListItemMarker;
import app.adapters.RoomChatAdapter;
import app.adapters.SubscriberAdapter;
import app.adapters.ChatMessageMarker;
import app.adapters.SubscriberAdapter2;
import app.adapters.SubscriberActionListener;
import app.adapters.SubscribersAdapter2;
import app.adapters.EmptyMarkerInterface;
import app.adapters.VisitorsAdapter;

import app.binding.LiveProfileBinding;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.common.api.ResolvableApiException;
import com.hbb20.CountryCodePicker;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.models.ResponseModels.RoomSettingsRM;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.models.RoomChatModel;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.services.RoomService;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.AgoraChatHelper;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.LocationHelper;
import com.galrirex.app.utils.VolleyHelper;



import app.base.EditorHost;

import faceunity.task.FrameInput;
import faceunity.task.SurfaceTask;

import csvlog.CsvLogListener;
import csvlog.CsvLogger;
import csvlog.LogPaths;

import app.live.callbacks.LoaderThread;


import io.agora.base.TextureBufferHelper;
import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.ClientRoleOptions;
import io.agora.rtc2.IAudioEffectManager;
import io.agora.rtc2.RtcConnection;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;
import io.agora.rtc2.RtcEngineEx;
import io.agora.rtc2.video.LowLightEnhanceOptions;
import io.agora.rtc2.video.VideoDenoiserOptions;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import fragments.MainProfileFragment;

import org.json.JSONArray;

import app.callbacks.CallbackAdapter;

import app.room.RoomMenuBottomSheet;
import app.room.UserProfileSheet;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.ContextCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;

/**
 * The listener interfaces let the adapters built in onCreate take this activity as their callback
 * target, as in new RoomChatAdapter(this, systemMessages, this) and new
 * SubscriberAdapter2(this.subscribers, this, this, roomModel). The fields are public because the
 * classes in app.live.callbacks are each built with this room and a kind number, and they read and
 * write those fields directly. Renaming or retyping a field therefore affects those classes too.
 */
public class LiveRoom extends EditorHost implements ListItemMarker, EmptyMarkerInterface, ChatMessageMarker, MentionHostListener, LocationHelper.LocationServiceStatusHelper, SubscriberActionListener {
    public static int selectedIndex = -1;
    public static boolean roomFlag;
    public static int firstRoomValue;
    public static int secondRoomValue;
    public static int thirdRoomValue;
    public static int fourthRoomValue;
    public static int fifthRoomValue;
    public static int sixthRoomValue;
    /**
     * These static lists and the roomSubscribers model belong to the class, not to one room
     * screen, so every LiveRoom instance shares them. sendChatMessage matches mutedUserIds against
     * the logged-in user's unique id converted to a String, so entries must be Strings for that
     * check to match. bindRoomViews shows rowB when roomSubscribers.getStatus() is 2.
     */
    public static ArrayList pendingItems = new ArrayList<>();
    public static final ArrayList mutedUserIds = new ArrayList<>();
    public static SubscribersResponseModel roomSubscribers = new SubscribersResponseModel();

    public HomeScreenBinding binding;
    public MainProfileFragment songPlayer;
    /**
     * Holds the FrameInput created by initCsvLog, which is only set up for VIDEO_STREAM rooms.
     * onDestroy disables it and disposes of its texture helper when one exists.
     */
    public FrameInput gameManager;

    public ValueAnimator countAnimator;
    public ValueAnimator bannerAnimator;
    public ValueAnimator secondBannerAnimator;

    public Dialog progressDialog;
    public LinearLayoutManager linearLayoutManager;
    public RoomChatAdapter chatAdapter;
    public VisitorsAdapter memberAdapter;
    public SubscriberAdapter2 subscriberAdapter;
    public SubscribersAdapter2 attendeeAdapter;
    public SubscriberAdapter giftAdapter;

    /**
     * chatMessages is also exposed as catList below, so both names refer to one list.
     * systemMessages backs chatAdapter and starts with one ROOM_CHAT_SYSTEM_MSG entry added in
     * onCreate. themeItems backs memberAdapter, and showRoomMembers replaces its whole contents.
     */
    public final ArrayList chatMessages = new ArrayList<>();
    public final ArrayList systemMessages = new ArrayList<>();
    public final ArrayList themeItems = new ArrayList<>();

    /**
     * subscribers is the one list behind both attendeeAdapter (listE) and subscriberAdapter
     * (listC), so after any change, notify whichever of those lists is showing. In a PARTY room
     * onCreate adds roomType new Subscribers objects to it and the same objects to
     * subscriberPending, before any server data arrives. When sending to all seats, sendCoins
     * skips entries whose user id is 0.
     */
    public final ArrayList<SubscribersResponseModel.Payload.Subscribers> subscribers = new ArrayList<>();
    public final ArrayList subscriberPending = new ArrayList<>();
    public RoomModel roomModel = new RoomModel();

    /**
     * onCreate sets isHost when the publisher's unique user id equals the logged-in user's. It
     * sets isSubscriber only for a non-host in a DATE room. These two flags choose the RTC client
     * role in joinChannel and gate the broadcaster video options in setupVideoConfiguration. They
     * also drive most visibility choices in bindRoomViews and the dialogs.
     */
    public boolean isHost = false, isSubscriber;

    // Reads the stored beauty settings when the activity is created
    {
        Constants.getPrefs().getBeautySettingsModel();
    }

    public UserModel userModel = new UserModel();
    /**
     * onCreate checks the room in this order: 0 for an INDIVIDUAL video room, 9 for PARTY, 2 for
     * DATE and 1 for anything else. For PARTY the value is also the number of empty seat entries
     * created, so 9 seats.
     */
    public int roomType = 1;

    public MultiRoleHolder contentLayout;
    public CsvLogger csvLogger;
    /**
     * Stays null until initializeAgora gets past its permission checks and RtcEngine.create
     * succeeds. This is why joinChannel, showSubscriberDialog, showLeaveConfirmation and onStart
     * check it before use.
     */
    public RtcEngineEx rtcEngine;
    public CountDownTimer countDownTimer;
    public RtcConnection rtcConnection;

    /**
     * onStart stores the current time in startTime, and onStop adds the time since then to
     * elapsedMillis, so the total counts only time spent started. Example: stopping 90000 ms after
     * onStart with elapsedMillis at 30000 gives 120000.
     */
    public long startTime = 0, elapsedMillis = 0;
    public final LiveRoom self = this;
    public final ArrayList pendingSubscribers = new ArrayList<>();

    /**
     * While isCountFetching is set, refreshSubscribers only increments pendingRefreshCount and
     * sends no new requests. This file sets the flag but never clears it, and never reads the
     * count.
     */
    public boolean isCountFetching = false;
    public int pendingRefreshCount = 0;
    /**
     * These flags pick the result texts in showPkResultDialog, which resets both to false after
     * showing the dialog. The next result then starts from a plain coin comparison.
     */
    public boolean isOpponentLeft = false,
            isOwnUserLeft = false,
            isRoomActive = false;
    public final int defaultSeatCount = 1;
    /**
     * Stays -1 until an effect id is stored; onDestroy passes it to unloadEffect whatever its
     * value.
     */
    public int effectId = -1;
    public final RenderState renderState = RenderState.getInstance();

    {
        StartupManager.instance.warmUp();
    }

    public boolean isSmallWindow = false;
    /**
     * Owned by playAnimationSound and stopAnimationSound. The first releases any previous player
     * before creating a new one, so at most one exists at a time.
     */
    public MediaPlayer animationPlayer;

    /**
     * mainHandler runs refreshRunnable (LiveRoomTickTask kind 0) on the main thread. onStart
     * removes any queued copy before posting, and onStop removes it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final LiveRoomTickTask refreshRunnable = new LiveRoomTickTask(this, 0);

    /**
     * audioPermissions is requested for rooms flagged AUDIO_STREAM. audioVideoPermissions adds
     * CAMERA and is requested for all other rooms. initializeAgora checks each permission first
     * and launches the matching request only if one is missing.
     */
    public final String[] audioPermissions = new String[]{
            "android.permission.RECORD_AUDIO",
            "android.permission.READ_PHONE_STATE"
    };
    public final String[] audioVideoPermissions = new String[]{
            "android.permission.RECORD_AUDIO",
            "android.permission.CAMERA",
            "android.permission.READ_PHONE_STATE"
    };

    public final IntentFilter intentFilter = new IntentFilter();
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final LiveRoomTickTask delayedRunnable = new LiveRoomTickTask(this, 1);

    /**
     * The launchers are created as field initializers because registerForActivityResult must be
     * called before the activity reaches the STARTED state. Each result goes to the callback
     * object given here with its kind number. settingsLauncher shares ExitDialogCallback with the
     * leave confirmation dialog.
     */
    public final ActivityResultLauncher audioPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new LiveRoomCallback(this, 6));
    public final ActivityResultLauncher videoPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new LiveRoomCallback(this, 8));
    public final ActivityResultLauncher overlayPermissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackAdapter(9));
    public final ActivityResultLauncher settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ExitDialogCallback(this));

    public final LiveRoomCommandReceiver broadcastReceiver = new LiveRoomCommandReceiver(this);

    public boolean isFirstResume = true;
    /**
     * The PK ids start as "0", while pkChatRoomId and the tokens start as empty strings;
     * updateUIForAttendee fills them from the room model's PK data. endPkWithUser always uses
     * pkRoomId in place of the room id, and sendCoins does so while a PK is active.
     * checkMuteStatus uses pkChatRoomId in place of the chat room id during a PK.
     */
    public String requestId = "0", pkRoomId = "0", pkChannelName = "0", pkChatRoomId = "", rtcToken = "", attendeeRtcToken = "";
    public int remoteUserId = 0, hostCoins = 0, subscriberCoins = 0;
    /**
     * Defaults to 5 * 60 * 1000 = 300000 ms. updateUIForAttendee overwrites it with the PK
     * duration in minutes times 60000, then subtracts the time already elapsed, so it ends up
     * holding the time left.
     */
    public long pkDurationMillis = 5 * 60 * 1000;

    {
        new ArrayList<>();
    }

    /**
     * rtcEventHandler goes into the RTC engine config in initializeAgora, and chatEventHandler
     * goes to AgoraChatHelper.initAgoraChat. onDestroy removes chatRoomListener from the chat
     * helper.
     */
    public final PkEventHandler agoraEventHandler = new PkEventHandler(this);

    public final LiveRoomRtcEventHandler rtcEventHandler = new LiveRoomRtcEventHandler(this);
    public final LiveRoomMessageListener chatEventHandler = new LiveRoomMessageListener(this);
    public RoomSettingsRM.RoomSettings roomSettings = new RoomSettingsRM.RoomSettings();

    public final ArrayList pendingList = new ArrayList<>();
    public boolean isFirstStart = true;

    /**
     * onStop posts stopRunnable (RoomSetupTask kind 2) for 30000 ms later, and onResume removes
     * it. It therefore runs only if the activity stays stopped for 30 seconds without resuming.
     */
    public final Handler stopHandler = new Handler(Looper.getMainLooper());
    public final RoomSetupTask stopRunnable = new RoomSetupTask(this, 2);
    public final LiveRoomCallback joinRunnable = new LiveRoomCallback(this, 2);

    public final ChatRoomListener chatRoomListener = new ChatRoomListener(this);

    public boolean isPkRunning = false, isMicMuted = false;
    public String lastChannel = "";
    /**
     * -1 means the slide-in banner's resting x has not been measured yet. showSlideInBanner
     * records frameA's x here on its first use.
     */
    public float bannerStartX = -1;

    /**
     * The music volume the room's player mixes at, shared with MusicBottomSheet; -1 means not
     * set yet (the sheet then starts it at 20).
     */
    public static int musicVolume = -1;
    /** Read by app.callbacks.CallbackAdapter (a constant 0 there). */
    public static final int defaultValue = 0;
    /** The static the callbacks read first when they touch the room (its value is not used). */
    public static int defaultSeatIndex = -1;
    /** The room as the callbacks name it for toasts, requests and broadcasts. */
    public final LiveRoom activity = this, context = this, appContext = this, toastContext = this;
    /** The gift categories GiftCategoryCallback keeps in chatMessages, as the gift sheet's "catList". */
    public final ArrayList catList = chatMessages;
    public static boolean isMusicPlaying;
    /** Remote video statistics summed by LiveRoomRtcEventHandler.onRemoteVideoStats. */
    public static long bitrateSum, decoderFrameRateSum, rendererFrameRateSum;
    public static int statsSampleCount;
    public static int lastVideoWidth, lastVideoHeight;
    /** Party seats shown; a PARTY room starts with the 9 seats onCreate creates. */
    public int seatCount = 9;
    /** Emojis for the seat emoji sheet, loaded by LoaderThread kind 1. */
    public final ArrayList emojis = new ArrayList<>();
    /** Baishun games listed by LiveRoomGameListResponse for the game sheet. */
    public final ArrayList allSubscribers = new ArrayList<>();
    public boolean joined, joinPending = true, pkEnabled, isAgoraJoined, isTimerRunning;
    /** A co-host: the seat actions show for a host only as co-host or room admin (DispatchRunnable 17). */
    public boolean isCoHost;
    /** The open beauty panel's binding (LiveRoomClickListener case 13). */
    public app.binding.ViewBindingHolder beautyBinding;
    /** The beauty panel's parameters, selected tab and compare state. */
    public final app.faceunity.BeautyDataFactory beautyDataFactory = new app.faceunity.BeautyDataFactory();

    /**
     * Static so it can be called with only a room reference. runOnUiThread runs the task at once
     * when already on the main thread and otherwise queues it there.
     */
    public static void postChatMessage(LiveRoom room, RoomChatModel model) {
        room.runOnUiThread(new RoomCommandTask(room, model, 0));
    }

    /**
     * The progress dialog is shown only when the activity is not finishing, but it is passed to
     * BanSubscriberCallback either way. The body is built by hand: the builder ends just after an
     * opening quote, and status plus the closing quote and brace are passed to
     * ConversionUtils.appendTwoAndGet to finish it. With room id 12, user 7 and status "1" the
     * body is meant to read {"roomId" : 12, "userId" : 7, "status" : "1"}.
     */
    public static void banUser(LiveRoom room, Dialog dialog, int userId, String status) {
        Dialog loader = Constants.getProgressDialog(room);
        if (!room.isFinishing()) loader.show();

        String json = ConversionUtils.appendTwoAndGet(
                new StringBuilder()
                        .append("{\"roomId\" : ")
                        .append(room.roomModel.getRoom().getRoomId())
                        .append(", \"userId\" : ")
                        .append(userId)
                        .append(", \"status\" : \""),
                status,
                "\"}"
        );

        ConversionUtils.roomBuilderWithDataString(room.self, 1, json)
                .setUrl(APIs.getBanUserUrl())
                .setResponseHelper(new BanSubscriberCallback(room, loader, dialog, userId, status))
                .execute();
    }

    /**
     * The body uses pkRoomId, not the room model's id. With pkRoomId "45" and user 7 it sends
     * {"roomId" : 45, "userId" : 7}, and if no PK data has been loaded pkRoomId is still "0". The
     * argument 1 matches the other calls here that carry a JSON body; fetches pass 0 and no body.
     */
    public static void endPkWithUser(LiveRoom room, int userId) {
        Dialog loader = Constants.getProgressDialog(room.self);
        if (!room.isFinishing()) loader.show();

        String json = "{\"roomId\" : " + room.pkRoomId + ", \"userId\" : " + userId + "}";
        ConversionUtils.roomBuilderWithDataString(room, 1, json)
                .setUrl(APIs.getEndPkUrl())
                .setResponseHelper(new LiveRoomResponseHelper(room, loader))
                .execute();
    }

    /**
     * Opens the system details page for this package through settingsLauncher, so the result goes
     * to ExitDialogCallback.
     */
    public static void openAppSettings(LiveRoom room) {
        Intent intent;
        try {
            intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.parse("package:" + room.getPackageName()));
        } catch (ActivityNotFoundException e) {
            intent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
        }
        room.settingsLauncher.launch(intent);
    }

    /**
     * Shows the PK result with both sides' coins and the winner.
     */
    public static void showPkResultDialog(LiveRoom room) {
        // Does nothing once the activity is destroyed or finishing, since a Dialog needs a live
        // window. Each required view is looked up in turn, with i set to its id first. If one is
        // null the chain falls through to the throw at the end, whose message gives that view's
        // resource name.
        if (!room.isDestroyed() && !room.isFinishing()) {
            Dialog dialog = new Dialog(room);
            View inflate = room.getLayoutInflater().inflate(2131558493, null, false);
            int i = 2131362504;
            TextView hostCoinsText = (TextView) inflate.findViewById(2131362504);
            if (hostCoinsText != null) {
                i = 2131362505;
                LottieAnimationView hostWinAnimation = (LottieAnimationView) inflate.findViewById(2131362505);
                if (hostWinAnimation != null) {
                    i = 2131362506;
                    TextView hostNameText = (TextView) inflate.findViewById(2131362506);
                    if (hostNameText != null) {
                        i = 2131362508;
                        TextView hostResultText = (TextView) inflate.findViewById(2131362508);
                        if (hostResultText != null) {
                            i = 2131362509;
                            RoundedImageView hostAvatar = (RoundedImageView) inflate.findViewById(2131362509);
                            if (hostAvatar != null) {
                                i = 2131362657;
                                TextView closeButton = (TextView) inflate.findViewById(2131362657);
                                if (closeButton != null) {
                                    i = 2131362802;
                                    TextView opponentCoinsText = (TextView) inflate.findViewById(2131362802);
                                    if (opponentCoinsText != null) {
                                        i = 2131362803;
                                        LottieAnimationView opponentWinAnimation = (LottieAnimationView) inflate.findViewById(2131362803);
                                        if (opponentWinAnimation != null) {
                                            i = 2131362804;
                                            TextView opponentNameText = (TextView) inflate.findViewById(2131362804);
                                            if (opponentNameText != null) {
                                                i = 2131362806;
                                                TextView opponentResultText = (TextView) inflate.findViewById(2131362806);
                                                if (opponentResultText != null) {
                                                    i = 2131362807;
                                                    RoundedImageView opponentAvatar = (RoundedImageView) inflate.findViewById(2131362807);
                                                    if (opponentAvatar != null) {
                                                        dialog.setContentView((FrameLayout) inflate);
                                                        if (dialog.getWindow() != null) {
                                                            dialog.getWindow().setBackgroundDrawableResource(2131231184);
                                                        }
                                                        closeButton.setOnClickListener(new LeaveRoomClickListener(room, dialog, 1));
                                                        // The host side shows the room's publisher, and the
                                                        // opponent side shows userModel's name and picture.
                                                        hostNameText.setText(room.roomModel.getPublisher().getDisplayName());
                                                        Constants.loadImage(room, room.roomModel.getPublisher().getProfilePic(), hostAvatar, 2131231598);
                                                        opponentNameText.setText(room.userModel.getDisplayName());
                                                        Constants.loadImage(room, room.userModel.getProfilePicUrl(), opponentAvatar, 2131231598);
                                                        hostCoinsText.setText(Constants.getFormattedCountString(Integer.valueOf(room.hostCoins)));
                                                        opponentCoinsText.setText(Constants.getFormattedCountString(Integer.valueOf(room.subscriberCoins)));

                                                        // Leaving decides the result before coins. If the
                                                        // opponent left, the host side gets one string and
                                                        // the opponent side the other; if the own user left,
                                                        // the two are swapped. If both flags are set, the
                                                        // second block runs last and its texts remain.
                                                        if (room.isOpponentLeft) {
                                                            hostResultText.setText(2131952444);
                                                            opponentResultText.setText(2131952058);
                                                        }
                                                        if (room.isOwnUserLeft) {
                                                            hostResultText.setText(2131952058);
                                                            opponentResultText.setText(2131952444);
                                                        }
                                                        // When nobody left, each side gets one string when
                                                        // ahead, a second when tied and a third when behind.
                                                        // Example: hostCoins 120 and subscriberCoins 80 give
                                                        // the host the "ahead" string and the opponent the
                                                        // "behind" string; 50 against 50 gives both the
                                                        // "tied" string.
                                                        if (!room.isOpponentLeft && !room.isOwnUserLeft) {
                                                            hostResultText.setText(room.hostCoins > room.subscriberCoins ? 2131952444
                                                                    : room.hostCoins == room.subscriberCoins ? 2131951865 : 2131952058);
                                                            opponentResultText.setText(room.hostCoins < room.subscriberCoins ? 2131952444
                                                                    : room.hostCoins == room.subscriberCoins ? 2131951865 : 2131952058);
                                                        }
                                                        // The win animations follow coins only, even when a
                                                        // side left. With 120 against 80 only the host
                                                        // animation shows; with a tie neither does.
                                                        hostWinAnimation.setVisibility(room.hostCoins > room.subscriberCoins ? View.VISIBLE : View.GONE);
                                                        opponentWinAnimation.setVisibility(room.hostCoins < room.subscriberCoins ? View.VISIBLE : View.GONE);
                                                        dialog.setCanceledOnTouchOutside(false);
                                                        dialog.show();
                                                        Constants.logData("onUserOffline", "isOwnUserLeft : " + room.isOwnUserLeft);
                                                        Constants.logData("onUserOffline", "isOpponentLeft : " + room.isOpponentLeft);
                                                        // Reset here so the flags do not carry over into the
                                                        // next PK's result.
                                                        room.isOpponentLeft = false;
                                                        room.isOwnUserLeft = false;
                                                        return;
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
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
    }

    /**
     * For a room already in PK mode, resumes the PK only if its time has not run out; otherwise
     * nothing happens at all. Outside PK mode it only schedules refreshRoomView. A missing PK
     * field (NullPointerException) or a badly formatted start time (ParseException) is logged, and
     * the PK is not joined.
     */
    public static void updateUIForAttendee(LiveRoom room) {
        Constants.logData("LiveRoomPK", "updateUIForAttendee called");
        if (room.roomModel.getRoom().getIsPkMode()) {
            try {
                Constants.logData("LiveRoom", "pkRoomDetails => " + room.roomModel.getRoom().getPkRoom().toString());
                // The server's start time carries no zone in its text and is read as UTC.
                // Formatting it in the device zone and parsing it back with the same formatter
                // returns the same instant to the second, and that instant is compared with
                // System.currentTimeMillis().
                DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date startedAt = utcFormat.parse(room.roomModel.getRoom().getPkRoom().getPkStartedAt());
                DateFormat localFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                localFormat.setTimeZone(TimeZone.getDefault());
                Objects.requireNonNull(startedAt);
                Date localStartedAt = localFormat.parse(localFormat.format(startedAt));
                // Example: a 5-minute PK gives 300000 ms. If it started 120000 ms ago the check
                // below passes and the later subtraction leaves 180000 ms. If it started 300000 ms
                // or more ago, nothing is joined.
                room.pkDurationMillis = room.roomModel.getRoom().getPkRoom().getPkTimeDuration() * 60000L;
                Constants.logData("LiveRoom", "PK time duration => " + room.pkDurationMillis);
                long now = System.currentTimeMillis();
                Objects.requireNonNull(localStartedAt);
                if (now - localStartedAt.getTime() < room.pkDurationMillis) {
                    room.pkChannelName = room.roomModel.getRoom().getPkRoom().getPkChannelName();
                    room.pkChatRoomId = room.roomModel.getRoom().getPkRoom().getPkChatRoomId();
                    room.remoteUserId = room.roomModel.getRoom().getPkRoom().getRemoteUniqueUserId();
                    room.pkRoomId = room.roomModel.getRoom().getPkRoom().getPkRoomId();
                    room.requestId = room.roomModel.getRoom().getPkRoom().getPkRequestId();
                    room.rtcToken = room.roomModel.getRoom().getPkRoom().getRtcToken();
                    room.attendeeRtcToken = room.roomModel.getRoom().getPkRoom().getAttendeeRtcToken();
                    Constants.logData("LiveRoomPK", "pkToken update from : updateUIForAttendee");
                    // The PK data names a host side and a subscriber side. Comparing the host
                    // side's unique id with this room publisher's id, as a string, decides which
                    // count goes where. hostCoinsText therefore always carries this room
                    // publisher's count and opponentCoinsText the other side's, whichever side
                    // started the PK.
                    boolean isRoomOfHost = room.roomModel.getRoom().getPkRoom().getHostCoinDetails().getUniqueId()
                            .equals("" + room.roomModel.getPublisher().getUniqueUserId());
                    Constants.logData("LiveRoom", "isRoomOfHost => " + isRoomOfHost);
                    room.binding.hostCoinsText.setTag(Integer.valueOf((isRoomOfHost
                            ? room.roomModel.getRoom().getPkRoom().getHostCoinDetails()
                            : room.roomModel.getRoom().getPkRoom().getSubscriberCoinDetails()).getCoinCount()));
                    room.binding.opponentCoinsText.setTag(Integer.valueOf((isRoomOfHost
                            ? room.roomModel.getRoom().getPkRoom().getSubscriberCoinDetails()
                            : room.roomModel.getRoom().getPkRoom().getHostCoinDetails()).getCoinCount()));
                    // Leaves the remaining time in pkDurationMillis. It reads the clock a second
                    // time, so the result can be a few milliseconds smaller than the value the
                    // check used.
                    room.pkDurationMillis -= System.currentTimeMillis() - localStartedAt.getTime();
                    Constants.logData("LiveRoom", "pkChatRoomId => " + room.pkChatRoomId);
                    // Passes true; onStart passes false for the same join.
                    room.joinPkChannel(true);
                }
            } catch (NullPointerException | ParseException e) {
                Constants.logData("LiveRoom", "Exception => " + e.getLocalizedMessage());
            }
        } else {
            room.refreshRoomView();
        }
    }

    /**
     * Returns the user held by Constants.getPrefs(). isRoomAdmin, joinChannel and the dialogs call
     * it each time instead of keeping a copy.
     */
    public static UserModel getLoggedInUser() {
        return Constants.getPrefs().getUserModel();
    }

    /**
     * A host counts as admin without any lookup. For a subscriber, subscribers is searched by the
     * logged-in user's id and the first matching entry's isRoomAdmin() is returned. A subscriber
     * missing from the list gets false, and so does every audience member.
     */
    public final boolean isRoomAdmin() {
        if (isHost) return true;

        if (isSubscriber) {
            for (SubscribersResponseModel.Payload.Subscribers subscriber : (ArrayList<SubscribersResponseModel.Payload.Subscribers>) subscribers) {
                if (getLoggedInUser().getId() == subscriber.getUserId()) {
                    Constants.logData("LiveRoom", "isRoomAdmin => " + subscriber.isRoomAdmin());
                    return subscriber.isRoomAdmin();
                }
            }
        }

        return false;
    }

    /**
     * Only one count animation runs at a time. If countAnimator is still running, a
     * CountAnimationTask with the same text view and counts is posted 450 ms later, the length of
     * one animation, instead of starting a second animator. Otherwise a new animator replaces the
     * field and counts from startCount to endCount with ease-in-out, with CountAnimatorListener
     * kind 0 updating the text.
     */
    public final void animateCountText(final TextView textView, final int startCount, final int endCount) {
        if (countAnimator != null && countAnimator.isRunning()) {
            // Animation is running, so delay the next count
            new Handler(Looper.getMainLooper()).postDelayed(new CountAnimationTask(this, textView, startCount, endCount), 450); // 0.45 second delay
        } else {
            countAnimator = ValueAnimator.ofInt(startCount, endCount);
            countAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            countAnimator.setDuration(450); // Animation duration

            countAnimator.addUpdateListener(new CountAnimatorListener(textView, 0));

            countAnimator.start();
        }
    }

    /**
     * The seek bar shows the host's share of the combined coins as a percentage, truncated by
     * integer division. Equal counts give 50, which also covers 0 against 0 and so avoids dividing
     * by zero. Example: host 300 and subscriber 100 give 300*100/400 = 75; host 100 and subscriber
     * 300 give 100 - 75 = 25.
     */
    public final void updateProgressBar() {
        int otherCoins = subscriberCoins + hostCoins;
        int newProgress;
        if (hostCoins == subscriberCoins) {
            newProgress = 50;
        } else if (hostCoins < subscriberCoins) {
            newProgress = 100 - (subscriberCoins * 100 / otherCoins);
        } else {
            newProgress = hostCoins * 100 / otherCoins;
        }
        // Clamped to 15..85 so neither side's part of the bar disappears. Host 1000 against 10
        // works out to 99 and is shown as 85.
        if (newProgress > 85) {
            newProgress = 85;
        } else if (newProgress < 15) {
            newProgress = 15;
        }

        // Animates over 300 ms from the bar's current progress, so an update starts from wherever
        // the previous one left the bar; AnimationProgressListener kind 1 applies each value.
        ValueAnimator animator = ValueAnimator.ofInt(binding.seekBar.getProgress(), newProgress);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new AnimationProgressListener(this, 1));
        animator.start();
    }

    /**
     * Called from initializeAgora only for VIDEO_STREAM rooms, after RtcEngine.create, which the
     * last two statements need. It creates the FrameInput that gets frames through
     * LiveRoomCallback kind 3, and a CsvLogger whose handler runs on its own HandlerThread. It
     * also creates the CSV file and writes its header row. Finally it links the logger to the
     * FrameInput, enables a video filter extension and registers LiveRoomCallback kind 4 as the
     * video frame observer.
     */
    public final void initCsvLog() {
        songPlayer = new MainProfileFragment();
        FrameInput frameInput = new FrameInput();
        frameInput.renderState = RenderState.getInstance();
        this.gameManager = frameInput;

        frameInput.frameCallback = new LiveRoomCallback(this, 3);
        frameInput.enabled = true;

        CsvLogger csvLogger = new CsvLogger();
        csvLogger.activityManager = (ActivityManager) getSystemService("activity");
        csvLogger.listener = new CsvLogListener(this);
        // Priority 10 is Android's background thread priority; the thread is started here and its
        // looper drives the logger's handler.
        HandlerThread handlerThread = new HandlerThread("c", 10);
        handlerThread.start();
        csvLogger.handler = new Handler(handlerThread.getLooper());
        this.csvLogger = csvLogger;

        // The folder name is the time with '-' and '_' removed, which leaves 14 digits from year
        // to second. The file name repeats the time to the millisecond, so the path is baseDir +
        // folder + separator + "excel-" + 17 digits + ".csv". baseDir must end with a separator
        // for the folder to sit inside it.
        String format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
        format = format.replaceAll("-", "");
        format = format.replaceAll("_", "");

        String result = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date());
        String filePathFinal = LogPaths.baseDir + format + File.separator + "excel" + "-" + result + ".csv";

        // A fixed text naming the processing and encoding settings. It is added to the header
        // after the SDK version and the device manufacturer and model.
        final String logStr = "处理方式：双输入纹理输出,"
                + "编码方式：硬件编码,"
                + "编码分辨率：640x360,"
                + "编码帧率：24,"
                + "编码码率：1000,"
                + "预览分辨率：1280x720,"
                + "预览帧率：30,";

        Log.d("LiveRoom", "initLog: CSV file path:" + filePathFinal);

        StringBuilder headerBuilder = new StringBuilder();
        headerBuilder.append("version：");
        headerBuilder.append(FaceUnityLog.version());

        headerBuilder.append(",机型：");
        headerBuilder.append(Build.MANUFACTURER);
        headerBuilder.append(Build.MODEL);
        headerBuilder.append(",");

        headerBuilder.append(logStr);

        CsvLogger csvLogger2 = this.csvLogger;
        String headerInfo = headerBuilder.toString();

        Log.d("c", "initHeader() called with: folderName = [" + filePathFinal + "], headerInfo = [" + headerInfo + "]");
        // The first row lists the column titles, then the version and settings text, and ends with
        // a newline. writeLine writes it once, before startTime is set for the rows that follow.
        StringBuilder rowBuilder = new StringBuilder();
        rowBuilder.append("时间,");
        rowBuilder.append("帧率,");
        rowBuilder.append("渲染耗时,");
        rowBuilder.append("CPU,");
        rowBuilder.append("内存,");
        rowBuilder.append("远端分辨率,");
        rowBuilder.append("远端渲染帧率,");
        rowBuilder.append("远端解码帧率,");
        rowBuilder.append("远端接收码率,");
        rowBuilder.append(headerInfo);
        rowBuilder.append("\n");
        // Missing parent folders are created, and the file too if absent. It is then opened for
        // overwrite (append false) with GBK encoding, which the Chinese header text is written in.
        // An IOException is only logged.
        File path2File = new File(filePathFinal);

        File parentFile = path2File.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }

        try {
            if (!path2File.exists()) {
                path2File.createNewFile();
            }
            csvLogger2.writer = new OutputStreamWriter(new FileOutputStream(path2File, false), "GBK");
        } catch (IOException e) {
            Log.e("c", "CSVUtils: ", e);
        }
        csvLogger2.writeLine(rowBuilder);
        csvLogger2.startTime = System.currentTimeMillis();

        FrameInput renderFactory = this.gameManager;
        if (renderFactory != null) {
            renderFactory.csvLogger = this.csvLogger;//用来保存日志数据
        }
        rtcEngine.enableExtension("agora_video_filters_clear_vision", "clear_vision", true);

        rtcEngine.registerVideoFrameObserver(new LiveRoomCallback(this, 4));
    }

    /**
     * Toggle follow/unfollow a user
     */
    public final void toggleFollow(boolean z_isFollowed, boolean z_refreshChat) {
        // z_isFollowed is the current state: true calls the unfollow URL, false the follow URL.
        // The body sends the publisher's user id as a quoted string, e.g. {"userId":"7"}.
        // FollowStatusCallback receives the loader, the old state and z_refreshChat.
        Dialog loader = Constants.getProgressDialog(this);
        if (!isFinishing()) {
            loader.show();
        }

        int userId = roomModel.getPublisher().getUserId();
        String json = "{\"userId\":\"" + userId + "\"}";

        String url = z_isFollowed ? APIs.getUnfollowUserUrl() : APIs.getFollowUserUrl();

        ConversionUtils.roomBuilderWithDataString(this, 1, json)
                .setUrl(url)
                .setResponseHelper(new FollowStatusCallback(this, loader, z_isFollowed, z_refreshChat))
                .execute();
    }


    /**
     * A fetch with no body (kind 0, null data); the room id and the publisher's user id go into
     * the URL. Called from bindRoomViews when asked and on every gift or coin chat message.
     */
    public final void fetchRoomCoins() {
        ConversionUtils.roomBuilderWithDataString(self, 0, null)
                .setUrl(APIs.getCoinsForIndividualRoom(roomModel.getRoom().getRoomId(), roomModel.getPublisher().getUserId()))
                .setResponseHelper(new RoomCoinsRefreshHandler(this))
                .execute();
    }


    /**
     * Only the host asks for join requests; for anyone else this does nothing.
     */
    public final void fetchJoinRequests() {
        if (isHost) {
            ConversionUtils.roomBuilderWithDataString(self, 0, null)
                    .setUrl(APIs.getJoinRequests(roomModel.getRoom().getRoomId()))
                    .setResponseHelper(new JoinRequestCallback(this))
                    .execute();
        }
    }


    /**
     * Fetches the list of subscribers for the room.
     * If a fetch is already in progress, it increments a counter for a pending refresh.
     * Otherwise, it starts a new fetch for both subscribers and room members.
     */
    public final void refreshSubscribers() {
        if (isCountFetching) {
            pendingRefreshCount++;  // Queue the refresh request if a count fetch is in progress
        } else {
            isCountFetching = true;  // Set flag to indicate an ongoing fetch

            // Fetch subscribers for the room
            String url = APIs.getSubscribersList(
                    roomModel.getRoom().getRoomId(),
                    roomModel.getRoom().getChannelName(),
                    roomModel.getRoom().getRoomType(),
                    roomModel.getRoom().getStreamType()
            );
            // Two requests go out together. One fetches the server's subscriber list for this
            // room's channel, room type and stream type, handled by SubscribersCallback. The other
            // fetches the Agora chat room's current members, handled by LiveRoomCallback kind 5.
            // Nothing in this file sets isCountFetching back to false.
            ConversionUtils.roomBuilderWithDataString(self, 0, null)
                    .setUrl(url)
                    .setResponseHelper(new SubscribersCallback(this))
                    .execute();

            // Fetch room members
            AgoraChatHelper.getCurrentRoomMembers(roomModel.getRoom().getAgoraChatRoomId(), new LiveRoomCallback(this, 5));
        }
    }

    /**
     * The checks are separate ifs, not else-if, so every message type is tested in turn. Gift and
     * coin messages refresh seats and coins, join and leave messages refresh seats, and a
     * comment-mute command makes non-hosts read the mute list again.
     */
    public final void handleRoomChat(RoomChatModel model) {
        if (JsonParser.isChatType(model, "ROOM_CHAT_GAME_REWARD")) {
            // A game win shows in textE only for amounts from 30000 to 1000000 inclusive, so 50000
            // shows and 20000 does not. The amount goes through Integer.parseInt, so a non-numeric
            // amount throws NumberFormatException here.
            int min = 30000, max = 1000000;

            if (Integer.parseInt(model.getGameRewardInfo().getAmount()) >= min && Integer.parseInt(model.getGameRewardInfo().getAmount()) <= max) {
                String msg = model.getUserModel().getDisplayName() + " won " + model.getGameRewardInfo().getAmount() + " coins in " + model.getGameRewardInfo().getGameName().toUpperCase();
                binding.textE.setVisibility(View.VISIBLE);
                binding.textE.setText(msg);

            }
        }

        if (JsonParser.isChatType(model, "ROOM_CHAT_GIFT")) {
            Constants.logData("LiveRoom", "Calling From : ROOM_CHAT_GIFT");

            refreshSubscribers();
            fetchRoomCoins();

            // The animation plays only when the gift model names an animation file; its audio file
            // is passed along.
            if (!TextUtils.isEmpty(model.getGiftInfo().getGiftModel().getAnimationFile())) {
                playAnimation(model.getGiftInfo().getGiftModel().getAnimationFile(), model.getGiftInfo().getGiftModel().getAudioFile(), "GIFT_ANIM");
            }

            // During a PK a gift counts toward a side only when its receiver is this room's
            // publisher (host side) or userModel (other side); gifts to other seats change no PK
            // score. The points are price times count, so price 10 and count 5 add 50 to the
            // chosen side through VideoLayoutUpdate on the main thread.
            if (isPkActive()) {
                int userId = Integer.parseInt(model.getGiftInfo().getReceiverId());
                int giftCount = Integer.parseInt(model.getGiftInfo().getCount());
                Constants.logData("LiveRoom", "userId => " + userId + ", gift Count => " + giftCount + ", gift price => " + model.getGiftInfo().getGiftModel().getPrice());

                if ((userId == roomModel.getPublisher().getUserId()) || (userId == userModel.getId())) {
                    boolean isHostSelected = (userId == roomModel.getPublisher().getUserId());

                    final int points = (model.getGiftInfo().getGiftModel().getPrice() * giftCount);

                    runOnUiThread(new VideoLayoutUpdate(this, isHostSelected, points));
                }
            }
        }

        // Coin messages work like gifts but also run RoomSetupTask kind 5. Their PK points are the
        // coin count itself, not price times count.
        if (JsonParser.isChatType(model, "ROOM_CHAT_COIN")) {
            Constants.logData("LiveRoom", "Calling From : ROOM_CHAT_COIN");

            refreshSubscribers();
            fetchRoomCoins();
            runOnUiThread(new RoomSetupTask(this, 5));

            if (isPkActive()) {
                int userId = Integer.parseInt(model.getCoinSentInfo().getReceiverId());
                int coinCount = Integer.parseInt(model.getCoinSentInfo().getCoinCount());
                Constants.logData("LiveRoom", "userId => " + userId + ", coinCount => " + coinCount);

                if ((userId == roomModel.getPublisher().getUserId()) || (userId == userModel.getId())) {
                    boolean isHostSelected = (userId == roomModel.getPublisher().getUserId());

                    runOnUiThread(new VideoLayoutUpdate(this, isHostSelected, coinCount));
                }
            }
        }

        // A join refreshes the seat list and plays the newcomer's entrance animation if one is
        // set; playAnimation then checks the logged-in user's effect settings before loading it.
        if (JsonParser.isChatType(model, "ROOM_CHAT_USER_JOINED")) {
            Constants.logData("LiveRoom", "Calling From : ROOM_CHAT_USER_JOINED");

            refreshSubscribers();

            if (!TextUtils.isEmpty(model.getUserModel().getEntryAnimationUrl())) {
                playAnimation(
                        model.getUserModel().getEntryAnimationUrl(),
                        model.getUserModel().getEntryAnimationAudioUrl(),
                        "ENTRANCE_ANIM"
                );
            }
        }

        if (JsonParser.isChatType(model, "ROOM_CHAT_USER_LEFT")) {
            Constants.logData("LiveRoom", "Calling From : ROOM_CHAT_USER_LEFT");
            refreshSubscribers();
        }

        if (JsonParser.isChatType(model, "ROOM_COMMAND_COMMENT_MUTE")) {
            if (!isHost) checkMuteStatus();
        }
    }

    /**
     * Command messages are logged and handed to RoomCommandTask kind 1 on the main thread;
     * postChatMessage uses kind 0 of the same task.
     */
    public final void handleCommandMsg(RoomChatModel roomChatModel) {
        Constants.logData("LiveRoom", "handleCommandMsg: RoomChatModel => " + roomChatModel.toString());
        runOnUiThread(new RoomCommandTask(this, roomChatModel, 1));
    }

    /**
     * When any needed permission is missing, this only requests permissions and returns before
     * chat or RTC is set up; the results go to LiveRoomCallback kind 6 (audio) or 8 (audio and
     * video). AUDIO_STREAM rooms need RECORD_AUDIO and READ_PHONE_STATE, and all other rooms also
     * need CAMERA.
     */
    public final void initializeAgora() {

        if (JsonParser.hasFlag(roomModel, "AUDIO_STREAM")) {
            // Check for audio permissions
            if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                // Request audio permissions if not granted
                audioPermissionLauncher.launch(audioPermissions);
                return;
            }
        } else {
            // Request audio and video permissions if not already granted
            if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                videoPermissionLauncher.launch(audioVideoPermissions);
                return;
            }
        }

        // Chat starts first, with the app key built as orgName + "#" + appName, e.g. "org#app".
        // Any exception below is only logged, which can leave rtcEngine null for the rest of the
        // session.
        try {
            String appKey = roomModel.getRoom().getOrgName() + "#" + roomModel.getRoom().getAppName();
            AgoraChatHelper.initAgoraChat(self, roomModel.getRoom().getAgoraChatRoomId(), chatEventHandler, appKey);

            // Configure Agora RTC Engine
            RtcEngineConfig config = new RtcEngineConfig();
            config.mContext = getApplicationContext();
            config.mAppId = roomModel.getRoom().getAppId();
            config.mEventHandler = rtcEventHandler;
            config.mChannelProfile = io.agora.rtc2.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING;
            config.mAudioScenario = io.agora.rtc2.Constants.AudioScenario.getValue(io.agora.rtc2.Constants.AudioScenario.CHATROOM);

            // The extension is added to the config before RtcEngine.create, since create takes the
            // whole config, extensions included.
            config.mLogConfig.level = 1;
            config.addExtension("AgoraFaceUnityExtension");
            rtcEngine = (RtcEngineEx) RtcEngine.create(config);

            Constants.logData("LiveRoom", "enableAudio() called 1");
            // Volume indications are requested every 1000 ms, with smoothing 5 and local voice
            // activity included.
            rtcEngine.enableAudio();
            rtcEngine.setVoiceBeautifierPreset(17039616);
            rtcEngine.enableAudioVolumeIndication(1000, 5, true);

            // Enable video for video streams
            if (roomModel.getRoom().getStreamType().equals("VIDEO_STREAM")) {
                initCsvLog();

                Constants.logData("LiveRoom", "enableVideo() called 4");
                setupVideoConfiguration();
                rtcEngine.enableVideo();
                boolean isLocalVideoEnabled = isHost && roomModel.getRoom().isLive();
                rtcEngine.enableLocalVideo(isLocalVideoEnabled);

                runOnUiThread(new RoomSetupTask(this, 0));
            } else {
                rtcEngine.disableVideo();
            }

            // Log in to Agora Chat
            new Handler(Looper.getMainLooper()).post(new ChatLoginWaiter(this));

        } catch (Exception e) {
            Constants.logData("LiveRoom", "Exception: initializeAgora => " + e.getLocalizedMessage());
        }
    }

    /**
     * PK state is not stored as a flag; it is read from frameF's visibility, so it reflects
     * whatever the PK UI tasks last set. handleRoomChat, sendCoins, setupVideoConfiguration,
     * checkMuteStatus, joinChannel and onStart all branch on it.
     */
    public final boolean isPkActive() {
        return binding.frameF.getVisibility() == View.VISIBLE;
    }

    /**
     * Does nothing while rtcEngine is null. Hosts and subscribers join as broadcasters with local
     * audio on, and everyone else joins as audience with local audio off. The channel name comes
     * from the room and the uid is the logged-in user's unique id, with audio and video subscribed
     * automatically.
     */
    public final void joinChannel(String token) {
        if (rtcEngine != null) {
            ClientRoleOptions options = new ClientRoleOptions();
            options.audienceLatencyLevel = 2;

            rtcEngine.setChannelProfile(io.agora.rtc2.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            rtcEngine.setClientRole(isHost || isSubscriber ? io.agora.rtc2.Constants.CLIENT_ROLE_BROADCASTER : io.agora.rtc2.Constants.CLIENT_ROLE_AUDIENCE, options);

            ChannelMediaOptions mediaOptions = new ChannelMediaOptions();
            mediaOptions.autoSubscribeVideo = mediaOptions.autoSubscribeAudio = Boolean.TRUE;

            Log.e("LiveRoom", "joinChannel Token=> [hidden]");
            Log.e("LiveRoom", "joinChannel Token=> " + roomModel.getRoom().getChannelName() + " /n " + getLoggedInUser().getUniqueId());
            rtcEngine.joinChannel(token, roomModel.getRoom().getChannelName(), getLoggedInUser().getUniqueId(), mediaOptions);
            rtcEngine.enableLocalAudio(isHost || isSubscriber);

            binding.cardE.setVisibility(isHost || isSubscriber ? View.VISIBLE : View.GONE);

            // Video rooms outside a PK run RoomSetupTask kind 0. Audio rooms refresh every seat
            // cell so seat states redraw after the join.
            if (JsonParser.hasFlag(roomModel, "VIDEO_STREAM")) {
                if (!isPkActive()) runOnUiThread(new RoomSetupTask(this, 0));
            } else {
                subscriberAdapter.notifyItemRangeChanged(0, subscribers.size());
            }

            Constants.logData("LiveRoom", "User joined as " + (isHost ? "Host" : isSubscriber ? "Subscriber" : "Attendee"));
        }
    }

    /**
     * Hands the PK join to PkChannelJoinTask kind 1 on the main thread. formHost is true from
     * updateUIForAttendee and false from onStart.
     */
    public final void joinPkChannel(boolean formHost) {
        Constants.logData("LiveRoomPK", "joinPkChannel :  working ");
        PkChannelJoinTask joinTask = new PkChannelJoinTask(this, formHost, 1);
        runOnUiThread(joinTask);
    }

    /**
     * The body opens with {"roomId" : and ConversionUtils.appendRoomId is given the model, the
     * builder and the closing brace to finish it. JoinRoomResponseHandler receives showMessage.
     */
    public final void joinRoomAsAttendee(boolean showMessage) {
        String base = "{\"roomId\" : ";
        StringBuilder builder = new StringBuilder(base);
        String json = ConversionUtils.appendRoomId(roomModel, builder, "}");

        ConversionUtils.roomBuilderWithDataString(self, 1, json)
                .setUrl(APIs.joinRoomAsAttendee())
                .setResponseHelper(new JoinRoomResponseHandler(self, showMessage))
                .execute();
    }

    /**
     * Requests a seat in the room as a subscriber.
     *
     * @param seatNo The seat number being requested.
     */
    public final void joinRoomAsSubscriber(int seatNo) {
        // Example: room 12 and seat 3 send {"roomId": 12, "seatNo": 3}. JoinRoomResponseListener
        // is given the seat number as well.
        String json = "{\"roomId\": " + roomModel.getRoom().getRoomId() +
                ", \"seatNo\": " + seatNo + "}";

        ConversionUtils.roomBuilderWithDataString(self, 1, json)
                .setUrl(APIs.joinRoomAsSubscriber())
                .setResponseHelper(new JoinRoomResponseListener(this, seatNo))
                .execute();
    }


    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(JsonParser.wrapContext(newBase));
    }


    /**
     * Example: room 12, channel "abc", user 7 and unique id 1007 give {"roomId" : 12,
     * "channelName" : "abc", "userId" : 7, "uniqueUserId" : 1007}. Only the channel name is
     * quoted.
     */
    public final void leaveSeat(int userId, int uniqueId) {
        String json = new StringBuilder("{\"roomId\" : ")
                .append(roomModel.getRoom().getRoomId())
                .append(", \"channelName\" : \"").append(roomModel.getRoom().getChannelName())
                .append("\", \"userId\" : ").append(userId)
                .append(", \"uniqueUserId\" : ").append(uniqueId)
                .append("}")
                .toString();

        ConversionUtils.roomBuilderWithDataString(this, 1, json)
                .setUrl(APIs.getLeaveSeatUrl())
                .setResponseHelper(new LeaveSeatResponseHelper(this))
                .execute();
    }


    /**
     * Toggles the host mute state of a subscriber.
     *
     * @param subscriber The subscriber to mute/unmute.
     */
    public final void muteSubscriber(SubscribersResponseModel.Payload.Subscribers subscriber) {
        // mutedByHost is sent as the opposite of the subscriber's current state: a muted
        // subscriber sends "0", an unmuted one "1". Room type and stream type go along as quoted
        // strings, and MuteSubscriberHandler receives the same subscriber object.
        StringBuilder sb = new StringBuilder("{\"roomId\" : ")
                .append(roomModel.getRoom().getRoomId())
                .append(", \"userId\" : ")
                .append(subscriber.getUserId())
                .append(", \"mutedByHost\" : \"")
                .append(subscriber.isMutedByHost() ? "0" : "1")
                .append("\", \"roomType\" : \"")
                .append(roomModel.getRoom().getRoomType())
                .append("\", \"streamType\" : \"")
                .append(roomModel.getRoom().getStreamType())
                .append("\"}");

        ConversionUtils.roomBuilderWithDataString(this, 1, sb.toString())
                .setUrl(APIs.getMuteUnmuteUrl())
                .setResponseHelper(new MuteSubscriberHandler(this, subscriber))
                .execute();
    }

    public final void playAnimationSound(String str) {
        Constants.logData("LiveRoom", "playAnimationSound: Source => " + str);

        // Only sources starting with "http" are played, which includes https; anything else, null
        // included, is ignored. Any existing player is released first. Preparation is
        // asynchronous: MediaPrepareListener kind 0 and MediaCompletionListener kind 0 handle the
        // prepared and finished events. A failure during setup goes through stopAnimationSound.
        if (str != null && str.startsWith("http")) {
            if (animationPlayer != null) {
                animationPlayer.release();
                animationPlayer = null;
            }
            try {
                animationPlayer = new MediaPlayer();
                animationPlayer.setDataSource(str);
                animationPlayer.prepareAsync();

                animationPlayer.setOnPreparedListener(new MediaPrepareListener(this, 0)); // Handle sound media prepared
                animationPlayer.setOnCompletionListener(new MediaCompletionListener(this, 0)); // Handle sound playback completion
            } catch (IllegalArgumentException | IOException | NullPointerException e) {
                stopAnimationSound();
                Constants.logData("LiveRoom", "SoundPlay exception => " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Plays a gift or entrance animation with its sound
     */
    public final void playAnimation(String str, String str2, String str3) {
        // Gift animations always load. Entrance animations load only if the user has the join-room
        // or the room-enter animation setting on; join is checked first and returns early, so at
        // most one load happens. Any other kind does nothing. new Handler() binds to the calling
        // thread's looper, so this must run on a thread that has one.
        if (str3.equalsIgnoreCase("GIFT_ANIM")) {
            new Handler().postDelayed(new MediaLoadTask(this, str, str2, 0L, 0), 0L);

        } else if (str3.equalsIgnoreCase("ENTRANCE_ANIM")) {
            UserModel loggedInUser = getLoggedInUser();

            boolean joinAnimationEnabled = loggedInUser.getSettingsRoomEffects().isJoinRoomAnimationEnabled();
            boolean enterAnimationEnabled = loggedInUser.getSettingsRoomEffects().isRoomEnterAnimationEnabled();

            if (joinAnimationEnabled) {
                new Handler().postDelayed(new MediaLoadTask(this, str, str2, 0L, 0), 0L);

                return;
            }
            if (enterAnimationEnabled) {
                new Handler().postDelayed(new MediaLoadTask(this, str, str2, 0L, 0), 0L);
            }
        }
    }

    /**
     * Sends coins to one receiver, or to every seated subscriber when the receiver is -1
     */
    public final void sendCoins(int coinCount, int count, Dialog dialog_, String room) {
        // coinCount is the receiver's user id, not an amount; count is the number of coins. With
        // -1, every seat entry with a non-zero user id is included, so seats with ids 5, 0 and 9
        // give receiverId [5,9]. Otherwise the array holds that single id.
        Dialog loader = Constants.getProgressDialog(this);
        if (!isFinishing()) {
            loader.show();
        }

        int isPkMode = isPkActive() ? 1 : 0;
        JSONArray ids = new JSONArray();
        if (coinCount == -1) {
            for (int i = 0; i < subscribers.size(); i++) {
                if (((SubscribersResponseModel.Payload.Subscribers) subscribers.get(i)).getUserId() != 0) {
                    ids.put(((SubscribersResponseModel.Payload.Subscribers) subscribers.get(i)).getUserId());
                }
            }
        } else {
            ids.put(coinCount);
        }

        // During a PK the PK room id is sent instead of the room's own id. isPkMode is sent as the
        // quoted string "1" or "0". Example outside a PK: {"roomId" : 12, "receiverId" : [5,9],
        // "coins" : 100, "isPkMode" : "0"}.
        String json = "{\"roomId\" : "
                + (isPkMode == 1 ? pkRoomId : String.valueOf(roomModel.getRoom().getRoomId()))
                + ", \"receiverId\" : "
                + ids
                + ", \"coins\" : "
                + count
                + ", \"isPkMode\" : \""
                + isPkMode
                + "\"}";

        ConversionUtils.roomBuilderWithDataString(this, 1, json)
                .setUrl(APIs.getSendCoinUrl())
                .setResponseHelper(new SendCoinsResponseHandler(this, loader, dialog_, coinCount, count, room))
                .execute();
    }

    public final void setupVideoConfiguration() {
        // Broadcasters (host or subscriber) get dual streams, low-light enhancement, denoising and
        // face autofocus. Every non-host is set to fall back toward audio only when the network is
        // poor.
        if (isHost || isSubscriber) {
            rtcEngine.setDualStreamMode(io.agora.rtc2.Constants.SimulcastStreamMode.ENABLE_SIMULCAST_STREAM);
            rtcEngine.setLowlightEnhanceOptions(true, new LowLightEnhanceOptions());
            rtcEngine.setVideoDenoiserOptions(true, new VideoDenoiserOptions());
            rtcEngine.setCameraAutoFocusFaceModeEnabled(true);
        }

        if (!isHost) {
            rtcEngine.setRemoteSubscribeFallbackOption(io.agora.rtc2.Constants.StreamFallbackOptions.STREAM_FALLBACK_OPTION_AUDIO_ONLY);
        }

        // isSmallWindow is a one-shot request: it selects 240x180 at 15 fps and is reset at once,
        // so the next call uses the normal profile. The normal profile is 640x360 during a PK and
        // 960x720 outside it. Both run at 24 fps, locked to portrait, and keep the frame rate
        // rather than resolution when bandwidth drops.
        if (isSmallWindow) {
            VideoEncoderConfiguration config1 = new VideoEncoderConfiguration();
            config1.dimensions = VideoEncoderConfiguration.VD_240x180;
            config1.frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15.getValue();
            config1.orientationMode = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT;
            config1.degradationPrefer = VideoEncoderConfiguration.DEGRADATION_PREFERENCE.MAINTAIN_FRAMERATE;
            rtcEngine.setVideoEncoderConfiguration(config1);
            isSmallWindow = false;
            Constants.logData("LiveRoom", "Small Window");

        } else {
            VideoEncoderConfiguration config = new VideoEncoderConfiguration();
            config.dimensions = isPkActive() ? VideoEncoderConfiguration.VD_640x360
                    : VideoEncoderConfiguration.VD_960x720;
            config.frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24.getValue();
            config.orientationMode = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT;
            config.degradationPrefer = VideoEncoderConfiguration.DEGRADATION_PREFERENCE.MAINTAIN_FRAMERATE;
            rtcEngine.setVideoEncoderConfiguration(config);
        }

        Constants.logData("LiveRoom", "setupVideoConfiguration was called");
    }

    /**
     * Displays a dialog with options for the host and subscriber.
     */
    public final void showRoomOptionsDialog() {
        // Opened from onBackPressed in place of leaving. It uses the same view-lookup chain as
        // showPkResultDialog to build a LiveProfileBinding. If any view is missing, the throw
        // names the first one.
        if (!isFinishing()) {
            Dialog dialog = new Dialog(this);
            View inflate = getLayoutInflater().inflate(2131558489, null, false);
            int i = 2131361999;
            TextView infoText = (TextView) inflate.findViewById(2131361999);
            if (infoText != null) {
                i = 2131362070;
                Button messageButton = (Button) inflate.findViewById(2131362070);
                if (messageButton != null) {
                    i = 2131362073;
                    CardView detailsCard = (CardView) inflate.findViewById(2131362073);
                    if (detailsCard != null) {
                        i = 2131362110;
                        CardView inviteCard = (CardView) inflate.findViewById(2131362110);
                        if (inviteCard != null) {
                            i = 2131362155;
                            ImageView headerIcon = (ImageView) inflate.findViewById(2131362155);
                            if (headerIcon != null) {
                                i = 2131362208;
                                TextView nameText = (TextView) inflate.findViewById(2131362208);
                                if (nameText != null) {
                                    i = 2131362313;
                                    Button followButton = (Button) inflate.findViewById(2131362313);
                                    if (followButton != null) {
                                        i = 2131362331;
                                        SVGAImageView frameView = (SVGAImageView) inflate.findViewById(2131362331);
                                        if (frameView != null) {
                                            i = 2131362358;
                                            TextView subtitleText = (TextView) inflate.findViewById(2131362358);
                                            if (subtitleText != null) {
                                                i = 2131362439;
                                                RoundedImageView roomImage = (RoundedImageView) inflate.findViewById(2131362439);
                                                if (roomImage != null) {
                                                    i = 2131362478;
                                                    Button actionButton = (Button) inflate.findViewById(2131362478);
                                                    if (actionButton != null) {
                                                        i = 2131362520;
                                                        TextView footerText = (TextView) inflate.findViewById(2131362520);
                                                        if (footerText != null) {
                                                            i = 2131363082;
                                                            TextView uniqueIdText = (TextView) inflate.findViewById(2131363082);
                                                            if (uniqueIdText != null) {
                                                                CoordinatorLayout root = (CoordinatorLayout) inflate;
                                                                LiveProfileBinding binding = new LiveProfileBinding(root, infoText,
                                                                        messageButton, detailsCard, inviteCard, headerIcon, nameText,
                                                                        followButton, frameView, subtitleText, roomImage, actionButton,
                                                                        footerText, uniqueIdText);

                                                                dialog.setContentView(root);
                                                                if (dialog.getWindow() != null)
                                                                    dialog.getWindow().setBackgroundDrawableResource(2131231184);

                                                                ((TextView) binding.nameText).setText(roomModel.getPublisher().getDisplayName());
                                                                ((TextView) binding.uniqueIdText).setText(String.valueOf((roomModel.getPublisher().getUniqueUserId())));
                                                                ((TextView) binding.uniqueIdText).setOnClickListener(new LiveRoomClickListener(this, 0));

                                                                // A host sees the action and message buttons but no
                                                                // follow or invite. Anyone else sees follow and
                                                                // invite while not following the publisher, and only
                                                                // the message button once following.
                                                                if (isHost) {
                                                                    ((Button) binding.followButton).setVisibility(View.GONE);
                                                                    ((Button) binding.actionButton).setVisibility(View.VISIBLE);
                                                                    ((Button) binding.actionButton).setText(getString(2131951876));

                                                                    messageButton.setVisibility(View.VISIBLE);
                                                                    inviteCard.setVisibility(View.GONE);
                                                                } else {
                                                                    ((Button) binding.followButton).setVisibility((roomModel.getPublisher().isFollowed() ? View.GONE : View.VISIBLE));

                                                                    inviteCard.setVisibility(roomModel.getPublisher().isFollowed() ? View.GONE : View.VISIBLE);
                                                                    messageButton.setVisibility(roomModel.getPublisher().isFollowed() ? View.VISIBLE : View.GONE);
                                                                }

                                                                Constants.loadImage(this, roomModel.getRoom().getRoomImage(), (RoundedImageView) binding.roomImage, 2131231598);

                                                                // The profile frame is parsed as an SVGA animation
                                                                // from its URL. A string that is not a valid URL is
                                                                // loaded as a plain image instead, with -1 as the
                                                                // placeholder argument.
                                                                try {
                                                                    Constants.getSvgaParser().load(
                                                                            new URL(roomModel.getPublisher().getProfileFrame()),
                                                                            new ProfileFrameCallback(this, binding),
                                                                            new CompatDelegate(this, 1));
                                                                } catch (MalformedURLException e) {
                                                                    Constants.logData("LiveRoom", "MalformedURLException: " + e.getLocalizedMessage());
                                                                    Constants.loadImage(this, roomModel.getPublisher().getProfileFrame(), (SVGAImageView) binding.frameView, -1);
                                                                }

                                                                ((Button) binding.messageButton).setOnClickListener(new DialogDismissClickListener(this, dialog, 0));
                                                                ((CardView) binding.inviteCard).setOnClickListener(new DialogDismissClickListener(this, dialog, 1));
                                                                ((Button) binding.actionButton).setOnClickListener(new DialogDismissClickListener(this, dialog, 2));
                                                                ((Button) binding.followButton).setOnClickListener(new FollowClickListener(this, dialog));

                                                                // The dialog does not close on an outside touch.
                                                                dialog.setCanceledOnTouchOutside(false);
                                                                dialog.show();
                                                                return;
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
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
    }

    /**
     * Display Slide Animation notifications
     */
    public final void showSlideInBanner(String msg) {
        // Banners do not overlap. While either banner animator is running, the same message is
        // posted again 150 ms later through LiveRoomRunnable kind 1 instead of starting now.
        if (bannerAnimator == null || !bannerAnimator.isRunning()) {
            ValueAnimator valueAnimator = secondBannerAnimator;
            if (valueAnimator == null || !valueAnimator.isRunning()) {
                binding.iconG.setImageResource(2131231528);
                binding.frameC.setVisibility(View.VISIBLE);
                // frameA's x is recorded once, on the first banner, as the resting position, and
                // later banners reuse it. Each banner slides from x 1080 to that spot in 500 ms
                // with an overshoot, e.g. from 1080 to 24 if frameA started at 24.
                // BannerAnimationListener kind 2 receives the message.
                if (bannerStartX == -1) {
                    bannerStartX = binding.frameA.getX();
                }
                bannerAnimator = ValueAnimator.ofFloat(1080, bannerStartX);
                bannerAnimator.setDuration(500);
                bannerAnimator.setInterpolator(new AnticipateOvershootInterpolator());

                bannerAnimator.addUpdateListener(new AnimationProgressListener(this, 0));
                bannerAnimator.addListener(new BannerAnimationListener(2, this, msg));
                bannerAnimator.start();
                return;
            }
        }
        new Handler(Looper.getMainLooper()).postDelayed(new LiveRoomRunnable(this, msg, 1), 150);
    }


    public final void showSubscriberDialog(int position, SubscribersResponseModel.Payload.Subscribers subscriber) {
        // Shows nothing unless the activity is alive and an RTC engine exists. The view lookup
        // works as in the other dialogs.
        if (!isFinishing() && rtcEngine != null) {
            Dialog dialog = new Dialog(this, 2132017442);

            View inflate = getLayoutInflater().inflate(2131558644, null, false);
            int i = 2131362022;
            View kickOut = (TextView) inflate.findViewById(2131362022);
            if (kickOut != null) {
                i = 2131362465;
                View mute = (TextView) inflate.findViewById(2131362465);
                if (mute != null) {
                    i = 2131362480;
                    View unMute = (TextView) inflate.findViewById(2131362480);
                    if (unMute != null) {
                        i = 2131362604;
                        View blockUser = (TextView) inflate.findViewById(2131362604);
                        if (blockUser != null) {
                            i = 2131362844;
                            TextView admin = (TextView) inflate.findViewById(2131362844);
                            if (admin != null) {
                                i = 2131363109;
                                View microPhone = (TextView) inflate.findViewById(2131363109);
                                if (microPhone != null) {
                                    dialog.setContentView((LinearLayout) inflate);
                                    if (dialog.getWindow() != null) {
                                        dialog.getWindow().setBackgroundDrawableResource(2131231184);
                                    }

                                    // && binds tighter than ||. Mute and kick therefore show when
                                    // the target is not the viewer and either the viewer is the
                                    // host, or the viewer is an admin subscriber and the target is
                                    // a non-admin who is not the publisher. Example: an admin
                                    // subscriber looking at another admin sees neither.
                                    mute.setVisibility(
                                            (isHost || isSubscriber && isRoomAdmin()
                                                    && !subscriber.isRoomAdmin() && subscriber.getUserId() != roomModel.getPublisher().getUserId())
                                                    && subscriber.getUserId() != getLoggedInUser().getId() ? View.VISIBLE : View.GONE
                                    );
                                    boolean isHostUser = isHost;
                                    // Self-unmute shows only for a non-host subscriber on their
                                    // own seat, matched by unique user id.
                                    unMute.setVisibility(!isHostUser && isSubscriber && (subscriber.getUniqueUserId() == getLoggedInUser().getUniqueId()) ? View.VISIBLE : View.GONE);
                                    kickOut.setVisibility(
                                            (isHost || isSubscriber && isRoomAdmin()
                                                    && !subscriber.isRoomAdmin() && subscriber.getUserId() != roomModel.getPublisher().getUserId())
                                                    && subscriber.getUserId() != getLoggedInUser().getId() ? View.VISIBLE : View.GONE);
                                    // Only the host can grant or remove admin, and not on the
                                    // publisher or in DATE rooms. The label depends on whether the
                                    // target is already an admin.
                                    admin.setVisibility(isHostUser && subscriber.getUserId() != roomModel.getPublisher().getUserId() && !JsonParser.isRoomType(roomModel, "DATE") ? View.VISIBLE : View.GONE);
                                    admin.setText(subscriber.isRoomAdmin() ? 2131952324 : 2131951662);
                                    admin.setOnClickListener(new RoomAdminClickListener(this, dialog, subscriber));
                                    unMute.setOnClickListener(new LeaveRoomClickListener(this, dialog, 0));
                                    microPhone.setOnClickListener(new SubscriberClickListener(this, subscriber, position, dialog, 0));
                                    blockUser.setOnClickListener(new SubscriberClickListener(this, subscriber, position, dialog, 1));
                                    mute.setOnClickListener(new RoomAdminClickListener(this, subscriber, dialog));
                                    kickOut.setOnClickListener(new SubscriberOptionsClickListener(this, dialog, position, subscriber));

                                    dialog.show();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
    }

    public final void showLeaveConfirmation() {
        // The RTC connection is torn down before the confirmation appears, so audio, video and
        // preview are already stopped while the dialog is up. ExitDialogCallback handles the
        // answer.
        if (!isFinishing()) {
            if (rtcEngine != null) {
                rtcEngine.leaveChannel();
                rtcEngine.disableAudio();
                rtcEngine.stopPreview();
                rtcEngine.disableVideo();
                rtcEngine.enableLocalAudio(false);
                rtcEngine.enableLocalVideo(false);
            }

            Constants.getSingleActionDialog(this,
                    2131952242,
                    2131952252,
                    new ExitDialogCallback(this)).show();
        }
    }

    public final void openRoomSettings() {
        // The room model, settings and subscribers list go to the sheet as Serializable arguments
        // under the keys it reads.
        RoomMenuBottomSheet roomMenuBottomSheet = new RoomMenuBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putSerializable("roomModel", roomModel);
        bundle.putSerializable("roomSettings", roomSettings);
        bundle.putSerializable("subscribers", subscribers);
        roomMenuBottomSheet.setArguments(bundle);
        roomMenuBottomSheet.show(getSupportFragmentManager(), "NewRoomSettingsFragment");
    }

    public final void showMessage(String message) {
        // cardO is made INVISIBLE, so it keeps its layout space while the new text is set.
        // RoomSetupTask kind 4 is then posted on it after 300 ms.
        binding.cardO.setVisibility(4);
        binding.textK.setText(message, TextView.BufferType.SPANNABLE);
        binding.cardO.postDelayed(new RoomSetupTask(this, 4), 300);
    }

    public final void sendChatMessage(String content) {
        // The logged-in user's unique id is converted to a String to match mutedUserIds. A muted
        // user gets a toast and nothing is sent.
        if (!mutedUserIds.contains(String.valueOf(getLoggedInUser().getUniqueId()))) {
            runOnUiThread(new LiveRoomRunnable(this, content, 0));
        } else {
            Constants.showToastLong(self, "You cannot send message, because you are muted by Host.");
        }
    }

    public final void showProfileCard(UserModel model) {
        // isFirstResume is cleared before the sheet opens. UserProfileSheet receives the user
        // model and this room's id.
        isFirstResume = false;

        UserProfileSheet sheet = new UserProfileSheet();
        Bundle args = new Bundle();
        args.putSerializable("model", model);
        args.putInt("roomId", roomModel.getRoom().getRoomId());

        sheet.setArguments(args);
        sheet.show(getSupportFragmentManager(), "Profile Card");
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Everything after the window setup runs only if every required view in the layout exists;
        // otherwise the method throws at its end, naming the first missing view.
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        Resources resources = getResources();
        window.setStatusBarColor(ResourcesCompat.getColor(resources, 2131099715, null));

        // The screen stays on and runs full screen for the whole room session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View rootView = getLayoutInflater().inflate(2131558445, null, false);
        int missingId;
        // Each required view is looked up in turn; the first missing one ends the block and is reported below
        bindViews:
        {
            // missingId is set before each lookup, so a break leaves it pointing at the view that
            // was missing. Some views are only checked for presence and not kept.
            missingId = 2131361852;
            if ((RelativeLayout) rootView.findViewById(missingId) == null) break bindViews;
            missingId = 2131361988;
            SVGAImageView topSvga = (SVGAImageView) rootView.findViewById(missingId);
            if (topSvga == null) break bindViews;
            missingId = 2131362004;
            RecyclerView listMain = (RecyclerView) rootView.findViewById(missingId);
            if (listMain == null) break bindViews;
            missingId = 2131362017;
            if ((SVGAImageView) rootView.findViewById(missingId) == null) break bindViews;
            missingId = 2131362032;
            CardView cardTop = (CardView) rootView.findViewById(missingId);
            if (cardTop == null) break bindViews;
            missingId = 2131362038;
            ImageView iconLeft = (ImageView) rootView.findViewById(missingId);
            if (iconLeft == null) break bindViews;
            missingId = 2131362040;
            ImageView iconRight = (ImageView) rootView.findViewById(missingId);
            if (iconRight == null) break bindViews;
            missingId = 2131362076;
            CountryCodePicker countryPicker = (CountryCodePicker) rootView.findViewById(missingId);
            if (countryPicker == null) break bindViews;
            missingId = 2131362087;
            CardView infoCard = (CardView) rootView.findViewById(missingId);
            if (infoCard == null) break bindViews;
            missingId = 2131362092;
            RecyclerView listB = (RecyclerView) rootView.findViewById(missingId);
            if (listB == null) break bindViews;
            missingId = 2131362110;
            CardView cardB = (CardView) rootView.findViewById(missingId);
            if (cardB == null) break bindViews;
            missingId = 2131362114;
            LottieAnimationView headerLottie = (LottieAnimationView) rootView.findViewById(missingId);
            if (headerLottie == null) break bindViews;
            missingId = 2131362116;
            CardView cardC = (CardView) rootView.findViewById(missingId);
            if (cardC == null) break bindViews;
            missingId = 2131362118;
            TextView titleA = (TextView) rootView.findViewById(missingId);
            if (titleA == null) break bindViews;
            missingId = 2131362208;
            TextView titleB = (TextView) rootView.findViewById(missingId);
            if (titleB == null) break bindViews;
            missingId = 2131362224;
            TextView titleC = (TextView) rootView.findViewById(missingId);
            if (titleC == null) break bindViews;
            missingId = 2131362236;
            CardView cardD = (CardView) rootView.findViewById(missingId);
            if (cardD == null) break bindViews;
            missingId = 2131362237;
            TextView subtitleText = (TextView) rootView.findViewById(missingId);
            if (subtitleText == null) break bindViews;
            missingId = 2131362249;
            CardView cardE = (CardView) rootView.findViewById(missingId);
            if (cardE == null) break bindViews;
            missingId = 2131362252;
            ImageView badgeIcon = (ImageView) rootView.findViewById(missingId);
            if (badgeIcon == null) break bindViews;
            missingId = 2131362267;
            TextView textE = (TextView) rootView.findViewById(missingId);
            if (textE == null) break bindViews;
            missingId = 2131362284;
            TextView labelText = (TextView) rootView.findViewById(missingId);
            if (labelText == null) break bindViews;
            missingId = 2131362297;
            ImageView iconF = (ImageView) rootView.findViewById(missingId);
            if (iconF == null) break bindViews;
            missingId = 2131362298;
            FrameLayout frameA = (FrameLayout) rootView.findViewById(missingId);
            if (frameA == null) break bindViews;
            missingId = 2131362299;
            if ((FrameLayout) rootView.findViewById(missingId) == null) break bindViews;
            missingId = 2131362300;
            FrameLayout innerFrame = (FrameLayout) rootView.findViewById(missingId);
            if (innerFrame == null) break bindViews;
            missingId = 2131362301;
            if ((FrameLayout) rootView.findViewById(missingId) == null) break bindViews;
            missingId = 2131362302;
            FrameLayout frameC = (FrameLayout) rootView.findViewById(missingId);
            if (frameC == null) break bindViews;
            missingId = 2131362303;
            ImageView iconG = (ImageView) rootView.findViewById(missingId);
            if (iconG == null) break bindViews;
            missingId = 2131362304;
            if ((ImageView) rootView.findViewById(missingId) == null) break bindViews;
            missingId = 2131362305;
            if ((ImageView) rootView.findViewById(missingId) == null) break bindViews;
            missingId = 2131362306;
            if ((ImageView) rootView.findViewById(missingId) == null) break bindViews;
            missingId = 2131362307;
            TextView primaryText = (TextView) rootView.findViewById(missingId);
            if (primaryText == null) break bindViews;
            missingId = 2131362308;
            if ((TextView) rootView.findViewById(missingId) == null) break bindViews;
            missingId = 2131362309;
            TextView secondaryText = (TextView) rootView.findViewById(missingId);
            if (secondaryText == null) break bindViews;
            missingId = 2131362310;
            if ((TextView) rootView.findViewById(missingId) == null) break bindViews;
            missingId = 2131362315;
            CardView cardF = (CardView) rootView.findViewById(missingId);
            if (cardF == null) break bindViews;
            missingId = 2131362331;
            SVGAImageView svgaOverlay = (SVGAImageView) rootView.findViewById(missingId);
            if (svgaOverlay == null) break bindViews;
            missingId = 2131362348;
            CardView cardG = (CardView) rootView.findViewById(missingId);
            if (cardG == null) break bindViews;
            missingId = 2131362359;
            CardView cardH = (CardView) rootView.findViewById(missingId);
            if (cardH == null) break bindViews;
            missingId = 2131362401;
            RoundedImageView avatar = (RoundedImageView) rootView.findViewById(missingId);
            if (avatar == null) break bindViews;
            missingId = 2131362419;
            CardView cardI = (CardView) rootView.findViewById(missingId);
            if (cardI == null) break bindViews;
            missingId = 2131362423;
            CardView cardJ = (CardView) rootView.findViewById(missingId);
            if (cardJ == null) break bindViews;
            missingId = 2131362424;
            ImageView cardIcon = (ImageView) rootView.findViewById(missingId);
            if (cardIcon == null) break bindViews;
            missingId = 2131362425;
            CardView cardK = (CardView) rootView.findViewById(missingId);
            if (cardK == null) break bindViews;
            missingId = 2131362426;
            ImageView iconI = (ImageView) rootView.findViewById(missingId);
            if (iconI == null) break bindViews;
            missingId = 2131362427;
            FrameLayout frameD = (FrameLayout) rootView.findViewById(missingId);
            if (frameD == null) break bindViews;
            missingId = 2131362439;
            RoundedImageView avatarB = (RoundedImageView) rootView.findViewById(missingId);
            if (avatarB == null) break bindViews;
            missingId = 2131362456;
            CardView cardL = (CardView) rootView.findViewById(missingId);
            if (cardL == null) break bindViews;
            missingId = 2131362458;
            View separator = rootView.findViewById(missingId);
            if (separator == null) break bindViews;
            missingId = 2131362503;
            LinearLayout hostInfoLayout = (LinearLayout) rootView.findViewById(missingId);
            if (hostInfoLayout == null) break bindViews;
            missingId = 2131362504;
            TextView hostCoinsText = (TextView) rootView.findViewById(missingId);
            if (hostCoinsText == null) break bindViews;
            missingId = 2131362506;
            TextView hostNameText = (TextView) rootView.findViewById(missingId);
            if (hostNameText == null) break bindViews;
            missingId = 2131362507;
            RoundedImageView hostAvatar = (RoundedImageView) rootView.findViewById(missingId);
            if (hostAvatar == null) break bindViews;
            missingId = 2131362516;
            LottieAnimationView pkLottie = (LottieAnimationView) rootView.findViewById(missingId);
            if (pkLottie == null) break bindViews;
            missingId = 2131362552;
            FrameLayout overlayFrame = (FrameLayout) rootView.findViewById(missingId);
            if (overlayFrame == null) break bindViews;
            missingId = 2131362571;
            CardView cardM = (CardView) rootView.findViewById(missingId);
            if (cardM == null) break bindViews;
            missingId = 2131362602;
            CardView cardN = (CardView) rootView.findViewById(missingId);
            if (cardN == null) break bindViews;
            missingId = 2131362642;
            CardView cardO = (CardView) rootView.findViewById(missingId);
            if (cardO == null) break bindViews;
            missingId = 2131362643;
            TextView textK = (TextView) rootView.findViewById(missingId);
            if (textK == null) break bindViews;
            missingId = 2131362651;
            TextView textL = (TextView) rootView.findViewById(missingId);
            if (textL == null) break bindViews;
            missingId = 2131362652;
            LinearLayout rowB = (LinearLayout) rootView.findViewById(missingId);
            if (rowB == null) break bindViews;
            missingId = 2131362653;
            if ((TextView) rootView.findViewById(missingId) == null) break bindViews;
            missingId = 2131362663;
            if ((FrameLayout) rootView.findViewById(missingId) == null) break bindViews;
            missingId = 2131362702;
            TextView textM = (TextView) rootView.findViewById(missingId);
            if (textM == null) break bindViews;
            missingId = 2131362725;
            CardView cardP = (CardView) rootView.findViewById(missingId);
            if (cardP == null) break bindViews;
            missingId = 2131362726;
            FrameLayout frameF = (FrameLayout) rootView.findViewById(missingId);
            if (frameF == null) break bindViews;
            missingId = 2131362727;
            FrameLayout pkVideoFrame = (FrameLayout) rootView.findViewById(missingId);
            if (pkVideoFrame == null) break bindViews;
            missingId = 2131362735;
            ImageView pkIcon = (ImageView) rootView.findViewById(missingId);
            if (pkIcon == null) break bindViews;
            missingId = 2131362728;
            CardView pkCard = (CardView) rootView.findViewById(missingId);
            if (pkCard == null) break bindViews;
            missingId = 2131362729;
            SeekBar pkProgress = (SeekBar) rootView.findViewById(missingId);
            if (pkProgress == null) break bindViews;
            missingId = 2131362730;
            FrameLayout pkOverlayFrame = (FrameLayout) rootView.findViewById(missingId);
            if (pkOverlayFrame == null) break bindViews;
            missingId = 2131362731;
            CardView pkActionCard = (CardView) rootView.findViewById(missingId);
            if (pkActionCard == null) break bindViews;
            missingId = 2131362732;
            ImageView pkActionIcon = (ImageView) rootView.findViewById(missingId);
            if (pkActionIcon == null) break bindViews;
            missingId = 2131362734;
            TextView pkLabel = (TextView) rootView.findViewById(missingId);
            if (pkLabel == null) break bindViews;
            missingId = 2131362736;
            View dividerB = rootView.findViewById(missingId);
            if (dividerB == null) break bindViews;
            missingId = 2131362802;
            TextView opponentCoinsText = (TextView) rootView.findViewById(missingId);
            if (opponentCoinsText == null) break bindViews;
            missingId = 2131362804;
            TextView opponentNameText = (TextView) rootView.findViewById(missingId);
            if (opponentNameText == null) break bindViews;
            missingId = 2131362805;
            RoundedImageView opponentAvatar = (RoundedImageView) rootView.findViewById(missingId);
            if (opponentAvatar == null) break bindViews;
            missingId = 2131362854;
            RecyclerView listC = (RecyclerView) rootView.findViewById(missingId);
            if (listC == null) break bindViews;
            missingId = 2131362856;
            if ((FrameLayout) rootView.findViewById(missingId) == null) break bindViews;
            missingId = 2131362857;
            CardView cardS = (CardView) rootView.findViewById(missingId);
            if (cardS == null) break bindViews;
            CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;
            missingId = 2131362916;
            CardView cardT = (CardView) rootView.findViewById(missingId);
            if (cardT == null) break bindViews;
            missingId = 2131362945;
            RecyclerView listD = (RecyclerView) rootView.findViewById(missingId);
            if (listD == null) break bindViews;
            missingId = 2131363050;
            LinearLayout rowC = (LinearLayout) rootView.findViewById(missingId);
            if (rowC == null) break bindViews;
            missingId = 2131363070;
            if ((TextView) rootView.findViewById(missingId) == null) break bindViews;
            missingId = 2131363102;
            if ((ImageView) rootView.findViewById(missingId) == null) break bindViews;
            missingId = 2131363110;
            RecyclerView listE = (RecyclerView) rootView.findViewById(missingId);
            if (listE == null) break bindViews;
            missingId = 2131363122;
            TextView textQ = (TextView) rootView.findViewById(missingId);
            if (textQ == null) break bindViews;

            binding = new HomeScreenBinding(rootLayout, topSvga, listMain, cardTop,
                    iconLeft, iconRight, countryPicker, infoCard, listB,
                    cardB, headerLottie, cardC, titleA, titleB,
                    titleC, cardD, subtitleText, cardE, badgeIcon,
                    textE, labelText, iconF, frameA, innerFrame,
                    frameC, iconG, primaryText, secondaryText, cardF,
                    svgaOverlay, cardG, cardH, avatar, cardI,
                    cardJ, cardIcon, cardK, iconI, frameD,
                    avatarB, cardL, separator, hostInfoLayout, hostCoinsText,
                    hostNameText, hostAvatar, pkLottie, overlayFrame, cardM,
                    cardN, cardO, textK, textL, rowB,
                    textM, cardP, frameF, pkVideoFrame,
                    pkIcon, pkCard, pkProgress, pkOverlayFrame, pkActionCard,
                    pkActionIcon, pkLabel, dividerB, opponentCoinsText, opponentNameText,
                    opponentAvatar, listC, cardS, cardT, listD,
                    rowC, listE, textQ);
            // The role names the room's callbacks read (HomeScreenBinding's non-final fields).
            binding.hostCoinsText = binding.textI;
            binding.opponentCoinsText = binding.textO;
            binding.micButton = binding.iconI;
            binding.cameraButton = binding.iconH;
            binding.followButton = binding.cardF;
            binding.gameIcon = binding.cardG;
            binding.hostActionsCard = binding.cardD;
            binding.roomBackground = binding.iconLeft;
            binding.themeImage = binding.iconLeft;
            binding.menuOverlay = binding.frameE;
            binding.joinRequestBadge = binding.dividerView;
            binding.pkTimerText = binding.textN;
            binding.suggestionText = binding.titleC;
            binding.timerText = binding.titleD;
            binding.slideInCard = binding.cardO;
            binding.userNameText = binding.textP;
            binding.userAvatar = binding.avatarD;
            binding.pkHostNameTv = binding.textJ;
            binding.pkHostImageIv = binding.avatarC;
            // Several role names point at the same view; hostCoinsText and pkLocalScoreView are
            // both textI, and frameA has four names. A change made through one name shows through
            // all of them.
            binding.pkLocalScoreView = binding.textI;
            binding.pkRemoteScoreView = binding.textO;
            binding.pkInviteButton = binding.cardP;
            binding.pkLayout = binding.frameF;
            binding.individualLayout = binding.frameD;
            binding.pkLocalVideoContainer = binding.frameG;
            binding.pkRemoteVideoContainer = binding.frameH;
            binding.pkLocalView = binding.cardQ;
            binding.pkRemoteView = binding.cardR;
            binding.pkRemoteMicIv = binding.iconK;
            binding.remoteMicIcon = binding.iconK;
            binding.animatedFrame = binding.frameA;
            binding.gameFlashContainer = binding.frameC;
            binding.gameFlashContent = binding.frameA;
            binding.gameFlashFrame = binding.frameA;
            binding.profileFrameView = binding.svgaOverlay;
            binding.chatInput = binding.titleC;
            binding.coinsText = binding.titleA;
            binding.localMicIcon = binding.iconI;
            binding.individualMicIv = binding.iconI;
            binding.individualVideoContainer = binding.frameD;
            binding.videoContainer = binding.frameD;
            binding.muteRemoteAudioButton = binding.iconK;
            binding.guestMicButton = binding.iconJ;
            binding.pkLocalMicIv = binding.iconJ;
            binding.notLiveLayout = binding.rowB;
            binding.individualHostCard = binding.cardJ;
            binding.hostControls = binding.cardI;
            binding.animationView = binding.svgaBanner;
            binding.seatEmojiImage = binding.svgaBanner;
            binding.avatarImage = binding.svgaBanner;
            binding.seatActionView = binding.cardL;
            binding.actionView = rootView.findViewById(2131361852);
            binding.roomContainer = rootView.findViewById(2131362856);
            binding.pkCountdownText = binding.textF;
            binding.pkOverlay = binding.pkOverlayView = binding.overlayView = binding.frameB;
            binding.pkResultLayout = binding.lottieEmpty;
            binding.hostView.ivOpponentMic = binding.iconJ;
            binding.pkView.ivOpponentMic = binding.iconK;
            binding.publisherMicIcon = binding.iconI;
            binding.hintView = binding.cardP;
            binding.audioOnlyNotice = rootView.findViewById(2131362653);
            setContentView(binding.coordinatorRoot);

            // The receiver registered later in this method gets only the actions listed here. A
            // broadcast with any other action never reaches LiveRoomCommandReceiver.
            intentFilter.addAction("PROFILE_DATA_UPDATED");
            intentFilter.addAction("NEW_CHAT_MSG");
            intentFilter.addAction("ACCEPT_ROOM_JOIN_REQUEST");
            intentFilter.addAction("REJECT_ROOM_JOIN_REQUEST");
            intentFilter.addAction("ROOM_JOIN_REQUEST");
            intentFilter.addAction("NEW_ROOM_PARTICIPANT");
            intentFilter.addAction("NEW_ROOM_ATTENDEE");
            intentFilter.addAction("NEW_GIFT");
            intentFilter.addAction("LEAVE_ROOM_PARTICIPANT");
            intentFilter.addAction("CLOSE_ROOM");
            intentFilter.addAction("KICK_OUT_ROOM_PARTICIPANT");
            intentFilter.addAction("BULK_KICK_OUT_ROOM_PARTICIPANT");
            intentFilter.addAction("MUTED_BY_HOST");
            intentFilter.addAction("PK_REQUEST");
            intentFilter.addAction("UPDATE_JOIN_REQUEST_COUNT");
            intentFilter.addAction("NEW_ATTENDEE_JOINED");
            intentFilter.addAction("ACTION_NEW_SEND_MSG");
            intentFilter.addAction("ACCEPT_PK_REQUEST");
            intentFilter.addAction("PK_REQUEST_TO_A_FRIEND");
            intentFilter.addAction("PK_REQUEST_RANDOM");
            intentFilter.addAction("SHOW_PROFILE");
            intentFilter.addAction("JOIN_CALL_STATUS_UPDATED");
            intentFilter.addAction("ACTION_USER_FOLLOW_STATUS_UPDATED_LIVE_ROOM");
            intentFilter.addAction("ACTION_GAME_REWARD_RECEIVED");
            intentFilter.addAction("ACTION_GIFT_SENT");
            intentFilter.addAction("ACTION_LUCKY_GIFT_EARNED");
            intentFilter.addAction("ACTION_SUBSCRIBER_EMOJI_MSG");
            intentFilter.addAction("GIFT_FLASH_MSG");
            intentFilter.addAction("ACTION_ROOM_COMMENT_MUTE_UPDATED");
            intentFilter.addAction("ACTION_ROOM_NAME_CHANGED");
            intentFilter.addAction("ACTION_ROOM_THEME_CHANGED");
            intentFilter.addAction("ACTION_ROOM_SEAT_NUMBER_CHANGED");
            intentFilter.addAction("ACTION_ROOM_PASSWORD_CHANGED");
            intentFilter.addAction("ACTION_USER_BANNED");
            intentFilter.addAction("ACTION_REMOVE_ROOM_ADMIN");
            intentFilter.addAction("ACTION_GAME_WIN_FLASH_MSG_PUSH_RECEIVED");
            intentFilter.addAction("ACTION_MUSIC_SELECTED");
            intentFilter.addAction("ACTION_PAUSE_MUSIC");
            intentFilter.addAction("ACTION_RESUME_MUSIC");
            intentFilter.addAction("ACTION_MUSIC_VOLUME_UPDATE");

            Constants.locationHelper.init(this);

            if (getIntent() != null) {
                // The room model arrives as the "model" Serializable extra. The PK attendee token
                // is set to the PK rtc token before anything reads it.
                roomModel = (RoomModel) getIntent().getSerializableExtra("model");
                roomModel.getRoom().getPkRoom().setAttendeeRtcToken(roomModel.getRoom().getPkRoom().getRtcToken());
                Constants.logData("LiveRoomPK", "roomModel from intent" + roomModel.toString());

                Constants.logData("LiveRoom", "Publisher Unique ID => " + roomModel.getPublisher().getUniqueUserId());
                // The role is host when the publisher's unique id equals the logged-in user's;
                // otherwise it is subscriber in a DATE room and audience elsewhere. roomType is 0
                // for INDIVIDUAL with VIDEO_STREAM, 9 for PARTY, 2 for DATE and 1 otherwise, so an
                // INDIVIDUAL audio room gets 1.
                isHost = (roomModel.getPublisher().getUniqueUserId() == getLoggedInUser().getUniqueId());
                if (!isHost) {
                    isSubscriber = JsonParser.isRoomType(roomModel, "DATE");
                }
                roomType = JsonParser.isRoomType(roomModel, "INDIVIDUAL")
                        && JsonParser.hasFlag(roomModel, "VIDEO_STREAM") ? 0
                        : JsonParser.isRoomType(roomModel, "PARTY") ? 9
                        : JsonParser.isRoomType(roomModel, "DATE") ? 2
                        : 1;
            }

            try {
                // startService can throw when the app may not start a service at that moment. The
                // error is printed and the room carries on without it.
                startService(new Intent(this, RoomService.class).putExtra("roomModel", roomModel));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }

            // Settings are requested with an empty body. initializeAgora runs next, before the
            // adapters below are created.
            ConversionUtils.roomBuilderWithDataString(this.self, 0, "")
                    .setUrl(APIs.getRoomSettingsDetails(roomModel.getRoom().getRoomId()))
                    .setResponseHelper(new RoomSettingsResponseListener(this))
                    .execute();

            initializeAgora();
            binding.titleC.setSelected(true);

            Constants.loadImage(this, roomModel.getRoom().getRoomTheme(), binding.iconLeft, -1);

            // A PARTY room gets roomType (9) empty seats up front. Both lists hold the same
            // objects, so a change to one seat is seen through either list.
            if (roomModel.getRoom().getRoomType().equalsIgnoreCase("PARTY")) {
                for (int i = 0; i < roomType; i++) {
                    SubscribersResponseModel.Payload.Subscribers subscriber = new SubscribersResponseModel.Payload.Subscribers();
                    subscribers.add(subscriber);
                    subscriberPending.add(subscriber);
                }
            }
            RoomChatModel model = new RoomChatModel();

            model.getMessageInfo().setMsgType("ROOM_CHAT_SYSTEM_MSG");
            model.getMessageInfo().setMessage(getString(2131952044));
            systemMessages.add(model);


            // The chat list shows systemMessages, stacked from the bottom so the newest lines sit
            // at the end.
            chatAdapter = new RoomChatAdapter(this, systemMessages, this);
            binding.listB.setAdapter(chatAdapter);
            binding.listB.setLayoutManager(linearLayoutManager = new LinearLayoutManager(this));
            linearLayoutManager.setStackFromEnd(true);

            memberAdapter = new VisitorsAdapter(this.themeItems, this, this);
            binding.listMain.setAdapter(memberAdapter);
            binding.listMain.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            binding.listE.setItemAnimator(null);
            attendeeAdapter = new SubscribersAdapter2(this, this.subscribers, this);
            binding.listE.setAdapter(attendeeAdapter);

            LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
            binding.listE.setLayoutManager(layoutManager1);
            layoutManager1.setStackFromEnd(false);


            // The seat grids use 4 columns in PARTY, 2 in DATE and 1 otherwise. listC and listD
            // share the column count, and SeatSpanLookup kinds 0 and 1 decide each cell's span.
            int spanCount = JsonParser.isRoomType(roomModel, "PARTY") ? 4
                    : JsonParser.isRoomType(roomModel, "DATE") ? 2
                    : defaultSeatCount;

            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);

            // Item animators are turned off on the seat lists, so range updates redraw seats in
            // place without change animations.
            binding.listC.setItemAnimator(null);
            subscriberAdapter = new SubscriberAdapter2(this.subscribers, this, this, roomModel);
            binding.listC.setAdapter(subscriberAdapter);
            binding.listC.setLayoutManager(gridLayoutManager);
            gridLayoutManager.setSpanSizeLookup(new SeatSpanLookup(this, 0));
            subscriberAdapter.notifyItemRangeChanged(0, subscribers.size());

            GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, spanCount);
            binding.listD.setItemAnimator(null);
            giftAdapter = new SubscriberAdapter(subscriberPending);
            binding.listD.setAdapter(giftAdapter);
            binding.listD.setLayoutManager(gridLayoutManager2);
            gridLayoutManager2.setSpanSizeLookup(new SeatSpanLookup(this, 1));

            ConversionUtils.roomBuilderWithDataString(this, 0, null)
                    .setUrl(APIs.getGiftCategoriesUrl())
                    .setResponseHelper(new GiftCategoryCallback(this))
                    .execute();


            new LoaderThread(this, 1).start();

            // Each clickable part gets a LiveRoomClickListener whose kind number picks its action
            // inside that class.
            binding.textQ.setOnClickListener(new LiveRoomClickListener(this, 1));
            binding.cardM.setOnClickListener(new LiveRoomClickListener(this, 12));
            binding.cardTop.setOnClickListener(new LiveRoomClickListener(this, 13));
            binding.avatar.setOnClickListener(new LiveRoomClickListener(this, 14));
            binding.cardF.setOnClickListener(new LiveRoomClickListener(this, 15));
            binding.cardB.setOnClickListener(new LiveRoomClickListener(this, 16));
            binding.titleC.setOnClickListener(new LiveRoomClickListener(this, 17));
            binding.cardT.setOnClickListener(new LiveRoomClickListener(this, 18));
            binding.cardI.setOnClickListener(new LiveRoomClickListener(this, 19));
            binding.cardL.setOnClickListener(new LiveRoomClickListener(this, 20));
            binding.cardG.setOnClickListener(new LiveRoomClickListener(this, 2));
            binding.cardH.setOnClickListener(new LiveRoomClickListener(this, 3));
            binding.cardC.setOnClickListener(new LiveRoomClickListener(this, 4));
            binding.titleA.setOnClickListener(new LiveRoomClickListener(this, 5));
            binding.cardP.setOnClickListener(new LiveRoomClickListener(this, 6));
            binding.cardK.setOnClickListener(new LiveRoomClickListener(this, 7));
            binding.cardJ.setOnClickListener(new LiveRoomClickListener(this, 8));
            binding.cardS.setOnClickListener(new LiveRoomClickListener(this, 9));
            binding.cardE.setOnClickListener(new LiveRoomClickListener(this, 10));
            binding.cardN.setOnClickListener(new LiveRoomClickListener(this, 11));

            // true also fetches the room's coins.
            bindRoomViews(true);

            // The receiver is registered only after the role, adapters and views are set, so
            // broadcast handling can use them.
            LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);

            // The SongsPref preferences are cleared here and again in onDestroy, so each room
            // visit starts with none of them.
            SharedPreferences.Editor edit = getSharedPreferences("SongsPref", 0).edit();
            edit.clear();
            edit.apply();

            // A progress dialog is shown while the game configuration loads, and
            // LiveRoomGameResponse is given it along with the response.
            final Dialog progressDialog = Constants.getProgressDialog(self);
            progressDialog.show();

            ConversionUtils.roomBuilderWithDataString(this.self, 0, "")
                    .setUrl(APIs.getGameBaishunConfigurationUrl(Constants.getPrefs().getUserModel().getUniqueId()))
                    .setResponseHelper(new LiveRoomGameResponse(this, progressDialog))
                    .execute();
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        // Effects and audio mixing are stopped inside a try because rtcEngine may be null if setup
        // failed. The exception is printed and teardown continues.
        try {
            IAudioEffectManager agoraAudioEffectManager = this.rtcEngine.getAudioEffectManager();
            agoraAudioEffectManager.pauseAllEffects();
            agoraAudioEffectManager.stopAllEffects();
            agoraAudioEffectManager.unloadEffect(this.effectId);
            this.rtcEngine.pauseAudioMixing();
            this.rtcEngine.stopAudioMixing();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The leave request uses the application context and VolleyHelper directly, since this
        // activity is being destroyed. The body carries the user id, room id, room type and stream
        // type.
        String jsonData = "{\"userId\" : " + Constants.getPrefs().getUserModel().getId() +
                ", \"roomId\" : " + roomModel.getRoom().getRoomId() +
                ", \"roomType\" : \"" + roomModel.getRoom().getRoomType() + "\"" +
                ", \"streamType\" : \"" + roomModel.getRoom().getStreamType() + "\"}";

        VolleyHelper.builder(this.getApplicationContext())
                .setMethod(1)
                .setDataString(jsonData)
                .setUrl(APIs.getLeaveRoomUrl())
                .setResponseHelper(new LiveRoomEnterCallback(this))
                .execute();

        AgoraChatHelper.removeChatRoomChangeListener(chatRoomListener);

        // RoomSetupTask kind 1 runs on a new background thread, not the main thread.
        new Thread(new RoomSetupTask(this, 1)).start();

        // When a render texture helper exists, SurfaceTask kind 1 runs on it first. dispose() is
        // then retried every 200 ms until a call returns without throwing, which keeps onDestroy
        // waiting until it succeeds. An interrupt only cuts one sleep short.
        FrameInput renderFactory = this.gameManager;
        if (renderFactory != null) {
            renderFactory.enabled = false;
            TextureBufferHelper textureBufferHelper = renderFactory.textureHelper;
            if (textureBufferHelper != null) {
                textureBufferHelper.invoke(new SurfaceTask(renderFactory, 1));

                boolean released = false;
                while (true) {
                    if (released) {
                        break;
                    }
                    try {
                        renderFactory.textureHelper.dispose();
                        released = true;
                        Log.e("TAG", "releaseFURender");
                    } catch (Exception ignored) {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException ignoredToo) {
                        }
                    }
                }
                renderFactory.textureHelper = null;
            }
        }

        // The engine leaves the channel and turns off audio and video before it is destroyed.
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
            rtcEngine.disableAudio();
            rtcEngine.disableVideo();
        }

        RtcEngine.destroy();
        RtcEngine.destroy();

        SharedPreferences.Editor edit = getSharedPreferences("SongsPref", 0).edit();
        edit.clear();
        edit.apply();

        Constants.logData("LiveRoom", "super.OnDestroy");
        super.onDestroy();
    }

    /**
     * Resumes audio and video when the activity comes back to the foreground
     */
    @Override
    public final void onStart() {
        super.onStart();
        // The first start after creation only clears isFirstStart, and the same branch is taken
        // while rtcEngine is null. Later starts resume audio only when iconI's tag reads "true" (a
        // missing tag becomes "null", so false), and video rooms re-enable video. A host then
        // rejoins the PK channel with false, or reruns RoomSetupTask kind 0 outside a PK.
        if (rtcEngine == null || isFirstStart) {
            isFirstStart = false;
        } else {
            if (Boolean.parseBoolean(String.valueOf(binding.iconI.getTag()))) {
                rtcEngine.resumeAudio();
                rtcEngine.resumeAllEffects();
            }

            if (JsonParser.hasFlag(roomModel, "VIDEO_STREAM")) {
                Constants.logData("LiveRoom", "enableVideo() called 1");
                rtcEngine.enableVideo();

                if (isHost) {
                    if (isPkActive()) {
                        joinPkChannel(false);

                    } else {
                        runOnUiThread(new RoomSetupTask(this, 0));
                    }
                }
            }
        }
        // Every start restarts the periodic task. startTime is reset for onStop's elapsed time,
        // and the task is removed before posting so at most one copy is queued.
        startTime = System.currentTimeMillis();
        mainHandler.removeCallbacks(refreshRunnable);
        mainHandler.post(refreshRunnable);
    }

    public final void stopAnimationSound() {
        // Does nothing when no player exists. Otherwise it stops and releases the player and
        // clears the field, so playAnimationSound starts from a fresh one.
        if (animationPlayer != null) {
            Constants.logData("LiveRoom", "stopAnimationSound: called");
            animationPlayer.stop();
            animationPlayer.release();
            animationPlayer = null;
        }
    }

    /** The callbacks' names for the room's own steps. */
    public final void loadSubscribers() {
        refreshSubscribers();
    }

    public final void onChatMessageAdded(RoomChatModel model) {
        handleRoomChat(model);
    }

    public final void handleRoomCommand(RoomChatModel model) {
        handleCommandMsg(model);
    }

    public final void showFlashMessage(String message) {
        showSlideInBanner(message);
    }

    public final void openUserProfile(UserModel model) {
        showProfileCard(model);
    }

    public final void showOptionsSheet() {
        openRoomSettings();
    }

    /** After joining as a guest: the host's coins for the room. */
    public final void getHostData() {
        fetchRoomCoins();
    }

    /** After joining as audience: the viewers and seats are fetched again. */
    public final void onJoinedAsAttendee() {
        refreshSubscribers();
    }

    public final void leaveChannel() {
        rtcEngine.leaveChannel();
    }

    /** The end of a PK as the offline paths name it: the PK result dialog. */
    public static void showUserOfflineDialog(LiveRoom room) {
        showPkResultDialog(room);
    }

    /**
     * The chat room's members (chat user id to UserInfo, LiveRoomCallback kind 5) become the
     * room's viewer row (listMain, VisitorsAdapter over themeItems).
     */
    public final void showRoomMembers(java.util.Map members) {
        // The adapter is told of the removal using the old size before the list is cleared, then
        // of the insertion using the new size. Members appear in the map's value order.
        memberAdapter.notifyItemRangeRemoved(0, themeItems.size());
        themeItems.clear();
        themeItems.addAll(members.values());
        memberAdapter.notifyItemRangeInserted(0, themeItems.size());
    }

    /** Whether the room's menu overlay (frameE, shown while a host menu is open) is showing. */
    public final boolean isOverlayShowing() {
        return binding.frameE.getVisibility() == View.VISIBLE;
    }

    /**
     * Schedules RoomSetupTask kind 3 on the main thread. updateUIForAttendee outside PK mode and
     * the end of bindRoomViews both call it.
     */
    public final void refreshRoomView() {
        runOnUiThread(new RoomSetupTask(this, 3));
    }

    public final void checkMuteStatus() {
        // Skipped until the chat helper is ready. During a PK the PK chat room's attributes are
        // read instead of this room's; MuteListCallback handles the result.
        if (AgoraChatHelper.isReady())
            AgoraChatHelper.getCustomChatRoomAttribute(isPkActive() ? pkChatRoomId : roomModel.getRoom().getAgoraChatRoomId(), new MuteListCallback(this));
    }

    public final void updatePkUi(boolean isFromHost, RtcConnection rtcConnection) {
        Constants.logData("Test", "updatePkUI :  working ");
        // Runs PkRoomSetupTask on the main thread with the host flag and the RTC connection it was
        // given.
        PkRoomSetupTask updatePkTask = new PkRoomSetupTask(this, isFromHost, rtcConnection);
        runOnUiThread(updatePkTask);
    }

    /**
     * Applies the room model and the role to the main screen; onCreate calls it with true, and
     * false skips the coin request. It ends by scheduling refreshRoomView.
     */
    public final void bindRoomViews(boolean fetchCoins) {

        // The game icon is considered only when a boolean resource is true; it then follows the
        // user's own shouldShowGameIcon.
        if (getResources().getBoolean(2131034114)) {
            binding.cardG.setVisibility(getLoggedInUser().shouldShowGameIcon() ? View.VISIBLE : View.GONE);
        }

        Constants.loadImage(this, roomModel.getRoom().getRoomTheme(), binding.iconLeft, 2131231170);
        // An empty publisher picture falls back to the room image. A null picture does not equal
        // "" and is passed on unchanged.
        String profilePic = "".equals(roomModel.getPublisher().getProfilePic()) ?
                roomModel.getRoom().getRoomImage() :
                roomModel.getPublisher().getProfilePic();
        Constants.loadImage(this, profilePic, binding.avatar, 2131231598);


        binding.titleB.setText(roomModel.getRoom().getRoomName());
        // The viewer count is shown times ten, and the same number is stored as the tag, so 37
        // viewers show as 370.
        binding.textM.setText(Constants.getFormattedCountString(Integer.valueOf(roomModel.getRoom().getTotalViewers() * 10)));
        binding.textM.setTag(roomModel.getRoom().getTotalViewers() * 10);

        binding.textE.setSelected(true);

        binding.rowC.setBackgroundResource(JsonParser.hasFlag(roomModel, "PK") ? 2131100799 : 2131100794);
        binding.cardTop.setVisibility(isHost && JsonParser.hasFlag(roomModel, "VIDEO_STREAM") ? View.VISIBLE : View.GONE);
        binding.iconRight.setVisibility(JsonParser.isRoomType(roomModel, "PARTY") ? View.VISIBLE : View.GONE);
        binding.frameD.setVisibility(JsonParser.hasFlag(roomModel, "PK") ? View.GONE : View.VISIBLE);
        binding.cardK.setVisibility(isHost && (JsonParser.isRoomType(roomModel, "INDIVIDUAL") || JsonParser.isRoomType(roomModel, "PARTY")) && JsonParser.hasFlag(roomModel, "VIDEO_STREAM") ? View.VISIBLE : View.GONE);
        binding.cardJ.setVisibility(View.GONE);
        binding.cardL.setVisibility(JsonParser.isRoomType(roomModel, "INDIVIDUAL") && !isPkActive() ? View.VISIBLE : View.GONE);
        binding.cardS.setVisibility(isHost ? View.VISIBLE : View.GONE);
        subscriberAdapter.notifyItemRangeChanged(0, subscribers.size());
        // INDIVIDUAL video rooms show the vertical list listE and hide the seat grids listC and
        // listD; every other room does the reverse.
        binding.listC.setVisibility(JsonParser.hasFlag(roomModel, "VIDEO_STREAM") && JsonParser.isRoomType(roomModel, "INDIVIDUAL") ? View.GONE : View.VISIBLE);
        binding.listD.setVisibility(JsonParser.hasFlag(roomModel, "VIDEO_STREAM") && JsonParser.isRoomType(roomModel, "INDIVIDUAL") ? View.GONE : View.VISIBLE);
        binding.listE.setVisibility(JsonParser.hasFlag(roomModel, "VIDEO_STREAM") && JsonParser.isRoomType(roomModel, "INDIVIDUAL") ? View.VISIBLE : View.GONE);

        binding.cardP.setVisibility(isHost && JsonParser.hasFlag(roomModel, "VIDEO_STREAM") && JsonParser.isRoomType(roomModel, "INDIVIDUAL") ? View.VISIBLE : View.GONE);
        binding.cardF.setVisibility(!isHost && !roomModel.getPublisher().isFollowed() ? View.VISIBLE : View.GONE);
        binding.cardD.setVisibility(isHost ? View.VISIBLE : View.INVISIBLE);
        binding.cardI.setVisibility(isHost ? View.VISIBLE : View.GONE);
        if (fetchCoins) {
            fetchRoomCoins();
        }
        binding.dividerB.setVisibility(JsonParser.isRoomType(roomModel, "INDIVIDUAL") ? View.VISIBLE : View.GONE);
        binding.cardE.setVisibility(isHost || isSubscriber ? View.VISIBLE : View.GONE);
        binding.cardN.setVisibility(isHost ? View.VISIBLE : View.GONE);

        // Only a digits-only country code sets the flag picker: "91" is used, while "+91" or an
        // empty code is skipped and the picker keeps its previous country.
        if (!TextUtils.isEmpty(roomModel.getPublisher().getCountryCode()) && TextUtils.isDigitsOnly(roomModel.getPublisher().getCountryCode())) {
            binding.countryPicker.setCountryForPhoneCode(Integer.parseInt(roomModel.getPublisher().getCountryCode()));
        }
        binding.textL.setText(roomModel.getPublisher().getDisplayName());

        binding.iconF.setImageResource(binding.countryPicker.getSelectedCountryFlagResourceId());

        // rowB follows the static roomSubscribers status, a value shared by every LiveRoom
        // instance.
        binding.rowB.setVisibility(roomSubscribers.getStatus() == 2 ? View.VISIBLE : View.GONE);

        Log.e("LiveRoom", "getProfileFrame: " + roomModel.getPublisher().getProfileFrame());
        Constants.loadImage(this, roomModel.getPublisher().getProfilePic(), binding.avatarB, 2131231598);
        // As in the options dialog, the publisher's frame is tried as an SVGA URL first and loaded
        // as an image if the URL is malformed.
        try {
            SVGAParser svgaParser = Constants.getSvgaParser();
            URL url = new URL(roomModel.getPublisher().getProfileFrame());
            LiveRoomProfileCallback callback = new LiveRoomProfileCallback(this);
            CallbackAdapter callbackAdapter = new CallbackAdapter(0);
            svgaParser.load(url, callback, callbackAdapter);

        } catch (MalformedURLException e) {
            Constants.loadImage(this, roomModel.getPublisher().getProfileFrame(), binding.svgaOverlay, 0);
        }

        refreshRoomView();
    }

    @Override
    public final void onBackPressed() {
        showRoomOptionsDialog();
    }

    /**
     * The exception is cast to ResolvableApiException and its resolution is started with request
     * code 12345; a SendIntentException is ignored.
     */
    @Override
    public final void onLocationNotUsable(Exception exception) {
        // Show a dialog to ask the user to turn on location services
        try {
            ((ResolvableApiException) exception).startResolutionForResult(this, 12345);

        } catch (IntentSender.SendIntentException ignored) {
        }
    }

    @Override
    public final void onLocationUsable() {
        // Location service is usable now, you can update your map or other UI components here.
        Constants.logData("LiveRoom", "Location service is usable now.");
    }

    @Override
    public final void onResume() {
        super.onResume();
        Constants.logData("LiveRoom", "OnResume");
        stopHandler.removeCallbacks(stopRunnable);
    }

    @Override
    public final void onStop() {
        long timeDiff = System.currentTimeMillis() - startTime;
        this.elapsedMillis = elapsedMillis + timeDiff;

        mainHandler.removeCallbacks(refreshRunnable);
        Constants.logData("LiveRoom", "OnStop");

        stopHandler.postDelayed(stopRunnable, 30000); // 30000 milliseconds
        super.onStop();
    }

    /**
     * Slides in a view from the left.
     *
     * @param view The view to slide in.
     */
    public void slideIn(final View view) {
        // Reads the view's current x as the target and slides from x -1500 to it in 500 ms with an
        // overshoot. SlideAnimatorListener kind 0 receives the view and the target x.
        float targetX = view.getX();
        Log.e("LiveRoom", "slideIn: " + targetX);

        ValueAnimator animator = ValueAnimator.ofFloat(-1500, targetX);
        animator.setDuration(500);
        animator.setInterpolator(new AnticipateOvershootInterpolator());

        animator.addUpdateListener(new ViewPositionAnimationListener(0, view));
        animator.addListener(new SlideAnimatorListener(this, view, targetX, 0));
        animator.start();
    }

}
