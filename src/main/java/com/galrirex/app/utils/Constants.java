/*
 * Central store of string, int and long keys used across the app for intent extras, broadcast
 * actions, push notification types, screen tags and room settings, together with static helpers
 * for dialogs, toasts, payments, time and count formatting, image loading, keyboard, locale and
 * clipboard. Shared state lives in static fields: Prefs and SVGAParser are set through their
 * setters and read from anywhere, and CURRENT_FRAG plus a few non-final strings can be reassigned
 * at runtime. The dialog builders take resource ids or strings, resolve ids to text, then hand off
 * to a private creator that forwards every button, cancel and dismiss event to a
 * DialogActionCallback. Grayscale conversion runs on a worker thread and hands its bitmap back to
 * the main looper through a small runnable. setPrefs must run before getProfileData, which reads
 * the stored Prefs without a null check.
 */
package com.galrirex.app.utils;

import app.json.JsonParser;
import com.opensource.svgaplayer.SVGAParser;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.icu.text.CompactDecimalFormat;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.util.ConversionUtils;


import com.bumptech.glide.Glide;
import com.galrirex.app.R;
import com.galrirex.app.applicationClass.ApplicationClass;
import com.galrirex.app.models.ResponseModels.LogRegResponseModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executors;

import app.dialogs.DialogActionCallback;
import callbacks.GrayscaleCallback;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifOptions;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.activity.result.ActivityResultLauncher;

/**
 * Every member is static, so callers reach keys and helpers through the class name rather than an
 * instance.
 */
public class Constants {
    public static final String USER_PROFILE = "USER_PROFILE";
    public static final String PROFILE_DATA_UPDATED = "PROFILE_DATA_UPDATED";
    public static final String AMAZON_PAY = "AMAZON_PAY";
    public static final String GOOGLE_PAY = "GOOGLE_PAY";
    public static final String PHONE_PE = "PHONE_PE";
    public static final String PAYTM = "PAYTM";
    public static final String HOME = "HOME";
    public static final String GO_LIVE = "GO_LIVE";
    public static final String GARAGE = "GARAGE";
    public static final String LEVELS = "LEVELS";
    public static final String LEADERBOARD = "LEADERBOARD";
    public static final String HELP_AND_SUPPORT = "HELP_AND_SUPPORT";
    public static final String PROFILE_SETTINGS = "PROFILE_SETTINGS";
    public static final String EVENT_BADGES = "EVENT_BADGES";
    public static final String BADGES = "BADGES";
    public static final String STORE = "STORE";
    public static final String TOP_UP_STORE = "TOP_UP_STORE";
    public static final String TOP_UP = "TOP_UP";
    public static final String CREATE_ROOM = "CREATE_ROOM";
    /**
     * Unlike most keys here, these strings are not final, so any code may reassign them and every
     * later reader sees the new value.
     */
    public static String NEW_GAMES = "NEW_GAMES";
    public static String GAMES = "GAMES";
    public static String PK_LIST = "PK_LIST";
    public static final String LIVE_DATA = "LIVE_DATA";
    public static String COIN_HISTORY = "COIN_HISTORY";
    public static final String MY_PROFILE_NEW = "MY_PROFILE_NEW";
    public static final String MY_PROFILE = "MY_PROFILE";
    public static final String SHOW_PROFILE = "SHOW_PROFILE";
    public static final String LUCKY_ID = "LUCKY_ID";
    public static final long PK_DURATION = 300000;
    public static final String ADD_POST = "ADD_POST";
    public static final String POST_DETAILS = "POST_DETAILS";
    public static final String POST_DETAILS_UPDATED = "POST_DETAILS_UPDATED";
    public static final String STREAM_QUALITY_SETTINGS = "STREAM_QUALITY_SETTINGS";
    public static final String STREAM_QUALITY_FULL_HD = "STREAM_QUALITY_FULL_HD";
    public static final String STREAM_QUALITY_HD = "STREAM_QUALITY_HD";
    public static final String STREAM_QUALITY_STANDARD = "STREAM_QUALITY_STANDARD";
    public static final String PK_REQUEST_TO_A_FRIEND = "PK_REQUEST_TO_A_FRIEND";
    public static final String PK_REQUEST_RANDOM = "PK_REQUEST_RANDOM";
    public static final String AUDIO_STREAM = "AUDIO_STREAM", VIDEO_STREAM = "VIDEO_STREAM";
    /**
     * Four status labels share one declaration and each value equals its name; String equality is
     * case-sensitive, so an incoming status must match exactly.
     */
    public static final String ACCEPTED = "ACCEPTED", REQUESTED = "REQUESTED", REJECTED = "REJECTED", INITIATED = "INITIATED";
    public static final String ACTION_RESUME_MUSIC = "ACTION_RESUME_MUSIC";
    public static final String ACTION_PAUSE_MUSIC = "ACTION_PAUSE_MUSIC";
    public static final String ACTION_MUSIC_SELECTED = "ACTION_MUSIC_SELECTED";
    public static final String ACTION_SELECT_NEXT_TRACK = "ACTION_SELECT_NEXT_TRACK";
    public static final String ACTION_MUSIC_VOLUME_UPDATE = "ACTION_MUSIC_VOLUME_UPDATE";
    public static final String LANGUAGE = "LANGUAGE";
    public static final String NEW_RECHARGE = "NEW_RECHARGE";
    public static final String SQUARE = "SQUARE";
    public static final String FOLLOW = "FOLLOW";
    public static final String FRIENDS = "FRIENDS";
    public static final String FOLLOWERS = "FOLLOWERS";
    public static final String FOLLOWING = "FOLLOWING";
    public static final String FOLLOWING_USERS = "FOLLOWING_USERS";
    public static final String FRIEND = "FRIEND";
    public static final String FRIEND_REQUESTS = "FRIEND_REQUESTS";
    public static final String UNFOLLOW = "UNFOLLOW";
    public static final String UNFRIEND = "UNFRIEND";
    /**
     * Same value as ROOM_TYPE_GLOBAL, so the two keys compare equal and cannot both be case labels
     * in one switch on a string.
     */
    public static final String GLOBAL = "GLOBAL";
    public static final String FACEBOOK = "FACEBOOK";
    public static final String GOOGLE = "GOOGLE";
    public static final String PHONE = "PHONE";
    public static final long OTP_COUNTDOWN_TIME = 120L;
    public static final String PAGE_TITLE = "PAGE_TITLE";
    public static final String PAGE_URL = "PAGE_URL";
    public static final String SEARCH_INITIATED = "SEARCH_INITIATED";
    /**
     * Seven distinct int codes from 0 to 6; a new code needs a value not already used here, or two
     * codes become indistinguishable.
     */
    public static final int GENERAL = 0, PROFILE = 1, MESSAGING = 2, SEARCH = 3, OTHERS = 4, HOME_AB = 5, PROFILE_SETTINGS_AB = 6;
    public static final String NOTI_JOIN_CALL_STATUS_UPDATED = "JOIN_CALL_STATUS_UPDATED";
    public static final String NOTI_PK_REQUEST_ACCEPTED = "ACCEPT_PK_REQUEST";
    public static final String NOTI_PK_REQUEST_RECEIVED = "PK_REQUEST";
    public static final String NOTI_MUTED_BY_HOST = "MUTED_BY_HOST";
    public static final String NOTI_KICK_OUT_ROOM_PARTICIPANT = "KICK_OUT_ROOM_PARTICIPANT";
    public static final String NOTI_BULK_KICK_OUT_ROOM_PARTICIPANT = "BULK_KICK_OUT_ROOM_PARTICIPANT";
    public static final String NOTI_GIFT_FLASH_MESSAGE = "GIFT_FLASH_MSG";
    public static final String GIFT_ANIM = "GIFT_ANIM";
    public static final String ENTRANCE_ANIM = "ENTRANCE_ANIM";
    private static final String TAG = "Constants";
    /**
     * final fixes only the array reference; any caller can still overwrite an element, and every
     * other reader then sees the change.
     */
    public static final String[] suggestions = new String[]{"Hi there!", "Hello!", "Welcome!", "Bye", "Good morning", "Good night", "Sweet dreams", "Oh dear!!!"};
    /**
     * Each of these three lines pairs a value with a _DEV twin; the getAgora getters further down
     * return only the _DEV members.
     */
    public static final String APP_CERT = "YOUR_AGORA_APP_CERTIFICATE", APP_CERT_DEV = "YOUR_AGORA_APP_CERTIFICATE_DEV";
    public static final String APP_KEY = "YOUR_CHAT_APP_KEY", APP_KEY_DEV = "YOUR_CHAT_APP_KEY_DEV";
    public static final String APP_ID = "YOUR_AGORA_APP_ID", APP_ID_DEV = "YOUR_AGORA_APP_ID_DEV";
    public static final String NEW_ATTENDEE_JOINED = "NEW_ATTENDEE_JOINED";
    public static final int MAX_VIDEO_PARTICIPANT_COUNT = 5;
    public static final int MAX_PARTY_PARTICIPANT_COUNT = 9;
    public static final String SET_PARTICIPANT_COUNT = "SET_PARTICIPANT_COUNT";
    public static final String NOTI_ROOM_NEW_ATTENDEE_JOINED = "NEW_ROOM_ATTENDEE";
    public static final String NOTI_ROOM_NEW_JOIN_REQUEST = "ROOM_JOIN_REQUEST";
    public static final String NOTI_ROOM_JOIN_REQUEST_STATUS = "ROOM_JOIN_REQUEST_STATUS";
    public static final String NOTI_ROOM_JOIN_REQUEST_ACCEPTED = "ACCEPT_ROOM_JOIN_REQUEST";
    public static final String NOTI_ROOM_JOIN_REQUEST_REJECTED = "REJECT_ROOM_JOIN_REQUEST";
    public static final String NOTI_ROOM_NEW_PARTICIPANT_JOINED = "NEW_ROOM_PARTICIPANT";
    public static final String NOTI_ROOM_CLOSED = "CLOSE_ROOM";
    /**
     * Same value as NOTI_NEW_CHAT_MSG, so a received notification type string cannot tell these
     * two keys apart.
     */
    public static final String NOTI_ROOM_CHAT_MESSAGE_UPDATED = "NEW_CHAT_MSG";
    public static final String POST_DETAILS_UPDATED_FROM_POST_DETAILS = "POST_DETAILS_UPDATED_FROM_POST_DETAILS";
    public static final String NOTI_ROOM_PARTICIPANT_LEFT = "LEAVE_ROOM_PARTICIPANT";
    public static final String NOTI_SOMEONE_SENT_GIFT = "NEW_GIFT";
    public static final String PK = "PK";
    public static final String ROOM_TYPE_DATE = "DATE";
    public static final String ROOM_TYPE_INDIVIDUAL = "INDIVIDUAL";
    public static final String ROOM_TYPE_PARTY = "PARTY";
    public static final String ROOM_TYPE_GLOBAL = "GLOBAL";
    public static final String MESSAGING_WITH_FRIENDS = "CONVERSATION";
    final public static String ACTION_SUBSCRIBER_EMOJI_MSG = "ACTION_SUBSCRIBER_EMOJI_MSG";
    final public static String ACTION_NEW_SEND_MSG = "ACTION_NEW_SEND_MSG";
    final public static String ACTION_TRYING_TO_RECHARGE = "ACTION_TRYING_TO_RECHARGE";
    final public static String ACTION_USER_BANNED = "ACTION_USER_BANNED";
    final public static String ACTION_HOME_VP_PAGE_CHANGED = "ACTION_HOME_VP_PAGE_CHANGED";
    final public static String ACTION_REMOVE_ROOM_ADMIN = "ACTION_REMOVE_ROOM_ADMIN";
    final public static String GIFTS_TAB_CHANGED = "GIFTS_TAB_CHANGED";
    final public static String ACTION_LUCKY_GIFT_EARNED = "ACTION_LUCKY_GIFT_EARNED";
    final public static String ACTION_GIFT_SENT = "ACTION_GIFT_SENT";
    final public static String ACTION_GAME_WIN_FLASH_MSG_PUSH_RECEIVED = "ACTION_GAME_WIN_FLASH_MSG_PUSH_RECEIVED";
    final public static String ACTION_GAME_REWARD_RECEIVED = "ACTION_GAME_REWARD_RECEIVED";
    final public static String ACTION_ROOM_JOIN_CALL_STATUS_UPDATED_FROM_MESSAGE = "ACTION_ROOM_JOIN_CALL_STATUS_UPDATED_FROM_MESSAGE";
    final public static String ACTION_USER_FOLLOW_STATUS_UPDATED = "ACTION_USER_FOLLOW_STATUS_UPDATED";
    final public static String ACTION_USER_FOLLOW_STATUS_UPDATED_LIVE_ROOM = "ACTION_USER_FOLLOW_STATUS_UPDATED_LIVE_ROOM";
    final public static String ACTION_ROOM_COMMENT_MUTE_UPDATED = "ACTION_ROOM_COMMENT_MUTE_UPDATED";
    final public static String ACTION_HOME_TAB_CHANGED = "ACTION_HOME_TAB_CHANGED";
    public static final String UPDATE_JOIN_REQUEST_COUNT = "UPDATE_JOIN_REQUEST_COUNT";
    public static final String LIVE_ROOM_CLOSED = "LIVE_ROOM_CLOSED";
    public static final String FRAUD_LIST = "FRAUD_LIST";
    public static final String ROOM_NAME_AND_PRIVACY_SETUP = "ROOM_NAME_AND_PRIVACY_SETUP";
    public static final String SELECT_FRIEND = "SELECT_FRIEND";
    public static final String ROOM_PRIVACY_PUBLIC = "PUBLIC";
    public static final String ROOM_PRIVACY_PRIVATE = "PRIVATE";
    public static final String SUCCESS = "SUCCESS";
    public static final String FAILURE = "FAILURE";
    public static final String GAME_WIN_FLASH_MSG = "GAME_WIN_FLASH_MSG";
    public static final String SELECT_BACKGROUND = "SELECT_BACKGROUND";
    public static final String NOTI_NEW_CHAT_MSG = "NEW_CHAT_MSG";
    public static final String LUCKY_ID_PURCHASED = "LUCKY_ID_PURCHASED";
    public static final String FRAME_PURCHASED = "FRAME_PURCHASED";
    public static final String GARAGE_ITEM_PURCHASED = "GARAGE_ITEM_PURCHASED";
    public static final String OTHER_PROFILE_FRAG = "OTHER_PROFILE_FRAG";
    public static final String PROFILE_FRAME = "PROFILE_FRAME";
    public static final String MESSAGES = "MESSAGES";
    public static final String BANNED_USERS_BS = "BANNED_USERS_BS";
    public static final String BLOCKED_USER_BS = "BLOCKED_USER_BS";
    public static final int BANNER_CHANGE_DURATION = 6000;
    /**
     * Mutable and initialised to the same text as HOME; whichever code assigns it last decides
     * what every reader sees.
     */
    public static String CURRENT_FRAG = "HOME";
    /**
     * Standard data-URI header for a PNG encoded in Base64; appending a Base64 payload to it forms
     * a complete data URI.
     */
    public static final String BASE_64_PREFIX = "data:image/png;base64,";
    public static final String ANDROID = "ANDROID";
    public static final String ROOM_EFFECTS = "ROOM_EFFECTS";
    public static final String PAYMENTS = "PAYMENTS";
    public static final String ROOM_INBOX_MESSAGING_SCREEN = "ROOM_INBOX_MESSAGING_SCREEN";
    public static final String MSG_TYPE_SYSTEM = "MSG_TYPE_SYSTEM";

    public static String GO_LIVE_PERMISSION_REQUESTED = "GO_LIVE_PERMISSION_REQUESTED";
    public static String GO_LIVE_PERMISSION_ACCEPTED = "GO_LIVE_PERMISSION_ACCEPTED";
    public static String GO_LIVE_PERMISSION_NOT_AVAILABLE = "GO_LIVE_PERMISSION_NOT_AVAILABLE";
    public static String OFFLINE_AGENTS = "OFFLINE_AGENTS";

    public static String ROOM_INBOX = "ROOM_INBOX";
    public static String GAME_CAR_RACING = "CAR_RACING";
    public static String GAME_GREEDY_PLUS = "GREEDY_PLUS";
    public static String GAME_TEEN_PATTI_PRO = "TEEN_PATTI_PRO";
    /**
     * Public and non-final, so any class can read or replace this shared helper instance.
     */
    public static LocationHelper locationHelper;
    /**
     * Null until setPrefs runs; getPrefs hands out whatever instance was stored last.
     */
    private static Prefs prefs;
    /**
     * Null until setSvgaParser runs; one parser instance is shared by every caller of
     * getSvgaParser.
     */
    private static SVGAParser svgaParser;

    /**
     * Stores the instance that every later getPrefs call returns; calling it again replaces the
     * shared instance for all readers.
     */
    public static void setPrefs(Prefs prefs1) {
        prefs = prefs1;
    }

    public static Prefs getPrefs() {
        return prefs;
    }

    /**
     * Builds the two-button dialog from dialog_double_btns; the positive button triggers
     * onPrimaryClick and the negative one onSecondaryClick. Neither click handler closes the
     * dialog, so the callback receives the Dialog and must dismiss it itself. The dialog is
     * returned unshown, leaving show() to the caller.
     */
    private static Dialog createDoubleActionDialog(final Context context,
                                                   String message,
                                                   String negativeText,
                                                   String positiveText,
                                                   final DialogActionCallback callback) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_double_btns);
        // getWindow can be null, so the rounded background drawable is applied only when a window
        // exists.
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog);
        TextView currentTextView = dialog.findViewById(R.id.message);
        Button positiveButton = dialog.findViewById(R.id.positiveBtn);
        Button negativeButton = dialog.findViewById(R.id.negativeBtn);
        positiveButton.setText(positiveText);
        negativeButton.setText(negativeText);
        currentTextView.setText(message);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoubleActionFirstClick(callback, dialog, v);
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoubleActionSecondClick(callback, dialog, v);
            }
        });
        // The listener parameter is the same dialog typed as DialogInterface, which is the type
        // the callback's onCancel and onDismiss accept.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onDoubleActionCancel(callback, dialog);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onDoubleActionDismiss(callback, dialog);
            }
        });
        // With cancelable false neither the back key nor an outside touch cancels, so onCancel
        // fires only if code calls cancel() explicitly, while onDismiss fires on any dismiss.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Single-button variant built from dialog_single_btn; its only button maps to onPrimaryClick,
     * and cancel and dismiss are forwarded as in the two-button version, with the same
     * non-cancelable settings.
     */
    private static Dialog createSingleActionDialog(final Context context,
                                                   String message,
                                                   String positiveText,
                                                   final DialogActionCallback callback) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_single_btn);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog);
        TextView currentTextView = dialog.findViewById(R.id.message);
        Button positiveButton = dialog.findViewById(R.id.positiveBtn);
        positiveButton.setText(positiveText);
        currentTextView.setText(message);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSingleActionClick(callback, dialog, v);
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onSingleActionCancel(callback, dialog);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onSingleActionDismiss(callback, dialog);
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Long-duration path into the shared showToast; both public showToastLong overloads route
     * through here.
     */
    private static void showCustomToastLong(Context context, String s) {
        showToast(context, s, Toast.LENGTH_LONG);
    }

    public static void invokeUpiAppChooser(
            Context context,
            String packageName,
            String amount,
            String note,
            String transactionId,
            ActivityResultLauncher activityResultLauncher) {

        Uri uri = new Uri.Builder()
                .scheme("upi").authority("pay")
                .appendQueryParameter("pa", "YOUR_UPI_ID")
                .appendQueryParameter("pn", context.getString(R.string.app_name))
                .appendQueryParameter("mc", "YOUR_MERCHANT_CODE")
                .appendQueryParameter("tn", note)
                .appendQueryParameter("tr", transactionId)
                .appendQueryParameter("am", amount)
                .appendQueryParameter("cu", "INR")
                .appendQueryParameter("mode", "02")
                .appendQueryParameter("sign", "YOUR_UPI_SIGNATURE")
                .build();

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // A non-null package limits the intent to that one UPI app; null lets every app handling
        // upi links appear in the chooser.
        if (packageName != null)
            intent.setPackage(packageName);

        Intent chooser = Intent.createChooser(intent, "Pay with");

        // The launcher runs only when resolveActivity finds a handler for the chooser intent;
        // otherwise the user sees a short toast and no result ever arrives at the launcher.
        if (chooser.resolveActivity(context.getPackageManager()) != null) {
            activityResultLauncher.launch(chooser);
        } else {
            showToastShort(context, "No UPI app found, please install one and setup UPI to continue");
        }
    }

    /**
     * callback is dereferenced without a null check here and in every forwarder below, so each
     * dialog builder needs a non-null DialogActionCallback.
     */
    private static void onDoubleActionFirstClick(DialogActionCallback callback,
                                                 Dialog dialog,
                                                 View v) {
        callback.onPrimaryClick(dialog);
    }

    private static void onDoubleActionSecondClick(DialogActionCallback callback,
                                                  Dialog dialog,
                                                  View v) {
        callback.onSecondaryClick(dialog);
    }

    private static void onDoubleActionCancel(DialogActionCallback callback,
                                             DialogInterface dialog) {
        callback.onCancel(dialog);
    }

    private static void onDoubleActionDismiss(DialogActionCallback callback,
                                              DialogInterface dialog) {
        callback.onDismiss(dialog);
    }

    private static void onSingleActionClick(DialogActionCallback callback,
                                            Dialog dialog,
                                            View v) {
        callback.onPrimaryClick(dialog);
    }

    private static void onSingleActionCancel(DialogActionCallback callback,
                                             DialogInterface dialog) {
        callback.onCancel(dialog);
    }

    private static void onSingleActionDismiss(DialogActionCallback callback,
                                              DialogInterface dialog) {
        callback.onDismiss(dialog);
    }

    /**
     * Resource-id overload: each int must be a string resource id, resolved through
     * context.getString before the shared creator runs; an unknown id throws
     * Resources.NotFoundException.
     */
    public static Dialog getDoubleActionDialog(Context context,
                                               int message,
                                               int negativeText,
                                               int positiveText,
                                               DialogActionCallback callback) {
        return createDoubleActionDialog(context,
                context.getString(message),
                context.getString(negativeText),
                context.getString(positiveText),
                callback);
    }

    /**
     * String overload passes text straight through, so callers can show messages built at runtime.
     */
    public static Dialog getDoubleActionDialog(Context context,
                                               String message,
                                               String negativeText,
                                               String positiveText,
                                               DialogActionCallback callback) {
        return createDoubleActionDialog(context,
                message, negativeText, positiveText, callback);
    }

    /**
     * Resource-id overload for the single-button dialog; message and button label are resolved
     * through context.getString first.
     */
    public static Dialog getSingleActionDialog(Context context,
                                               int message,
                                               int positiveText,
                                               DialogActionCallback callback) {
        return createSingleActionDialog(context,
                context.getString(message),
                context.getString(positiveText),
                callback);
    }

    public static Dialog getSingleActionDialog(Context context,
                                               String message,
                                               String positiveText,
                                               DialogActionCallback callback) {
        return createSingleActionDialog(context,
                message, positiveText, callback);
    }

    /**
     * Runs on the main thread through GrayscaleResultRunnable; a non-null bitmap goes to onSuccess
     * and a null one to onFailure, so the callback may touch views directly.
     */
    private static void notifyGrayscaleResult(Bitmap grayscale,
                                              GrayscaleCallback callback,
                                              Bitmap original) {
        if (grayscale != null)
            callback.onSuccess(grayscale);
        else
            callback.onFailure();
    }

    /**
     * Builds a same-size bitmap with the original's config and sets each pixel to the plain
     * average of red, green and blue, keeping alpha. Integer division truncates: a pixel with
     * alpha 255, r 90, g 120, b 151 sums to 361, giving 120 in all three channels. Columns are the
     * outer loop and rows the inner one, using getPixel and setPixel, so cost grows with width
     * times height.
     */
    private static void convertToGrayscaleBody(Bitmap original,
                                               GrayscaleCallback callback) {
        int width = original.getWidth(), height = original.getHeight(), alpha, red, green, blue;
        int pixel;
        Bitmap bwBitmap = Bitmap.createBitmap(width, height, original.getConfig());
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                pixel = original.getPixel(i, j);
                alpha = Color.alpha(pixel);
                red = Color.red(pixel);
                green = Color.green(pixel);
                blue = Color.blue(pixel);
                // The average is stored back into red so that one value can fill all three output
                // channels below.
                red = (int) ((red + green + blue) / 3);
                bwBitmap.setPixel(i, j, Color.argb(alpha, red, red, red));
            }
        }
        // A Handler on the main looper moves delivery to the main thread, since this body runs on
        // the executor's worker thread.
        android.os.Handler mainHandler = new android.os.Handler(Looper.getMainLooper());
        GrayscaleResultRunnable runnable = new GrayscaleResultRunnable(bwBitmap,
                callback,
                original);
        mainHandler.post(runnable);
    }

    /**
     * With SOURCE retention this annotation is not visible at runtime, so it can only mark code
     * for readers and tools.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionBarTypes {
    }

    /**
     * Resolves the string resource first, then shows it with the long duration.
     */
    public static void showToastLong(Context context, int message) {
        showCustomToastLong(context, context.getResources().getString(message));
    }

    public static void showToastLong(Context context, String message) {
        showCustomToastLong(context, message);
    }

    /**
     * Short-duration path into the shared showToast; both public showToastShort overloads route
     * through here.
     */
    private static void showCustomToastShort(Context context, String s) {
        showToast(context, s, Toast.LENGTH_SHORT);
    }

    public static void showToastShort(Context context, int message) {
        showCustomToastShort(context, context.getResources().getString(message));
    }

    public static void showToastShort(Context context, String message) {
        showCustomToastShort(context, message);
    }

    /**
     * Builds a toast with the custom itemview_toasts layout instead of the default text toast,
     * writing the message into its message view. The layout is inflated with a null parent, so
     * layout attributes on its root are not applied from any parent. Constructing a Toast needs a
     * thread with a Looper, so callers should be on the main thread.
     */
    private static void showToast(Context context, String s, int length) {
        Toast toast = new Toast(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.itemview_toasts, null, false);
        toast.setView(rootView);
        TextView message = rootView.findViewById(R.id.message);
        message.setText(s);
        toast.setDuration(length);
        toast.show();
    }

    public static List<String> getUrlListFromText(String content) {
        content = content.replace("\n", " ").replace("\t", " ").replace("\r", " ");
        String[] words = content.split(" ");
        List<String> links = new ArrayList<>();
        for (String link : words) {
            if (link.startsWith("http://") || link.startsWith("https://") || link.startsWith("www.")) {

                if (link.startsWith("www.")) {
                    link = "http://" + link;
                }
                links.add(link);
            } else {
                if (link.contains(".")) {
                    if (!link.contains("@"))
                        if (link.split("\\.").length - 1 == 1) {
                            link = "http://" + link;
                            links.add(link);
                        }
                }
            }
        }
        return links;
    }

    public static String getUrlWithoutParams(String url) {
        if (url.contains("?")) {
            return url.substring(0, url.indexOf("?"));
        } else {
            return url;
        }
    }

    /**
     * Requests the profile URL and, on a response whose status is 1, stores its user model in the
     * shared Prefs and sends a local PROFILE_DATA_UPDATED broadcast so listening screens can
     * refresh. Any other status, and any failure, leave Prefs untouched and send nothing. setPrefs
     * must have run, because getPrefs is dereferenced here without a null check.
     */
    public static void getProfileData(Context context) {
        ConversionUtils.builderWithDataString(context, 0, null).setUrl(APIs.getProfileUrl()).setResponseHelper(new VolleyHelper.OnResponseHelper() {
            @Override
            public void onSuccess(String response) {
                LogRegResponseModel responseModel = (LogRegResponseModel) JsonParser.fromJson(LogRegResponseModel.class, response);
                if (responseModel.getStatus() == 1) {
                    Constants.getPrefs().setUserModel(responseModel.getPayload().getUserModel());
                    // Only receivers registered with LocalBroadcastManager for this action get it;
                    // the broadcast stays inside this app's process.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(Constants.PROFILE_DATA_UPDATED));
                }
            }

            @Override
            public void onFailure(String s) {

            }
        }).execute();
    }

    /**
     * These three getters each return the _DEV member of their pair, so the values without the
     * suffix are not reached through them.
     */
    public static String getAgoraAppCert() {
        return APP_CERT_DEV;
    }

    public static String getAgoraAppId() {
        return APP_ID_DEV;
    }

    public static String getAgoraAppKey() {
        return APP_KEY_DEV;
    }

    /**
     * Maps a payment type key to its drawable; an unknown key returns 0, which is not a valid
     * resource id, so callers must check before using it. A null type throws NullPointerException,
     * as any switch on a String does.
     */
    public static int getImageResourceFromPaymentType(String type) {
        switch (type) {
            case AMAZON_PAY:
                return R.drawable.amazon_pay;
            case GOOGLE_PAY:
                return R.drawable.google_pay;
            case PHONE_PE:
                return R.drawable.phonepe;
            case PAYTM:
                return R.drawable.paytm;
        }
        return 0;
    }

    /**
     * Same keys mapped to display names; anything unrecognised falls back to "UPI", so non-null
     * input never yields null.
     */
    public static String getPmNameFromPaymentType(String type) {
        switch (type) {
            case AMAZON_PAY:
                return "Amazon Pay";
            case GOOGLE_PAY:
                return "Google Pay";
            case PHONE_PE:
                return "PhonePe";
            case PAYTM:
                return "Paytm";
        }
        return "UPI";
    }

    /**
     * Logs only when ApplicationClass.isDebug is set, at error level under the given TAG, which
     * hides the class field of the same name. The header names the class, method and line taken
     * from the frame at index 3 of the current thread's stack trace, read three separate times.
     */
    public static void logData(String TAG, String msg) {
        if (ApplicationClass.isDebug)
            Log.e(TAG, "ClassName: " + Thread.currentThread().getStackTrace()[3].getClassName() + ", Method: " + Thread.currentThread().getStackTrace()[3].getMethodName() + ", Line Number: " + Thread.currentThread().getStackTrace()[3].getLineNumber() + "\n" + msg);
    }

    /**
     * Returns an unshown dialog with the progressbar layout; outside touches do not close it, but
     * the back key still can, since setCancelable keeps its default.
     */
    public static Dialog getProgressDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.progressbar);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * The worker reads original pixel by pixel, so the caller must not recycle it until the
     * callback has run.
     */
    public static void colorToBlackAndWhite(Bitmap original,
                                            GrayscaleCallback callback) {
        // The conversion runs off the main thread; the result is posted back to it
        Executors.newSingleThreadExecutor().execute(() -> convertToGrayscaleBody(original, callback));
    }

    /**
     * Replaces the shared parser for every later getSvgaParser call.
     */
    public static void setSvgaParser(SVGAParser svgaParser) {
        Constants.svgaParser = svgaParser;
    }

    public static SVGAParser getSvgaParser() {
        return svgaParser;
    }

    /**
     * Scales dp by densityDpi over the 160 dpi baseline: on a 480 dpi screen the factor is 3, so
     * 10 dp becomes 30 px. The result stays a float and rounding is left to the caller.
     */
    public static float getPxFromDp(float dp, Context context) {
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Inverse of getPxFromDp: at 480 dpi the factor is 3, so 30 px gives back 10 dp.
     */
    public static float getDpFromPx(float px, Context context) {
        return px / ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Turns an epoch-millisecond timestamp into a short age label such as "3 hrs". Both times are
     * truncated to whole seconds before subtracting. Units are coarse: a month is 28 days and a
     * year is 12 of those, 336 days. Only the largest nonzero unit is shown.
     */
    public static String getLongToFormattedTimeForChat(long mills) {
        int days = 0, hours = 0, min = 0, sec = 0, months = 0, weeks = 0, yrs = 0;
        String chatTime = null;
        Calendar calendar = Calendar.getInstance();
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(mills);
        long time = 0;
        time = (calendar.getTimeInMillis() / 1000) - (mills / 1000);
        // The cast check catches a gap beyond int range, about 68 years either way, and throws
        // ArithmeticException before the int arithmetic below.
        if (time != (int) time) {
            throw new ArithmeticException();
        }
        // Each unit is the remainder left by the next larger unit, so weeks run 0 to 3 and months
        // 0 to 11. Example: a gap of 90000 seconds gives 0 years, 0 months, 0 weeks and 90000 %
        // 604800 / 86400 = 1 day, so the label is "1 day".
        yrs = (int) time / (60 * 60 * 24 * 28 * 12);
        months = (int) ((int) time % (60 * 60 * 24 * 28 * 12)) / (60 * 60 * 24 * 28);
        weeks = (int) ((int) (time % (60 * 60 * 24 * 28)) / (60 * 60 * 24 * 7));
        days = (int) ((time % (60 * 60 * 24 * 7)) / (60 * 60 * 24));
        hours = (int) ((int) time % (60 * 60 * 24)) / (60 * 60);
        min = (int) ((int) time % (60 * 60) / 60);
        sec = (int) ((int) time % 60);

        if (yrs > 0) {
            chatTime = yrs + (yrs > 1 ? " yrs" : " yr");
        } else {
            if (months > 0) {
                chatTime = months + (months > 1 ? " months" : " month");
            } else {
                if (weeks > 0) {
                    chatTime = weeks + (weeks > 1 ? " weeks" : " week");
                } else {
                    if (days > 0) {
                        chatTime = days + (days > 1 ? " days" : " day");

                    } else {
                        if (hours > 0) {
                            chatTime = hours + (hours > 1 ? " hrs" : " hr");
                        } else {
                            if (min > 0) {
                                chatTime = min + (min > 1 ? " mins" : " min");
                            } else {
                                // Gaps of 1 to 15 seconds read "just now" and 16 or more read like
                                // "16 sec". A zero gap or a future timestamp leaves every unit at
                                // or below zero, so null is returned.
                                if (sec > 0) {
                                    if (sec > 15)
                                        chatTime = sec + " sec";
                                    else
                                        chatTime = "just now";
                                }

                            }
                        }
                    }
                }
            }
        }
        return chatTime;
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string as UTC and returns its age in compact form: "2y", "3m"
     * for months, "1w", "4d", "5h", "7min", "45s", or "now". Buckets use 365-day years, 30-day
     * months and 7-day weeks, and the first nonzero one wins. Unparseable input yields "-".
     */
    public static String getAgoTimeString(String gmtTimeDate) {
        String timeString = null;
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date value = formatter.parse(gmtTimeDate);
            // The value is then formatted in the device zone through a cloned formatter and parsed
            // back with that same zone before the age is measured against the device clock.
            formatter.setTimeZone(TimeZone.getDefault());
            SimpleDateFormat dateFormatterToUse = (SimpleDateFormat) formatter.clone();
            String dateForRecord = dateFormatterToUse.format(value);
            value = formatter.parse(dateForRecord);
            // Example: 200000 seconds gives 0 years, months and weeks and 200000 / 86400 = 2 days,
            // so the result is "2d". Seconds show only above 30; 30 or fewer, and any future time,
            // give "now".
            long second = (Calendar.getInstance().getTime().getTime() - value.getTime()) / 1000;
            long hour = second / 3600;
            int min = (int) (second % 3600 / 60);
            int sec = (int) (second % 60);
            int dayInt = (int) (second / (24 * 3600));
            int weekInt = (int) (second / (24 * 3600 * 7));
            int monthInt = (int) (second / (24 * 3600 * 30));
            int yearInt = (int) (second / (24 * 3600 * 365));
            if (yearInt > 0) {
                timeString = yearInt + "y";
            } else if (monthInt > 0) {
                timeString = monthInt + "m";
            } else if (weekInt > 0) {
                timeString = weekInt + "w";
            } else if (dayInt > 0) {
                timeString = dayInt + "d";
            } else if (hour > 0) {
                timeString = hour + "h";
            } else if (min > 0) {
                timeString = min + "min";
            } else if (sec > 30) {
                timeString = sec + "s";
            } else {
                timeString = "now";
            }
        } catch (ParseException e) {
            e.printStackTrace();
            timeString = "-";
        }
        return timeString;
    }

    /**
     * Asks the input method for the soft keyboard with no flags; the field should already hold
     * focus for the request to take effect.
     */
    public static void showKeyboard(Context context, EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, 0);
    }

    /**
     * Uses the field's window token, so the field must be attached to a window for the keyboard to
     * close.
     */
    public static void hideKeyboard(Context context, EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Online means an active network whose capabilities include VALIDATED, which the system sets
     * after confirming working internet access; a connected network without that check counts as
     * offline. A missing active network or missing capabilities give false.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network activeNetwork = connectivityManager.getActiveNetwork();
        return activeNetwork != null && connectivityManager.getNetworkCapabilities(activeNetwork) != null
                && connectivityManager.getNetworkCapabilities(activeNetwork).hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    /**
     * Opens this app's details page in system settings using a package URI. No new-task flag is
     * added, so context should be an Activity.
     */
    public static void openAppInfoSettings(Context context) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    /**
     * Sets the process default locale, rewrites the configuration of the given context's resources
     * in place, and returns a new context built from that configuration. The language code, for
     * example "hi", is saved in Prefs only when setPrefs has already run; otherwise it is applied
     * but not saved.
     */
    public static Context setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        Context localizedContext = context.createConfigurationContext(configuration);
        if (getPrefs() != null) {
            getPrefs().setAppLocale(language);
        }
        return localizedContext;
    }

    // Moves focus forward when a field gets a character, and back on delete in an empty field
    public static void setupAutoCursorMovement(List<EditText> editTexts) {
        // Each listener captures its own final nextIndex or index copy, because the changing loop
        // variable i cannot be captured by the listeners.
        for (int i = 0; i < editTexts.size(); i++) {
            final int nextIndex = i + 1;
            editTexts.get(i).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Moving forward needs exactly one character in the current field and a
                    // following field; the last field has none, so typing there keeps focus. If
                    // the next field already holds a character, the caret goes after it. Example:
                    // with three fields, typing 5 in the first moves focus to the second.
                    if (nextIndex < editTexts.size() && s.toString().length() == 1) {
                        editTexts.get(nextIndex).requestFocus();
                        if (editTexts.get(nextIndex).getText().toString().trim().length() == 1) {
                            editTexts.get(nextIndex).setSelection(1);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // The first field gets no key listener, since there is no field before it to step back
            // to.
            if (i > 0) {
                final int index = i;
                editTexts.get(i).setOnKeyListener((view, keyCode, event) -> {
                    // Delete pressed in an empty field steps focus back to the previous one,
                    // placing the caret after its single character when it has one.
                    if (keyCode == KeyEvent.KEYCODE_DEL && editTexts.get(index).getText().toString().trim().length() == 0) {
                        int previousIndex = index - 1;
                        editTexts.get(previousIndex).requestFocus();
                        if (editTexts.get(previousIndex).getText().toString().trim().length() == 1) {
                            editTexts.get(previousIndex).setSelection(1);
                        }
                    }
                    // Returning false lets the delete key continue to its normal handling instead
                    // of being consumed here.
                    return false;
                });
            }
        }
    }

    /**
     * Sends a plain-text message holding this app's Play Store link, built from the package name,
     * through the system chooser with no title.
     */
    public static void shareApp(Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + context.getApplicationContext().getPackageName()
                        + "\n\nCheck this app!\nI am having fun. you should have too.");
        intent.setType("text/plain");
        context.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Sets the text as the primary clip with a label read from string resources, then confirms
     * with the pid_copy short toast.
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(context.getString(2131951657), text);
        clipboard.setPrimaryClip(clip);
        showToastShort(context, R.string.pid_copy);
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds, dropping leftover milliseconds,
     * and prints two-digit fields, widening to days or hours only when those are nonzero. Example:
     * 90061000 ms is 1 day 1 h 1 min 1 s, giving "01d 01h 01m 01s"; 65000 ms gives "01m 05s".
     * Locale.ENGLISH keeps the digits Western whatever the device locale.
     */
    public static String convertMillisecondsToDdHhMmSs(long totalTime) {
        long seconds = (totalTime / 1000) % 60;
        long minutes = ((totalTime / (1000 * 60)) % 60);
        long hours = ((totalTime / (1000 * 60 * 60)) % 24);
        long days = (totalTime / (1000 * 60 * 60 * 24));
        String timeCount = "";
        if (days > 0) {
            timeCount = String.format(Locale.ENGLISH, "%02dd %02dh %02dm %02ds", days, hours, minutes, seconds);
        } else {
            if (hours > 0) {
                timeCount = String.format(Locale.ENGLISH, "%02dh %02dm %02ds", hours, minutes, seconds);
            } else {
                timeCount = String.format(Locale.ENGLISH, "%02dm %02ds", minutes, seconds);
            }
        }
        return timeCount;
    }

    /**
     * Like convertMillisecondsToDdHhMmSs but hours are not wrapped into days: 90061000 ms gives
     * "25h 01m 01s".
     */
    public static String convertMillisecondsToHhMmSs(long totalTime) {
        long seconds = (totalTime / 1000) % 60;
        long minutes = ((totalTime / (1000 * 60)) % 60);
        long hours = ((totalTime / (1000 * 60 * 60)));


        String timeCount = "";
        if (hours > 0) {
            timeCount = String.format(Locale.ENGLISH, "%02dh %02dm %02ds", hours, minutes, seconds);
        } else {
            timeCount = String.format(Locale.ENGLISH, "%02dm %02ds", minutes, seconds);
        }
        return timeCount;
    }

    /**
     * Loads url into imageView with Glide only while activity is alive; a null or closing activity
     * is just logged. A null view or url returns quietly, while an empty url is swapped for "na"
     * before loading. A placeholder of -1 means none is set. GIFs are decoded as a still frame and
     * no transition runs. Exceptions thrown while setting up the load are caught and printed.
     */
    public static void loadImage(Activity activity, String url, ImageView imageView, int placeholder) {
        try {
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                if (imageView == null || url == null) return;
                if (TextUtils.isEmpty(url)) {
                    url = "na";
                }
                DiskCacheStrategy cacheStrategy = DiskCacheStrategy.AUTOMATIC;
                if (placeholder == -1) {
                    Glide.with(imageView)
                            .load(url)
                            .diskCacheStrategy(cacheStrategy)
                            .set(GifOptions.DISABLE_ANIMATION, true)
                            .dontAnimate()
                            .into(imageView);

                } else {
                    Glide.with(imageView)
                            .load(url)
                            .placeholder(placeholder)
                            .diskCacheStrategy(cacheStrategy)
                            .set(GifOptions.DISABLE_ANIMATION, true)
                            .dontAnimate()
                            .into(imageView);
                }
            } else {
                logData("LoadImage", (activity == null ? "Activity was null" : ("Called from activity => " + activity.getComponentName() + "\nActivity state: isDestroyed => " + activity.isDestroyed() + " & isFinishing => " + activity.isFinishing())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 24 and above, ICU compact format gives locale-aware short counts with at most one
     * decimal, rounded down, so 1580 reads "1.5K" in English. FLOOR's ordinal, 3, matches the int
     * ICU uses for floor rounding, which is why the ordinal can be passed here.
     */
    public static String getFormattedCountString(Number number) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CompactDecimalFormat formatter = CompactDecimalFormat.getInstance(Locale.getDefault(), CompactDecimalFormat.CompactStyle.SHORT);
            formatter.setMaximumFractionDigits(1);
            formatter.setRoundingMode(RoundingMode.FLOOR.ordinal());
            return formatter.format(number);
        } else {
            // Older devices use a manual scale: the integer part of log10 gives digits minus one,
            // and each group of three picks a suffix. Example: 1580 gives 3, suffix index 1, 1.58
            // floored to "1.5k"; 1234567 gives "1.2M". Below 1000 plain grouping is used, so 999
            // stays "999". Zero makes log10 negative infinity, which casts to a very negative int
            // and prints "0"; a negative count makes it NaN, cast to 0, so -5 prints "-5".
            char[] c = new char[]{' ', 'k', 'M', 'B', 'T', 'P', 'E'};
            long n = number.longValue();
            int decimalsLength = (int) Math.log10(n);
            int decimalsSeparator = decimalsLength / 3;
            if (decimalsLength >= 3 && decimalsSeparator < c.length) {
                DecimalFormat decimalFormat = new DecimalFormat("#0.0");
                decimalFormat.setRoundingMode(RoundingMode.FLOOR);
                return decimalFormat.format(n / Math.pow(10, decimalsSeparator * 3)) + c[decimalsSeparator];
            } else {
                return (new DecimalFormat("#,##0")).format(n);
            }
        }
    }

    /**
     * Carries the finished bitmap and callback from the worker thread to the main thread; it holds
     * only these three fields.
     */
    private static class GrayscaleResultRunnable implements Runnable {
        Bitmap grayscale;
        GrayscaleCallback callback;
        Bitmap original;

        public GrayscaleResultRunnable(Bitmap bwBitmap,
                                       GrayscaleCallback callback,
                                       Bitmap original) {
            this.grayscale = bwBitmap;
            this.original = original;
            this.callback = callback;
        }

        @Override
        public void run() {
            notifyGrayscaleResult(grayscale,
                    callback, original);
        }
    }
}
